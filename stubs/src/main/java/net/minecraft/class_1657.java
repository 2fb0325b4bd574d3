// Stand-in for Minecraft 1.21.1's PlayerEntity (intermediary class_1657): a profile, an inventory holding the hand
// stacks, abilities, the open menu, and the messages it was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 implements class_2165 {
    private static final int OFF_HAND_SLOT = 40;
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    /** The open menu, or null with none open. */
    @Nullable
    public class_1703 field_7512;
    /** The chat and action-bar messages this player was sent, oldest first. */
    public final List<class_2561> messages = new ArrayList<>();

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? inventory.field_7545 : OFF_HAND_SLOT);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : OFF_HAND_SLOT, stack);
    }

    /** Creative players take no damage. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Tests the creative flag and blocks every source; PlayerEntity tests invulnerability and
        // lets some damage types through.
        return !abilities.field_7477 && super.method_5643(source, amount);
    }

    public boolean method_7338() {
        return abilities.field_7477 && method_5687(2);
    }

    /** Overlay (action bar) or chat alike, the message is kept in {@link #messages}. */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    @Override
    public void method_43496(class_2561 message) {
        messages.add(message);
    }

    /** Only a server player opens menus. */
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        return OptionalInt.empty();
    }

    /** No sound system: the sound goes nowhere. */
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
    }
}

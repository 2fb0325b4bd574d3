/*
 * Stores a per-stack spreading flag in the wand's custom data under an inverted key, so a stack
 * without that key counts as spreading. The use handler calls toggleSpreading first and returns
 * its own result only when that call reports the use as handled; otherwise it defers to the
 * parent. Where method_8608 is false, the flag is flipped for players passing mayUse, and each
 * attempt gets an action-bar message with the new state or a refusal.
 */
package pellaren.omlib.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_3959;

import pellaren.omlib.compat.VersionCompat;
import pellaren.omlib.compat.nbt.NbtCompat;

/**
 * A utility item for game masters. Sneak-using it in the air toggles claim spreading; the
 * setting is stored in the wand's custom data.
 */
public class OwnershipWandItem extends class_1792 {

    private static final String NO_SPREAD = "OwnershipWandNoSpread";

    public OwnershipWandItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Whether the player may use the wand.
     */
    public static boolean mayUse(class_1657 player) {
        return player.method_7338();
    }

    public static boolean isSpreading(class_1799 stack) {
        // A missing key reads as false, so a fresh wand reports spreading as true.
        return !NbtCompat.getBoolean(VersionCompat.getCustomData(stack), NO_SPREAD, false);
    }

    public static void setSpreading(class_1799 stack, boolean spreading) {
        VersionCompat.updateCustomData(stack, tag -> {
            if (spreading) {
                // Enabling removes the key rather than writing false, so the default state leaves
                // no entry behind.
                tag.method_10551(NO_SPREAD);
            } else {
                tag.method_10556(NO_SPREAD, true);
            }
        });
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Constant enchantment glint so the wand is recognisable at a glance.
        return true;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (toggleSpreading(level, player, stack)) {
            // The second argument is the level's method_8608 value, so the two sides build
            // different results from the same stack.
            return class_1271.method_29237(stack, level.method_8608());
        }
        return super.method_7836(level, player, hand);
    }

    private boolean toggleSpreading(class_1937 level, class_1657 player, class_1799 stack) {
        // Any use where method_5715 is false, or where the ray-trace result type is not
        // field_1333, falls through to the parent's use.
        if (!player.method_5715() || method_7872(level, player, class_3959.class_242.field_1348).method_17783()
                != class_239.class_240.field_1333) {
            return false;
        }
        // The flag and message change only on this branch; the other side skips it yet still
        // returns true, so both sides treat the use as handled.
        if (!level.method_8608()) {
            if (mayUse(player)) {
                boolean spreading = !isSpreading(stack);
                setSpreading(stack, spreading);
                // Shown on the action bar.
                player.method_7353(
                        class_2561.method_43471("message.omlib.wand." + (spreading ? "spread_on" : "spread_off")),
                        true);
            } else {
                player.method_7353(class_2561.method_43471("message.omlib.wand.game_masters_only"), true);
            }
        }
        // Handled on the client too.
        return true;
    }
}

// Stand-in for Minecraft 1.21.1's LivingEntity (intermediary class_1309): health, damage with invulnerability
// ticks, death, and the stacks in its hands.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private float health;
    private float lastDamageTaken;
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        health = method_6063();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6008 > 0) field_6008--;
    }

    /**
     * Fixed at 20 here; LivingEntity reads the max-health attribute.
     */
    public float method_6063() {
        return 20.0f;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public boolean method_29504() {
        return health <= 0;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !method_29504();
    }

    @Override
    public boolean method_5863() {
        return !method_31481();
    }

    /**
     * Server only. For 10 ticks after a hit only the part above the last hit lands; death follows at zero
     * health.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().method_8608() || method_29504()) return false;
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) return false;
            method_6033(health - (amount - lastDamageTaken));
        } else {
            field_6008 = 20;
            method_6033(health - amount);
        }
        lastDamageTaken = amount;
        if (method_29504()) method_6078(source);
        return true;
    }

    /** Fires Fabric's after-death event; anything but a player is then removed. */
    public void method_6078(class_1282 source) {
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        // Removed at once here; LivingEntity first waits out its death animation.
        if (!(this instanceof class_1657)) method_5650(class_5529.field_26998);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }
}

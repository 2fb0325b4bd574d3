// Stand-in for Minecraft 1.21.1's DamageSource (intermediary class_1282): a damage type with the entities behind it.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_6880<class_8110> method_48793() {
        return type;
    }

    /** The entity that dealt the damage directly (a projectile, say), or null. */
    public class_1297 method_5526() {
        return source;
    }

    /** The entity responsible, or null. */
    public class_1297 method_5529() {
        return attacker;
    }

    public boolean method_49708(class_5321<class_8110> key) {
        return type instanceof class_6880.class_6883<class_8110> ref && ref.method_40237().equals(key);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.comp_349().msgId() + ")";
    }
}

// Stand-in for Minecraft 1.21.1's DamageTypeTags (intermediary class_8103).
package net.minecraft;

/**
 * The stub has only two of the game's damage type tags.
 */
public interface class_8103 {
    class_6862<class_8110> field_42241 = class_6862.method_40092(class_7924.field_42534,
            class_2960.method_60655("minecraft", "bypasses_armor"));
    class_6862<class_8110> field_42247 = class_6862.method_40092(class_7924.field_42534,
            class_2960.method_60655("minecraft", "is_projectile"));
}

// Stand-in for Minecraft 1.21.1's Registries (intermediary class_7923): the game's static registries.
package net.minecraft;

public final class class_7923 {
    /** The registry of registries, by registry key id. */
    public static final class_2378<class_2378<?>> field_41167 =
            new class_2378<>(class_5321.method_29180(class_2960.method_60655("minecraft", "root")));
    /**
     * The stub holds only eight registries besides the root, and none has a default entry, while
     * in the game block and item fall back to air and entity types to pig.
     */
    public static final class_7922<class_2248> field_41175 = add(new class_7922<>(class_7924.field_41254));
    public static final class_7922<class_1792> field_41178 = add(new class_7922<>(class_7924.field_41197));
    public static final class_2378<class_2591<?>> field_41181 = add(new class_2378<>(class_7924.field_41255));
    public static final class_7922<class_1299<?>> field_41177 = add(new class_7922<>(class_7924.field_41266));
    public static final class_2378<class_3917<?>> field_41187 = add(new class_2378<>(class_7924.field_41207));
    public static final class_2378<class_3414> field_41172 = add(new class_2378<>(class_7924.field_41225));
    public static final class_2378<class_1761> field_44687 = add(new class_2378<>(class_7924.field_44688));
    public static final class_2378<class_9331<?>> field_49658 = add(new class_2378<>(class_7924.field_49659));

    private class_7923() {
    }

    private static <R extends class_2378<?>> R add(R registry) {
        return class_2378.method_10230(field_41167, registry.method_30517().method_29177(), registry);
    }
}

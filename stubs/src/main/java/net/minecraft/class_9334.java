// Stand-in for Minecraft 1.21.1's DataComponentTypes (intermediary class_9334): the data component kinds used here.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = register("custom_data");
    public static final class_9331<class_9279> field_49611 = register("block_entity_data");

    private class_9334() {
    }

    private static <T> class_9331<T> register(String path) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", path),
                new class_9331<>());
    }
}

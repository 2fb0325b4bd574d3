// Stand-in for Minecraft 1.21.1's RegistryByteBuf (intermediary class_9129): a packet buffer that also knows
// the registries.
package net.minecraft;

public class class_9129 extends class_2540 {
    private final class_5455 registries;

    public class_9129(class_5455 registries) {
        this.registries = registries;
    }

    public class_5455 method_56349() {
        return registries;
    }
}

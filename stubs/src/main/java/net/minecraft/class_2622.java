// Stand-in for Minecraft 1.21.1's BlockEntityUpdateS2CPacket (intermediary class_2622): a block entity's client data.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2487 nbt;
    private final class_2591<?> type;

    private class_2622(class_2338 pos, class_2487 nbt, class_2591<?> type) {
        this.pos = pos;
        this.nbt = nbt;
        this.type = type;
    }

    /** Captures the block entity's position and its initial chunk data now. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        class_1937 world = blockEntity.field_11863;
        // With no world this falls back to a new class_5455; the game reads the world's registries
        // and fails without a world.
        class_7225.class_7874 registries = world != null ? world.method_30349() : new class_5455();
        return new class_2622(blockEntity.method_11016(), blockEntity.method_16887(registries), blockEntity.method_11017());
    }

    public class_2338 method_11293() {
        return pos;
    }

    public class_2591<?> method_11291() {
        return type;
    }

    public class_2487 method_11290() {
        return nbt;
    }

    @Override
    public void method_11054(class_2602 listener) {
        listener.method_11094(this);
    }
}

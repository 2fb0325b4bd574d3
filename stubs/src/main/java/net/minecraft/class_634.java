// Stand-in for Minecraft 1.21.1's ClientPlayNetworkHandler (intermediary class_634): the client's end
// of its connection to the server: it applies block entity updates to the client's world.
package net.minecraft;

public class class_634 implements class_2602 {
    /** onBlockEntityUpdate: the client world's block entity of that type at that position reads the data. */
    @Override
    public void method_11094(class_2622 packet) {
        class_638 world = class_310.method_1551().field_1687;
        class_2586 blockEntity = world == null ? null : world.method_8321(packet.method_11293());
        if (blockEntity != null && blockEntity.method_11017() == packet.method_11291() && !packet.method_11290().method_33133()) {
            blockEntity.method_58690(packet.method_11290(), world.method_30349());
        }
    }
}

// Stand-in for Minecraft 1.21.1's CustomPayload (intermediary class_8710): a mod's network payload.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** Stand-in for CustomPayload.Id: the payload's channel id. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}

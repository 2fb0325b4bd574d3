// Stand-in for Minecraft 1.21.1's ComponentType (intermediary class_9331): the key of one kind of data an item
// stack carries; its id is the one it has in Registries.DATA_COMPONENT_TYPE.
package net.minecraft;

public final class class_9331<T> {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_49658.method_10221(this));
    }
}

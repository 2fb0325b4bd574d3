// Stand-in for Minecraft 1.21.1's NbtComponent (intermediary class_9279): an NBT compound held as a data component.
package net.minecraft;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.method_10553());
    }

    /** Sets a copy of the compound on the stack, or removes the component when it is empty. */
    public static void method_57453(class_9331<class_9279> type, class_1799 stack, class_2487 nbt) {
        if (nbt.method_33133()) {
            stack.method_57381(type);
        } else {
            stack.method_57379(type, method_57456(nbt));
        }
    }

    public class_2487 method_57461() {
        return nbt.method_10553();
    }

    public boolean method_57458() {
        return nbt.method_33133();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9279 c && c.nbt.equals(nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }

    @Override
    public String toString() {
        return nbt.toString();
    }
}

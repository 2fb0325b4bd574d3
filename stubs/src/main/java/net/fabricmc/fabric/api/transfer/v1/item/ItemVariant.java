// Stand-in for Fabric Transfer API's ItemVariant: an item with its components, without a count.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class ItemVariant implements TransferVariant<class_1792> {
    private static final ItemVariant BLANK = new ItemVariant(class_1799.field_8037);

    /** A one-item copy of the stack the variant was made from. */
    private final class_1799 prototype;

    private ItemVariant(class_1799 prototype) {
        this.prototype = prototype;
    }

    public static ItemVariant blank() {
        return BLANK;
    }

    public static ItemVariant of(class_1799 stack) {
        return stack.method_7960() ? BLANK : new ItemVariant(stack.method_46651(1));
    }

    @Override
    public boolean isBlank() {
        return this == BLANK;
    }

    @Override
    public class_1792 getObject() {
        return prototype.method_7909();
    }

    public class_1792 getItem() {
        return getObject();
    }

    /** True when the stack holds this item with the same components (an empty stack matches blank). */
    public boolean matches(class_1799 stack) {
        return stack.method_7960() ? isBlank() : !isBlank() && class_1799.method_31577(prototype, stack);
    }

    public class_1799 toStack() {
        return toStack(1);
    }

    public class_1799 toStack(int count) {
        return isBlank() ? class_1799.field_8037 : prototype.method_46651(count);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ItemVariant variant && variant.matches(toStack());
    }

    @Override
    public int hashCode() {
        return getObject().hashCode();
    }

    @Override
    public String toString() {
        return isBlank() ? "ItemVariant{blank}" : "ItemVariant{" + prototype + "}";
    }
}

package pellaren.omlib.menu;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import pellaren.omlib.inventory.LargeStackContainer;

/**
 * A slot over a container that may hold more than a vanilla stack per slot. The capacity comes
 * from a {@link LargeStackContainer} when the container is one, removal is capped at one
 * vanilla stack, and the contents can be hidden.
 */
public class LargeStackSlot extends class_1735 {

    public LargeStackSlot(class_1263 container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    /** Capacity from the container when it supports large stacks. */
    @Override
    public int method_7676(class_1799 stack) {
        // Other containers keep the vanilla slot limit.
        return this.field_7871 instanceof LargeStackContainer large
                ? large.getSlotLimit(this.method_34266(), stack)
                : super.method_7676(stack);
    }

    /** Caps removal at one vanilla stack. */
    @Override
    public class_1799 method_7671(int amount) {
        // The cap follows the stack's own max size, e.g. 64 even when the slot holds 1000.
        return super.method_7671(Math.min(amount, this.method_7677().method_7914()));
    }

    /**
     * Empty while the slot is hidden.
     */
    @Override
    public class_1799 method_7677() {
        // Removal and shift-clicks read this too, so a hidden slot also gives nothing out.
        return hidden ? class_1799.field_8037 : super.method_7677();
    }

    private boolean hidden;

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}

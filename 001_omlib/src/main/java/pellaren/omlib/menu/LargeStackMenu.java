package pellaren.omlib.menu;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

import org.jetbrains.annotations.Nullable;

/**
 * Menu for containers whose slots may hold more than a vanilla stack. A hotbar swap on a slot
 * holding more than a vanilla stack moves at most one vanilla stack into an empty hotbar or
 * offhand slot instead of performing the vanilla swap.
 *
 * @see LargeStackSlot
 */
public abstract class LargeStackMenu extends class_1703 {

    protected LargeStackMenu(@Nullable class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    private static boolean isLarge(class_1799 stack) {
        return stack.method_7947() > stack.method_7914();
    }

    @Override
    public void method_7593(int slotId, int button, class_1713 actionType, class_1657 player) {
        // Only hotbar-swap clicks are intercepted; the slot range check keeps invalid ids out of
        // the slot list lookup.
        if (actionType == class_1713.field_7791 && slotId >= 0 && slotId < this.field_7761.size()) {
            class_1735 slot = this.field_7761.get(slotId);
            // A slot holding at most a vanilla stack falls back to the normal swap.
            if (slot instanceof LargeStackSlot large && isLarge(large.method_7677())) {
                swapOut(large, button, player);
                return;
            }
        }
        super.method_7593(slotId, button, actionType, player);
    }

    private static void swapOut(LargeStackSlot slot, int button, class_1657 player) {
        class_1661 inventory = player.method_31548();
        // 40 is the offhand slot.
        boolean hotbarOrOffhand = (button >= 0 && button < class_1661.method_7368()) || button == 40;
        // Only fills an empty target, so nothing in the hotbar or offhand is overwritten or
        // merged.
        if (hotbarOrOffhand && inventory.method_5438(button).method_7960() && slot.method_7674(player)) {
            // Takes at most one vanilla stack, leaving the rest of the large stack in the slot.
            inventory.method_5447(button, slot.method_32753(slot.method_7677().method_7914(), Integer.MAX_VALUE, player));
        }
    }
}

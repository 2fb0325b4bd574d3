package pellaren.omlib.camo;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * What an owner will accept as a disguise, and how it is presented.
 *
 * <p>The disguise is a block state, not a copy of the item stack it came from.
 */
public interface DisguiseRules {

    /** May {@code state} be used as this owner's disguise? */
    boolean isValidDisguise(class_2680 state);

    /** The disguise carried by {@code item}, if it is a block item and this owner wants it. */
    @Nullable
    default class_2680 disguiseFor(class_1799 item) {
        // Only block items can act as a disguise; any other item gives null.
        if (item.method_7909() instanceof class_1747 block) {
            // Always the block's default state, whatever the stack itself carries.
            class_2680 state = block.method_7711().method_9564();
            // A block the owner rejects gives null, the same as a non-block item.
            return isValidDisguise(state) ? state : null;
        }
        return null;
    }

    /** Shown to a player who tries to use something this owner rejects. */
    default class_2561 invalidMessage() {
        return class_2561.method_43471("message.omlib.camo_invalid");
    }

    /** The slot's tooltip, explaining what belongs there. */
    default class_2561 slotHint() {
        return class_2561.method_43471("tooltip.omlib.camouflage_slot");
    }

    /**
     * The ghost shown in the slot: the block's item, or empty without a disguise.
     */
    default class_1799 itemFor(@Nullable class_2680 state) {
        // Null maps to the shared empty stack; otherwise a one-item stack of the state's block.
        return state == null ? class_1799.field_8037 : new class_1799(state.method_26204());
    }
}

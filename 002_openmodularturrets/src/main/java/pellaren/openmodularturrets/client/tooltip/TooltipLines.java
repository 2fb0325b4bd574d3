package pellaren.openmodularturrets.client.tooltip;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/** What the mod's tooltip appenders share. */
@Environment(EnvType.CLIENT)
final class TooltipLines {
    private TooltipLines() {}

    /** A grey line; keys take the tooltip.openmodularturrets. prefix. */
    static class_2561 line(String key, Object... args) {
        // Grey applies to the whole line, arguments included; a key missing from the language file
        // shows as the raw key.
        return class_2561.method_43469("tooltip.openmodularturrets." + key, args).method_27692(class_124.field_1080);
    }

    /** The block a block item places, or null for any other stack. */
    @Nullable
    static class_2248 block(class_1799 stack) {
        // Only block items have a block to place; every other item gives null, so callers must
        // handle null.
        return stack.method_7909() instanceof class_1747 item ? item.method_7711() : null;
    }
}

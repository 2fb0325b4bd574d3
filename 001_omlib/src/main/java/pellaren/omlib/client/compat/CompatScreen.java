package pellaren.omlib.client.compat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * A screen that draws a panel over the background and a foreground over the widgets.
 */
@Environment(EnvType.CLIENT)
public abstract class CompatScreen extends class_437 {

    protected CompatScreen(class_2561 title) {
        super(title);
    }

    /** Draw the panel behind the widgets. */
    protected abstract void renderPanel(class_332 graphics, int mouseX, int mouseY, float partialTick);

    /** Draw over the widgets. */
    protected void renderForeground(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** {@code true} if the scroll is consumed; checked before the widgets. */
    protected boolean onScroll(double mouseX, double mouseY, double scrollY) {
        return false;
    }

    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The inherited background is drawn before the panel, so the panel covers it.
        method_52752(graphics);
        renderPanel(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn by the super call, so the foreground drawn afterwards sits over them.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        renderForeground(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // When onScroll consumes the scroll, the widgets never see it; horizontal scroll is not
        // passed to onScroll.
        return onScroll(mouseX, mouseY, scrollY) || super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    /** The screen does not pause the game. */
    public boolean method_25421() {
        return false;
    }
}

package pellaren.openmodularturrets.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

import pellaren.omlib.client.compat.ClientCompat;
import pellaren.omlib.client.screen.LargeStackScreen;
import pellaren.openmodularturrets.menu.GeneratorMenu;

/**
 * The generator's screen: its fuel slot, its energy, and how long the burning fuel lasts, with a
 * bar above the slot that shrinks as it burns.
 */
@Environment(EnvType.CLIENT)
public class GeneratorScreen extends LargeStackScreen<GeneratorMenu> {
    private static final int LABEL_COLOR = 0xFF404040;
    private static final int BAR_COLOR = 0xFFFF8000;

    public GeneratorScreen(GeneratorMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn first, so everything super and the call below draw lands on top
        // of it.
        ClientCompat.renderContainerBackground(this, context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        // Called after super, so it draws above everything super drew.
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        super.method_2388(context, mouseX, mouseY);
        context.method_51439(field_22793, class_2561.method_43469("gui.openmodularturrets.energy",
                field_2797.getEnergy(), field_2797.getEnergyCapacity()), 8, 20, LABEL_COLOR, false);
        // Whole seconds, rounded up, so the last burning tick still reads 1.
        context.method_51439(field_22793, class_2561.method_43469("gui.openmodularturrets.burn_time",
                (field_2797.getBurnTime() + 19) / 20), 8, 31, LABEL_COLOR, false);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        Panels.draw(context, field_2797, field_2776, field_2800, field_2792, field_2779);
        long max = field_2797.getMaxBurnTime();
        // With no max the bar is skipped, which also keeps the division below from dividing by
        // zero. Example: 50 of 200 ticks gives 16 * 50 / 200 = 4 pixels, and Math.max keeps the
        // last tick at 1.
        if (max > 0 && field_2797.getBurnTime() > 0) {
            // 16 pixels wide at a full burn, 4 pixels above the fuel slot's frame.
            int width = (int) Math.max(1, 16 * field_2797.getBurnTime() / max);
            int x = field_2776 + GeneratorMenu.FUEL_X;
            int y = field_2800 + GeneratorMenu.FUEL_Y - 7;
            context.method_25294(x, y, x + width, y + 3, BAR_COLOR);
        }
    }
}

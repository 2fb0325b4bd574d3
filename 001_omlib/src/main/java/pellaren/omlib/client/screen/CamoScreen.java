/*
 * Draws the camouflage menu as a flat dark panel with bevelled slot frames, then adds widgets
 * according to the host block entity found at the menu's position. Light sliders are added when
 * the menu shows light, a back button when the host has a parent menu, and widgets from any
 * CamoScreenExtras providers. The sliders and back button send packets to the server. The host is
 * looked up again from the client world each time and may be absent, in which case defaults apply.
 */
package pellaren.omlib.client.screen;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_5244;

import pellaren.omlib.camo.CamoHost;
import pellaren.omlib.client.compat.ClientCompat;
import pellaren.omlib.client.compat.ClientNetworkCompat;
import pellaren.omlib.core.camo.CamoLight;
import pellaren.omlib.menu.CamoMenu;
import pellaren.omlib.network.CamoPackets;
import pellaren.omlib.network.OMLibPackets;

/**
 * The camouflage menu screen: the slot on top, the player inventory and
 * hotbar below, and optional level, opacity, and back controls. The
 * camouflage layout changes its background, inventory position, and image
 * height, so the superclass geometry is set in the constructor.
 */
@Environment(EnvType.CLIENT)
public class CamoScreen extends class_465<CamoMenu> {
    private static final int WIDTH = 176;
    private static final int SLOT_SIZE = 18;

    /* Dark GUI palette, drawn as one flat background. */
    private static final int PANEL = 0xFF585858;
    private static final int PANEL_LIGHT = 0xFF767676;
    private static final int PANEL_SHADOW = 0xFF323232;
    private static final int SLOT = 0xFF464646;
    private static final int SLOT_SHADOW = 0xFF232323;
    private static final int SLOT_LIGHT = 0xFF9A9A9A;
    private static final int LABEL_COLOR = 0xFF000000;

    private static final int SLIDER_WIDTH = 160;
    private static final int SLIDER_VALUE_Y = 48;
    private static final int SLIDER_OPACITY_Y = 72;

    private LightSlider valueSlider;
    private LightSlider opacitySlider;

    public CamoScreen(CamoMenu menu, class_1661 inventory,
                      class_2561 title) {
        super(menu, inventory, title);
        this.field_2792 = WIDTH;
        // Both the height and the inventory label row depend on whether light controls are shown.
        // The row sits 11 pixels above the inventory top, and method_2388 draws the second label
        // at that y.
        this.field_2779 = CamoMenu.imageHeight(menu.showsLight());
        this.field_25270 = CamoMenu.inventoryTop(menu.showsLight()) - 11;
    }

    private Optional<CamoHost> host() {
        // Returns empty instead of throwing when the client or its world is unavailable, or when
        // the block entity at the position is not a CamoHost.
        if (field_22787 == null || field_22787.field_1687 == null) {
            return Optional.empty();
        }
        return field_22787.field_1687.method_8321(field_2797.getPos()) instanceof CamoHost found
                ? Optional.of(found) : Optional.empty();
    }

    @Override
    public void method_25432() {
        // The cursor is remembered here and restored in method_25426 after the superclass has set
        // up.
        ClientCompat.rememberCursor();
        super.method_25432();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        ClientCompat.restoreCursor();
        Optional<CamoHost> host = host();

        if (field_2797.showsLight()) {
            // Without a host, the sliders start at CamoLight.DEFAULT. They stay disabled unless a
            // host exists and allows the current player to change the light.
            CamoLight light = host.map(CamoHost::getLight).orElse(CamoLight.DEFAULT);
            boolean editable = host.isPresent() && field_22787 != null && field_22787.field_1724 != null
                    && host.get().canChangeLight(field_22787.field_1724);
            valueSlider = method_37063(new LightSlider(field_2776 + 8, field_2800 + SLIDER_VALUE_Y,
                    ScreenTexts.gui("light_value"), light.value(), this::sendLight));
            opacitySlider = method_37063(new LightSlider(field_2776 + 8, field_2800 + SLIDER_OPACITY_Y,
                    ScreenTexts.gui("light_opacity"), light.opacity(), this::sendLight));
            valueSlider.field_22763 = editable;
            opacitySlider.field_22763 = editable;
        }

        if (host.map(CamoHost::hasParentMenu).orElse(false)) {
            // The back button is right-aligned with an 8-pixel margin, so its x is left + 176 -
            // 58, and it sits one pixel above the phantom slot's row.
            method_37063(class_4185.method_46430(ScreenTexts.gui("back"), b -> back())
                    .method_46434(field_2776 + WIDTH - 8 - 50, field_2800 + CamoMenu.PHANTOM_Y - 1, 50, 20)
                    .method_46431());
        }

        // Providers receive the panel's left, top and width to place their widgets inside it; no
        // host means no extra widgets.
        host.ifPresent(found -> CamoScreenExtras.addWidgets(found, field_2797.getPos(), field_2776, field_2800,
                WIDTH, this::method_37063));
    }

    private void sendLight() {
        // Both levels are always sent together, so the server receives a complete light setting
        // whichever slider moved. This is only reachable when the sliders exist, because they are
        // its only callers.
        ClientNetworkCompat.sendToServer(OMLibPackets.CAMO_LIGHT,
                new CamoPackets.SetLight(field_2797.getPos(), valueSlider.level(),
                        opacitySlider.level()));
    }

    private void back() {
        ClientNetworkCompat.sendToServer(OMLibPackets.CAMO_BACK,
                new CamoPackets.Back(field_2797.getPos()));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The container background is drawn first so the screen draws over it; the hovered-slot
        // tooltip comes after the superclass render so it sits on top.
        ClientCompat.renderContainerBackground(this, context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);

        /* The camouflage slot says what the block wants, not that it is empty. */
        class_1735 slot = field_2787;
        // The hint appears only while hovering the empty phantom slot. The host's disguise rules
        // supply the text, with a generic key when there is no host.
        if (slot != null && slot.field_7874 == CamoMenu.PHANTOM_SLOT && !slot.method_7681()) {
            class_2561 hint = host()
                    .map(found -> found.disguiseRules().slotHint())
                    .orElse(class_2561.method_43471("tooltip.omlib.camouflage_slot"));
            ClientCompat.renderTooltip(context, field_22793, hint, mouseX, mouseY);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, LABEL_COLOR, false);
        context.method_51439(field_22793, field_29347, field_25269,
                field_25270, LABEL_COLOR, false);
        context.method_51439(field_22793,
                ScreenTexts.gui("disguise").method_27693(":"), 8, 27, LABEL_COLOR, false);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int right = field_2776 + field_2792;
        int bottom = field_2800 + field_2779;
        // A 1-pixel black border is filled first, then the panel inside it, a light top and left
        // edge, and a shadow on the right and bottom edges, which gives a raised look.
        context.method_25294(field_2776, field_2800, right, bottom, LABEL_COLOR);
        context.method_25294(field_2776 + 1, field_2800 + 1, right - 1, bottom - 1, PANEL);
        context.method_25294(field_2776 + 1, field_2800 + 1, right - 1, field_2800 + 2, PANEL_LIGHT);
        context.method_25294(field_2776 + 1, field_2800 + 1, field_2776 + 2, bottom - 1, PANEL_LIGHT);
        context.method_25294(right - 2, field_2800 + 2, right - 1, bottom - 1, PANEL_SHADOW);
        context.method_25294(field_2776 + 2, bottom - 2, right - 1, bottom - 1, PANEL_SHADOW);

        for (class_1735 slot : field_2797.field_7761) {
            // Each frame starts one pixel up and left of the slot's item position so that the
            // 18-pixel frame surrounds the item.
            slotBackground(context, field_2776 + slot.field_7873 - 1, field_2800 + slot.field_7872 - 1);
        }
    }

    private static void slotBackground(class_332 context, int x, int y) {
        // Dark top and left edges with a light bottom and right edge make the slot look sunken,
        // the reverse of the panel bevel.
        context.method_25294(x, y, x + SLOT_SIZE, y + SLOT_SIZE, SLOT);
        context.method_25294(x, y, x + SLOT_SIZE - 1, y + 1, SLOT_SHADOW);
        context.method_25294(x, y, x + 1, y + SLOT_SIZE - 1, SLOT_SHADOW);
        context.method_25294(x + 1, y + SLOT_SIZE - 1, x + SLOT_SIZE, y + SLOT_SIZE, SLOT_LIGHT);
        context.method_25294(x + SLOT_SIZE - 1, y + 1, x + SLOT_SIZE, y + SLOT_SIZE, SLOT_LIGHT);
    }

    /**
     * A 0-15 level slider whose label shows the live value; releasing the
     * mouse sends it ({@link CamoPackets.SetLight}).
     */
    @Environment(EnvType.CLIENT)
    private static final class LightSlider extends class_357 {
        private final class_2561 label;
        private final Runnable onChange;

        private LightSlider(int x, int y, class_2561 label, int initial,
                            Runnable onChange) {
            // The level is stored as a fraction of CamoLight.MAX; with the 0-15 range, level 6
            // starts at 6/15 = 0.4.
            super(x, y, SLIDER_WIDTH, 20, class_5244.field_39003, (double) initial / CamoLight.MAX);
            this.label = label;
            this.onChange = onChange;
            // Called once here so the label shows the value before the slider is first moved.
            method_25346();
        }

        int level() {
            // The fraction is rounded back to a level and clamped, so 0.43 * 15 = 6.45 gives 6.
            return CamoLight.clamp((int) Math.round(field_22753 * CamoLight.MAX));
        }

        @Override
        protected void method_25346() {
            method_25355(label.method_27661().method_27693(": " + level()));
        }

        @Override
        protected void method_25344() {
            // Snaps the handle to the nearest whole level so it never rests between levels.
            field_22753 = (double) level() / CamoLight.MAX;
        }

        @Override
        public void method_25357(double mouseX, double mouseY) {
            super.method_25357(mouseX, mouseY);
            // Sends on release rather than on every drag step, so each adjustment produces one
            // packet.
            onChange.run();
        }
    }
}

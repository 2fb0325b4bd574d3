/*
 * Tests omlib's menus and screens on a TestGame client: LargeStackSlot swaps, pickups, limits and
 * hiding; LargeStackScreen's count and limit tooltip; LongContainerData over short data slots;
 * CamoScreen sliders and back button; the DisownConfirm dialog; and the order in which
 * CompatScreen calls its hooks. Slot 0 of the shared Menu shows a Large container and slot 1 a
 * plain one.
 */
package pellaren.omlib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

import pellaren.omlib.client.compat.CompatScreen;
import pellaren.omlib.client.screen.*;
import pellaren.omlib.core.camo.CamoLight;
import pellaren.omlib.menu.*;
import pellaren.omlib.registry.ModMenus;
import pellaren.omlib.security.PlayerAdapter;

class MenuScreenJobTest {
    final TestGame game = new TestGame();
    final class_310 client = class_310.method_1551();
    final class_2338 at = new class_2338(1, 0, 0);
    final TestHost.Large large = new TestHost.Large(1);
    final class_1277 plain = new class_1277(1);
    final Menu menu = new Menu();

    @Test
    void largeSlotsSwapOutOneStackKeepTheirLimitsAndHide() {
        class_3222 player = game.player("p", false);
        class_1661 inventory = player.method_31548();
        large.method_5447(0, new class_1799(TestHost.GEM, 200));
        // Each swap takes at most one 64-gem stack into the player's slots; repeating it with slot
        // 2 leaves that slot at 64.
        menu.method_7593(0, 2, class_1713.field_7791, player);
        menu.method_7593(0, 2, class_1713.field_7791, player);
        menu.method_7593(0, 40, class_1713.field_7791, player);
        assertEquals(64, inventory.method_5438(2).method_7947());
        assertEquals(64, inventory.method_5438(40).method_7947());
        menu.method_7593(0, 0, class_1713.field_7790, player);
        assertEquals(64, menu.method_34255().method_7947());
        menu.method_7593(0, 0, class_1713.field_7790, player);
        // 200 − 64 − 64 = 72 once the 64 picked onto the cursor are put back.
        assertEquals(72, large.method_5438(0).method_7947());
        // Slot 1 is over a plain container and keeps the pearl's own limit of 16.
        assertEquals(16, menu.field_7761.get(1).method_7676(new class_1799(TestHost.PEARL)));

        ((LargeStackSlot) menu.field_7761.get(0)).setHidden(true);
        // A hidden slot gives nothing to a pickup or a swap.
        menu.method_7593(0, 0, class_1713.field_7790, player);
        menu.method_7593(0, 3, class_1713.field_7791, player);
        assertTrue(menu.method_34255().method_7960() && inventory.method_5438(3).method_7960());
    }

    @Test
    void largeScreenTooltipTellsCountAndLimit() {
        game.join("p", false);
        large.method_5447(0, new class_1799(TestHost.GEM, 200));
        plain.method_5447(0, new class_1799(TestHost.GEM, 10));
        var screen = new LargeStackScreen<Menu>(menu, client.field_1724.method_31548(), class_2561.method_43470("L")) {
            // Empty background, so only the slots and the tooltip are drawn.
            protected void method_2389(class_332 context, float delta, int x, int y) { }
            List<String> hover(class_1735 slot) {
                class_332 context = new class_332(427, 240);
                // Hovers 8 pixels into the slot from its top-left corner, offset by the screen's
                // left and top.
                int x = field_2776 + slot.field_7873 + 8, y = field_2800 + slot.field_7872 + 8;
                method_25394(context, x, y, 0);
                method_2380(context, x, y);
                return context.texts;
            }
        };
        client.method_1507(screen);
        // The gem limit in Large is 64 × 4 = 256; the plain slot shows no count and limit line.
        assertTrue(screen.hover(menu.field_7761.get(0)).contains("200 / 256"));
        assertTrue(screen.hover(menu.field_7761.get(1)).stream().noneMatch(text -> text.contains(" / ")));
    }

    @Test
    void longDataSurvivesTheShortDataSlots() {
        LongContainerData data = new LongContainerData(() -> 70_000, () -> 5_000_000_000L, () -> -1);
        // Sized by size(3) for three longs; each value is cast to short on the way, as for a data
        // slot.
        class_3919 received = new class_3919(LongContainerData.size(3));
        for (int i = 0; i < data.method_17389(); i++) {
            received.method_17391(i, (short) data.method_17390(i));
        }
        assertEquals(70_000, LongContainerData.read(received, 0));
        // 5 000 000 000 reads back as Integer.MAX_VALUE and −1 as 0, so read clamps to
        // 0..Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, LongContainerData.read(received, 1));
        assertEquals(0, LongContainerData.read(received, 2));
    }

    @Test
    void camoSlidersSendTheLightAndBackReturnsToTheParent() {
        class_3222 player = game.join("p", false);
        TestHost host = TestHost.at(game.world, at);
        // The client copy refuses light changes, so after the click the server host still has
        // CamoLight.DEFAULT.
        TestHost.at(client.field_1687, at).mayLight = false;
        click(openCamo(), 0, 1);
        assertEquals(CamoLight.DEFAULT, host.light);

        // A fresh client host allows light again.
        TestHost.at(client.field_1687, at);
        CamoScreen screen = openCamo();
        click(screen, 0, 1);
        click(screen, 1, 0);
        // Slider 0 at its right end and slider 1 at its left give CamoLight(15, 0).
        assertEquals(new CamoLight(15, 0), host.light);
        click(screen, 2, 0);
        // Widget 2 is the back button: the server host's openParentMenu received the player.
        assertSame(player, host.backedOut);
    }

    @Test
    void disownAsksFirstAndSendsOnlyOnYes() {
        class_3222 player = game.join("owner", false);
        TestHost host = TestHost.at(game.world, at);
        host.setOwner(PlayerAdapter.identity(player));
        List<String> cancels = new ArrayList<>();
        class_4185 disown = DisownConfirm.button(0, 0, 80, at, () -> cancels.add("cancel"));
        disown.method_25306();
        // Button 1 of the confirmation runs the cancel callback and keeps the owner; button 0
        // below disowns, closes the screen and messages the player.
        press(1);
        assertEquals(List.of("cancel"), cancels);
        assertNotNull(host.getOwner());
        disown.method_25306();
        press(0);
        assertNull(host.getOwner());
        assertNull(client.field_1755);
        assertEquals("You no longer own this block.", player.messages.get(player.messages.size() - 1).getString());
    }

    @Test
    void compatScreenHooksRunAroundTheWidgets() {
        List<String> log = new ArrayList<>();
        CompatScreen screen = new CompatScreen(class_2561.method_43470("C")) {
            protected void method_25426() {
                method_37063(new class_339(0, 0, 20, 20, class_2561.method_43470("w")) {
                    public void method_25394(class_332 context, int x, int y, float delta) { log.add("widget"); }
                    public boolean method_25401(double x, double y, double h, double v) { return log.add("widget scroll"); }
                });
            }
            protected void renderPanel(class_332 context, int x, int y, float delta) { log.add("panel"); }
            protected void renderForeground(class_332 context, int x, int y, float delta) { log.add("foreground"); }
            // Consumes only positive scrolls, so the negative one then reaches the widget.
            protected boolean onScroll(double x, double y, double scroll) { return log.add("scroll " + scroll) && scroll > 0; }
        };
        client.method_1507(screen);
        screen.method_25394(new class_332(427, 240), 5, 5, 0);
        screen.method_25401(5, 5, 3, 1);
        screen.method_25401(5, 5, 3, -1);
        // The panel draws before the widgets and the foreground after them; each scroll goes to
        // onScroll first.
        assertEquals(List.of("panel", "widget", "foreground", "scroll 1.0", "scroll -1.0", "widget scroll"), log);
        assertFalse(screen.method_25421());
    }

    CamoScreen openCamo() {
        return (CamoScreen) class_3929.open(ModMenus.CAMO, CamoMenu.client(1, client.field_1724.method_31548(), at),
                client, class_2561.method_43470("camo"));
    }

    static void click(class_437 screen, int widget, double along) {
        class_339 target = (class_339) screen.method_25396().get(widget);
        // along 0 presses at the widget's left edge and 1 at 159 pixels right of it, 5 below its
        // top, then releases.
        double x = target.method_46426() + along * 159;
        screen.method_25402(x, target.method_46427() + 5, 0);
        screen.method_25406(x, target.method_46427() + 5, 0);
    }

    void press(int button) {
        ((class_4185) client.field_1755.method_25396().get(button)).method_25306();
    }

    class Menu extends LargeStackMenu {
        Menu() {
            super(null, 0);
            method_7621(new LargeStackSlot(large, 0, 8, 18));
            method_7621(new LargeStackSlot(plain, 0, 26, 18));
        }

        public boolean method_7597(class_1657 player) { return true; }
        public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
    }
}

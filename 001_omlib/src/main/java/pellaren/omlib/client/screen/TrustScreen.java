/*
 * Shows and edits the trust list of the TrustHost block entity at one position. Each build takes a
 * snapshot of the host's trusted players from the client world and lays out the name field, at
 * most five scrolled rows of level and remove buttons, and the disown button. Every button only
 * sends a request packet. Each tick compares the host's names and levels with those last shown and
 * rebuilds on any difference; scrolling rebuilds too, keeping the typed name and the clamped
 * offset.
 */
package pellaren.omlib.client.screen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;

import pellaren.omlib.client.compat.ClientNetworkCompat;
import pellaren.omlib.client.compat.CompatScreen;
import pellaren.omlib.compat.network.PacketType;
import pellaren.omlib.core.security.TrustedPlayer;
import pellaren.omlib.network.OMLibPackets;
import pellaren.omlib.network.TrustPackets;
import pellaren.omlib.security.TrustHost;

/**
 * The trust list of the {@link TrustHost} at a position: a name field with an add button, a row
 * per trusted player (name, access level, a step down, a step up and remove) scrolling when they
 * do not fit, and the disown button. The rows are read from the host's synced copy in the client
 * world and rebuilt when it changes; the server checks every request.
 */
@Environment(EnvType.CLIENT)
public class TrustScreen extends CompatScreen {
    private static final int WIDTH = 240;
    private static final int ROWS = 5;
    private static final int ROW_HEIGHT = 22;
    private static final int ROWS_Y = 46;
    /**
     * Panel height: 46 + 5 × 22 + 28 = 184, so the disown button sits at top + 158.
     */
    private static final int HEIGHT = ROWS_Y + ROWS * ROW_HEIGHT + 28;
    private static final int PANEL = 0xFF585858;
    private static final int LABEL_COLOR = 0xFFFFFFFF;

    private final class_2338 pos;
    private class_342 name;
    /**
     * Rows of the current page, a view into the last build's snapshot; renderForeground draws from
     * it, so it lines up with the row buttons.
     */
    private List<TrustedPlayer> visible = List.of();
    /** Names and levels the rows show, to see when the host's data changes. */
    private List<String> shown = List.of();
    private int scroll;
    private int left;
    private int top;

    public TrustScreen(class_2338 pos) {
        super(ScreenTexts.gui("trust"));
        this.pos = pos;
    }

    private List<TrustedPlayer> players() {
        // Empty when the client has no world or the block entity there is not a TrustHost, and the
        // screen then shows no rows.
        return field_22787.field_1687 != null && field_22787.field_1687.method_8321(pos) instanceof TrustHost host
                ? host.getTrustManager().getTrustedPlayers() : List.of();
    }

    private static List<String> rows(List<TrustedPlayer> players) {
        return players.stream().map(player -> player.getName() + " " + player.getAccessLevel()).toList();
    }

    @Override
    protected void method_25426() {
        left = (field_22789 - WIDTH) / 2;
        top = (field_22790 - HEIGHT) / 2;
        // A rebuild keeps what was typed.
        String typed = name == null ? "" : name.method_1882();
        name = method_37063(new class_342(field_22793, left + 8, top + 20, 170, 20, ScreenTexts.gui("trust.name")));
        name.method_1880(TrustPackets.MAX_NAME_LENGTH);
        name.method_1852(typed);
        method_37063(button(ScreenTexts.gui("trust.add"), left + 182, top + 20, 50,
                () -> send(OMLibPackets.ADD_TRUSTED_PLAYER, new TrustPackets.Add(pos, name.method_1882()))));
        // A copy, so the sub-list below views a fixed snapshot rather than the host's own list.
        List<TrustedPlayer> players = List.copyOf(players());
        shown = rows(players);
        // Clamps to 0..size−5: with 7 players a stored scroll of 4 becomes 2; with 3 players
        // size−5 is negative and the outer max gives 0.
        scroll = Math.max(0, Math.min(scroll, players.size() - ROWS));
        // With scroll 2 and 7 players this is entries 2 to 6, five rows.
        visible = players.subList(scroll, Math.min(players.size(), scroll + ROWS));
        for (int row = 0; row < visible.size(); row++) {
            TrustedPlayer player = visible.get(row);
            int y = top + ROWS_Y + row * ROW_HEIGHT;
            // Each row's buttons capture that row's player uuid; −1 and +1 ask the server to step
            // the level down or up.
            method_37063(button(class_2561.method_43470("-"), left + 128, y, 20,
                    () -> send(OMLibPackets.CHANGE_ACCESS_LEVEL, new TrustPackets.ChangeAccess(pos, player.getUuid(), -1))));
            method_37063(button(class_2561.method_43470("+"), left + 150, y, 20,
                    () -> send(OMLibPackets.CHANGE_ACCESS_LEVEL, new TrustPackets.ChangeAccess(pos, player.getUuid(), 1))));
            method_37063(button(ScreenTexts.gui("trust.remove"), left + 172, y, 60,
                    () -> send(OMLibPackets.REMOVE_TRUSTED_PLAYER, new TrustPackets.Remove(pos, player.getUuid()))));
        }
        // The runnable makes this screen current again, the way back when the confirmation is
        // declined.
        method_37063(DisownConfirm.button(left + 8, top + HEIGHT - 26, 80, pos, () -> field_22787.method_1507(this)));
    }

    private static class_4185 button(class_2561 label, int x, int y, int width, Runnable onPress) {
        return class_4185.method_46430(label, b -> onPress.run()).method_46434(x, y, width, 20).method_46431();
    }

    private static <T> void send(PacketType<T> type, T packet) {
        ClientNetworkCompat.sendToServer(type, packet);
    }

    /** The server answers each request with the host's synced data: the rows follow it. */
    @Override
    public void method_25393() {
        // Only a difference in names or levels triggers the rebuild, which also re-clamps the
        // scroll when rows vanish.
        if (!rows(players()).equals(shown)) {
            method_25423(field_22787, field_22789, field_22790);
        }
    }

    @Override
    protected boolean onScroll(double mouseX, double mouseY, double scrollY) {
        // Only the wheel's sign counts: a positive notch moves one row toward the top, a negative
        // one a row down.
        int next = Math.max(0, Math.min(scroll - (int) Math.signum(scrollY), shown.size() - ROWS));
        if (next == scroll) {
            // False at either end, so CompatScreen passes the scroll on to the widgets, as its
            // hook test shows.
            return false;
        }
        scroll = next;
        method_25423(field_22787, field_22789, field_22790);
        return true;
    }

    @Override
    protected void renderPanel(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(left, top, left + WIDTH, top + HEIGHT, PANEL);
    }

    @Override
    protected void renderForeground(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_51439(field_22793, field_22785, left + 8, top + 6, LABEL_COLOR, false);
        for (int row = 0; row < visible.size(); row++) {
            TrustedPlayer player = visible.get(row);
            int y = top + ROWS_Y + row * ROW_HEIGHT + 6;
            graphics.method_51439(field_22793, class_2561.method_43470(player.getName()), left + 8, y, LABEL_COLOR, false);
            // Level label from a translation key built from the level's serialized name, drawn
            // between the name at x+8 and the buttons from x+128.
            graphics.method_51439(field_22793, ScreenTexts.gui("access." + player.getAccessLevel().getSerializedName()),
                    left + 70, y, LABEL_COLOR, false);
        }
    }
}

// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (intermediary class_3222): a player on the server, with its
// permission level from the server and the menus it opens (and syncs to its client).
package net.minecraft;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.networking.v1.Loopback;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    boolean disconnected;
    private int syncId;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13995 = server;
    }

    public boolean method_14239() {
        return disconnected;
    }

    @Override
    public int method_5211() {
        return field_13995.method_3835(method_7334());
    }

    /** Ticks, then sends the open menu's properties to the client (sendContentUpdates). */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7512 != null) Loopback.sendProperties(this, field_7512.field_7763, field_7512.properties());
    }

    /**
     * Builds the factory's menu with the next sync id (1 to 100) and makes it the open one; a Fabric
     * extended factory's menu is opened on the connected client too, from its opening data.
     */
    @Override
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        syncId = syncId % 100 + 1;
        class_1703 menu = factory.createMenu(syncId, method_31548(), this);
        if (menu == null) return OptionalInt.empty();
        // The previous menu is not closed first, unlike the game.
        field_7512 = menu;
        if (factory instanceof ExtendedScreenHandlerFactory<?> extended) {
            Loopback.openMenu(this, menu, extended.getScreenOpeningData(this), factory.method_5476());
        }
        return OptionalInt.of(syncId);
    }
}

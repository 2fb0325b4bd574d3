/*
 * Registers every OMLib packet type in static initializers through NetworkCompat: one
 * server-to-client config sync and seven client-to-server requests for camo and trust-list
 * actions. Each client-to-server registration binds an identifier, the record's write and read
 * codec, and the handler that runs when the packet arrives. The config sync registration binds no
 * handler here. The registrations run when the class loads, which calling init or any first access
 * to these fields triggers.
 */
package pellaren.omlib.network;

import pellaren.omlib.OMLib;
import pellaren.omlib.compat.network.NetworkCompat;
import pellaren.omlib.compat.network.PacketType;

/** Central packet registration for the OMLib network layer. */
public final class OMLibPackets {
    /**
     * ConfigSync sends through this field, so it must be registered before a player join is
     * handled. The codec caps the JSON at 256 KiB in both directions.
     */
    public static final PacketType<ConfigSyncPacket> CONFIG_SYNC = NetworkCompat.registerS2C(
        OMLib.id("config_sync"),
        ConfigSyncPacket::write, ConfigSyncPacket::read);
    public static final PacketType<CamoPackets.SetLight> CAMO_LIGHT = NetworkCompat.registerC2S(
        OMLib.id("camo_light"),
        CamoPackets.SetLight::write, CamoPackets.SetLight::read,
        CamoPacketHandler::handleSetLight);
    public static final PacketType<CamoPackets.OpenMenu> OPEN_CAMO_MENU = NetworkCompat.registerC2S(
        OMLib.id("open_camo_menu"),
        CamoPackets.OpenMenu::write, CamoPackets.OpenMenu::read,
        CamoPacketHandler::handleOpenMenu);
    public static final PacketType<CamoPackets.Back> CAMO_BACK = NetworkCompat.registerC2S(
        OMLib.id("camo_back"),
        CamoPackets.Back::write, CamoPackets.Back::read,
        CamoPacketHandler::handleBack);

    // Trust list packets.
    public static final PacketType<TrustPackets.Add> ADD_TRUSTED_PLAYER = NetworkCompat.registerC2S(
        OMLib.id("add_trusted_player"),
        TrustPackets.Add::write, TrustPackets.Add::read,
        TrustPacketHandler::handleAdd);
    public static final PacketType<TrustPackets.Remove> REMOVE_TRUSTED_PLAYER = NetworkCompat.registerC2S(
        OMLib.id("remove_trusted_player"),
        TrustPackets.Remove::write, TrustPackets.Remove::read,
        TrustPacketHandler::handleRemove);
    /**
     * The handler ignores any delta other than +1 or -1, although the codec carries a full signed
     * byte.
     */
    public static final PacketType<TrustPackets.ChangeAccess> CHANGE_ACCESS_LEVEL = NetworkCompat.registerC2S(
        OMLib.id("change_access_level"),
        TrustPackets.ChangeAccess::write, TrustPackets.ChangeAccess::read,
        TrustPacketHandler::handleChangeAccess);
    public static final PacketType<TrustPackets.Disown> DISOWN = NetworkCompat.registerC2S(
        OMLib.id("disown"),
        TrustPackets.Disown::write, TrustPackets.Disown::read,
        TrustPacketHandler::handleDisown);

    private OMLibPackets() { }

    /**
     * Calling this forces the class to load, so the static packet
     * registrations above run.
     */
    public static void init() {
    }
}

package pellaren.openmodularturrets.network;

import pellaren.omlib.compat.network.NetworkCompat;
import pellaren.omlib.compat.network.PacketType;
import pellaren.openmodularturrets.OMT;

/** Central packet registration of the turrets mod. */
public final class OMTPackets {
    /**
     * Registered in the static initializer, the first time init() or a field is touched.
     */
    public static final PacketType<RayPacket> RAY = NetworkCompat.registerS2C(
        OMT.id("ray"),
        RayPacket::write, RayPacket::read);
    /** The trap toggle of a turret base's camo screen. */
    public static final PacketType<ConcealTurretsPacket> CONCEAL_TURRETS = NetworkCompat.registerC2S(
        OMT.id("conceal_turrets"),
        ConcealTurretsPacket::write, ConcealTurretsPacket::read,
        ConcealTurretsPacket::handle);

    /**
     * Never instantiated. Touching a field or calling init() is what runs the registrations.
     */
    private OMTPackets() { }

    /**
     * Calling this forces the class to load, so the registrations above run.
     */
    public static void init() {
    }
}

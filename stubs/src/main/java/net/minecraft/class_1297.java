// Stand-in for Minecraft 1.21.1's Entity (intermediary class_1297): position, velocity, rotation, bounding box,
// age, removal and flags; with Entity.RemovalReason.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.Nullable;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private final class_1299<?> type;
    private final class_1937 world;
    private final class_2945 dataTracker;
    protected final class_5819 field_5974 = class_5819.method_43053();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private class_238 boundingBox;
    private float yaw;
    private float pitch;
    public float field_5982;
    public float field_6004;
    public boolean field_6007;
    public int field_6012;
    public int field_6008;
    /** Touching water; nothing here sets it (the stand-in world has no fluids). */
    protected boolean field_5957;
    /**
     * Sneaking and no-gravity are plain fields here, not tracked data as in Minecraft, so the data
     * tracker never carries them.
     */
    private boolean sneaking;
    private boolean noGravity;
    private int fireTicks;
    @Nullable
    private class_5529 removalReason;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5814(0, 0, 0);
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        // Only the subclass's entries go into this tracker; Minecraft's Entity first adds its own
        // (flags, air, custom name and others) before calling initDataTracker.
        method_5693(builder);
        dataTracker = builder.method_56914();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    public class_2945 method_5841() {
        return dataTracker;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    /** Updates prevYaw and prevPitch and burns down fire; the world ages the entity before this. */
    public void method_5773() {
        // Unlike Minecraft's baseTick, there is no fire damage and no water, lava or void check
        // here: burning only counts down one tick per call.
        field_5982 = yaw;
        field_6004 = pitch;
        if (fireTicks > 0) fireTicks--;
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    /** Moves the entity and its box (type width around x and z, type height up from y). */
    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
        double half = type.width / 2.0;
        boundingBox = new class_238(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public final void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_238 method_5829() {
        return boundingBox;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** The unit vector the entity looks along. */
    public final class_243 method_5720() {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    /** The horizontal direction the yaw points to. */
    public class_2350 method_5735() {
        int index = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10161() == index) return direction;
        }
        throw new AssertionError();
    }

    public float method_5751() {
        return type.eyeHeight;
    }

    public double method_5707(class_243 point) {
        return pos.method_1025(point);
    }

    public void method_5650(class_5529 reason) {
        // Only the first reason is kept, as in Minecraft, but here passengers are not dismounted
        // and no listener is told of the removal.
        if (removalReason == null) removalReason = reason;
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public boolean method_5805() {
        return !method_31481();
    }

    /** Plain entities take no damage. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_5639(float seconds) {
        fireTicks = Math.max(fireTicks, (int) Math.floor(seconds * 20));
    }

    public boolean method_5809() {
        return fireTicks > 0;
    }

    public boolean method_5659(class_1927 explosion) {
        return false;
    }

    public boolean method_31746() {
        return removalReason == null;
    }

    public boolean method_5863() {
        return false;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5799() {
        return field_5957;
    }

    public int method_5211() {
        return 0;
    }

    public boolean method_5687(int level) {
        return method_5211() >= level;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + pos;
    }

    /** Stand-in for Entity.RemovalReason. */
    public enum class_5529 {
        /** KILLED */
        field_26998,
        /** DISCARDED */
        field_26999
    }
}

package pellaren.openmodularturrets.blockentity.turret;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_7225;

import pellaren.omlib.compat.CompatBlockEntity;
import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.omlib.core.world.Face;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.registry.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity of a {@link TurretBlock}: what its renderer needs. The aim is saved and synced;
 * on the client each tick keeps the last tick's aim and spin so frames between ticks are
 * interpolated, and the spin turns while the turret is active.
 */
public class TurretBlockEntity extends CompatBlockEntity {

    private static final float SPIN_PER_TICK = 18.0f;

    private float yaw;
    private float pitch;
    private float spin;
    private float prevYaw;
    private float prevPitch;
    private float prevSpin;

    public TurretBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TURRET, pos, state);
    }

    public TurretType getTurretType() {
        return ((TurretBlock) method_11010().method_26204()).getTurretType();
    }

    /** The face of its base the turret sits on, which is the way it points. */
    public Face getFace() {
        return Face.values()[facing().ordinal()];
    }

    private class_2350 facing() {
        return method_11010().method_11654(TurretBlock.FACING);
    }

    /** The base behind the turret, if it is there. */
    @Nullable
    public TurretBaseBlockEntity getBase() {
        class_2338 basePos = field_11867.method_10093(facing().method_10153());
        return field_11863 != null && field_11863.method_8321(basePos) instanceof TurretBaseBlockEntity base ? base : null;
    }

    /** Whether the turret's base holds any energy. */
    public boolean isActive() {
        TurretBaseBlockEntity base = getBase();
        return base != null && base.getEnergy().getAmount() > 0;
    }

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, TurretBlockEntity turret) {
        turret.prevYaw = turret.yaw;
        turret.prevPitch = turret.pitch;
        turret.prevSpin = turret.spin;
        if (turret.isActive()) {
            turret.spin += SPIN_PER_TICK;
            // Kept within one turn, both values together, so the interpolation is unchanged.
            if (turret.spin >= 360.0f) {
                turret.spin -= 360.0f;
                turret.prevSpin -= 360.0f;
            }
        }
    }

    /** Degrees about the face's normal. */
    public float getRenderYaw(float partialTick) {
        return class_3532.method_16439(partialTick, prevYaw, yaw);
    }

    /** Degrees of elevation. */
    public float getRenderPitch(float partialTick) {
        return class_3532.method_16439(partialTick, prevPitch, pitch);
    }

    /** Degrees the barrel has spun. */
    public float getRenderSpin(float partialTick) {
        return class_3532.method_16439(partialTick, prevSpin, spin);
    }

    @Override
    protected void readData(class_2487 tag, class_7225.class_7874 registries) {
        yaw = NbtCompat.getFloat(tag, "Yaw", 0.0f);
        pitch = NbtCompat.getFloat(tag, "Pitch", 0.0f);
    }

    @Override
    protected void writeData(class_2487 tag, class_7225.class_7874 registries) {
        tag.method_10548("Yaw", yaw);
        tag.method_10548("Pitch", pitch);
    }
}

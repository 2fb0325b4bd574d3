package pellaren.openmodularturrets.blockentity.turret;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_7225;

import pellaren.omlib.compat.CompatBlockEntity;
import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.omlib.core.world.Face;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.core.turret.TurretMath;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.core.world.Vector3;
import pellaren.openmodularturrets.entity.projectile.RocketProjectile;
import pellaren.openmodularturrets.entity.projectile.TurretDamage;
import pellaren.openmodularturrets.entity.projectile.TurretProjectile;
import pellaren.openmodularturrets.registry.ModBlockEntities;
import pellaren.openmodularturrets.registry.ModEntities;
import pellaren.openmodularturrets.registry.ModItems;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity of a {@link TurretBlock}. On the server it aims at the nearest enemy it sees and
 * fires at it, paid from its base. The aim is saved and synced; on the client each tick keeps the
 * last tick's aim and spin so frames between ticks are interpolated, and the spin turns while the
 * turret is active.
 */
public class TurretBlockEntity extends CompatBlockEntity {

    /**
     * 18 degrees a tick makes one full spin every 20 ticks.
     */
    private static final float SPIN_PER_TICK = 18.0f;
    /** Shots start this far from the turret's centre, outside its block whichever way they go. */
    private static final double MUZZLE = 0.9;
    /**
     * A type missing here still aims, but never fires.
     */
    private static final Map<TurretType, class_1299<? extends TurretProjectile>> PROJECTILES = Map.of(
            TurretType.MACHINE_GUN_TURRET, ModEntities.BULLET, TurretType.INCENDIARY_TURRET, ModEntities.BLAZING_CLAY,
            TurretType.GRENADE_TURRET, ModEntities.GRENADE, TurretType.ROCKET_TURRET, ModEntities.ROCKET,
            TurretType.PLASMA_TURRET, ModEntities.PLASMA);
    /** The turrets whose shots also take an ammo item from the base. */
    private static final Map<TurretType, class_1792> AMMO = Map.of(
            TurretType.GRENADE_TURRET, ModItems.AMMO_GRENADE, TurretType.INCENDIARY_TURRET, ModItems.AMMO_BLAZING_CLAY);

    /** Ticks before the next shot; not saved. */
    private int cooldown;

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
        // Face must list its values in the same order as the directions, since they are matched by
        // ordinal.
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

    /**
     * While its base holds energy: aims at the nearest enemy in range that it can see, a monster or
     * a player neither spared by the base nor in creative, and fires at it when its interval has
     * passed and the base pays for the shot.
     */
    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, TurretBlockEntity turret) {
        // The cooldown runs down while idle too, so a turret that wakes up can fire at once.
        if (turret.cooldown > 0) {
            turret.cooldown--;
        }
        if (!turret.isActive()) {
            return;
        }
        TurretBaseBlockEntity base = turret.getBase();
        TurretType type = turret.getTurretType();
        class_243 centre = class_243.method_24953(pos);
        double range = type.getRange();
        class_1309 target = null;
        class_243 aim = null;
        // This cube, 2 times range on a side, only narrows the search; the sphere test below
        // decides.
        for (class_1309 entity : level.method_18467(class_1309.class, new class_238(centre.field_1352 - range,
                centre.field_1351 - range, centre.field_1350 - range, centre.field_1352 + range,
                centre.field_1351 + range, centre.field_1350 + range))) {
            // Measured from the turret's centre to the entity's eyes.
            class_243 to = entity.method_19538().method_1031(0, entity.method_5751(), 0).method_1020(centre);
            // The cheap distance tests run first, before the enemy test and the ray cast. A strict
            // < keeps the first of equally near targets.
            if (to.method_1027() <= range * range && (aim == null || to.method_1027() < aim.method_1027())
                    && isEnemy(level, base, entity) && sees(level, centre, to)) {
                target = entity;
                aim = to;
            }
        }
        if (target == null) {
            return;
        }
        class_243 direction = aim.method_1029();
        TurretMath.Frame frame = TurretMath.frame(turret.getFace());
        Vector3 d = new Vector3(direction.field_1352, direction.field_1351, direction.field_1350);
        // Yaw is 0 straight along frame.forward. Pitch comes from asin, so it lies in -90 to 90,
        // with 90 meaning straight along frame.up.
        float yaw = (float) Math.toDegrees(Math.atan2(-frame.right().dot(d), frame.forward().dot(d)));
        float pitch = (float) Math.toDegrees(Math.asin(frame.up().dot(d)));
        // Synced only when the aim moves, not on every tick.
        if (yaw != turret.yaw || pitch != turret.pitch) {
            turret.yaw = yaw;
            turret.pitch = pitch;
            turret.syncToClient();
        }
        // pay runs last, so nothing is taken while cooling down or for a type with no projectile.
        // The cooldown restarts only on a paid shot.
        if (turret.cooldown == 0 && PROJECTILES.containsKey(type) && pay(base, type)) {
            turret.cooldown = type.getInterval();
            TurretProjectile shot = PROJECTILES.get(type).method_5883(level);
            // The shot spawns 0.9 blocks out along the aim.
            shot.method_33574(centre.method_1019(direction.method_1021(MUZZLE)));
            // The shot's velocity is the unit aim times the type's speed.
            shot.method_18799(direction.method_1021(type.getSpeed()));
            shot.setBase(base);
            if (shot instanceof RocketProjectile rocket) {
                rocket.setTarget(target);
            }
            level.method_8649(shot);
        }
    }

    /** A living monster, or a living player whom the base does not spare and who is not in creative. */
    private static boolean isEnemy(class_1937 level, TurretBaseBlockEntity base, class_1309 entity) {
        // && binds tighter than ||, so a living monster needs no further test.
        return entity.method_5805() && (entity instanceof class_1569 || entity instanceof class_1657 player
                && !player.method_31549().field_7477 && TurretDamage.canDamage(level, base.method_11016(), player));
    }

    /** Whether no block stands between the muzzle and {@code to}, taken from {@code centre}. */
    private static boolean sees(class_1937 level, class_243 centre, class_243 to) {
        // The ray starts at the muzzle, not the centre, so the turret's own block does not stop
        // it.
        return level.method_17742(new class_3959(centre.method_1019(to.method_1029().method_1021(MUZZLE)),
                centre.method_1019(to), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, null))
                .method_17783() == class_239.class_240.field_1333;
    }

    /** Takes a shot's energy, and its ammo item where it needs one, from the base; false, taking nothing, when short. */
    private static boolean pay(TurretBaseBlockEntity base, TurretType type) {
        class_1792 ammo = AMMO.get(type);
        int slot = 0;
        // Finds the first ammo slot holding the item. For a type with no ammo, the loop is skipped
        // and slot stays 0.
        while (ammo != null && slot < TurretBaseBlockEntity.AMMO_SLOTS && !base.method_5438(slot).method_31574(ammo)) {
            slot++;
        }
        // Ammo is found before any energy is taken, so a missing item costs nothing. Energy is
        // taken before the item.
        if (slot == TurretBaseBlockEntity.AMMO_SLOTS || !base.getEnergy().consume(type.getEnergyPerShot())) {
            return false;
        }
        if (ammo != null) {
            // One item is taken from the first matching slot.
            base.method_5434(slot, 1);
        }
        return true;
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

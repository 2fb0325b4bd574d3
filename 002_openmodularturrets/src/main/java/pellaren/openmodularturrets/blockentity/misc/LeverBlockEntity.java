package pellaren.openmodularturrets.blockentity.misc;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_7225;

import pellaren.omlib.compat.CompatBlockEntity;
import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.openmodularturrets.block.misc.LeverBlock;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.registry.ModBlockEntities;

/**
 * Block entity of the {@link LeverBlock}, a crank: each turn charges the turret base in front of
 * it. The server counts the turns and syncs them; the client swings the crank after them.
 */
public class LeverBlockEntity extends CompatBlockEntity {

    /**
     * At 15 degrees a tick, a 90-degree turn takes 6 ticks to swing.
     */
    private static final float DEGREES_PER_TURN = 90.0f;
    private static final float DEGREES_PER_TICK = 15.0f;
    private static final long ENERGY_PER_TURN = 50;

    private int turns;
    private float angle;
    private float prevAngle;

    public LeverBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.LEVER, pos, state);
    }

    /** Server side: one turn of the crank. */
    public void turn() {
        turns++;
        // The base is the block FACING points at, not the one behind the crank.
        if (field_11863.method_8321(field_11867.method_10093(method_11010().method_11654(LeverBlock.FACING)))
                instanceof TurretBaseBlockEntity base) {
            base.getEnergy().generate(ENERGY_PER_TURN);
        }
        syncToClient();
    }

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, LeverBlockEntity lever) {
        lever.prevAngle = lever.angle;
        // The angle chases turns times 90 and stops there. At 2 turns it goes 150, 165, 180 and
        // stays.
        lever.angle = Math.min(lever.turns * DEGREES_PER_TURN, lever.angle + DEGREES_PER_TICK);
    }

    /** The crank's angle in degrees. */
    public float getRotation(float partialTick) {
        return class_3532.method_16439(partialTick, prevAngle, angle);
    }

    @Override
    protected void readData(class_2487 tag, class_7225.class_7874 registries) {
        turns = NbtCompat.getInt(tag, "Turns", 0);
        // Loaded before it joins a level: the crank starts where it stands, not swinging there.
        if (field_11863 == null) {
            // The angle is never wrapped, so it stays equal to turns times 90 once caught up.
            angle = prevAngle = turns * DEGREES_PER_TURN;
        }
    }

    @Override
    protected void writeData(class_2487 tag, class_7225.class_7874 registries) {
        tag.method_10569("Turns", turns);
    }
}

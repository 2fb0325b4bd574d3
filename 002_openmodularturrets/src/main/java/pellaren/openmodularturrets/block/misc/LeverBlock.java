/*
 * Hand-crank block with one FACING property, which placement sets from the context's direction and
 * which defaults to class_2350.field_11043. Each use without sneaking runs LeverBlockEntity.turn
 * on the server when a lever entity is there, while only the client ticks the entity, through
 * clientTick. Its render shape comes from BlockCompat.entityRenderShape, unlike the other blocks
 * here.
 */
package pellaren.openmodularturrets.block.misc;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import pellaren.omlib.block.InteractiveBlock;
import pellaren.omlib.compat.BlockCodec;
import pellaren.omlib.compat.CompatEntityBlock;
import pellaren.omlib.compat.block.BlockCompat;
import pellaren.openmodularturrets.blockentity.misc.LeverBlockEntity;
import pellaren.openmodularturrets.registry.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

/**
 * A hand crank: placed facing the way the player looks, each use turns it and charges the turret
 * base it faces.
 */
public class LeverBlock extends CompatEntityBlock implements InteractiveBlock {

    /** Toward the turret base it charges. */
    public static final class_2753 FACING = class_2741.field_12481;

    private static final BlockCodec<LeverBlock> CODEC = codecOf(LeverBlock::new);

    public LeverBlock(class_4970.class_2251 properties) {
        super(CODEC, properties);
        // The default state has FACING at class_2350.field_11043; placement replaces it.
        method_9590(method_9564().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING must be added here for the default and placement states to set it.
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Starts from the default state, so FACING is the only part that depends on the placement
        // context.
        return method_9564().method_11657(FACING, context.method_8042());
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new LeverBlockEntity(pos, state);
    }

    /** Only the client ticks the lever, to swing the crank. */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The reverse of the generator: a ticker only on the client and none on the server.
        return level.method_8608() ? method_31618(type, ModBlockEntities.LEVER, LeverBlockEntity::clientTick) : null;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return BlockCompat.entityRenderShape();
    }

    @Override
    public class_1269 onUse(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand,
                            class_3965 hit) {
        if (player.method_5715()) {
            // Sneaking returns field_5811, leaving the click to the held item.
            return class_1269.field_5811;
        }
        // turn runs on the server only, once for each use that gets this far; the client only
        // returns the sided result.
        if (!level.method_8608() && level.method_8321(pos) instanceof LeverBlockEntity lever) {
            lever.turn();
        }
        return BlockCompat.sidedSuccess(level.method_8608());
    }
}

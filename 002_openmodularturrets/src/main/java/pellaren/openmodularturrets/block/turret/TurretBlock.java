package pellaren.openmodularturrets.block.turret;

import com.mojang.serialization.Codec;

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
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import pellaren.omlib.block.ClaimLink;
import pellaren.omlib.compat.BlockCodec;
import pellaren.omlib.compat.CompatEntityBlock;
import pellaren.omlib.compat.block.BlockCompat;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.blockentity.turret.TurretBlockEntity;
import pellaren.openmodularturrets.config.ConfigLogicSettings;
import pellaren.openmodularturrets.core.base.TurretPlacement;
import pellaren.openmodularturrets.core.turret.TurretType;
import pellaren.openmodularturrets.registry.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

/**
 * A turret of one type. It sits on a face of a turret base, pointing away from it along
 * {@link #FACING}, and may only be placed where {@link TurretPlacement} allows. Its block entity's
 * renderer draws it, and draws nothing while it is {@link #CONCEALED}.
 */
public class TurretBlock extends CompatEntityBlock implements ClaimLink {

    /** The base's face the turret sits on: the base is on the opposite side. */
    public static final class_2753 FACING = class_2741.field_12525;
    /**
     * Set while the turret is hidden: its renderer then draws nothing. Every turret starts
     * unconcealed.
     */
    public static final class_2746 CONCEALED = class_2746.method_11825("concealed");

    /** Names the type by its id; only the built-in types are read back. */
    private static final BlockCodec<TurretBlock> CODEC = codecOf("turret_type", Codec.STRING,
            block -> block.type.getId(), (id, properties) -> new TurretBlock(builtInType(id), properties));

    private final TurretType type;

    public TurretBlock(TurretType type, class_4970.class_2251 properties) {
        super(CODEC, properties);
        this.type = type;
        // The default points up, as for a turret on top of a base. Placement replaces FACING with
        // the clicked face.
        method_9590(method_9564().method_11657(FACING, class_2350.field_11036).method_11657(CONCEALED, false));
    }

    private static TurretType builtInType(String id) {
        // Throws for an id not among the built-in types, so only those types can be read back.
        return TurretType.BUILT_IN.stream().filter(type -> type.getId().equals(id)).findFirst().orElseThrow();
    }

    public TurretType getTurretType() {
        return type;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be added here. Otherwise setting them on the default state in the
        // constructor fails.
        builder.method_11667(FACING, CONCEALED);
    }

    /** Faces out of the clicked face; null, so nothing is placed, when the base refuses it. */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // The clicked face of the base becomes FACING. Clicking the top of a base gives UP, with
        // the base below.
        class_2350 facing = context.method_8038();
        return attachResult(context.method_8045(), context.method_8037(), facing, context.method_8036()).allowed()
                ? method_9564().method_11657(FACING, facing) : null;
    }

    /**
     * Whether this turret may go at {@code pos}, on the base behind it as seen from
     * {@code facing}. The rule reads the base's tier and the turrets already on its faces;
     * {@code player} plays no part in it.
     */
    public TurretPlacement.Result attachResult(class_1937 level, class_2338 pos, class_2350 facing,
                                               @Nullable class_1657 player) {
        // The base is one step against FACING. A turret at y 65 facing UP has its base at y 64.
        class_2338 basePos = pos.method_10093(facing.method_10153());
        if (!(level.method_8321(basePos) instanceof TurretBaseBlockEntity base)) {
            return TurretPlacement.Result.NO_BASE;
        }
        int turrets = 0;
        int sameType = 0;
        // All six of the base's neighbours are counted. One counts only if it is a turret on that
        // very face; a turret beside the base but pointing elsewhere belongs to another base.
        for (class_2350 side : class_2350.values()) {
            class_2680 state = level.method_8320(basePos.method_10093(side));
            if (attached(state, side)) {
                turrets++;
                // attached has already checked that this block is a TurretBlock. Types are
                // compared by identity.
                if (((TurretBlock) state.method_26204()).type == type) {
                    sameType++;
                }
            }
        }
        // The tier, both counts, this type and the config settings together decide the result.
        return TurretPlacement.check(base.getLogic().getTier(), turrets, sameType, type, ConfigLogicSettings.INSTANCE);
    }

    /**
     * Whether {@code state} is a turret sitting on the base face {@code side}: a turret next to a
     * base belongs to it only when it sits on that face.
     */
    public static boolean attached(class_2680 state, class_2350 side) {
        // A turret on face side points out of that face, so its FACING equals side.
        return state.method_26204() instanceof TurretBlock && state.method_11654(FACING) == side;
    }

    /** A turret is part of the base behind it, which owns its claim. */
    @Override
    public class_2338 ownerPos(class_2680 state, class_2338 pos) {
        // This is the same base position attachResult checks against.
        return pos.method_10093(state.method_11654(FACING).method_10153());
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TurretBlockEntity(pos, state);
    }

    /** The server's turret targets and fires; the client's animates. */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The client and server tickers differ; the level's side picks which one is handed out.
        return method_31618(type, ModBlockEntities.TURRET,
                level.method_8608() ? TurretBlockEntity::clientTick : TurretBlockEntity::serverTick);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return BlockCompat.entityRenderShape();
    }
}

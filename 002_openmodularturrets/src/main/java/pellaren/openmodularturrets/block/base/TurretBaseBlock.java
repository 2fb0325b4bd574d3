/*
 * Turret base block of a fixed tier whose state carries LIGHT, used as its light level, and
 * OPACITY, returned as the light it absorbs. Each base gets a TurretBaseBlockEntity, and placement
 * by a player on the server sets that entity's owner. A plain use by a server player opens
 * TurretBaseMenu when the entity's TrustManager allows it, and otherwise sends a no-permission
 * message.
 */
package pellaren.openmodularturrets.block.base;

import com.mojang.serialization.Codec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import pellaren.omlib.block.InteractiveBlock;
import pellaren.omlib.block.UnownedMarker;
import pellaren.omlib.camo.CamoBlock;
import pellaren.omlib.compat.BlockCodec;
import pellaren.omlib.compat.CompatEntityBlock;
import pellaren.omlib.compat.block.BlockCompat;
import pellaren.omlib.core.camo.CamoLight;
import pellaren.omlib.network.PacketValidation;
import pellaren.omlib.security.PlayerAdapter;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;
import pellaren.openmodularturrets.menu.TurretBaseMenu;

import org.jetbrains.annotations.Nullable;

/**
 * A turret base of one tier: the block turrets are attached to. It belongs to whoever placed it,
 * or to the first to click it; using it opens its menu for the players its owner lets in.
 */
public class TurretBaseBlock extends CompatEntityBlock implements InteractiveBlock, CamoBlock {

    /** The camo light the base emits, and the light it blocks, carried in its state. */
    public static final class_2758 LIGHT = class_2758.method_11867("light", 0, CamoLight.MAX);
    public static final class_2758 OPACITY = class_2758.method_11867("opacity", 0, CamoLight.MAX);

    /**
     * The codec stores tier as an int, reading it through getTier and rebuilding the block with
     * the constructor, so each tier's block round-trips with its own tier.
     */
    private static final BlockCodec<TurretBaseBlock> CODEC =
            codecOf("tier", Codec.INT, TurretBaseBlock::getTier, TurretBaseBlock::new);

    private final int tier;

    public TurretBaseBlock(int tier, class_4970.class_2251 properties) {
        // Luminance comes straight from the state's LIGHT value.
        super(CODEC, properties.method_9631(state -> state.method_11654(LIGHT)));
        this.tier = tier;
        // New bases start at full OPACITY, the top of its range, with LIGHT left at its default.
        method_9590(method_9564().method_11657(OPACITY, CamoLight.MAX));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be added here for the state reads and writes in this class to work.
        builder.method_11667(LIGHT, OPACITY);
    }

    @Override
    protected int lightAbsorbed(class_2680 state, int vanilla) {
        // The vanilla value is ignored; absorption comes only from the state.
        return state.method_11654(OPACITY);
    }

    public int getTier() {
        return tier;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TurretBaseBlockEntity(pos, state);
    }

    /** Drawn by its (camouflaged) block model. */
    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer,
                            class_1799 stack) {
        // The owner is set only on the server, only when the placer is a player, and only if the
        // entity at pos is a turret base. Any other placement leaves the base unowned.
        super.method_9567(level, pos, state, placer, stack);
        if (!level.method_8608() && placer instanceof class_1657 player
                && level.method_8321(pos) instanceof TurretBaseBlockEntity base) {
            base.setOwner(PlayerAdapter.identity(player));
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        UnownedMarker.animateTick(level, pos, random);
    }

    @Override
    public class_1269 onUse(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand,
                            class_3965 hit) {
        // Sneaking, or holding a turret to put on the base, leaves the click to the item.
        if (player.method_5715() || player.method_5998(hand).method_7909() instanceof class_1747 item
                && item.method_7711() instanceof TurretBlock) {
            // && binds tighter than ||, so the held item matters only when it is a block item
            // whose block is a TurretBlock.
            return class_1269.field_5811;
        }
        // The menu and the refusal happen only for a server player at a turret base entity. On the
        // client this falls through to the sided result below.
        if (player instanceof class_3222 serverPlayer && level.method_8321(pos) instanceof TurretBaseBlockEntity base) {
            if (base.getTrustManager().canOpenGui(PlayerAdapter.info(serverPlayer))) {
                TurretBaseMenu.open(serverPlayer, base);
            } else {
                PacketValidation.sendNoPermission(serverPlayer);
            }
        }
        return BlockCompat.sidedSuccess(level.method_8608());
    }
}

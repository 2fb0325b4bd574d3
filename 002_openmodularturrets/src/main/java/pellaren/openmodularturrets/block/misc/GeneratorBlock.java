/*
 * Generator block backed by a GeneratorBlockEntity: the server ticks it through
 * GeneratorBlockEntity.serverTick, and using it opens GeneratorMenu. Unlike the turret base, onUse
 * asks no trust manager, so any server player who is not sneaking gets the menu.
 */
package pellaren.openmodularturrets.block.misc;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import pellaren.omlib.block.InteractiveBlock;
import pellaren.omlib.compat.BlockCodec;
import pellaren.omlib.compat.CompatEntityBlock;
import pellaren.omlib.compat.block.BlockCompat;
import pellaren.openmodularturrets.blockentity.misc.GeneratorBlockEntity;
import pellaren.openmodularturrets.menu.GeneratorMenu;
import pellaren.openmodularturrets.registry.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

/**
 * A generator burning furnace fuel into energy for the blocks around it. Anyone may use it.
 */
public class GeneratorBlock extends CompatEntityBlock implements InteractiveBlock {

    private static final BlockCodec<GeneratorBlock> CODEC = codecOf(GeneratorBlock::new);

    public GeneratorBlock(class_4970.class_2251 properties) {
        super(CODEC, properties);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new GeneratorBlockEntity(pos, state);
    }

    /** Only the server ticks the generator. */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The client gets no ticker. The server passes the asked type and GENERATOR to
        // method_31618, with serverTick as the ticker.
        return level.method_8608() ? null : method_31618(type, ModBlockEntities.GENERATOR, GeneratorBlockEntity::serverTick);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_1269 onUse(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand,
                            class_3965 hit) {
        if (player.method_5715()) {
            // Sneaking returns field_5811, leaving the click to the held item.
            return class_1269.field_5811;
        }
        // The menu opens only for a server player at a generator entity; the client skips this and
        // only returns the sided result.
        if (player instanceof class_3222 serverPlayer && level.method_8321(pos) instanceof GeneratorBlockEntity generator) {
            GeneratorMenu.open(serverPlayer, generator);
        }
        return BlockCompat.sidedSuccess(level.method_8608());
    }
}

/*
 * Abstract base for the defense blocks: subclasses supply only a codec and properties. Each block
 * gets an OwnedBlockEntity of the OWNED_BLOCK type tied to ConfigLogicSettings.INSTANCE. Placement
 * on the server passes that entity and the placer to setOwnerOnPlace, and client display ticks
 * draw UnownedMarker particles.
 */
package pellaren.openmodularturrets.block.defense;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import pellaren.omlib.block.UnownedMarker;
import pellaren.omlib.blockentity.OwnedBlockEntity;
import pellaren.omlib.compat.BlockCodec;
import pellaren.omlib.compat.CompatEntityBlock;
import pellaren.openmodularturrets.config.ConfigLogicSettings;
import pellaren.openmodularturrets.registry.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

/**
 * A defense block: an owned block (omlib {@link OwnedBlockEntity}) claimed by whoever places it,
 * or by the first click on it, and marked with particles while unowned.
 */
public abstract class OwnedDefenseBlock extends CompatEntityBlock {

    protected OwnedDefenseBlock(BlockCodec<?> codec, class_4970.class_2251 properties) {
        super(codec, properties);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Every defense block's entity shares the one ConfigLogicSettings instance.
        return new OwnedBlockEntity(ModBlockEntities.OWNED_BLOCK, pos, state, ConfigLogicSettings.INSTANCE);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer,
                            class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        if (!level.method_8608()) {
            // The call is made even when the entity at pos is missing or of another type, with
            // null in its place. The placer may be null too.
            OwnedBlockEntity.setOwnerOnPlace(level.method_8321(pos) instanceof OwnedBlockEntity owned ? owned : null,
                    placer);
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        UnownedMarker.animateTick(level, pos, random);
    }
}

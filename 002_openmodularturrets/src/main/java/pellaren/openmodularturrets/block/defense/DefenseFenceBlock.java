/*
 * Defense fence with no state of its own: its codec rebuilds it from block properties alone, and
 * all its behaviour comes from OwnedDefenseBlock.
 */
package pellaren.openmodularturrets.block.defense;

import net.minecraft.class_4970;

import pellaren.omlib.compat.BlockCodec;

/**
 * A defense fence, drawn in the cutout layer.
 */
public class DefenseFenceBlock extends OwnedDefenseBlock {

    private static final BlockCodec<DefenseFenceBlock> CODEC = codecOf(DefenseFenceBlock::new);

    public DefenseFenceBlock(class_4970.class_2251 properties) {
        super(CODEC, properties);
    }
}

/*
 * Defense wall with no state of its own: its codec rebuilds it from block properties, and its
 * ownership behaviour comes from OwnedDefenseBlock.
 */
package pellaren.openmodularturrets.block.defense;

import net.minecraft.class_4970;

import pellaren.omlib.compat.BlockCodec;

/**
 * A defense wall.
 */
public class DefenseWallBlock extends OwnedDefenseBlock {

    private static final BlockCodec<DefenseWallBlock> CODEC = codecOf(DefenseWallBlock::new);

    public DefenseWallBlock(class_4970.class_2251 properties) {
        super(CODEC, properties);
    }
}

package pellaren.openmodularturrets.block.defense;

import net.minecraft.class_4970;

import pellaren.omlib.compat.BlockCodec;

/**
 * A hardened block: a full block of the defenses.
 */
public class HardenedBlock extends OwnedDefenseBlock {

    private static final BlockCodec<HardenedBlock> CODEC = codecOf(HardenedBlock::new);

    public HardenedBlock(class_4970.class_2251 properties) {
        super(CODEC, properties);
    }
}

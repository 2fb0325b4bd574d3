package pellaren.openmodularturrets.compat.jade;

import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.block.turret.TurretBlock;
import pellaren.openmodularturrets.blockentity.turret.TurretBlockEntity;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;

/**
 * Jade data of turrets: the owner of the base it sits on, and its type.
 */
public class TurretJadeProvider implements IServerDataProvider<BlockAccessor> {

    public static final class_2960 UID = OMT.id("turret");

    @Override
    public void appendServerData(class_2487 data, BlockAccessor accessor) {
        if (!(accessor.getBlockEntity() instanceof TurretBlockEntity turret)) {
            return;
        }
        // The turret faces away from its base, so the base is one step against the facing.
        class_2350 facing = accessor.getBlockState().method_11654(TurretBlock.FACING);
        // The owner shown is the base's. When that position holds no owned host, no owner is
        // written and the turret reads as unowned.
        OwnedBlockJadeProvider.writeOwner(data,
                accessor.getLevel().method_8321(accessor.getPosition().method_10093(facing.method_10153())));
        // The id also forms the translation key block.<modid>.<id> in lines().
        data.method_10582("Type", turret.getTurretType().getId());
    }

    @Override
    public class_2960 getUid() {
        return UID;
    }

    /**
     * Owner and type, as tooltip lines. A concealed turret shows only its owner, not what it is.
     */
    public static List<class_2561> lines(class_2487 data, boolean concealed) {
        List<class_2561> lines = OwnedBlockJadeProvider.lines(data);
        // The caller decides concealment. The type is still written to the data and only left off
        // the lines.
        if (!concealed && NbtCompat.hasString(data, "Type")) {
            lines.add(class_2561.method_43469("jade.openmodularturrets.type",
                    class_2561.method_43471("block." + OMT.MOD_ID + "." + NbtCompat.getString(data, "Type", ""))));
        }
        return lines;
    }
}

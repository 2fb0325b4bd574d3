package pellaren.openmodularturrets.compat.jade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;

import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.omlib.core.security.PlayerIdentity;
import pellaren.omlib.security.OwnedHost;
import pellaren.openmodularturrets.OMT;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;

/**
 * Jade data of owned blocks (hardened blocks, walls, fences): the owner's name. The owner helpers
 * here are shared by the turret base and turret providers.
 */
public class OwnedBlockJadeProvider implements IServerDataProvider<BlockAccessor> {

    public static final class_2960 UID = OMT.id("owned_block");

    private static final String OWNER = "Owner";

    @Override
    public void appendServerData(class_2487 data, BlockAccessor accessor) {
        writeOwner(data, accessor.getBlockEntity());
    }

    @Override
    public class_2960 getUid() {
        return UID;
    }

    /** The tooltip lines of the data {@link #appendServerData} wrote. */
    public static List<class_2561> lines(class_2487 data) {
        // The list is mutable because the base and turret providers append their own lines after
        // the owner line.
        List<class_2561> lines = new ArrayList<>();
        lines.add(ownerLine(data));
        return lines;
    }

    /** Writes the owner's name when {@code blockEntity} is an owned host with an owner. */
    static void writeOwner(class_2487 data, class_2586 blockEntity) {
        if (blockEntity instanceof OwnedHost host) {
            PlayerIdentity owner = host.getOwner();
            if (owner != null) {
                // An owned host with no owner writes no key, so ownerLine shows it as unowned.
                data.method_10582(OWNER, owner.name());
            }
        }
    }

    /** "Owner: name", or "Unowned" when no owner was written. */
    static class_2561 ownerLine(class_2487 data) {
        // Only the key's presence decides the line, so a non-owned entity and an ownerless one
        // both read as unowned. The empty default is never shown, since the key was checked first.
        return NbtCompat.hasString(data, OWNER)
                ? class_2561.method_43469("jade.openmodularturrets.owner", NbtCompat.getString(data, OWNER, ""))
                : class_2561.method_43471("jade.openmodularturrets.unowned");
    }
}

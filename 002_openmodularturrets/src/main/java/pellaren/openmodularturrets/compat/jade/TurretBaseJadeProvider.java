/*
 * On the server, copies a turret base's owner, tier, stored and maximum energy, and its total and
 * player kill counts into Jade's NBT compound. On the client, lines turns the same keys back into
 * translated tooltip lines. The key strings written in appendServerData must match the ones read
 * in lines. A missing key reads as 0.
 */
package pellaren.openmodularturrets.compat.jade;

import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.blockentity.TurretBaseBlockEntity;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;

/**
 * Jade data of turret bases: owner, tier, stored energy and kill counts.
 */
public class TurretBaseJadeProvider implements IServerDataProvider<BlockAccessor> {

    public static final class_2960 UID = OMT.id("turret_base");

    @Override
    public void appendServerData(class_2487 data, BlockAccessor accessor) {
        // Any other block entity leaves the compound empty, so lines then shows Unowned, tier 0
        // and zero energy and kills.
        if (!(accessor.getBlockEntity() instanceof TurretBaseBlockEntity base)) {
            return;
        }
        OwnedBlockJadeProvider.writeOwner(data, base);
        data.method_10569("Tier", base.getLogic().getTier());
        data.method_10544("Energy", base.getEnergy().getAmount());
        data.method_10544("Capacity", base.getEnergy().getCapacity());
        data.method_10569("Kills", base.getLogic().getKills());
        data.method_10569("PlayerKills", base.getLogic().getPlayerKills());
    }

    @Override
    public class_2960 getUid() {
        return UID;
    }

    /** Owner, tier, energy and kills, as tooltip lines. */
    public static List<class_2561> lines(class_2487 data) {
        // The owner list is a mutable ArrayList, so the lines below follow the owner line.
        List<class_2561> lines = OwnedBlockJadeProvider.lines(data);
        lines.add(class_2561.method_43469("jade.openmodularturrets.tier", NbtCompat.getInt(data, "Tier", 0)));
        // Takes two arguments, stored amount first and then capacity.
        lines.add(class_2561.method_43469("jade.openmodularturrets.energy",
                NbtCompat.getLong(data, "Energy", 0), NbtCompat.getLong(data, "Capacity", 0)));
        lines.add(class_2561.method_43469("jade.openmodularturrets.kills",
                NbtCompat.getInt(data, "Kills", 0), NbtCompat.getInt(data, "PlayerKills", 0)));
        return lines;
    }
}

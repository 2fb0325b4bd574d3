package pellaren.openmodularturrets.client.compat.jade;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

/**
 * A Jade block component that appends the lines its function builds from the accessor, under
 * the uid of the server provider that sent the data.
 */
@Environment(EnvType.CLIENT)
public final class JadeLinesComponent implements IBlockComponentProvider {

    /**
     * Must equal the uid of the server provider that sent the data, or Jade cannot pair this
     * component with it.
     */
    private final class_2960 uid;
    private final Function<BlockAccessor, List<class_2561>> lines;

    public JadeLinesComponent(class_2960 uid, Function<BlockAccessor, List<class_2561>> lines) {
        this.uid = uid;
        this.lines = lines;
    }

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        // Lines are added in the order the function returns them; an empty list adds nothing.
        lines.apply(accessor).forEach(tooltip::add);
    }

    @Override
    public class_2960 getUid() {
        return uid;
    }
}

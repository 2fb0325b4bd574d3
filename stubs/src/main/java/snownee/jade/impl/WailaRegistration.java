// Stand-in for Jade's own side: holds what the plugins registered and builds the tooltip for a
// looked-at block the way Jade does (ray-trace callbacks, server data, components, collected callbacks).
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

import snownee.jade.api.Accessor;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.callback.JadeRayTraceCallback;
import snownee.jade.api.callback.JadeTooltipCollectedCallback;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.BoxElement;

public final class WailaRegistration implements IWailaCommonRegistration, IWailaClientRegistration {
    public final List<Map.Entry<IServerDataProvider<BlockAccessor>, Class<?>>> dataProviders = new ArrayList<>();
    public final List<Map.Entry<IComponentProvider<BlockAccessor>, Class<?>>> components = new ArrayList<>();
    private final List<JadeRayTraceCallback> rayTraceCallbacks = new ArrayList<>();
    private final List<JadeTooltipCollectedCallback> collectedCallbacks = new ArrayList<>();

    @Override
    public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider,
            Class<? extends class_2586> blockEntityClass) {
        dataProviders.add(Map.entry(provider, blockEntityClass));
    }

    @Override
    public void registerBlockComponent(IComponentProvider<BlockAccessor> provider,
            Class<? extends class_2248> blockClass) {
        components.add(Map.entry(provider, blockClass));
    }

    @Override
    public void addRayTraceCallback(JadeRayTraceCallback callback) {
        rayTraceCallbacks.add(callback);
    }

    @Override
    public void addTooltipCollectedCallback(JadeTooltipCollectedCallback callback) {
        collectedCallbacks.add(callback);
    }

    @Override
    public BlockAccessor.Builder blockAccessor() {
        return new Builder();
    }

    /**
     * The tooltip lines for a looked-at block. Server data is gathered from the accessor's own
     * level and block entity (the loopback world serves both sides).
     */
    public List<class_2561> tooltip(BlockAccessor looked) {
        Accessor<?> accessor = looked;
        for (JadeRayTraceCallback callback : rayTraceCallbacks) {
            accessor = callback.onRayTrace(looked.getHitResult(), accessor, looked);
        }
        if (!(accessor instanceof BlockAccessor block)) {
            return List.of();
        }
        class_2487 data = new class_2487();
        for (var entry : dataProviders) {
            if (entry.getValue().isInstance(block.getBlockEntity())) {
                entry.getKey().appendServerData(data, block);
            }
        }
        block = new Builder().from(block).serverData(data).build();
        Tooltip tooltip = new Tooltip();
        // Components run in the order they were registered, whereas Jade sorts its providers by
        // priority.
        for (var entry : components) {
            if (entry.getValue().isInstance(block.getBlock())) {
                tooltip.tag = entry.getKey().getUid();
                entry.getKey().appendTooltip(tooltip, block, CONFIG);
            }
        }
        for (JadeTooltipCollectedCallback callback : collectedCallbacks) {
            callback.onTooltipCollected(new BoxElement(tooltip), block);
        }
        return tooltip.lines.stream().map(Line::text).toList();
    }

    /**
     * Every component gets this one config, which holds no settings; Jade's own IPluginConfig
     * answers lookups with the player's per-provider options.
     */
    private static final IPluginConfig CONFIG = new IPluginConfig() {
    };

    /** Lines with the tag of the provider that added them. */
    public static final class Tooltip implements ITooltip {
        public final List<Line> lines = new ArrayList<>();
        @Nullable
        class_2960 tag;

        @Override
        public void add(class_2561 line) {
            lines.add(new Line(line, tag));
        }

        @Override
        public void add(class_2561 line, class_2960 tag) {
            lines.add(new Line(line, tag));
        }

        @Override
        public void remove(class_2960 tag) {
            lines.removeIf(line -> tag.equals(line.tag()));
        }
    }

    public record Line(class_2561 text, @Nullable class_2960 tag) {
    }

    private record Block(class_1937 getLevel, class_1657 getPlayer, class_2487 getServerData,
            class_3965 getHitResult, class_2680 getBlockState, @Nullable class_2586 getBlockEntity,
            class_1799 getFakeBlock) implements BlockAccessor {
        @Override
        public class_2248 getBlock() {
            return getBlockState.method_26204();
        }

        @Override
        public class_2338 getPosition() {
            return getHitResult.method_17777();
        }
    }

    private static final class Builder implements BlockAccessor.Builder {
        private class_1937 level;
        private class_1657 player;
        private class_2487 serverData = new class_2487();
        private class_3965 hit;
        private class_2680 state;
        private class_2586 blockEntity;
        private class_1799 fakeBlock = class_1799.field_8037;

        @Override
        public Builder level(class_1937 level) {
            this.level = level;
            return this;
        }

        @Override
        public Builder player(class_1657 player) {
            this.player = player;
            return this;
        }

        @Override
        public Builder serverData(class_2487 serverData) {
            this.serverData = serverData;
            return this;
        }

        @Override
        public Builder hit(class_3965 hit) {
            this.hit = hit;
            return this;
        }

        @Override
        public Builder blockState(class_2680 state) {
            this.state = state;
            return this;
        }

        @Override
        public Builder blockEntity(@Nullable class_2586 blockEntity) {
            this.blockEntity = blockEntity;
            return this;
        }

        @Override
        public Builder fakeBlock(class_1799 stack) {
            this.fakeBlock = stack;
            return this;
        }

        @Override
        public Builder from(BlockAccessor accessor) {
            return level(accessor.getLevel()).player(accessor.getPlayer()).serverData(accessor.getServerData())
                    .hit(accessor.getHitResult()).blockState(accessor.getBlockState())
                    .blockEntity(accessor.getBlockEntity()).fakeBlock(accessor.getFakeBlock());
        }

        @Override
        public BlockAccessor build() {
            return new Block(level, player, serverData, hit, state, blockEntity, fakeBlock);
        }
    }
}

// Stand-in for Minecraft 1.21.1's World (intermediary class_1937): holds block states (air where unset), block
// entities and entities, and ticks them; with World.ExplosionSourceType.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_4538 {
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final boolean client;
    private final class_5455 registries;
    private final class_269 scoreboard = new class_269();
    protected long timeOfDay;

    protected class_1937(boolean client, class_5455 registries) {
        this.client = client;
        this.registries = registries;
    }

    @Override
    public boolean method_8608() {
        return client;
    }

    @Override
    public class_5455 method_30349() {
        return registries;
    }

    @Nullable
    public MinecraftServer method_8503() {
        return null;
    }

    public class_269 method_8428() {
        return scoreboard;
    }

    /** Day is the first half of the 24000-tick day cycle. */
    public boolean method_8530() {
        // Unlike the game, which reads the sky's darkness, only the tick counter decides here.
        return Math.floorMod(timeOfDay, 24000) < 12000;
    }

    /** Blocks exist from y -64 up to 319. */
    public boolean method_8477(class_2338 pos) {
        // The overworld's range is fixed for every world, unlike the game, which takes it from the
        // dimension.
        return pos.method_10264() >= -64 && pos.method_10264() < 320;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = states.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * Sets the state; tells the old block, swaps the block entity when the block changes, updates the six
     * neighbours with flag 1, then the listeners.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (!method_8477(pos) || old == state) return false;
        if (state.method_26215()) states.remove(pos); else states.put(pos, state);
        old.method_26204().method_9536(old, this, pos, state, false);
        class_2586 blockEntity = blockEntities.get(pos);
        if (blockEntity != null && !state.method_27852(old.method_26204())) {
            blockEntities.remove(pos).method_11012();
            blockEntity = null;
        }
        if (blockEntity != null) {
            blockEntity.cachedState = state;
        } else if (state.method_26204() instanceof class_2343 provider) {
            blockEntity = provider.method_10123(pos, state);
            if (blockEntity != null) method_8438(blockEntity);
        }
        if ((flags & 1) != 0) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbour = pos.method_10093(direction);
                class_2680 neighbourState = method_8320(neighbour);
                neighbourState.method_26204().method_9612(neighbourState, this, neighbour, state.method_26204(), pos, false);
            }
        }
        method_8413(pos, old, state, flags);
        return true;
    }

    /** Puts the block entity at its position, replacing any there. */
    public void method_8438(class_2586 blockEntity) {
        blockEntity.field_11863 = this;
        class_2586 old = blockEntities.put(blockEntity.method_11016(), blockEntity);
        if (old != null && old != blockEntity) old.method_11012();
    }

    /** Block change listeners (renderers, trackers); none here. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /** Stand-in record: the sounds played, oldest first (no sound system plays them). */
    public final List<class_3414> sounds = new ArrayList<>();

    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category,
                            float volume, float pitch) {
        sounds.add(sound);
    }

    /** No particle engine: particles go nowhere. */
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    /** Stand-in accessor: the entities, removed ones included until the next tick. */
    public List<class_1297> entities() {
        return Collections.unmodifiableList(entities);
    }

    /** Stand-in accessor: the block entities. */
    public Collection<class_2586> blockEntities() {
        return Collections.unmodifiableCollection(blockEntities.values());
    }

    public List<class_1297> method_8333(@Nullable class_1297 except, class_238 box,
                                        Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && !entity.method_31481() && entity.method_5829().method_994(box)
                    && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    @Nullable
    public class_1657 method_18470(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : method_8333(null, box, type::isInstance)) {
            if (!entity.method_7325()) found.add(type.cast(entity));
        }
        return found;
    }

    public class_1927 method_55117(@Nullable class_1297 entity, @Nullable class_1282 source,
                                   @Nullable class_5362 behavior, double x, double y, double z, float power,
                                   boolean createFire, class_7867 sourceType) {
        // createFire and behavior are ignored. Any source type but NONE breaks blocks.
        class_1927 explosion = new class_1927(this, entity, source, x, y, z, power, sourceType != class_7867.field_40888);
        explosion.method_8348();
        return explosion;
    }

    /**
     * One tick of the world: ages and ticks every entity, drops the removed ones, then runs each block entity's
     * ticker. The worlds' tick methods call this.
     */
    protected void tickContents() {
        timeOfDay++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) {
                entity.field_6012++;
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
        for (class_2586 blockEntity : List.copyOf(blockEntities.values())) {
            tickBlockEntity(blockEntity);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(T blockEntity) {
        class_2680 state = blockEntity.method_11010();
        if (!blockEntity.method_11015() && state.method_26204() instanceof class_2343 provider) {
            class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) blockEntity.method_11017());
            if (ticker != null) ticker.method_31663(this, blockEntity.method_11016(), state, blockEntity);
        }
    }

    /** Stand-in for World.ExplosionSourceType: NONE breaks no blocks, TNT does. */
    public enum class_7867 {
        field_40888, field_40891
    }
}

/*
 * Collects small static wrappers over game, Fabric API and authlib calls, so callers use one fixed
 * signature for each; most only forward their arguments. The main logic is item storage: saveItems
 * and loadItems add a per-entry count under LARGE_COUNT_KEY so that counts above a stack's
 * method_7914 limit come back on load. The custom-data helpers read, edit and write back a stack's
 * compound.
 */
package pellaren.omlib.compat;

import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1262;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_6025;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import pellaren.omlib.compat.nbt.NbtCompat;

import org.jetbrains.annotations.Nullable;

public final class VersionCompat {
    /**
     * An extra int written beside an entry whose stack count exceeds its limit. saveItems writes
     * it and loadItems reads it, so both depend on this one key.
     */
    private static final String LARGE_COUNT_KEY = "OMLibCount";

    private VersionCompat() {
    }

    public static class_2960 id(String namespace, String path) {
        return class_2960.method_60655(namespace, path);
    }

    public static class_4970.class_2251 blockProperties(class_4970.class_2251 properties, class_2960 id) {
        return properties;
    }

    public static class_1792.class_1793 itemProperties(class_1792.class_1793 properties, class_2960 id) {
        return properties;
    }

    public static class_1792.class_1793 blockItemProperties(class_1792.class_1793 properties, class_2960 id) {
        return itemProperties(properties, id);
    }

    /**
     * Builds the type with class_2591.class_2592.method_20528 from factory and blocks, adapting
     * the BiFunction through a method reference, then finishes it with method_11034(null).
     */
    public static <T extends class_2586> class_2591<T> blockEntityType(
            BiFunction<class_2338, class_2680, T> factory, class_2248... blocks) {
        return class_2591.class_2592.method_20528(factory::apply, blocks).method_11034(null);
    }

    public static <T extends class_1297> class_1299<T> buildEntityType(class_1299.class_1300<T> builder,
                                                                       class_2960 id) {
        return builder.method_5905(id.toString());
    }

    public static <T extends class_1297> T createEntity(class_1299<T> type, class_1937 level) {
        return type.method_5883(level);
    }

    @Nullable
    public static UUID ownerUuid(class_6025 entity) {
        return entity.method_6139();
    }

    public static boolean isDay(class_1937 level) {
        return level.method_8530();
    }

    public static void playNotifySound(class_3222 player, class_3414 sound, class_3419 source, float volume,
                                       float pitch) {
        player.method_17356(sound, source, volume, pitch);
    }

    public static String profileName(GameProfile profile) {
        return profile.getName();
    }

    public static UUID profileId(GameProfile profile) {
        return profile.getId();
    }

    /**
     * Returns empty when server.method_3793 gives null, instead of calling through it; cachedName
     * below uses the same guard.
     */
    public static Optional<GameProfile> cachedProfile(MinecraftServer server, String name) {
        class_3312 cache = server.method_3793();
        return cache == null ? Optional.empty() : cache.method_14515(name);
    }

    public static Optional<String> cachedName(MinecraftServer server, UUID id) {
        class_3312 cache = server.method_3793();
        return cache == null ? Optional.empty() : cache.method_14512(id).map(GameProfile::getName);
    }

    public static boolean isOwnerOperator(class_1657 player) {
        return player.method_5687(4);
    }

    public static boolean hurt(class_1297 entity, class_1282 source, float amount) {
        return entity.method_5643(source, amount);
    }

    public static boolean isSingleplayerOwner(class_3222 player) {
        return player.field_13995.method_19466(player.method_7334());
    }

    public static void setOnFire(class_1297 entity, int seconds) {
        entity.method_5639(seconds);
    }

    /**
     * Resolves the same registry entry, class_1893.field_9110, as enchantLooting and returns
     * method_8183 of its value, so the two methods stay consistent.
     */
    public static int maxLootingLevel(class_1937 level) {
        return level.method_30349().method_46762(class_7924.field_41265)
                .method_46747(class_1893.field_9110).comp_349().method_8183();
    }

    public static void enchantLooting(class_1799 stack, class_1937 level, int lootingLevel) {
        stack.method_7978(level.method_30349().method_46762(class_7924.field_41265)
                .method_46747(class_1893.field_9110), lootingLevel);
    }

    /**
     * Falls back to a new empty compound when method_57375 returns a tag that is not a compound,
     * so callers always get a compound.
     */
    public static class_2487 saveStack(class_1799 stack, class_7225.class_7874 registries) {
        class_2520 tag = stack.method_57375(registries);
        return tag instanceof class_2487 compound ? compound : new class_2487();
    }

    public static class_1799 loadStack(class_2487 tag, class_7225.class_7874 registries) {
        return class_1799.method_57359(registries, tag);
    }

    /**
     * Writes through class_1262.method_5426. When any stack is over its limit, it writes a list in
     * which each such stack is replaced by method_46651(1), then adds the real count to the
     * matching Items entry. Example: slot 3 holding 200 with a limit of 64 is written through the
     * replacement, and its entry then gains OMLibCount 200.
     */
    public static void saveItems(class_2487 tag, class_2371<class_1799> items,
                                  class_7225.class_7874 registries) {
        class_2371<class_1799> saved = items;
        boolean large = items.stream().anyMatch(VersionCompat::isLargeStack);
        if (large) {
            // A new list of the same size, filled with class_1799.field_8037, so the list items is
            // left as it was.
            saved = class_2371.method_10213(items.size(), class_1799.field_8037);
            for (int i = 0; i < items.size(); i++) {
                class_1799 stack = items.get(i);
                saved.set(i, isLargeStack(stack) ? stack.method_46651(1) : stack);
            }
        }
        class_1262.method_5426(tag, saved, registries);
        if (large) {
            // Must run after method_5426, because it edits the entries that call just wrote into
            // tag.
            class_2499 list = NbtCompat.getCompoundList(tag, "Items");
            for (int i = 0; i < list.size(); i++) {
                class_2487 entry = NbtCompat.getCompound(list, i);
                int slot = savedSlot(entry);
                // The size check guards items.get; entries whose stacks are within their limit get
                // no extra key.
                if (slot < items.size() && isLargeStack(items.get(slot))) {
                    entry.method_10569(LARGE_COUNT_KEY, items.get(slot).method_7947());
                }
            }
        }
    }

    /**
     * Reads through class_1262.method_5429, then sets the count of each slot whose Items entry has
     * a numeric OMLibCount. Slots outside items and stacks that loaded empty are skipped.
     */
    public static void loadItems(class_2487 tag, class_2371<class_1799> items,
                                  class_7225.class_7874 registries) {
        class_1262.method_5429(tag, items, registries);
        class_2499 list = NbtCompat.getCompoundList(tag, "Items");
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = NbtCompat.getCompound(list, i);
            int slot = savedSlot(entry);
            if (slot < items.size() && NbtCompat.hasNumber(entry, LARGE_COUNT_KEY)
                    && !items.get(slot).method_7960()) {
                // A stored 0 or -5 becomes 1, and 1 is also the fallback argument passed to
                // getInt.
                items.get(slot).method_7939(Math.max(1, NbtCompat.getInt(entry, LARGE_COUNT_KEY, 1)));
            }
        }
    }

    /**
     * A stack counts as large only above the limit, so 64 of a 64 limit is not large.
     */
    private static boolean isLargeStack(class_1799 stack) {
        return stack.method_7947() > stack.method_7914();
    }

    /**
     * The & 255 keeps the slot within 0 to 255, so a stored -1 reads as 255 and then fails the
     * callers' size check; 0 is the fallback argument.
     */
    private static int savedSlot(class_2487 entry) {
        return NbtCompat.getInt(entry, "Slot", 0) & 255;
    }

    public static boolean hasCustomData(class_1799 stack) {
        return stack.method_57826(class_9334.field_49628);
    }

    /**
     * Reads the field_49628 component, using class_9279.field_49302 when the stack has none, and
     * returns its method_57461 compound.
     */
    public static class_2487 getCustomData(class_1799 stack) {
        return stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
    }

    public static void setCustomData(class_1799 stack, class_2487 tag) {
        class_9279.method_57453(class_9334.field_49628, stack, tag);
    }

    /**
     * updater runs on the compound from getCustomData before setCustomData stores it on stack, so
     * edits made there are applied on that final call.
     */
    public static void updateCustomData(class_1799 stack, Consumer<class_2487> updater) {
        class_2487 tag = getCustomData(stack);
        updater.accept(tag);
        setCustomData(stack, tag);
    }

    public static boolean isValidBonemealTarget(class_2256 block, class_4538 level, class_2338 pos,
                                                class_2680 state) {
        return block.method_9651(level, pos, state);
    }

    public static void setBlockEntityData(class_1799 stack, class_2591<?> type, class_2487 tag) {
        class_1747.method_57338(stack, type, tag);
    }

    public static boolean hasBlockEntityData(class_1799 stack) {
        return stack.method_57826(class_9334.field_49611);
    }

    public static class_1761.class_7913 creativeTabBuilder() {
        return FabricItemGroup.builder();
    }

    /**
     * Gets a Fabric API FakePlayer; isFakePlayer detects these by an instanceof check.
     */
    public static class_3222 fakePlayer(class_3218 level, GameProfile profile) {
        return FakePlayer.get(level, profile);
    }

    public static boolean isFakePlayer(class_1657 player) {
        return player instanceof FakePlayer;
    }
}

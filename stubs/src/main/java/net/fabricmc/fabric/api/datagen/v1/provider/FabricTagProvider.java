// Stand-in for Fabric API's FabricTagProvider: a data provider writing the tags of one registry as
// JSON files under data/<namespace>/tags/<registry>/<path>.json.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.common.hash.Hashing;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public abstract class FabricTagProvider<T> implements class_2405 {
    private final FabricDataOutput output;
    private final class_5321<? extends class_2378<T>> registryKey;
    private final CompletableFuture<class_7225.class_7874> registriesFuture;
    private final Map<class_2960, FabricTagBuilder> builders = new LinkedHashMap<>();

    protected FabricTagProvider(FabricDataOutput output, class_5321<? extends class_2378<T>> registryKey,
            CompletableFuture<class_7225.class_7874> registriesFuture) {
        this.output = output;
        this.registryKey = registryKey;
        this.registriesFuture = registriesFuture;
    }

    /** Fills the tag builders. */
    protected abstract void method_10514(class_7225.class_7874 registries);

    protected FabricTagBuilder getOrCreateTagBuilder(class_6862<T> tag) {
        return builders.computeIfAbsent(tag.comp_327(), id -> new FabricTagBuilder());
    }

    /** The key of an element added by value; only registries with a static lookup support it. */
    protected class_5321<T> reverseLookup(T element) {
        // In this stub the base always throws, so only BlockTagProvider can add by value; Fabric
        // API's version resolves elements of any registry that has a static lookup.
        throw new UnsupportedOperationException("Add " + element + " by its registry key");
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return registriesFuture.thenAccept(registries -> {
            builders.clear();
            method_10514(registries);
            String kind = registryKey.method_29177().method_12832();
            // Each tag is written with its entries as added; unlike the game's tag provider, this
            // stub does not check that those entries exist in the registry.
            builders.forEach((id, builder) -> {
                JsonObject json = new JsonObject();
                json.addProperty("replace", false);
                JsonArray values = new JsonArray();
                builder.values.forEach(values::add);
                json.add("values", values);
                byte[] data = new GsonBuilder().setPrettyPrinting().create().toJson(json)
                        .getBytes(StandardCharsets.UTF_8);
                Path path = output.getPath().resolve("data/" + id.method_12836() + "/tags/" + kind + "/"
                        + id.method_12832() + ".json");
                try {
                    writer.method_10320(path, data, Hashing.sha256().hashBytes(data));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        });
    }

    @Override
    public String method_10321() {
        return "Tags for " + registryKey.method_29177();
    }

    /** The entries of one tag, in the order added. */
    public final class FabricTagBuilder {
        private final Set<String> values = new LinkedHashSet<>();

        public FabricTagBuilder add(T element) {
            return add(reverseLookup(element));
        }

        public FabricTagBuilder add(class_5321<T> key) {
            values.add(key.method_29177().toString());
            return this;
        }
    }

    /** Block tags; blocks are added by value, found in the block registry. */
    public abstract static class BlockTagProvider extends FabricTagProvider<class_2248> {
        public BlockTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output, class_7924.field_41254, registriesFuture);
        }

        @Override
        protected class_5321<class_2248> reverseLookup(class_2248 block) {
            return class_5321.method_29179(class_7924.field_41254, class_7923.field_41175.method_10221(block));
        }
    }
}

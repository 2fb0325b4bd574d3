// Stand-in for Fabric API's FabricDataGenerator: collects a mod's data providers in packs and runs
// them, writing their files under the output folder.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2405;
import net.minecraft.class_7225;

public final class FabricDataGenerator {
    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registries;
    private final List<class_2405> providers = new ArrayList<>();

    public FabricDataGenerator(String modId, Path outputFolder,
            CompletableFuture<class_7225.class_7874> registries) {
        this.output = new FabricDataOutput(modId, outputFolder);
        this.registries = registries;
    }

    public Pack createPack() {
        return new Pack();
    }

    /** Runs every provider added so far and waits until all their files are written. */
    public void run() {
        CompletableFuture.allOf(providers.stream()
                .map(provider -> provider.method_10319((path, data, hash) -> {
                    Files.createDirectories(path.getParent());
                    Files.write(path, data);
                }))
                .toArray(CompletableFuture[]::new)).join();
    }

    public final class Pack {
        private Pack() {
        }

        public <T extends class_2405> T addProvider(RegistryDependentFactory<T> factory) {
            T provider = factory.create(output, registries);
            providers.add(provider);
            return provider;
        }

        @FunctionalInterface
        public interface RegistryDependentFactory<T extends class_2405> {
            T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture);
        }
    }
}

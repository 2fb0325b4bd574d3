// Stand-in for Fabric API's FabricDataOutput: the mod and the folder a data generator writes for.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public final class FabricDataOutput {
    private final String modId;
    private final Path path;

    public FabricDataOutput(String modId, Path path) {
        this.modId = modId;
        this.path = path;
    }

    public String getModId() {
        return modId;
    }

    /** The output root; files go under {@code data/<namespace>/...} and {@code assets/...} in it. */
    public Path getPath() {
        return path;
    }
}

// Stand-in for Minecraft 1.21.1's DataWriter (intermediary class_7403): where generated files go.
package net.minecraft;

import com.google.common.hash.HashCode;

import java.io.IOException;
import java.nio.file.Path;

@FunctionalInterface
public interface class_7403 {
    void method_10320(Path path, byte[] data, HashCode hashCode) throws IOException;
}

// Stand-in for Minecraft 1.21.1's DataProvider (intermediary class_2405): one generator of data files.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public interface class_2405 {
    /** Generates the files through {@code writer}. */
    CompletableFuture<?> method_10319(class_7403 writer);

    /** The name shown in logs. */
    String method_10321();
}

// Stand-in for Minecraft 1.21.1's Util (intermediary class_156): the shared background executor.
package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class class_156 {
    /**
     * A cached thread pool here, where Util uses a ForkJoinPool.
     */
    private static final ExecutorService MAIN_WORKER = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "Worker-Main");
        thread.setDaemon(true);
        return thread;
    });

    private class_156() {
    }

    public static ExecutorService method_18349() {
        return MAIN_WORKER;
    }
}

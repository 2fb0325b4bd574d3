// Stand-in for Minecraft 1.21.1's MinecraftServer: one overworld, the player list, the profile cache, operators, and
// a task queue run on the server thread (the thread that ticks it).
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_3218;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5455;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer implements Executor {
    private final class_5455 registries = new class_5455();
    private final class_3312 userCache = new class_3312();
    private final class_3324 playerManager = new class_3324(this);
    private final class_3218 overworld = new class_3218(this);
    @Nullable
    private final GameProfile host;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Thread thread = Thread.currentThread();

    /** host: the singleplayer owner's profile, or null for a dedicated server. */
    public MinecraftServer(@Nullable GameProfile host) {
        this.host = host;
    }

    public class_5455 method_30611() {
        return registries;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3312 method_3793() {
        return userCache;
    }

    public boolean method_19466(GameProfile profile) {
        return host != null && host.getName().equalsIgnoreCase(profile.getName());
    }

    /** 4 for operators, else 0. */
    public int method_3835(GameProfile profile) {
        // The game gives an operator the level stored in its operator entry, which can be 1 to 4.
        return playerManager.method_14569(profile) ? 4 : 0;
    }

    /** Runs the task now on the server thread, else queues it for the next tick. */
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run(); else tasks.add(task);
    }

    /** One tick on the calling thread, which becomes the server thread: queued tasks, then the worlds. */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        thread = Thread.currentThread();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        overworld.method_18765(shouldKeepTicking);
    }
}

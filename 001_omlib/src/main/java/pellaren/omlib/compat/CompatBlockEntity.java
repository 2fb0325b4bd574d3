/*
 * Base for block entities that routes the base class's load, save and update-tag hooks into
 * subclass methods. method_11014 calls readData, method_11007 calls writeData, and method_16887
 * fills a new compound through writeClientData, which falls back to writeData. The load and save
 * overrides call super first, so the base class handles its own data before subclass data.
 * syncToClient and remesh send a block update on opposite sides of the level's method_8608 check,
 * and handleRemove lets a block pass its removal on to onBlockRemoved.
 */
package pellaren.omlib.compat;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CompatBlockEntity extends class_2586 {
    protected CompatBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    protected abstract void readData(class_2487 tag, class_7225.class_7874 registries);

    protected abstract void writeData(class_2487 tag, class_7225.class_7874 registries);

    protected void writeClientData(class_2487 tag, class_7225.class_7874 registries) {
        writeData(tag, registries);
    }

    /** The position under the name OwnedHost and CamoHost declare. */
    public class_2338 getBlockPos() {
        return method_11016();
    }

    /**
     * method_5431 runs on every call. The update, with flag 2 and the current state as both old
     * and new, is sent only when field_11863 is set and method_8608 is false.
     */
    public void syncToClient() {
        method_5431();
        if (this.field_11863 != null && !this.field_11863.method_8608()) {
            class_2680 state = method_11010();
            this.field_11863.method_8413(this.field_11867, state, state, 2);
        }
    }

    /**
     * Defaults to null. Subclasses override this protected hook, and callers read it through
     * getRenderData.
     */
    @Nullable
    protected Object renderData() {
        return null;
    }

    @Nullable
    public Object getRenderData() {
        return renderData();
    }

    /**
     * Works like syncToClient but acts only when method_8608 is true, and passes flag 8.
     */
    public void remesh() {
        if (this.field_11863 != null && this.field_11863.method_8608()) {
            class_2680 state = method_11010();
            this.field_11863.method_8413(this.field_11867, state, state, 8);
        }
    }

    protected void onBlockRemoved(class_1937 level) {
    }

    /**
     * Calls onBlockRemoved only when newState's block differs from state's and method_8608 is
     * false, so a change between states of the same block is ignored. If pos no longer holds a
     * CompatBlockEntity, nothing is called.
     */
    public static void handleRemove(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState) {
        if (!state.method_27852(newState.method_26204()) && !level.method_8608()) {
            if (level.method_8321(pos) instanceof CompatBlockEntity blockEntity) {
                blockEntity.onBlockRemoved(level);
            }
        }
    }

    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        readData(tag, registries);
    }

    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        writeData(tag, registries);
    }

    @NotNull
    public class_2487 method_16887(class_7225.class_7874 registries) {
        class_2487 tag = new class_2487();
        writeClientData(tag, registries);
        return tag;
    }
}

package pellaren.openmodularturrets.client.model;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

/**
 * One turret's drawable form: a root model part, aimed through
 * {@link #setAim} and animated through {@link #setActivity}.
 */
@Environment(EnvType.CLIENT)
public abstract class TurretModel {
    protected final class_630 root;

    protected TurretModel(class_630 root) {
        this.root = root;
    }

    public abstract class_2960 getTexture();

    /**
     * Applies one frame's aim.
     */
    public abstract void setAim(float traverse, float elevation);

    /**
     * State for models with motion beyond aim, such as spin. The default is
     * a no-op.
     */
    public void setActivity(boolean active, float spinDegrees) {
    }

    /**
     * Whether the model renders with back-face culling; subclasses return
     * false to use the no-cull render type.
     */
    protected boolean cull() {
        return true;
    }

    public class_1921 getRenderType() {
        // This is recomputed on every call, so a subclass's texture or cull choice is picked up
        // each time.
        return cull() ? class_1921.method_23576(getTexture()) : class_1921.method_23578(getTexture());
    }

    /**
     * Draws the model into the caller's pose stack.
     */
    public void render(class_4587 poseStack, class_4588 consumer, int light, int overlay) {
        // This only draws the root. Aim and activity are not applied here, so callers must set
        // them before drawing.
        root.method_22698(poseStack, consumer, light, overlay);
    }
}

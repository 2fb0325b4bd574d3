// Stand-in for Fabric API's WorldRenderContext: what a world-render event listener may draw with.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;

public interface WorldRenderContext {
    /** Camera-relative matrices. */
    class_4587 matrixStack();

    class_4184 camera();
}

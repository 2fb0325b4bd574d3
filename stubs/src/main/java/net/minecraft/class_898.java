// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher (intermediary class_898): finds each
// entity's renderer (built from Fabric's EntityRendererRegistry) and faces billboards to the camera.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

import org.joml.Quaternionf;

public class class_898 {
    private final class_310 client;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    public class_898(class_310 client) {
        this.client = client;
    }

    /** The camera's orientation. */
    public Quaternionf method_24197() {
        return client.field_1773.method_19418().method_23767();
    }

    /** The entity's renderer, built on first use; null when none is registered for its type. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> getRenderer(T entity) {
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(), type -> {
            class_5617<?> factory = EntityRendererRegistry.FACTORIES.get(type);
            return factory == null ? null : factory.create(new class_5617.class_5618(this, client.method_31974()));
        });
    }

    /** Draws the entity relative to the camera position, if it has a renderer. */
    public <T extends class_1297> void render(T entity, class_243 camera, float tickDelta, class_4587 matrices,
                                              class_4597 vertexConsumers, int light) {
        class_897<? super T> renderer = getRenderer(entity);
        if (renderer == null) {
            return;
        }
        class_243 pos = entity.method_19538();
        matrices.method_22903();
        matrices.method_22904(pos.field_1352 - camera.field_1352, pos.field_1351 - camera.field_1351,
                pos.field_1350 - camera.field_1350);
        // No shadow, fire, hitbox or position offset is drawn here, unlike the game's dispatcher.
        renderer.method_3936(entity, entity.method_36454(), tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}

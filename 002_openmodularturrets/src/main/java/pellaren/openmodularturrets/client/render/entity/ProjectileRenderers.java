package pellaren.openmodularturrets.client.render.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.client.render.EntityRendererRegistrar;
import pellaren.openmodularturrets.registry.ModEntities;

/**
 * The renderers of the turret projectiles: arrow meshes for bullets and rockets, the plasma
 * model for plasma, camera-facing quads for grenades and blazing clay.
 */
@Environment(EnvType.CLIENT)
public final class ProjectileRenderers {

    private static final class_2960 BULLET = OMT.id("textures/entity/projectile/bullet.png");
    private static final class_2960 ROCKET = OMT.id("textures/entity/projectile/rocket.png");
    private static final class_2960 GRENADE = OMT.id("textures/entity/projectile/grenade.png");
    private static final class_2960 BLAZING_CLAY = OMT.id("textures/entity/projectile/blazing_clay.png");
    /** Ticks a fresh bullet or rocket stays hidden, so it does not show inside the barrel. */
    private static final int HIDDEN_TICKS = 2;

    private ProjectileRenderers() {
    }

    /**
     * Each of the five projectile types gets one renderer; only bullets and rockets stay hidden
     * for their first HIDDEN_TICKS ticks.
     */
    public static void register(EntityRendererRegistrar registrar) {
        // Bullets are half as long as rockets.
        registrar.register(ModEntities.BULLET, context -> new ArrowShapedRenderer<>(context, BULLET, HIDDEN_TICKS, 4));
        registrar.register(ModEntities.ROCKET, context -> new ArrowShapedRenderer<>(context, ROCKET, HIDDEN_TICKS));
        registrar.register(ModEntities.PLASMA, PlasmaRenderer::new);
        // Grenades and blazing clay share one billboard size, 0.5, and differ only in texture.
        registrar.register(ModEntities.GRENADE, context -> new BillboardRenderer<>(context, GRENADE, 0.5F));
        registrar.register(ModEntities.BLAZING_CLAY, context -> new BillboardRenderer<>(context, BLAZING_CLAY, 0.5F));
    }
}

package pellaren.openmodularturrets.client.model;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

import pellaren.openmodularturrets.OMT;

/**
 * The model every built-in turret type shares until it has art of its own: a flat base against
 * the turret base block and a head with a barrel, turned by traverse and raised by elevation.
 */
@Environment(EnvType.CLIENT)
public class PlaceholderTurretModel extends TurretModel {

    /**
     * One layer for every type on the placeholder, so TurretModels registers it once however many
     * types share it.
     */
    public static final class_5601 LAYER = new class_5601(OMT.id("turret"), "main");
    public static final class_2960 TEXTURE = OMT.id("textures/block/turret.png");

    private final class_630 barrel;

    public PlaceholderTurretModel(class_630 root) {
        super(root);
        // The "barrel" part holds both the head cube and the barrel, so aiming it turns both
        // together.
        this.barrel = root.method_32086("barrel");
    }

    /**
     * Model y 24 is the face touching the turret base and y 16 the block centre, as
     * TurretRenderer.renderModel places it.
     */
    public static class_5607 createLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // The base spans y 20 to 24: it rests on the face at y 24 and is 4 pixels thick.
        root.method_32117("base", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-5.0F, 20.0F, -5.0F, 10.0F, 4.0F, 10.0F), class_5603.field_27701);
        // The head and barrel turn together about a pivot just above the base.
        root.method_32117("barrel", class_5606.method_32108()
                .method_32101(0, 14).method_32097(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F)
                .method_32101(24, 14).method_32097(-1.0F, -1.0F, -11.0F, 2.0F, 2.0F, 8.0F),
                class_5603.method_32090(0.0F, 17.0F, 0.0F));
        // The texture is 64 by 32; the texture offsets 0,0, 0,14 and 24,14 must stay inside it.
        return class_5607.method_32110(mesh, 64, 32);
    }

    @Override
    public class_2960 getTexture() {
        return TEXTURE;
    }

    /** Both angles in degrees; a positive elevation raises the barrel, a negative x rotation here. */
    @Override
    public void setAim(float traverse, float elevation) {
        this.barrel.field_3675 = (float) Math.toRadians(traverse);
        // Negated, so an elevation of 30 degrees becomes about -0.52 radians.
        this.barrel.field_3654 = (float) Math.toRadians(-elevation);
    }
}

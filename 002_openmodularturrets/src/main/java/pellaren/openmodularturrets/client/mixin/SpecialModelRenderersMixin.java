package pellaren.openmodularturrets.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/**
 * Empty mixin. {@code @Pseudo}, so it is skipped instead of failing when
 * the target class is missing.
 */
@Environment(EnvType.CLIENT)
@Pseudo
@Mixin(targets = "net/minecraft/client/renderer/special/SpecialModelRenderers")
public abstract class SpecialModelRenderersMixin {
}

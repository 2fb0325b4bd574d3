package pellaren.omlib.registry;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

/**
 * A pending registry operation: a registry key paired with the work that registers its entries.
 */
public record RegistrationStep(class_5321<? extends class_2378<?>> registry, Runnable register) {
}

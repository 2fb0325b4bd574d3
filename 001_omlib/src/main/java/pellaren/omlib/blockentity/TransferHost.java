package pellaren.omlib.blockentity;

import net.minecraft.class_2350;

import pellaren.omlib.core.energy.EnergyAccess;
import pellaren.omlib.inventory.ItemAccess;

import org.jetbrains.annotations.Nullable;

/**
 * What a host exposes to automation on each side: item access and energy access.
 */
public interface TransferHost {

	/** Item access for the given side; {@code null} side is the unsided view. */
	ItemAccess getItemAccess(@Nullable class_2350 direction);

	/** Energy access for the given side, or {@code null} when this host has no energy on that side. */
	@Nullable
	EnergyAccess getEnergyAccess(@Nullable class_2350 direction);
}

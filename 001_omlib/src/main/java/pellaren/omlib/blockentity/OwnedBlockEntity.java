package pellaren.omlib.blockentity;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import pellaren.omlib.compat.CompatBlockEntity;
import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.omlib.core.security.PlayerIdentity;
import pellaren.omlib.security.OwnedHost;
import pellaren.omlib.security.OwnershipSettings;
import pellaren.omlib.security.PlayerAdapter;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity of an {@link OwnedHost}: keeps the owner, persists it as an {@code Owner} NBT
 * compound and replicates it through {@link CompatBlockEntity#syncToClient()}.
 */
public class OwnedBlockEntity extends CompatBlockEntity implements OwnedHost {

	@Nullable
	private PlayerIdentity owner;
	private final OwnershipSettings settings;

	public OwnedBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state, OwnershipSettings settings) {
		super(type, pos, state);
		this.settings = settings;
	}

	@Override
	public OwnershipSettings ownershipSettings() {
		return settings;
	}

	@Nullable
	@Override
	public PlayerIdentity getOwner() {
		return owner;
	}

	@Override
	public void setOwner(PlayerIdentity owner) {
		// A null owner is rejected; clearing goes through clearOwner.
		this.owner = Objects.requireNonNull(owner, "owner");
		syncToClient();
	}

	@Override
	public boolean claim(PlayerIdentity player) {
		Objects.requireNonNull(player, "player");
		// Claiming never overwrites an existing owner; it returns false so callers count only new
		// claims.
		if (owner != null) {
			return false;
		}
		setOwner(player);
		return true;
	}

	@Override
	public void clearOwner() {
		owner = null;
		syncToClient();
	}

	/** Whether {@code player} is this host's owner. */
	public boolean isOwner(class_1657 player) {
		// Owner identity is matched by UUID, so a renamed player still counts as the owner.
		return owner != null && owner.is(player.method_5667());
	}

	/**
	 * Placement hook: seat the placer as owner when the block entity exists and the placer is a
	 * player.
	 */
	public static void setOwnerOnPlace(@Nullable OwnedBlockEntity blockEntity, @Nullable class_1309 placer) {
		// Placement by a non-player, or with no block entity, leaves the host unowned and so open
		// to a first-click claim.
		if (blockEntity == null || !(placer instanceof class_1657 player)) {
			return;
		}
		blockEntity.setOwner(PlayerAdapter.identity(player));
	}

	@Override
	protected void readData(class_2487 tag, class_7225.class_7874 registries) {
		var ownerTag = NbtCompat.getCompound(tag, "Owner");
		UUID uuid = NbtCompat.getUuid(ownerTag, "UUID");
		// A tag with no UUID loads as unowned; a missing name loads as empty and does not drop the
		// owner.
		owner = uuid != null ? new PlayerIdentity(uuid, NbtCompat.getString(ownerTag, "Name", "")) : null;
	}

	@Override
	protected void writeData(class_2487 tag, class_7225.class_7874 registries) {
		// An unowned host writes an empty Owner compound, so its client update is not empty, and
		// reading that back gives null.
		var ownerTag = new class_2487();
		if (owner != null) {
			NbtCompat.putUuid(ownerTag, "UUID", owner.uuid());
			ownerTag.method_10582("Name", owner.name());
		}
		tag.method_10566("Owner", ownerTag);
	}
}

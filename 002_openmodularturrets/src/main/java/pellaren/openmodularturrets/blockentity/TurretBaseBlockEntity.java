package pellaren.openmodularturrets.blockentity;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import pellaren.omlib.blockentity.TransferHost;
import pellaren.omlib.camo.CamoData;
import pellaren.omlib.camo.CamoHost;
import pellaren.omlib.camo.DisguiseRules;
import pellaren.omlib.compat.nbt.NbtCompat;
import pellaren.omlib.core.camo.CamoLight;
import pellaren.omlib.core.energy.EnergyAccess;
import pellaren.omlib.core.energy.EnergyStore;
import pellaren.omlib.core.security.TrustManager;
import pellaren.omlib.inventory.ItemAccess;
import pellaren.omlib.inventory.LargeStackContainer;
import pellaren.omlib.security.LevelSecurityEnvironment;
import pellaren.omlib.security.OwnershipSettings;
import pellaren.omlib.security.PlayerAdapter;
import pellaren.omlib.security.SecurityNbt;
import pellaren.omlib.security.TrustHost;
import pellaren.openmodularturrets.block.base.TurretBaseBlock;
import pellaren.openmodularturrets.config.ConfigLogicSettings;
import pellaren.openmodularturrets.menu.TurretBaseMenu;
import pellaren.openmodularturrets.registry.ModBlockEntities;
import pellaren.openmodularturrets.registry.ModItems;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity of a {@link TurretBaseBlock}, where the base's turrets and its owner meet: the
 * owner and trust list in a {@link TrustManager}, the disguise in {@link CamoData}, the energy its
 * turrets run on in an {@link EnergyStore}, and the ammo and module slots.
 */
public class TurretBaseBlockEntity extends SlottedBlockEntity
        implements TrustHost, CamoHost, TransferHost, LargeStackContainer {

    /** The ammo slots come first, the module slots after them. */
    public static final int AMMO_SLOTS = 9;
    /**
     * Module slots are 9 to 12, after the nine ammo slots.
     */
    public static final int MODULE_SLOTS = 4;
    /** Four vanilla stacks of ammo per slot. */
    private static final int AMMO_SLOT_LIMIT = 256;
    /**
     * Capacity and insert rate scale with tier. A tier-2 base holds 20,000 and takes 1,000 per
     * insert.
     */
    private static final long ENERGY_PER_TIER = 10_000;
    private static final long MAX_INSERT_PER_TIER = 500;
    /** Anything but a block with a block entity of its own may disguise a base. */
    private static final DisguiseRules DISGUISE = state -> !(state.method_26204() instanceof class_2237);

    private final int tier;
    /**
     * Trust changes are sent to the client straight away.
     */
    private final TrustManager trust = new TrustManager(
            new LevelSecurityEnvironment(() -> field_11863, ConfigLogicSettings.INSTANCE), this::syncToClient);
    private final CamoData camo = new CamoData("Camo", DISGUISE::isValidDisguise);
    private final EnergyStore energy;
    private final Logic logic = new Logic();
    private CamoLight light = CamoLight.DEFAULT;
    /** Whether the client was last sent a store with energy in it. */
    private boolean powered;
    private int kills;
    private int playerKills;

    public TurretBaseBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TURRET_BASE, pos, state, AMMO_SLOTS + MODULE_SLOTS);
        // The block must be a TurretBaseBlock, or this cast throws.
        this.tier = ((TurretBaseBlock) state.method_26204()).getTier();
        // Nothing draws energy out through automation: the turrets use it in place.
        this.energy = new EnergyStore(ENERGY_PER_TIER * tier, MAX_INSERT_PER_TIER * tier, 0, this::onEnergyChanged);
    }

    public Logic getLogic() {
        return logic;
    }

    public EnergyStore getEnergy() {
        return energy;
    }

    /**
     * The client draws the turrets active only while the base holds energy, so it is sent the
     * change between empty and not empty; any other change is only saved.
     */
    private void onEnergyChanged() {
        // powered holds what the client last saw. Going 0 to 50 syncs, 50 to 100 only saves, and
        // 50 to 0 syncs again.
        if (powered != energy.getAmount() > 0) {
            powered = !powered;
            syncToClient();
        } else {
            method_5431();
        }
    }

    // Ownership

    @Override
    public TrustManager getTrustManager() {
        return trust;
    }

    @Override
    public OwnershipSettings ownershipSettings() {
        return ConfigLogicSettings.INSTANCE;
    }

    // Camouflage

    @Override
    public boolean isRemoved() {
        return method_11015();
    }

    @Nullable
    @Override
    public class_2680 getCamo() {
        return camo.get();
    }

    @Override
    public void setCamo(@Nullable class_2680 state) {
        // Synced only when camo.set returns true.
        if (camo.set(state)) {
            syncToClient();
        }
    }

    @Override
    public DisguiseRules disguiseRules() {
        return DISGUISE;
    }

    @Override
    public boolean isCamoEnabled() {
        return true;
    }

    @Override
    public boolean supportsLight() {
        return CamoLight.supportedByBaseTier(tier);
    }

    @Override
    public CamoLight getLight() {
        return light;
    }

    @Override
    public void setLight(CamoLight light) {
        this.light = light;
        // The block carries the light in its state; a changed state reaches the client with this
        // block entity's data.
        if (field_11863 == null || !field_11863.method_8501(field_11867, method_11010()
                .method_11657(TurretBaseBlock.LIGHT, light.value()).method_11657(TurretBaseBlock.OPACITY, light.opacity()))) {
            // Reached with no level, or when the state did not change, so the new light is still
            // sent.
            syncToClient();
        }
    }

    /** Whoever may open the base sees it for what it is. */
    @Override
    public boolean canSeeThroughCamo(class_1657 player) {
        // Seeing through needs only the right to open the base. Changing the disguise or the light
        // needs the settings right.
        return trust.canOpenGui(PlayerAdapter.info(player));
    }

    @Override
    public boolean canSetCamo(class_1657 player) {
        return trust.canChangeSettings(PlayerAdapter.info(player));
    }

    @Override
    public boolean canChangeLight(class_1657 player) {
        return trust.canChangeSettings(PlayerAdapter.info(player));
    }

    /** The camo screen's back button returns to the base's own menu. */
    @Override
    public boolean hasParentMenu() {
        return true;
    }

    @Override
    public void openParentMenu(class_3222 player) {
        TurretBaseMenu.open(player, this);
    }

    /** The camouflaged model reads the disguise from here. */
    @Nullable
    @Override
    protected Object renderData() {
        return camo.get();
    }

    // Transfer and slots

    /** Every side takes items in, each into the slots that accept it, and energy. */
    @Override
    public ItemAccess getItemAccess(@Nullable class_2350 direction) {
        return ItemAccess.insertOnly(this);
    }

    @Override
    public EnergyAccess getEnergyAccess(@Nullable class_2350 direction) {
        return energy;
    }

    @Override
    public int getSlotLimit(int slot, class_1799 stack) {
        // A module slot holds one item. With four module slots, each module level runs from 0 to
        // 4.
        return slot < AMMO_SLOTS ? AMMO_SLOT_LIMIT : 1;
    }

    /** Modules go into the module slots only, everything else into the ammo slots. */
    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // The slot side must match the item kind. A module in slot 3 gives false == true and is
        // refused; any other item in slot 10 gives true == false and is refused.
        return (slot >= AMMO_SLOTS) == (stack.method_31574(ModItems.DAMAGE_AMP_MODULE)
                || stack.method_31574(ModItems.LOOTING_MODULE));
    }

    /** Only players who may open the base. */
    @Override
    public boolean method_5443(class_1657 player) {
        // Both checks must pass: in reach with the block standing, and allowed by trust.
        return super.method_5443(player) && trust.canOpenGui(PlayerAdapter.info(player));
    }

    // Saving

    @Override
    protected void readData(class_2487 tag, class_7225.class_7874 registries) {
        SecurityNbt.load(trust, tag);
        // A changed disguise is drawn anew once it reaches the client.
        if (camo.read(tag)) {
            remesh();
        }
        // A missing light reads as value 0 with full opacity.
        light = new CamoLight(NbtCompat.getInt(tag, "LightValue", 0), NbtCompat.getInt(tag, "LightOpacity", CamoLight.MAX));
        energy.setAmountUnchecked(NbtCompat.getLong(tag, "Energy", 0));
        kills = NbtCompat.getInt(tag, "Kills", 0);
        playerKills = NbtCompat.getInt(tag, "PlayerKills", 0);
        // readItems clears the slots first, so slots saved empty stay empty.
        readItems(tag, registries);
    }

    @Override
    protected void writeData(class_2487 tag, class_7225.class_7874 registries) {
        // Every key written here must match the one readData reads.
        SecurityNbt.save(trust, tag);
        camo.write(tag);
        tag.method_10569("LightValue", light.value());
        tag.method_10569("LightOpacity", light.opacity());
        tag.method_10544("Energy", energy.getAmount());
        tag.method_10569("Kills", kills);
        tag.method_10569("PlayerKills", playerKills);
        writeItems(tag, registries);
    }

    /**
     * What the base's turrets read of it: its tier, its kill counters and the levels its modules
     * grant.
     */
    public final class Logic {

        private Logic() {
        }

        public int getTier() {
            return tier;
        }

        public int getKills() {
            return kills;
        }

        public int getPlayerKills() {
            return playerKills;
        }

        public void increaseKillCounter() {
            // Marked so the new count is saved.
            kills++;
            method_5431();
        }

        public void increasePlayerKillCounter() {
            playerKills++;
            method_5431();
        }

        /** One level per damage amp module, 0 to {@link #MODULE_SLOTS}. */
        public int getDamageAmpLevel() {
            return modules(ModItems.DAMAGE_AMP_MODULE);
        }

        /** One level per looting module, 0 to {@code max}. */
        public int getLootingLevel(int max) {
            // Clamped to max. Three looting modules with a max of 2 give 2.
            return Math.min(modules(ModItems.LOOTING_MODULE), max);
        }

        private int modules(class_1792 module) {
            int count = 0;
            // Only module slots are scanned, from AMMO_SLOTS to the end.
            for (int slot = AMMO_SLOTS; slot < items.size(); slot++) {
                if (items.get(slot).method_31574(module)) {
                    // Whole stack counts are added, though a module slot holds at most one.
                    count += items.get(slot).method_7947();
                }
            }
            return count;
        }
    }
}

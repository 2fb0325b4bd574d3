/*
 * Holds the mod's settings in three public sections: turret behaviour with per-type stats,
 * per-tier base capacity, and ownership rules. Each section is a plain tree of fields that the
 * config manager maps to and from the file. A lookup by tier or turret type falls back to a fresh
 * default section when the map lacks the key, so a trimmed or hand-edited file never yields null.
 * The static get and load delegate to one shared manager, whose validator hands each config to
 * ConfigRanges.validate.
 */
package pellaren.openmodularturrets.config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pellaren.omlib.config.Comment;
import pellaren.omlib.config.ConfigManager;
import pellaren.omlib.config.ConfigRanges;
import pellaren.omlib.config.Range;
import pellaren.openmodularturrets.OMT;
import pellaren.openmodularturrets.core.turret.TurretType;

/**
 * The mod's settings, kept in {@code openmodularturrets.json} by an omlib {@link ConfigManager}:
 * written with comments, healed on load and streamed to joining clients.
 */
public final class OMTConfig {

    /** Highest base tier. */
    public static final int MAX_TIER = 5;

    private static final ConfigManager<OMTConfig> MANAGER = new ConfigManager<>(OMT.MOD_ID, OMTConfig.class,
            OMTConfig::new, (config, v) -> ConfigRanges.validate(config, v, ""), List.of());

    @Comment("Turrets and their projectiles.")
    public Turrets turrets = new Turrets();

    /**
     * The keys are tier_1 to tier_5, built by tierKey. A key in any other form is never read by
     * baseTier.
     */
    @Comment("Limits of each turret base tier, by tier.")
    public Map<String, BaseTier> baseTiers = defaultTiers();

    @Comment("Who may use and claim owned blocks, and whom turrets spare.")
    public Ownership ownership = new Ownership();

    /** The active config: the server's while connected to one, the local file otherwise. */
    public static OMTConfig get() {
        // ConfigLogicSettings calls this on every read rather than keeping the result, so a
        // replaced config takes effect at once.
        return MANAGER.get();
    }

    /** Reads, heals and rewrites the local file. */
    public static void load() {
        MANAGER.load();
    }

    /** The section of base tier {@code tier}, clamped to 1 to {@link #MAX_TIER}. */
    public BaseTier baseTier(int tier) {
        // Clamping happens before the lookup: tier 0 or -3 reads tier_1, and tier 7 reads tier_5.
        // A key missing from the map yields a new section allowing 6 turrets rather than null.
        return baseTiers.getOrDefault(tierKey(Math.max(1, Math.min(MAX_TIER, tier))), new BaseTier());
    }

    private static String tierKey(int tier) {
        return "tier_" + tier;
    }

    private static Map<String, BaseTier> defaultTiers() {
        // A LinkedHashMap keeps insertion order, so iteration lists the tiers from 1 up to 5.
        Map<String, BaseTier> tiers = new LinkedHashMap<>();
        // Tier 1 carries two turrets and each tier above one more, up to all six faces at tier 5.
        for (int tier = 1; tier <= MAX_TIER; tier++) {
            // Gives 2, 3, 4, 5 and 6 for tiers 1 to 5. Six is also the @Range upper bound of
            // maxTurrets.
            tiers.put(tierKey(tier), new BaseTier(tier == MAX_TIER ? 6 : tier + 1));
        }
        return tiers;
    }

    public static class Turrets {
        @Comment("Volume of turret sounds.")
        @Range(min = 0.0, max = 1.0)
        public double turretSoundVolume = 0.6;

        @Comment("Whether grenades break blocks.")
        public boolean canGrenadesDestroyBlocks = false;

        @Comment("Whether rockets steer toward their target.")
        public boolean canRocketsHome = true;

        @Comment("Whether rockets break blocks.")
        public boolean canRocketsDestroyBlocks = false;

        @Comment("Whether rockets hurt the ender dragon.")
        public boolean canRocketsHurtEnderDragon = true;

        @Comment("Settings of each turret type.")
        public Map<String, Turret> types = defaultTypes();

        /** The section of {@code type}; a type the file does not list gets the plain defaults. */
        public Turret get(TurretType type) {
            // Looks up by type id, so a type absent from the file gets baseDamage 2, damageAmp
            // 0.08 and maxSimultaneous 6.
            return types.getOrDefault(type.getId(), new Turret());
        }

        /**
         * Each built-in type's entry is (baseDamage, maxSimultaneous). damageAmp stays at 0.08 for
         * all of them.
         */
        private static Map<String, Turret> defaultTypes() {
            Map<String, Turret> types = new LinkedHashMap<>();
            types.put(TurretType.MACHINE_GUN_TURRET.getId(), new Turret(2, 6));
            types.put(TurretType.INCENDIARY_TURRET.getId(), new Turret(3, 6));
            types.put(TurretType.GRENADE_TURRET.getId(), new Turret(6, 4));
            types.put(TurretType.ROCKET_TURRET.getId(), new Turret(10, 2));
            types.put(TurretType.PLASMA_TURRET.getId(), new Turret(8, 2));
            return types;
        }
    }

    public static class Turret {
        @Comment("Damage of one hit before damage amps.")
        @Range(min = 0, max = 1000)
        public int baseDamage = 2;

        /**
         * Per ProjectileMath.damageWithAmp, two modules at 0.08 against a target with 20 health
         * add (int)(20 * 0.08 * 2) = 3 damage.
         */
        @Comment("Share of the target's health added to the damage per damage amp module.")
        @Range(min = 0.0, max = 1.0)
        public double damageAmp = 0.08;

        /**
         * TurretPlacement.check compares this with >= against the same-type count already on the
         * base, so 0 forbids this type entirely.
         */
        @Comment("How many turrets of this type one base may carry at a time.")
        @Range(min = 0, max = 6)
        public int maxSimultaneous = 6;

        /**
         * Gives the plain defaults that get falls back to for unlisted types.
         */
        public Turret() {
        }

        /**
         * Sets the two fields that differ per built-in type; damageAmp keeps 0.08.
         */
        Turret(int baseDamage, int maxSimultaneous) {
            this.baseDamage = baseDamage;
            this.maxSimultaneous = maxSimultaneous;
        }
    }

    public static class BaseTier {
        /**
         * Also compared with >= in TurretPlacement.check, so 0 makes a base of this tier refuse
         * every turret.
         */
        @Comment("How many turrets a base of this tier may carry.")
        @Range(min = 0, max = 6)
        public int maxTurrets = 6;

        public BaseTier() {
        }

        BaseTier(int maxTurrets) {
            this.maxTurrets = maxTurrets;
        }
    }

    public static class Ownership {
        @Comment("Whether operators may open and change blocks they do not own, and are spared by turrets.")
        public boolean operatorsCanAccessOwnedBlocks = true;

        @Comment("Whether turrets hurt players on their owner's trust list.")
        public boolean damageTrustedPlayers = false;

        @Comment("How many connected blocks one claim may spread to.")
        @Range(min = 0, max = 4096)
        public int claimSpreadLimit = 256;

        @Comment("Whether fake players (machines acting as players) may claim blocks.")
        public boolean fakePlayersCanClaim = false;
    }
}

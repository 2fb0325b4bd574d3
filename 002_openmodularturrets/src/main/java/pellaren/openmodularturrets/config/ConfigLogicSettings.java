/*
 * Turns the tier and turret sections into the small records that TurretPlacement.check compares
 * against. The four ownership flags pass through unchanged.
 */
package pellaren.openmodularturrets.config;

import pellaren.omlib.security.OwnershipSettings;
import pellaren.openmodularturrets.core.base.TurretPlacement;
import pellaren.openmodularturrets.core.turret.TurretType;

/**
 * The settings the turret logic reads, taken from the active {@link OMTConfig} on every call, so
 * a reload or a server's config applies at once.
 */
public final class ConfigLogicSettings implements TurretPlacement.Settings, OwnershipSettings {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final ConfigLogicSettings INSTANCE = new ConfigLogicSettings();

    private ConfigLogicSettings() {
    }

    @Override
    public TurretPlacement.BaseTier baseTier(int tier) {
        // OMTConfig.baseTier clamps the tier, so tier 0 reads tier 1's limit and tier 9 reads tier
        // 5's.
        return new TurretPlacement.BaseTier(OMTConfig.get().baseTier(tier).maxTurrets);
    }

    @Override
    public TurretPlacement.Turret turret(TurretType type) {
        // A type missing from the config's map gets a fresh default section, so an add-on type is
        // capped at 6 per base.
        return new TurretPlacement.Turret(OMTConfig.get().turrets.get(type).maxSimultaneous);
    }

    @Override
    public boolean operatorsCanAccessOwnedBlocks() {
        return OMTConfig.get().ownership.operatorsCanAccessOwnedBlocks;
    }

    @Override
    public boolean damageTrustedPlayers() {
        return OMTConfig.get().ownership.damageTrustedPlayers;
    }

    @Override
    public int claimSpreadLimit() {
        return OMTConfig.get().ownership.claimSpreadLimit;
    }

    @Override
    public boolean fakePlayersCanClaim() {
        return OMTConfig.get().ownership.fakePlayersCanClaim;
    }
}

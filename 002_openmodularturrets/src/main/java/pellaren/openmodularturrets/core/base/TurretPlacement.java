package pellaren.openmodularturrets.core.base;

import pellaren.openmodularturrets.core.turret.TurretType;

/**
 * The rule deciding whether a turret may be attached to a turret base.
 */
public final class TurretPlacement {

    private TurretPlacement() {
    }

    /**
     * The outcome of an attach attempt. Each refusal has its own constant, so its lower-case name
     * picks the player's message (message.openmodularturrets.placement.&lt;name&gt;).
     */
    public enum Result {
        /**
         * The lower-case names form message keys, so renaming a refusal changes which message the
         * player sees.
         */
        ALLOWED,
        /** No turret base behind the turret. */
        NO_BASE,
        /** The base's tier is below the turret type's required tier. */
        TIER_TOO_LOW,
        /** The base already carries as many turrets as its tier allows. */
        BASE_FULL,
        /** The base already carries as many turrets of this type as the type allows. */
        TYPE_LIMIT;

        public boolean allowed() {
            return this == ALLOWED;
        }
    }

    /** The limits the rule reads. */
    public interface Settings {
        BaseTier baseTier(int tier);

        Turret turret(TurretType type);
    }

    /** The limits of one base tier. */
    public record BaseTier(int maxTurrets) {
    }

    /** The limits of one turret type. */
    public record Turret(int maxSimultaneous) {
    }

    /**
     * Whether a turret of {@code type} may join a base of {@code baseTier} that already carries
     * {@code turrets} turrets, {@code sameType} of them of this type. The checks run in the order
     * of the Result constants, so the first refusal found is the one reported. A caller with no
     * base behind the turret answers {@link Result#NO_BASE} itself.
     */
    public static Result check(int baseTier, int turrets, int sameType, TurretType type, Settings settings) {
        // The tier check runs first, so a base that is both too low and full reports TIER_TOO_LOW.
        if (baseTier < type.getRequiredBaseTier()) {
            return Result.TIER_TOO_LOW;
        }
        // turrets counts only those already attached. With a limit of 2, the attempt made at
        // turrets = 2 is refused.
        if (turrets >= settings.baseTier(baseTier).maxTurrets()) {
            return Result.BASE_FULL;
        }
        // sameType is among the turrets counted above, so BASE_FULL wins when both limits are
        // reached.
        if (sameType >= settings.turret(type).maxSimultaneous()) {
            return Result.TYPE_LIMIT;
        }
        return Result.ALLOWED;
    }
}

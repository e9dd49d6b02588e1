/*
 * Turns a food's freshness score and its hidden ingredient data into consumption risks, each a
 * chance range, a duration range, a secondary chance and a profile. `risks` gathers the item's own
 * freshness-driven risk plus one weighted risk per inherited profile, keyed by profile so that
 * entries sharing a profile merge as independent chances. `risk(ItemStack, ...)` then keeps the
 * one with the highest maximum chance. Every risk comes from the curve in
 * `risk(FoodRiskDefinition, ...)`, with preservation scaling applied after it. The config getters
 * are called on every evaluation rather than cached here.
 */
package com.belvotia.pantry.consumption;

import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.consumption.data.FoodRiskData;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.preservation.FoodPreservationData;
import com.belvotia.pantry.preservation.PreservationRiskPolicy;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Converts Pantry freshness into deterministic, profile-driven consumption risk values. */
public final class FoodRiskService {
    /** Freshness below which consumption risk begins. */
    private static final double AGING_BOUNDARY = 50.0;
    /** Freshness below which spoiled chances start blending in. */
    private static final double SPOILED_BOUNDARY = 25.0;
    /** Fixed freshness used to evaluate inherited ingredient risks. */
    private static final double INHERITED_REFERENCE_FRESHNESS = 24.0;

    private final PantryConfig config;
    private final PreservationRiskPolicy preservationRiskPolicy;
    private final FoodDefinitionService definitions;

    /**
     * Creates a risk service using configurable Pantry hunger-risk calibration.
     */
    public FoodRiskService(
            PantryConfig config,
            FoodDefinitionService definitions,
            PreservationRiskPolicy preservationRiskPolicy
    ) {
        this.config = config;
        this.definitions = definitions;
        this.preservationRiskPolicy = preservationRiskPolicy;
    }

    /** Returns the freshness-derived risk for the item's risk definition. */
    public FoodRisk risk(Item item, double freshness) {
        // Uses only the item's definition, so preservation and inherited ingredient risks play no
        // part in this overload.
        return risk(definitions.riskDefinition(item), freshness);
    }

    /** Returns the strongest risk among freshness-derived and inherited preparation risks. */
    public FoodRisk risk(ItemStack stack, double freshness) {
        // When no risk carries a spoilage penalty, the list is empty and a zero risk tagged with
        // the stack's own profile is returned instead.
        return risks(stack, freshness).stream()
                .max(Comparator.comparingDouble(FoodRisk::maximumChance))
                .orElseGet(() -> emptyRisk(definitions.riskDefinition(stack).profile()));
    }

    /**
     * Returns all applicable food-consumption risks for a stack.
     * Inherited ingredient risks of the same profile as another risk are merged
     * as independent chances instead of hiding each other behind a maximum.
     */
    public List<FoodRisk> risks(ItemStack stack, double freshness) {
        FoodRiskBlend inheritedBlend = FoodRiskData.inheritedRiskBlend(stack);
        PreservationMethod preservationMethod = FoodPreservationData.method(stack, definitions);
        Map<FoodRiskProfile, FoodRisk> risks = new EnumMap<>(FoodRiskProfile.class);

        // The stack's own risk uses the caller's freshness and is then scaled by its preservation
        // method.
        FoodRisk freshnessRisk = applyPreservationRisk(
                risk(definitions.riskDefinition(stack.getItem()), freshness),
                preservationMethod);
        // A risk without a spoilage penalty is left out entirely, so a fresh stack with no
        // inherited data yields an empty list.
        if (freshnessRisk.hasSpoilagePenalty()) {
            risks.put(freshnessRisk.profile(), freshnessRisk);
        }

        inheritedBlend.weights().forEach((profile, weight) -> {
            // Inherited risks ignore the stack's real freshness and always use 24. That sits just
            // under the spoiled boundary, so aging progress is 1.0, the endpoint is (25-24)/25 =
            // 4% of the way from stale to spoiled, and there is no secondary chance because 24 is
            // not below 10.
            FoodRisk inheritedRisk = weightedRisk(profile, weight, INHERITED_REFERENCE_FRESHNESS, preservationMethod);
            if (inheritedRisk.hasSpoilagePenalty()) {
                // When the freshness risk already holds this profile, `combine` unions the two, so
                // chances of 0.3 and 0.5 become 0.65 rather than 0.5.
                risks.merge(profile, inheritedRisk, FoodRiskService::combine);
            }
        });
        // The EnumMap yields values in profile declaration order, so the list order does not
        // depend on insertion order.
        return List.copyOf(risks.values());
    }

    /**
     * Converts normalized freshness into a fresh, aging, or spoiled risk effect.
     * The severity multiplier and randomness factor come from the configuration.
     */
    public FoodRisk risk(FoodRiskDefinition definition, double freshness) {
        double clampedFreshness = Math.max(0.0, Math.min(100.0, freshness));
        // TAINTED never produces a freshness risk here, whatever the freshness.
        if (clampedFreshness >= AGING_BOUNDARY || definition.profile() == FoodRiskProfile.TAINTED) {
            return emptyRisk(definition.profile());
        }

        // Take freshness 40 with stale chances 0.2 and 0.4 and every multiplier at 1. Progress is
        // (50-40)/25 = 0.4, giving the base range 0.08 to 0.16.
        double agingProgress = riskProgress(clampedFreshness);
        double minimumChance =
                endpointChance(definition, clampedFreshness, false);
        double maximumChance =
                endpointChance(definition, clampedFreshness, true);
        double[] adjustedChances =
                adjustedRange(minimumChance * agingProgress, maximumChance * agingProgress);
        // Durations scale with the same aging progress, so a food that has only just passed 50
        // gets both low chances and short effects.
        int[] durations = durationRange(clampedFreshness, definition.durationScale());

        // The secondary chance is the definition's raw value, and it is not scaled by aging
        // progress, calibration or severity.
        double secondaryChance = clampedFreshness < 10.0
                ? definition.severeSecondaryChance()
                : 0.0;

        return new FoodRisk(
                adjustedChances[0],
                adjustedChances[1],
                durations[0],
                durations[1],
                secondaryChance,
                definition.profile());
    }

    /** Returns the calibrated stale chance, blended toward the spoiled chance below the spoiled boundary. */
    private double endpointChance(
            FoodRiskDefinition definition,
            double freshness,
            boolean maximum
    ) {
        if (freshness >= SPOILED_BOUNDARY) {
            double staleChance = maximum
                    ? definition.staleMaximumChance()
                    : definition.staleMinimumChance();
            return staleChance * staleCalibration();
        }

        // Freshness 10 gives (25-10)/25 = 0.6, and freshness 0 gives 1.0, the full spoiled chance.
        double spoilProgress = (SPOILED_BOUNDARY - freshness) / SPOILED_BOUNDARY;
        double staleChance = (maximum
                ? definition.staleMaximumChance()
                : definition.staleMinimumChance())
                * staleCalibration();
        double spoiledChance = (maximum
                ? definition.spoiledMaximumChance()
                : definition.spoiledMinimumChance())
                * spoiledCalibration();
        return interpolate(staleChance, spoiledChance, spoilProgress);
    }

    /** Converts the configured stale chance into a multiplier of the baseline 25% chance. */
    private double staleCalibration() {
        // A configured value equal to the default yields 1.0, leaving the definition's chances
        // unchanged.
        return this.config.staleHungerChance() / PantryConfig.DEFAULT_STALE_HUNGER_CHANCE;
    }

    /** Converts the configured rotten chance into a multiplier of the baseline 50% chance. */
    private double spoiledCalibration() {
        return this.config.spoiledHungerChance() / PantryConfig.DEFAULT_SPOILED_HUNGER_CHANCE;
    }

    /**
     * Randomness widens or narrows the range around its midpoint, and severity then scales both
     * ends. For 0.08 to 0.16 the center is 0.12 and the half-width 0.04; randomness 0 collapses
     * both ends to 0.12, and severity 2 gives 0.16 to 0.32.
     */
    private double[] adjustedRange(double baseMinimum, double baseMaximum) {
        double center = (baseMinimum + baseMaximum) / 2.0;
        double halfWidth = (baseMaximum - baseMinimum) / 2.0 * nonNegative(this.config.riskRandomnessMultiplier());
        double severity = nonNegative(this.config.riskSeverityMultiplier());
        return new double[] {
                clampChance((center - halfWidth) * severity),
                clampChance((center + halfWidth) * severity),
        };
    }

    /**
     * With a 30-second stale duration, scale 1, randomness 1 and freshness 40, the base is 30 and
     * the variance is round(6.0) = 6. The range becomes round(24*0.4) = 10 to round(36*0.4) = 14.
     */
    private int[] durationRange(double freshness, double durationScale) {
        double agingProgress = riskProgress(freshness);
        double staleDuration = this.config.staleHungerDurationSeconds();
        double spoiledDuration = this.config.spoiledHungerDurationSeconds();
        double spoiledProgress = spoiledProgress(freshness);
        // The base is at least one second, and it moves from the stale duration to the spoiled
        // duration only below freshness 25.
        int baseDuration = Math.max(
                1,
                (int) Math.round(
                        interpolate(staleDuration, spoiledDuration, spoiledProgress) * durationScale));
        int variance = Math.max(
                0,
                (int) Math.round(
                        baseDuration * 0.20 * nonNegative(this.config.riskRandomnessMultiplier())));

        return new int[] {
                Math.max(1, (int) Math.round((baseDuration - variance) * agingProgress)),
                Math.max(1, (int) Math.round((baseDuration + variance) * agingProgress)),
        };
    }

    /** Returns how far freshness has progressed from the aging boundary to the spoiled boundary. */
    private static double riskProgress(double freshness) {
        if (freshness < SPOILED_BOUNDARY) {
            return 1.0;
        }
        // Freshness 50 gives 0, 37.5 gives 0.5, and anything below 25 is held at 1.0.
        return (AGING_BOUNDARY - freshness) / (AGING_BOUNDARY - SPOILED_BOUNDARY);
    }

    /** Returns immediate-to-rotten risk between visible spoilage and freshness zero. */
    private static double spoiledProgress(double freshness) {
        // This is 0 at or above freshness 25, so durations above that boundary use the stale
        // duration alone.
        return Math.max(0.0, (SPOILED_BOUNDARY - freshness) / SPOILED_BOUNDARY);
    }

    private static FoodRisk emptyRisk(FoodRiskProfile profile) {
        return new FoodRisk(0.0, 0.0, 0, 0, 0.0, profile);
    }

    /** Preservation scales only risks that already carry a spoilage penalty. */
    private FoodRisk applyPreservationRisk(FoodRisk risk, PreservationMethod method) {
        // Unpenalised risks and unpreserved food pass through as the same instance.
        if (!risk.hasSpoilagePenalty() || method == PreservationMethod.NONE) {
            return risk;
        }
        // The chance multiplier applies to the minimum, maximum and secondary chances alike.
        double chanceScale = preservationRiskPolicy.chanceMultiplier(method, risk.profile());
        double durationScale = preservationRiskPolicy.durationMultiplier(method, risk.profile());
        return new FoodRisk(
                risk.minimumChance() * chanceScale,
                risk.maximumChance() * chanceScale,
                scaledDuration(risk.minimumDurationSeconds(), durationScale),
                scaledDuration(risk.maximumDurationSeconds(), durationScale),
                risk.secondaryChance() * chanceScale,
                risk.profile());
    }

    /**
     * Preservation is applied before the weight, and the weight scales only the chances; the
     * durations keep the reference-freshness values.
     */
    private FoodRisk weightedRisk(
            FoodRiskProfile profile,
            double weight,
            double freshness,
            PreservationMethod preservationMethod
    ) {
        FoodRisk unscaled = applyPreservationRisk(risk(definition(profile), freshness), preservationMethod);
        return new FoodRisk(
                unscaled.minimumChance() * weight,
                unscaled.maximumChance() * weight,
                unscaled.minimumDurationSeconds(),
                unscaled.maximumDurationSeconds(),
                unscaled.secondaryChance() * weight,
                profile);
    }

    private static FoodRiskDefinition definition(FoodRiskProfile profile) {
        // This switch expression has no default, so adding a FoodRiskProfile constant fails to
        // compile until it is mapped here.
        return switch (profile) {
            case ANIMAL -> FoodRiskDefinitions.COOKED_PROTEIN;
            case DAIRY -> FoodRiskDefinitions.MILK;
            case INTRINSIC_HAZARD -> FoodRiskDefinitions.INTRINSIC_HAZARD;
            case TAINTED -> FoodRiskDefinitions.TAINTED;
            case PRODUCE -> FoodRiskDefinitions.FIRM_PRODUCE;
        };
    }

    private static int scaledDuration(int duration, double scale) {
        // Rounds to whole seconds with a floor of one, so a tiny scale never removes an effect's
        // duration.
        return Math.max(1, (int) Math.round(duration * scale));
    }

    private static double nonNegative(double value) {
        // NaN or infinite config values become 0 here, which for randomness collapses the range
        // and for severity zeroes both chances.
        return Double.isFinite(value) ? Math.max(0.0, value) : 0.0;
    }

    private static double interpolate(double start, double end, double progress) {
        // Clamping the progress keeps results between start and end, even for the negative spoiled
        // progress computed above freshness 25.
        return start + (end - start) * Math.max(0.0, Math.min(1.0, progress));
    }

    /** Merges two risks of the same profile, treating their chances as independent. */
    private static FoodRisk combine(FoodRisk first, FoodRisk second) {
        // Chances are unioned, durations take the longer of the two, and the profile comes from
        // the first risk, which is the same as the second under the map merge.
        return new FoodRisk(
                union(first.minimumChance(), second.minimumChance()),
                union(first.maximumChance(), second.maximumChance()),
                Math.max(first.minimumDurationSeconds(), second.minimumDurationSeconds()),
                Math.max(first.maximumDurationSeconds(), second.maximumDurationSeconds()),
                union(first.secondaryChance(), second.secondaryChance()),
                first.profile());
    }

    /** Treats two independent chances as "either outcome" rather than choosing the larger one. */
    private static double union(double first, double second) {
        // Each input is clamped first, so 0.3 and 0.5 give 1 - 0.7*0.5 = 0.65, and any input of
        // 1.0 or more yields 1.0.
        return 1.0 - (1.0 - clampChance(first)) * (1.0 - clampChance(second));
    }

    private static double clampChance(double chance) {
        return Math.max(0.0, Math.min(1.0, chance));
    }
}

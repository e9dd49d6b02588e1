/*
 * Carries an item's freshness through cooking. refreshCookedOutput reads the input's freshness and
 * preservation method first. It then applies the cooking result and condition treatment to the
 * output. Finally it either lets the freshness service refresh the output or sets a computed
 * displayed freshness. outputFreshness chooses how that value is computed. cookedFreshness raises
 * freshness toward 100 by a configured per-stage ratio, then adds a small deterministic wobble.
 */
package com.belvotia.pantry.cooking;

import com.belvotia.pantry.api.freshness.FreshnessStage;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.preservation.FoodPreservationData;
import com.belvotia.pantry.preservation.FoodPreservationService;

import java.util.OptionalDouble;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class FoodCookingHandler {
    private final PantryConfig config;
    private final FoodFreshnessService freshnessService;
    private final FoodPreservationService preservationService;

    public FoodCookingHandler(PantryConfig config, FoodFreshnessService freshnessService, FoodPreservationService preservationService) {
        this.config = config;
        this.freshnessService = freshnessService;
        this.preservationService = preservationService;
    }

    public void refreshCookedOutput(ItemStack input, ItemStack output, Level world) {
        if (input.isEmpty() || output.isEmpty()) {
            return;
        }
        // Both input values are captured before applyCookingResult and applyConditionTreatment run
        // on the output, so they describe the item as it went in.
        OptionalDouble inputFreshness = freshnessService.freshness(input, world);
        PreservationMethod inputMethod = FoodPreservationData.method(input);
        FoodPreservationData.applyCookingResult(input, output);
        preservationService.applyConditionTreatment(output);

        // An input with no tracked freshness gives nothing to inherit, so the output gets its own
        // refresh instead of a derived value.
        if (inputFreshness.isEmpty()) {
            freshnessService.refresh(output, world);
            return;
        }

        PreservationMethod outputMethod = FoodPreservationData.method(output);
        double outputFreshness = outputFreshness(inputFreshness.getAsDouble(), inputMethod, outputMethod);
        freshnessService.setDisplayedFreshness(output, outputFreshness, world);
    }

    private double outputFreshness(double inputFreshness, PreservationMethod inputMethod, PreservationMethod outputMethod) {
        // Input that was already preserved passes its freshness through unchanged.
        if (inputMethod != PreservationMethod.NONE) {
            return inputFreshness;
        }
        // The output carries a preservation method the input lacked, so the preservation service
        // decides the value instead of cooking recovery.
        if (outputMethod != PreservationMethod.NONE) {
            return preservationService.recoverFirstTreatment(inputFreshness, outputMethod);
        }
        // Plain cooking: the recovered value goes through capToOriginalStage together with the
        // input freshness.
        return preservationService.capToOriginalStage(inputFreshness, cookedFreshness(inputFreshness));
    }

    /**
     * Example: with a stage ratio of 0.25 and an input of 60, recovered = 60 + 40 * 0.25 = 70, and
     * then the irregularity is added. Math.max keeps the result from dropping below the clamped
     * input, and the final clamp keeps it within 0 to 100.
     */
    public double cookedFreshness(double inputFreshness) {
        double clamped = clamp(inputFreshness);
        FreshnessStage stage = freshnessService.stage(clamped);
        double recovery = recoveryFor(stage) * recoveryScale(stage, clamped);
        double recovered = clamped + (100.0D - clamped) * recovery;
        return clamp(Math.max(clamped, recovered + irregularity(clamped, stage)));
    }

    private double recoveryFor(FreshnessStage stage) {
        // The switch covers all four stages, and each config ratio is clamped to 0 to 1, so
        // recovery never goes past the gap to 100.
        return clampRatio(switch (stage) {
            case FRESH -> this.config.cookingFreshRecovery();
            case AGING -> this.config.cookingAgingRecovery();
            case STALE -> this.config.cookingStaleRecovery();
            case SPOILED -> this.config.cookingSpoiledRecovery();
        });
    }

    private static double clamp(double value) {
        return Math.max(0.0D, Math.min(100.0D, value));
    }

    private static double clampRatio(double value) {
        return Math.max(0.0D, Math.min(1.0D, value));
    }

    // Spoiled food recovers proportionally to how close it still is to the stale threshold.
    private double recoveryScale(FreshnessStage stage, double inputFreshness) {
        if (stage != FreshnessStage.SPOILED) {
            return 1.0D;
        }
        // Were STALE to start at 40, an input of 10 would get a quarter of the spoiled ratio, and
        // an input of 0 would get none.
        return inputFreshness / FreshnessStage.STALE.minInclusive();
    }

    // Deterministic variation derived from the input freshness and stage.
    private double irregularity(double inputFreshness, FreshnessStage stage) {
        // A negative config value counts as zero. Because the sine lies between -1 and 1, the
        // offset stays within plus or minus the variance in freshness points. The same freshness
        // and stage always give the same offset.
        double variance = Math.max(0.0D, this.config.cookingRecoveryVariancePercent());
        double signal = Math.sin(inputFreshness * 12.9898D + stage.ordinal() * 78.233D);
        return signal * variance;
    }
}

/*
 * Decides whether two food stacks may combine and computes their combined freshness. Each evaluate
 * method takes the automatic or manual threshold and same-stage flag from PantryConfig and passes
 * them to one chain of checks: item type, relevant stack data, matching expiration, then freshness
 * distance and stage. The result is a FoodMergeResult that callers apply through
 * applyMergedFreshness. The transferred and replacement variants instead recompute freshness at a
 * game time and weight it by item counts.
 */
package com.belvotia.pantry.stacking;

import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.freshness.FoodSpoilRegistry;
import com.belvotia.pantry.util.StackNbtComparison;

import java.util.OptionalDouble;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class FoodStackingService {
    private final PantryConfig config;
    private final FoodFreshnessService freshnessService;
    private final FoodSpoilRegistry spoilRegistry;

    public FoodStackingService(PantryConfig config, FoodFreshnessService freshnessService, FoodSpoilRegistry spoilRegistry) {
        this.config = config;
        this.freshnessService = freshnessService;
        this.spoilRegistry = spoilRegistry;
    }

    /**
     * The Level overloads only read the level's game time and defer to the long overloads.
     */
    public FoodMergeResult evaluateAutoMerge(ItemStack target, ItemStack incoming, Level level) {
        return evaluateAutoMerge(target, incoming, level.getGameTime());
    }

    public FoodMergeResult evaluateAutoMerge(ItemStack target, ItemStack incoming, long gameTime) {
        return evaluateMerge(
                target,
                incoming,
                gameTime,
                this.config.autoMergeFreshnessThreshold(),
                this.config.requireSameStageForAutoMerge());
    }

    public FoodMergeResult evaluateManualMerge(ItemStack target, ItemStack incoming, Level level) {
        return evaluateManualMerge(target, incoming, level.getGameTime());
    }

    public FoodMergeResult evaluateManualMerge(ItemStack target, ItemStack incoming, long gameTime) {
        return evaluateMerge(
                target,
                incoming,
                gameTime,
                this.config.manualMergeFreshnessThreshold(),
                this.config.requireSameStageForManualMerge());
    }

    /**
     * Blocked results leave target untouched. Allowed ones overwrite its displayed freshness,
     * including the fixed 100 given to food that does not expire.
     */
    public void applyMergedFreshness(ItemStack target, FoodMergeResult result, Level level) {
        if (result.allowed()) {
            this.freshnessService.setDisplayedFreshness(target, result.mergedFreshness(), level);
        }
    }

    /**
     * Weighs target's current count against transferAmount rather than incoming's full count, so
     * only the moved items shift the average. Example: target 10 at 80 taking 5 at 50 gives
     * (800+250)/15 = 70. If target's count has already grown by transferAmount, those items are
     * counted twice.
     */
    public void applyTransferredFreshness(ItemStack target, ItemStack incoming, int transferAmount, long gameTime) {
        OptionalDouble targetFreshness = this.freshnessService.freshnessAt(target, gameTime);
        OptionalDouble incomingFreshness = this.freshnessService.freshnessAt(incoming, gameTime);
        if (targetFreshness.isEmpty() || incomingFreshness.isEmpty()) {
            return;
        }

        double mergedFreshness = weightedAverage(
                targetFreshness.getAsDouble(),
                target.getCount(),
                incomingFreshness.getAsDouble(),
                transferAmount);
        this.freshnessService.setDisplayedFreshness(target, mergedFreshness, gameTime);
    }

    /**
     * The result is written to replacement but weighted from existing's count and incomingAmount.
     * Replacement's own freshness is never read.
     */
    public void applyReplacementFreshness(
            ItemStack replacement,
            ItemStack existing,
            ItemStack incoming,
            int incomingAmount,
            long gameTime) {
        OptionalDouble existingFreshness = this.freshnessService.freshnessAt(existing, gameTime);
        OptionalDouble incomingFreshness = this.freshnessService.freshnessAt(incoming, gameTime);
        if (existingFreshness.isEmpty() || incomingFreshness.isEmpty()) {
            return;
        }

        double mergedFreshness = weightedAverage(
                existingFreshness.getAsDouble(),
                existing.getCount(),
                incomingFreshness.getAsDouble(),
                incomingAmount);
        this.freshnessService.setDisplayedFreshness(replacement, mergedFreshness, gameTime);
    }

    public boolean canFreshnessValuesMerge(double first, double second, double threshold, boolean requireSameStage) {
        // The threshold is inclusive: 70 and 75 with threshold 5 pass this test, while 70 and 75.1
        // fail.
        if (Math.abs(first - second) > threshold) {
            return false;
        }
        // Stages are compared only when required, so values within the threshold but in different
        // stages still merge when requireSameStage is false.
        return !requireSameStage || this.freshnessService.stage(first) == this.freshnessService.stage(second);
    }

    public double weightedAverage(double firstFreshness, int firstCount, double secondFreshness, int secondCount) {
        // Clamping to 1 turns two zero counts into 0 rather than NaN. Example: 80 weighted by 10
        // and 40 weighted by 30 gives 2000/40 = 50.
        int totalCount = Math.max(1, firstCount + secondCount);
        return ((firstFreshness * firstCount) + (secondFreshness * secondCount)) / totalCount;
    }

    private FoodMergeResult evaluateMerge(
            ItemStack target,
            ItemStack incoming,
            long gameTime,
            double threshold,
            boolean requireSameStage) {
        // Checks run in a fixed order, and the first one that fails supplies the reason.
        if (!this.sameItemType(target, incoming)) {
            return FoodMergeResult.blocked("item types differ");
        }
        if (!StackNbtComparison.sameRelevantData(target, incoming)) {
            return FoodMergeResult.blocked("item data differs");
        }
        if (!this.sameExpirationKind(target, incoming)) {
            return FoodMergeResult.blocked("different expiration rules");
        }
        // sameExpirationKind has already matched, so neither stack expires here and freshness is
        // skipped in favour of a fixed 100.
        if (!this.spoilRegistry.expires(target.getItem())) {
            return FoodMergeResult.allowed(100.0D);
        }

        return this.evaluateFreshness(target, incoming, gameTime, threshold, requireSameStage);
    }

    private FoodMergeResult evaluateFreshness(
            ItemStack target,
            ItemStack incoming,
            long gameTime,
            double threshold,
            boolean requireSameStage) {
        OptionalDouble targetFreshness = this.freshnessService.freshnessAt(target, gameTime);
        OptionalDouble incomingFreshness = this.freshnessService.freshnessAt(incoming, gameTime);
        // Missing freshness on either side blocks the merge instead of assuming a value.
        if (targetFreshness.isEmpty() || incomingFreshness.isEmpty()) {
            return FoodMergeResult.blocked("missing freshness data");
        }
        if (!this.canFreshnessValuesMerge(
                targetFreshness.getAsDouble(), incomingFreshness.getAsDouble(), threshold, requireSameStage)) {
            return FoodMergeResult.blocked("freshness values cannot merge");
        }

        // Unlike applyTransferredFreshness, this weights by both stacks' full counts.
        return FoodMergeResult.allowed(this.weightedAverage(target, incoming, targetFreshness, incomingFreshness));
    }

    private boolean sameItemType(ItemStack target, ItemStack incoming) {
        return target.is(incoming.getItem());
    }

    private boolean sameExpirationKind(ItemStack target, ItemStack incoming) {
        return this.spoilRegistry.expires(target.getItem()) == this.spoilRegistry.expires(incoming.getItem());
    }

    private double weightedAverage(ItemStack target, ItemStack incoming, OptionalDouble targetFreshness, OptionalDouble incomingFreshness) {
        return this.weightedAverage(targetFreshness.getAsDouble(), target.getCount(), incomingFreshness.getAsDouble(), incoming.getCount());
    }

}

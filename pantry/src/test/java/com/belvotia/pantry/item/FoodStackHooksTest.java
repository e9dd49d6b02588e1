/*
 * Exercises the item hooks that draw the freshness bar on tracked food and that decide and carry
 * freshness when stacks merge. All tests share one server overworld, set to game time 5000 and
 * pushed into PantryTime before any test runs, so the freshness that bread writes is read back at
 * that same time. Merges are checked by their count-weighted result and by whether an open
 * StackMergeContext records a blocked manual merge.
 */
package com.belvotia.pantry.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.api.freshness.FreshnessStage;
import com.belvotia.pantry.stacking.MergeInteractionMode;
import com.belvotia.pantry.util.PantryTime;
import java.nio.file.Path;
import java.util.OptionalDouble;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FoodStackHooksTest {
    @TempDir
    static Path config;
    private static final ServerLevel LEVEL = new MinecraftServer().overworld();

    @BeforeAll
    static void start() {
        Pantry.initialize(config);
        // PantryTime.update copies the level's time, so hooks that read the shared clock agree
        // with LEVEL.getGameTime() used in the asserts.
        LEVEL.setGameTime(5_000L);
        PantryTime.update(LEVEL);
    }

    /**
     * Builds a bread stack of the given count whose displayed freshness is set against LEVEL at
     * its current time.
     */
    private static ItemStack bread(int count, double freshness) {
        ItemStack stack = new ItemStack(Items.BREAD, count);
        Pantry.freshnessService().setDisplayedFreshness(stack, freshness, LEVEL);
        return stack;
    }

    @Test
    void trackedFoodShowsTheBarOfItsFreshness() {
        OptionalDouble freshness = FreshnessBarHooks.freshness(bread(1, 60.0D));
        assertEquals(60.0D, freshness.getAsDouble(), 0.001D);
        // The hook's bar width and color must match the service's bar step and the AGING stage
        // color for a freshness of 60.
        assertEquals(Pantry.freshnessService().itemBarStep(60.0D), FreshnessBarHooks.barWidth(60.0D));
        assertEquals(FreshnessStage.AGING.barColor(), FreshnessBarHooks.barColor(60.0D));
        // A stick is not tracked food, so it has no freshness value and no bar.
        assertTrue(FreshnessBarHooks.freshness(new ItemStack(Items.STICK)).isEmpty());
        assertTrue(Pantry.config().showFreshnessBar());
    }

    @Test
    void closeBatchesMergeToTheCountWeightedFreshness() {
        ItemStack target = bread(3, 80.0D);
        ItemStack incoming = bread(1, 76.0D);
        // Freshness values of 80 and 76 are close enough that the hook both handles and allows the
        // merge.
        StackMergeHooks.StackMergeDecision decision = StackMergeHooks.evaluateMerge(target, incoming);
        assertTrue(decision.handled() && decision.allowed());

        // applyCountChange receives old count 3 and new count 4 before the stack's count changes.
        // The expected result is (3 × 80 + 1 × 76) / 4 = 316 / 4 = 79.
        StackMergeHooks.applyCountChange(target, 3, 4);
        target.setCount(4);
        assertEquals(79.0D, Pantry.freshnessService().freshnessAt(target, LEVEL.getGameTime()).getAsDouble(), 0.01D);
    }

    @Test
    void aGroundMergeInItsScopeCarriesTheMergedFreshnessPastTheResultsCopy() {
        ItemStack existing = bread(2, 80.0D);
        ItemStack incoming = bread(1, 84.0D);
        // As ItemEntity.tryToMerge runs with the mixins: scope, evaluate, copyWithCount, shrink, RETURN hook.
        try (StackMergeContext ground = StackMergeContext.open(MergeInteractionMode.AUTO)) {
            assertTrue(StackMergeHooks.evaluateMerge(existing, incoming).allowed());
            ItemStack result = existing.copy();
            StackMergeHooks.applyCountChange(result, 2, 3);
            result.setCount(3);
            incoming.shrink(1);
            StackMergeHooks.applyReplacementMerge(existing, result);
            // applyReplacementMerge carries the merged freshness from the original stack onto the
            // copy that replaces it. The expected value is (2 × 80 + 1 × 84) / 3 = 244 / 3 ≈
            // 81.33.
            assertEquals(244.0D / 3.0D, Pantry.freshnessService().freshnessAt(result, LEVEL.getGameTime()).getAsDouble(), 0.01D);
        }
    }

    @Test
    void distantBatchesDoNotMergeAndAManualTryIsMarkedForTheWarning() {
        ItemStack fresh = bread(1, 95.0D);
        ItemStack stale = bread(1, 40.0D);
        // A gap of 55 points between 95 and 40 is refused even with no context open.
        assertFalse(StackMergeHooks.evaluateMerge(fresh, stale).allowed());

        try (StackMergeContext manual = StackMergeContext.open(MergeInteractionMode.MANUAL)) {
            assertFalse(StackMergeHooks.evaluateMerge(fresh, stale).allowed());
            // Only the MANUAL context records the refusal for a warning. The AUTO context below
            // sees the same refusal but records nothing.
            assertTrue(manual.blockedManualMerge());
        }
        try (StackMergeContext auto = StackMergeContext.open(MergeInteractionMode.AUTO)) {
            StackMergeHooks.evaluateMerge(fresh, stale);
            assertFalse(auto.blockedManualMerge());
        }
    }
}

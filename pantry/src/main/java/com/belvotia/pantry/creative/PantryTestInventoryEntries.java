/*
 * Builds the fixed set of sample food stacks shown in a creative-mode test inventory. create first
 * adds, for each visible expiring food, one stack per value in FRESHNESS_SAMPLES, then adds
 * preserved variants of each preservable food for every method in PRESERVATION_SAMPLES. Every
 * stack gets its freshness through FoodFreshnessService.setCreativePreviewFreshness; preserved
 * stacks also get a preservation method and then a treatment from PreservedConditionService. Both
 * sample lists are static and fixed, so the number of stacks depends only on the definitions and
 * spoil registry passed in.
 */
package com.belvotia.pantry.creative;

import com.belvotia.pantry.api.freshness.FreshnessStage;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.food.PantryFoodDefinition;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.freshness.FoodSpoilRegistry;
import com.belvotia.pantry.preservation.FoodPreservationData;
import com.belvotia.pantry.preservation.condition.PreservedConditionService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class PantryTestInventoryEntries {
    private static final List<PreservationMethod> PRESERVATION_SAMPLES = List.of(
        PreservationMethod.SMOKED,
        PreservationMethod.SALTED,
        PreservationMethod.DRIED,
        PreservationMethod.SALTED_SMOKED,
        PreservationMethod.SALTED_DRIED
    );
    /**
     * Five values: one sample per stage (100, 74, 49, 24) plus 0 for a fully spoiled stack. The
     * list is built from the public helpers below, so the sample set and those helpers cannot
     * drift apart.
     */
    private static final List<Double> FRESHNESS_SAMPLES = List.of(
        sampleFreshness(FreshnessStage.FRESH),
        sampleFreshness(FreshnessStage.AGING),
        sampleFreshness(FreshnessStage.STALE),
        sampleFreshness(FreshnessStage.SPOILED),
        fullySpoiledSampleFreshness()
    );

    private PantryTestInventoryEntries() {}

    public static List<ItemStack> create(
        final FoodDefinitionService definitions,
        final FoodSpoilRegistry spoilRegistry,
        final FoodFreshnessService freshnessService,
        final PreservedConditionService conditionService
    ) {
        final List<ItemStack> entries = new ArrayList<>();
        for (PantryFoodDefinition definition : definitions.visibleExpiringDefinitions()) {
            addStageSamples(entries, definition.item(), freshnessService);
        }
        addPreservationSamples(entries, definitions, spoilRegistry, freshnessService, conditionService);
        // Returns an unmodifiable copy, so callers cannot add to or remove from the entries.
        // Example: a single food that is visible, expiring and preservable yields 5 stage stacks
        // plus 5 methods × 5 freshness values, 30 stacks in all.
        return List.copyOf(entries);
    }

    public static double sampleFreshness(final FreshnessStage stage) {
        // The switch has no default, so it must name every FreshnessStage; adding a stage means
        // adding a case here. Each stage maps to one fixed value, and these are the values the
        // creative stacks display.
        return switch (stage) {
            case FRESH -> 100.0;
            case AGING -> 74.0;
            case STALE -> 49.0;
            case SPOILED -> 24.0;
        };
    }

    public static double fullySpoiledSampleFreshness() {
        return 0.0;
    }

    private static void addStageSamples(
        final List<ItemStack> entries,
        final Item item,
        final FoodFreshnessService freshnessService
    ) {
        for (double freshness : FRESHNESS_SAMPLES) {
            entries.add(createStack(item, freshness, freshnessService));
        }
    }

    private static ItemStack createStack(final Item item, final double freshness, final FoodFreshnessService freshnessService) {
        final ItemStack stack = new ItemStack(item);
        freshnessService.setCreativePreviewFreshness(stack, freshness);
        return stack;
    }

    private static void addPreservationSamples(
        final List<ItemStack> entries,
        final FoodDefinitionService definitions,
        final FoodSpoilRegistry spoilRegistry,
        final FoodFreshnessService freshnessService,
        final PreservedConditionService conditionService
    ) {
        // Loops run definition, then method, then freshness, so all preserved variants of one food
        // sit together in the output.
        for (PantryFoodDefinition definition : definitions.preservableDefinitions()) {
            for (PreservationMethod method : PRESERVATION_SAMPLES) {
                addPreservedMethodSamples(entries, definition.item(), spoilRegistry, freshnessService, conditionService, method);
            }
        }
    }

    private static void addPreservedMethodSamples(
        final List<ItemStack> entries,
        final Item item,
        final FoodSpoilRegistry spoilRegistry,
        final FoodFreshnessService freshnessService,
        final PreservedConditionService conditionService,
        final PreservationMethod method
    ) {
        for (double freshness : preservationFreshnessSamples(item, spoilRegistry)) {
            entries.add(createPreservedStack(item, freshnessService, conditionService, method, freshness));
        }
    }

    private static List<Double> preservationFreshnessSamples(final Item item, final FoodSpoilRegistry spoilRegistry) {
        // Non-expiring foods get a single sample at 100.0 instead of the five-value spread, so
        // each method adds one stack for them rather than five.
        return spoilRegistry.expires(item) ? FRESHNESS_SAMPLES : List.of(100.0);
    }

    private static ItemStack createPreservedStack(
        final Item item,
        final FoodFreshnessService freshnessService,
        final PreservedConditionService conditionService,
        final PreservationMethod method,
        final double freshness
    ) {
        final ItemStack stack = new ItemStack(item);
        freshnessService.setCreativePreviewFreshness(stack, freshness);
        FoodPreservationData.setMethod(stack, method);
        // The treatment is applied only after freshness and method are on the stack; called any
        // earlier, it would receive a stack without them.
        conditionService.applyCurrentTreatment(stack);
        return stack;
    }
}

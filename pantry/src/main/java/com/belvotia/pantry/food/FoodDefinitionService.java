/*
 * Keeps every food definition in one immutable snapshot, sorted by item registry id and indexed by
 * item, and answers all list and per-item queries from it. replaceDefinitions builds a fresh
 * Snapshot and publishes it through a volatile field, so readers see either the old set or the new
 * set as a whole, without locking. Per-item queries go through definition and fall back to fixed
 * defaults when an item has none: false for flags, GENERAL risk, NONE preservation, SHELF_STABLE
 * role and RAW_ASSEMBLY process. Risk for a stack first consults data carried on the stack before
 * the item's definition.
 */
package com.belvotia.pantry.food;

import com.belvotia.pantry.api.food.FoodVisibility;
import com.belvotia.pantry.api.food.IngredientRole;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.config.SpoilTimeSetting;
import com.belvotia.pantry.consumption.FoodRiskDefinition;
import com.belvotia.pantry.consumption.FoodRiskDefinitions;
import com.belvotia.pantry.consumption.FoodRiskProfile;
import com.belvotia.pantry.consumption.data.FoodRiskData;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Thread-safe, copy-on-write lookup service over all Pantry food definitions.
 */
public final class FoodDefinitionService {
    /**
     * Assigned only inside the synchronized replaceDefinitions; reads take no lock, and volatile
     * makes a newly swapped snapshot visible to all threads at once.
     */
    private volatile Snapshot snapshot;

    public FoodDefinitionService(final List<PantryFoodDefinition> definitions) {
        // The constructor builds the first snapshot, so snapshot is never null once an instance
        // exists.
        replaceDefinitions(definitions);
    }

    /** Replaces the complete snapshot used by all queries. */
    public synchronized void replaceDefinitions(final List<PantryFoodDefinition> definitions) {
        // synchronized serialises concurrent replacements, and the whole snapshot is built before
        // the single assignment. If two definitions share an item, Snapshot.create throws before
        // the assignment and the old snapshot stays in use.
        snapshot = Snapshot.create(definitions);
    }

    /** Looks up the exact item-level definition. */
    public Optional<PantryFoodDefinition> definition(final Item item) {
        // A null item returns empty before the lookup, because the immutable map from
        // toUnmodifiableMap throws on a null key.
        if (item == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(snapshot.byItem().get(item));
    }

    public Optional<PantryFoodDefinition> definition(final ItemStack stack) {
        // An empty stack counts as undefined even when its item has a definition.
        return stack.isEmpty() ? Optional.empty() : definition(stack.getItem());
    }

    /**
     * The list comes from Stream.toList, so it is unmodifiable, and it is ordered by item registry
     * id.
     */
    public List<PantryFoodDefinition> definitions() {
        return snapshot.definitions();
    }

    /** Returns all definitions that expire. */
    public List<PantryFoodDefinition> expiringDefinitions() {
        return snapshot.expiringDefinitions();
    }

    /** Returns visible foods whose items can expire. */
    public List<PantryFoodDefinition> visibleExpiringDefinitions() {
        return snapshot.visibleExpiringDefinitions();
    }

    /** Returns all quiet-ingredient definitions. */
    public List<PantryFoodDefinition> quietIngredientDefinitions() {
        return snapshot.quietIngredientDefinitions();
    }

    /** Returns every item eligible for at least one processed preservation route. */
    public List<PantryFoodDefinition> preservableDefinitions() {
        // An item counts when any of smokeable, saltable or dryable is set.
        return snapshot.preservableDefinitions();
    }

    /** Returns whether the item has an explicit perishable definition. */
    public boolean expires(final Item item) {
        return definition(item).map(PantryFoodDefinition::expires).orElse(false);
    }

    public boolean isVisibleFood(final Item item) {
        return definition(item).map(PantryFoodDefinition::visibleFood).orElse(false);
    }

    public boolean isQuietIngredient(final Item item) {
        return definition(item).map(PantryFoodDefinition::quietIngredient).orElse(false);
    }

    public boolean isShelfStable(final Item item) {
        return definition(item)
                .map(definition -> definition.visibility() == FoodVisibility.SHELF_STABLE)
                .orElse(false);
    }

    /** Returns whether the item has a definition that does not expire. */
    public boolean knownNonExpiring(final Item item) {
        // An item with no definition gives false here, just as it does in expires, so unknown
        // items are neither expiring nor known non-expiring.
        return definition(item).filter(definition -> !definition.expires()).isPresent();
    }

    /** Returns the spoil timing responsible for this exact item. */
    public Optional<SpoilTimeSetting> spoilTime(final Item item) {
        return definition(item).flatMap(PantryFoodDefinition::spoilTime);
    }

    /** Returns inherited risk first, then standard produce risk, then the item's definition, then general risk. */
    public FoodRiskDefinition riskDefinition(final ItemStack stack) {
        // Data on the stack takes precedence. For example, a stack whose inherited profile is
        // DAIRY yields MILK whatever its item's own definition says.
        Optional<FoodRiskProfile> inheritedProfile = FoodRiskData.inheritedRiskProfile(stack);
        if (inheritedProfile.isPresent()) {
            return inheritedRiskDefinition(inheritedProfile.get());
        }
        // Standard produce risk is checked only when there is no inherited profile.
        if (FoodRiskData.hasStandardProduceRisk(stack)) {
            return FoodRiskDefinitions.FIRM_PRODUCE;
        }
        return definition(stack)
                .map(PantryFoodDefinition::riskDefinition)
                .orElse(FoodRiskDefinitions.GENERAL);
    }

    /**
     * This item-only variant skips the stack-data checks and goes straight to the definition, or
     * GENERAL if there is none.
     */
    public FoodRiskDefinition riskDefinition(final Item item) {
        return definition(item)
                .map(PantryFoodDefinition::riskDefinition)
                .orElse(FoodRiskDefinitions.GENERAL);
    }

    public boolean canSmoke(final Item item) {
        return definition(item).map(PantryFoodDefinition::smokeable).orElse(false);
    }

    public boolean canSalt(final Item item) {
        return definition(item).map(PantryFoodDefinition::saltable).orElse(false);
    }

    public boolean canDry(final Item item) {
        return definition(item).map(PantryFoodDefinition::dryable).orElse(false);
    }

    public PreservationMethod inherentPreservation(final ItemStack stack) {
        return definition(stack)
                .map(PantryFoodDefinition::inherentPreservation)
                .orElse(PreservationMethod.NONE);
    }

    public boolean isGildedFrom(final ItemStack output, final ItemStack ingredient) {
        // Empty stacks never match, so an empty ingredient cannot satisfy a gilding base.
        if (output.isEmpty() || ingredient.isEmpty()) {
            return false;
        }
        // True only when the output's definition names a base item and the ingredient stack holds
        // that item. For example, an output built with gildedFrom(X) matches a stack of X and
        // nothing else.
        return definition(output)
                .flatMap(PantryFoodDefinition::gildingBaseItem)
                .map(ingredient::is)
                .orElse(false);
    }

    public boolean grantsBriefRegeneration(final ItemStack stack) {
        return definition(stack)
                .map(PantryFoodDefinition::grantsBriefRegeneration)
                .orElse(false);
    }

    public IngredientRole ingredientRole(final Item item) {
        return definition(item)
                .map(PantryFoodDefinition::ingredientRole)
                .orElse(IngredientRole.SHELF_STABLE);
    }

    public RecipeProcess recipeProcess(final Item item) {
        return definition(item)
                .map(PantryFoodDefinition::recipeProcess)
                .orElse(RecipeProcess.RAW_ASSEMBLY);
    }

    /** Maps an inherited risk profile to its risk definition. */
    private static FoodRiskDefinition inheritedRiskDefinition(final FoodRiskProfile profile) {
        // A switch expression over an enum must cover every constant, so adding a FoodRiskProfile
        // needs a new arm here. Note that ANIMAL maps to COOKED_PROTEIN and PRODUCE to
        // FIRM_PRODUCE.
        return switch (profile) {
            case INTRINSIC_HAZARD -> FoodRiskDefinitions.INTRINSIC_HAZARD;
            case ANIMAL -> FoodRiskDefinitions.COOKED_PROTEIN;
            case DAIRY -> FoodRiskDefinitions.MILK;
            case PRODUCE -> FoodRiskDefinitions.FIRM_PRODUCE;
            case TAINTED -> FoodRiskDefinitions.TAINTED;
        };
    }

    private static List<PantryFoodDefinition> sorted(final List<PantryFoodDefinition> definitions) {
        // Sorts by the registry id string, so minecraft:apple comes before minecraft:bread, and
        // every list query returns the same order after each reload.
        return definitions.stream()
                .sorted(Comparator.comparing(definition -> BuiltInRegistries.ITEM
                        .getKey(definition.item())
                        .toString()))
                .toList();
    }

    /**
     * Immutable definitions and indexes swapped as one reference when data reloads.
     */
    private record Snapshot(
            List<PantryFoodDefinition> definitions,
            Map<Item, PantryFoodDefinition> byItem,
            List<PantryFoodDefinition> expiringDefinitions,
            List<PantryFoodDefinition> visibleExpiringDefinitions,
            List<PantryFoodDefinition> quietIngredientDefinitions,
            List<PantryFoodDefinition> preservableDefinitions
    ) {
        /**
         * Sorts the definitions by item id and builds the lookup indexes and query lists.
         */
        private static Snapshot create(final List<PantryFoodDefinition> source) {
            // Because the definitions are sorted first, every filtered list below keeps the same
            // item-id order.
            List<PantryFoodDefinition> definitions = sorted(source);
            // toUnmodifiableMap throws IllegalStateException if two definitions share an item, so
            // the source list must hold at most one definition per item.
            Map<Item, PantryFoodDefinition> byItem = definitions.stream().collect(Collectors.toUnmodifiableMap(
                    PantryFoodDefinition::item,
                    Function.identity()
            ));

            return new Snapshot(
                    definitions,
                    byItem,
                    filtered(definitions, PantryFoodDefinition::expires),
                    filtered(definitions, definition -> definition.visibleFood() && definition.expires()),
                    filtered(definitions, PantryFoodDefinition::quietIngredient),
                    filtered(definitions, PantryFoodDefinition::preservable)
            );
        }

        /** Applies a predicate without changing order. */
        private static List<PantryFoodDefinition> filtered(
                final List<PantryFoodDefinition> definitions,
                final Predicate<PantryFoodDefinition> predicate
        ) {
            // Stream.toList returns an unmodifiable list, which keeps the snapshot immutable.
            return definitions.stream().filter(predicate).toList();
        }
    }
}

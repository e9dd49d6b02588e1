/*
 * Answers read-only food queries by turning each definition from the definition service into the
 * public PantryFoodInfo record. Spoil days in that record come from the definition's default
 * setting, while effectiveSpoilDays reads the spoil registry instead. Every lookup reads the
 * service again, so it sees definitions replaced by addon registration.
 */
package com.belvotia.pantry.integration.api;

import com.belvotia.pantry.PantryConstants;
import com.belvotia.pantry.api.food.PantryFoodInfo;
import com.belvotia.pantry.api.food.PantryFoodView;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.food.PantryFoodDefinition;
import com.belvotia.pantry.freshness.FoodSpoilRegistry;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalLong;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Read-only projection from Pantry's built-in and addon food catalogue.
 */
final class PantryFoodViewAdapter implements PantryFoodView {
    private final FoodDefinitionService definitions;
    private final FoodSpoilRegistry spoilRegistry;

    PantryFoodViewAdapter(FoodDefinitionService definitions, FoodSpoilRegistry spoilRegistry) {
        this.definitions = definitions;
        this.spoilRegistry = spoilRegistry;
    }

    /**
     * Empty when the item has no definition.
     */
    @Override public Optional<PantryFoodInfo> definition(Item item) {
        return definitions.definition(item).map(PantryFoodViewAdapter::toInfo);
    }

    @Override public Optional<PantryFoodInfo> definition(ItemStack stack) {
        return definitions.definition(stack).map(PantryFoodViewAdapter::toInfo);
    }

    /**
     * Builds a new list of info records on each call, in the service's order.
     */
    @Override public List<PantryFoodInfo> definitions() {
        return definitions.definitions().stream().map(PantryFoodViewAdapter::toInfo).toList();
    }

    /**
     * Converts the registry's tick count to days. For example, 36000 ticks gives 1.5. Empty when
     * the registry has no spoil time for the item.
     */
    @Override public OptionalDouble effectiveSpoilDays(Item item) {
        OptionalLong ticks = spoilRegistry.spoilTicks(item);
        // 24000 ticks make one in-game day
        return ticks.isPresent()
            ? OptionalDouble.of(ticks.getAsLong() / (double) PantryConstants.MINECRAFT_DAY_TICKS)
            : OptionalDouble.empty();
    }

    private static PantryFoodInfo toInfo(PantryFoodDefinition definition) {
        return new PantryFoodInfo(
            BuiltInRegistries.ITEM.getKey(definition.item()), definition.item(),
            definition.visibility(), definition.ingredientRole(), spoilDays(definition),
            PantryFoodApiMappings.risk(definition.riskDefinition()),
            PantryFoodApiMappings.process(definition.recipeProcess()),
            supportedPreservation(definition), definition.inherentPreservation()
        );
    }

    /**
     * Empty when the definition has no spoil setting, which is the case for a registration made
     * without default spoil days.
     */
    private static OptionalDouble spoilDays(PantryFoodDefinition definition) {
        return definition.spoilTime().map(s -> OptionalDouble.of(s.defaultDays()))
            .orElseGet(OptionalDouble::empty);
    }

    /**
     * Turns the three capability flags back into a set, so a definition built from a registration
     * gets the same supported set it was registered with.
     */
    private static Set<PreservationMethod> supportedPreservation(PantryFoodDefinition definition) {
        EnumSet<PreservationMethod> methods = EnumSet.noneOf(PreservationMethod.class);
        if (definition.smokeable()) methods.add(PreservationMethod.SMOKED);
        if (definition.saltable()) methods.add(PreservationMethod.SALTED);
        if (definition.dryable()) methods.add(PreservationMethod.DRIED);
        return methods;
    }
}

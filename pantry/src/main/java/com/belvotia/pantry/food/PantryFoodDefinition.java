/*
 * Immutable description of how one item takes part in spoiling, preservation and recipes;
 * FoodDefinitionBuilder creates it and FoodDefinitionService indexes it. Its derived checks read
 * only the record's components: expiry comes from spoilTime, preservability from the three method
 * flags, and visibility from the FoodVisibility value.
 */
package com.belvotia.pantry.food;

import com.belvotia.pantry.api.food.FoodVisibility;
import com.belvotia.pantry.api.food.IngredientRole;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.config.SpoilTimeSetting;
import com.belvotia.pantry.consumption.FoodRiskDefinition;

import java.util.Optional;

import net.minecraft.world.item.Item;

public record PantryFoodDefinition(
        Item item,
        Optional<SpoilTimeSetting> spoilTime,
        FoodRiskDefinition riskDefinition,
        boolean smokeable,
        boolean saltable,
        boolean dryable,
        PreservationMethod inherentPreservation,
        boolean preservationConditionFood,
        Optional<Item> gildingBaseItem,
        boolean grantsBriefRegeneration,
        FoodVisibility visibility,
        IngredientRole ingredientRole,
        RecipeProcess recipeProcess
) {
    /**
     * Expiry depends only on spoilTime being present; inherentPreservation plays no part in it.
     */
    public boolean expires() {
        return spoilTime.isPresent();
    }

    public boolean preservable() {
        // True when any one route is enabled; the builder's preservable() sets all three at once.
        return smokeable || saltable || dryable;
    }

    public boolean visibleFood() {
        return visibility == FoodVisibility.VISIBLE_FOOD;
    }

    public boolean quietIngredient() {
        return visibility == FoodVisibility.QUIET_INGREDIENT;
    }
}

/*
 * Input record a caller passes to registration to describe a food item. It holds the same data as
 * PantryFoodInfo, but the key is named id and defaultProcess comes last. The constructor rejects
 * null components and copies the preservation set.
 */
package com.belvotia.pantry.api.food;

import com.belvotia.pantry.api.preservation.PreservationMethod;

import java.util.Objects;
import java.util.OptionalDouble;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Components are positional, so mapping to PantryFoodInfo must move defaultProcess into its
 * earlier slot and id into itemId.
 */
public record PantryFoodRegistration(Identifier id,
                                     Item item,
                                     FoodVisibility visibility,
                                     IngredientRole ingredientRole,
                                     OptionalDouble defaultSpoilDays,
                                     PantryFoodRiskCategory riskCategory,
                                     Set<PreservationMethod> supportedPreservation,
                                     PreservationMethod inherentPreservation,
                                     PantryFoodProcess defaultProcess) {
    public PantryFoodRegistration {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(visibility, "visibility");
        Objects.requireNonNull(ingredientRole, "ingredientRole");
        Objects.requireNonNull(defaultSpoilDays, "defaultSpoilDays");
        Objects.requireNonNull(riskCategory, "riskCategory");
        // Unmodifiable snapshot of the caller's set; a null set or a null element throws
        // NullPointerException.
        supportedPreservation = Set.copyOf(supportedPreservation);
        Objects.requireNonNull(inherentPreservation, "inherentPreservation");
        Objects.requireNonNull(defaultProcess, "defaultProcess");
    }

    /**
     * A present spoil-day value, zero included, marks the food as expiring; an empty one means it
     * never does.
     */
    public boolean expires() {
        return defaultSpoilDays.isPresent();
    }
}

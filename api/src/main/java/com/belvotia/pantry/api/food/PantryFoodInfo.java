/*
 * Immutable description of a registered food item: visibility, ingredient role, optional default
 * spoil time, risk category, default process and preservation methods. The constructor rejects
 * null for every component.
 */
package com.belvotia.pantry.api.food;

import com.belvotia.pantry.api.preservation.PreservationMethod;

import java.util.Objects;
import java.util.OptionalDouble;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public record PantryFoodInfo(Identifier itemId,
                             Item item,
                             FoodVisibility visibility,
                             IngredientRole ingredientRole,
                             OptionalDouble defaultSpoilDays,
                             PantryFoodRiskCategory riskCategory,
                             PantryFoodProcess defaultProcess,
                             Set<PreservationMethod> supportedPreservation,
                             PreservationMethod inherentPreservation) {
    public PantryFoodInfo {
        Objects.requireNonNull(itemId, "itemId");
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(visibility, "visibility");
        Objects.requireNonNull(ingredientRole, "ingredientRole");
        Objects.requireNonNull(defaultSpoilDays, "defaultSpoilDays");
        Objects.requireNonNull(riskCategory, "riskCategory");
        Objects.requireNonNull(defaultProcess, "defaultProcess");
        // Set.copyOf makes an unmodifiable snapshot, so later changes to the caller's set do not
        // show here; it throws NullPointerException for a null set or a null element.
        supportedPreservation = Set.copyOf(supportedPreservation);
        Objects.requireNonNull(inherentPreservation, "inherentPreservation");
    }

    /**
     * An empty defaultSpoilDays means the food never expires; any present value, even 0, makes it
     * expire.
     */
    public boolean expires() {
        return defaultSpoilDays.isPresent();
    }

    /**
     * Plain set lookup; inherentPreservation is not consulted, so that method counts only if it is
     * also listed in the supported set.
     */
    public boolean supports(PreservationMethod method) {
        return supportedPreservation.contains(method);
    }
}

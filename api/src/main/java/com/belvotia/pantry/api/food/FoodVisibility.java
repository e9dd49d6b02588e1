/*
 * Four classifications a food item can carry, with checks for the first two.
 */
package com.belvotia.pantry.api.food;

public enum FoodVisibility {
    VISIBLE_FOOD,
    QUIET_INGREDIENT,
    SHELF_STABLE,
    IGNORED;

    public boolean isVisibleFood() {
        return this == VISIBLE_FOOD;
    }

    public boolean isQuietIngredient() {
        return this == QUIET_INGREDIENT;
    }
}

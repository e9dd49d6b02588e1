/*
 * Hazard categories that a food definition can be assigned.
 */
package com.belvotia.pantry.api.food;

public enum PantryFoodRiskCategory {
    NEUTRAL,
    PRODUCE,
    RAW_MEAT,
    RAW_POULTRY,
    RAW_FISH,
    COOKED_PROTEIN,
    DAIRY,
    PREPARED_FOOD,
    DRY_FOOD,
    INTRINSIC_HAZARD,
    TAINTED
}

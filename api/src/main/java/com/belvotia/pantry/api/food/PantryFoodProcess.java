/*
 * Production methods a food can record as its default process.
 */
package com.belvotia.pantry.api.food;

public enum PantryFoodProcess {
    RAW_ASSEMBLY,
    BAKED,
    COOKED,
    SMOKED,
    DRIED,
    UTILITY
}

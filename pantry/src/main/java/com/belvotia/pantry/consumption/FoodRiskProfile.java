/*
 * Five risk categories, each of which both switch expressions in FoodConsumptionHandler must
 * cover.
 */
package com.belvotia.pantry.consumption;

public enum FoodRiskProfile {
    ANIMAL,
    PRODUCE,
    DAIRY,
    INTRINSIC_HAZARD,
    TAINTED
}

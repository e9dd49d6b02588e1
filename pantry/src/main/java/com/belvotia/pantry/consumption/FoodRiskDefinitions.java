/*
 * Catalogue of preset FoodRiskDefinition values, built once at class load. The animal() and
 * produce() helpers fix the profile and secondary chance so that most presets vary only their
 * ranges; the other presets call the constructor directly. In every preset each minimum is at most
 * its maximum, and the stale maximum never exceeds the spoiled minimum.
 */
package com.belvotia.pantry.consumption;

public final class FoodRiskDefinitions {
    /**
     * All four chance values are zero, so this preset carries no penalty chance at any stage.
     */
    public static final FoodRiskDefinition NEUTRAL = new FoodRiskDefinition(
        FoodRiskProfile.PRODUCE,
        0.0,
        0.0,
        0.0,
        0.0,
        1.0,
        0.0
    );

    public static final FoodRiskDefinition GENERAL = new FoodRiskDefinition(
        FoodRiskProfile.PRODUCE,
        0.1,
        0.2,
        0.4,
        0.55,
        1.0,
        0.1
    );

    /**
     * Arguments are stale minimum, stale maximum, spoiled minimum, spoiled maximum; poultry has
     * the highest animal ranges, 0.3 to 0.4 stale and 0.7 to 0.85 spoiled.
     */
    public static final FoodRiskDefinition RAW_POULTRY = animal(0.3, 0.4, 0.7, 0.85);
    public static final FoodRiskDefinition RAW_PORK = animal(0.25, 0.35, 0.6, 0.75);
    public static final FoodRiskDefinition RAW_RED_MEAT = animal(0.2, 0.3, 0.5, 0.65);
    public static final FoodRiskDefinition RAW_FISH = animal(0.25, 0.35, 0.6, 0.75);
    public static final FoodRiskDefinition COOKED_PROTEIN = animal(0.15, 0.25, 0.5, 0.65);
    /**
     * Identical to COOKED_PROTEIN; STEW differs only in its PRODUCE profile and a 0.1 secondary
     * chance.
     */
    public static final FoodRiskDefinition MEAT_STEW = new FoodRiskDefinition(FoodRiskProfile.ANIMAL, 0.15, 0.25, 0.5, 0.65, 1.0, 0.25);
    public static final FoodRiskDefinition STEW = new FoodRiskDefinition(FoodRiskProfile.PRODUCE, 0.15, 0.25, 0.5, 0.65, 1.0, 0.1);

    public static final FoodRiskDefinition MILK = new FoodRiskDefinition(FoodRiskProfile.DAIRY, 0.2, 0.3, 0.65, 0.8, 0.85, 0.2);
    public static final FoodRiskDefinition BAKED_DAIRY = new FoodRiskDefinition(FoodRiskProfile.DAIRY, 0.1, 0.18, 0.4, 0.6, 0.85, 0.15);

    public static final FoodRiskDefinition CUT_MELON = produce(0.15, 0.25, 0.5, 0.65, 1.0);
    public static final FoodRiskDefinition SOFT_FRUIT = produce(0.05, 0.12, 0.3, 0.45, 0.85);
    public static final FoodRiskDefinition WET_PREPARED = produce(0.08, 0.15, 0.35, 0.55, 0.9);
    /**
     * These four presets have a zero stale range; only their spoiled ranges are non-zero.
     */
    public static final FoodRiskDefinition FIRM_PRODUCE = produce(0.0, 0.0, 0.15, 0.3, 0.75);
    public static final FoodRiskDefinition GOLDEN_PRODUCE = produce(0.0, 0.0, 0.08, 0.18, 0.65);
    public static final FoodRiskDefinition BREAD = produce(0.0, 0.0, 0.25, 0.4, 0.8);
    public static final FoodRiskDefinition DRY_FOOD = produce(0.0, 0.0, 0.05, 0.15, 0.6);
    public static final FoodRiskDefinition MAGICAL_FRUIT = produce(0.05, 0.1, 0.25, 0.4, 0.8);

    /**
     * The spoiled range is pinned at 1.0 on both ends, and the secondary chance is zero.
     */
    public static final FoodRiskDefinition INTRINSIC_HAZARD = new FoodRiskDefinition(
        FoodRiskProfile.INTRINSIC_HAZARD,
        0.375,
        0.5,
        1.0,
        1.0,
        0.85,
        0.0
    );

    /**
     * Has the same values as NEUTRAL but is tagged TAINTED.
     */
    public static final FoodRiskDefinition TAINTED = new FoodRiskDefinition(
        FoodRiskProfile.TAINTED,
        0.0,
        0.0,
        0.0,
        0.0,
        1.0,
        0.0
    );

    private FoodRiskDefinitions() {
    }

    /**
     * Fixes the ANIMAL profile, a duration scale of 1.0 and a secondary chance of 0.25.
     */
    private static FoodRiskDefinition animal(double staleMin, double staleMax, double spoiledMin, double spoiledMax) {
        return new FoodRiskDefinition(FoodRiskProfile.ANIMAL, staleMin, staleMax, spoiledMin, spoiledMax, 1.0, 0.25);
    }

    private static FoodRiskDefinition produce(
        double staleMin,
        double staleMax,
        double spoiledMin,
        double spoiledMax,
        double durationScale
    ) {
        // Every produce preset gets a secondary chance of 0.1.
        return new FoodRiskDefinition(FoodRiskProfile.PRODUCE, staleMin, staleMax, spoiledMin, spoiledMax, durationScale, 0.1);
    }
}

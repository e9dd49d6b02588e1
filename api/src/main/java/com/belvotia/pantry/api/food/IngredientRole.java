/*
 * Roles an ingredient can take, each fixed to a crafting weight ranging from 0.0 for SHELF_STABLE
 * up to 3.0.
 */
package com.belvotia.pantry.api.food;

public enum IngredientRole {
    PRIMARY_FRESH(3.0D),
    SECONDARY_FRESH(1.5D),
    DRY_STAPLE(0.5D),
    WET_ANIMAL(3.0D),
    SHELF_STABLE(0.0D);

    private final double craftingWeight;

    IngredientRole(double craftingWeight) {
        this.craftingWeight = craftingWeight;
    }

    public double craftingWeight() {
        return craftingWeight;
    }
}

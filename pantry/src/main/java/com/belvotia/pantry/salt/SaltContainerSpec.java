/*
 * Fixed numbers for each salt-water container: how many cauldron levels (servings) it holds, how
 * much salt it yields and how many ticks it cooks.
 */
package com.belvotia.pantry.salt;

public enum SaltContainerSpec {
    BUCKET(3, 12, 4000),
    BOTTLE(1, 4, 1400);

    /**
     * Level of a full cauldron; a bucket's three servings equal it.
     */
    public static final int MAX_CAULDRON_LEVEL = 3;

    private final int servings;

    private final int saltOutput;

    private final int cookingTicks;

    SaltContainerSpec(int servings, int saltOutput, int cookingTicks) {
        this.servings = servings;
        this.saltOutput = saltOutput;
        this.cookingTicks = cookingTicks;
    }

    public int servings() {
        return servings;
    }

    public int saltOutput() {
        return saltOutput;
    }

    public int cookingTicks() {
        return cookingTicks;
    }
}

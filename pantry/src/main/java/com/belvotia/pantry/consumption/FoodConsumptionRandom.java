package com.belvotia.pantry.consumption;

import java.util.function.DoubleSupplier;

import net.minecraft.world.level.Level;

/**
 * Single source of rolls for consumption effects.
 */
public final class FoodConsumptionRandom {
    // When set, replaces the world's random source so rolls can be made deterministic.
    private static volatile DoubleSupplier testSource;

    private FoodConsumptionRandom() {
    }

    static double next(Level world) {
        // The field is read into a local once, so the null check and the call both use the same
        // source.
        DoubleSupplier source = testSource;
        return source == null ? world.getRandom().nextDouble() : source.getAsDouble();
    }

    static void installTestSource(DoubleSupplier source) {
        testSource = source;
    }

    static void clearTestSource() {
        testSource = null;
    }
}

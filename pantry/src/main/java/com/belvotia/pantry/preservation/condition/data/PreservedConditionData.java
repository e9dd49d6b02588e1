/*
 * Stores and reads a stack's preserved-condition quality as a double in its custom data, passing
 * values through FoodFreshnessMath.clampPercent on both write and read.
 */
package com.belvotia.pantry.preservation.condition.data;

import com.belvotia.pantry.freshness.FoodFreshnessMath;
import com.belvotia.pantry.util.PantryCustomData;

import net.minecraft.world.item.ItemStack;

public final class PreservedConditionData {
    private static final String QUALITY_KEY = "pantry_salvage_quality";

    private PreservedConditionData() {}

    public static double quality(ItemStack stack) {
        // A stack without the key reads as 0.0.
        return clamp(PantryCustomData.copyTag(stack).getDoubleOr(QUALITY_KEY, 0.0));
    }

    public static void setQuality(ItemStack stack, double quality) {
        PantryCustomData.update(stack, nbt -> nbt.putDouble(QUALITY_KEY, clamp(quality)));
    }

    private static double clamp(double quality) {
        return FoodFreshnessMath.clampPercent(quality);
    }
}

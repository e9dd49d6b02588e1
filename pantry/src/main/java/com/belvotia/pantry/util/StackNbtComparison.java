/*
 * Decides whether two stacks carry the same component patch once Pantry freshness keys are
 * ignored. It compares the raw patches first, and only when they differ does it build copies of
 * both with Pantry keys stripped through PantryCustomData and compare those patches.
 */
package com.belvotia.pantry.util;

import com.belvotia.pantry.freshness.data.FoodFreshnessData;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Compares stack data while ignoring Pantry metadata.
 *
 * <p>Comparison works on copies so the original stacks are never mutated.
 */
public final class StackNbtComparison {

    private StackNbtComparison() {
    }

    public static boolean sameRelevantData(final ItemStack first, final ItemStack second) {
        // This shortcut avoids copying when the patches already match, for example when neither
        // stack has Pantry data.
        if (Objects.equals(first.getComponentsPatch(), second.getComponentsPatch())) return true;
        return Objects.equals(
            sanitizedCopy(first).getComponentsPatch(),
            sanitizedCopy(second).getComponentsPatch());
    }

    private static ItemStack sanitizedCopy(final ItemStack stack) {
        final ItemStack copy = stack.copy();
        PantryCustomData.update(copy, StackNbtComparison::removePantryKeys);
        return copy;
    }

    private static void removePantryKeys(final CompoundTag nbt) {
        // The list of keys to strip comes from FoodFreshnessData.
        FoodFreshnessData.removePantryKeys(nbt);
    }
}

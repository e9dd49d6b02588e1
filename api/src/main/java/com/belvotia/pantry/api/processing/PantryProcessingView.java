package com.belvotia.pantry.api.processing;

import com.belvotia.pantry.api.food.PantryFoodProcess;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Transfers state from input stacks onto the output of a food process. */
public interface PantryProcessingView {
    /**
     * Several inputs may feed one output, so the implementation decides how their states combine.
     */
    void inherit(List<ItemStack> inputs, ItemStack output, PantryFoodProcess process, Level world);

    /**
     * Single-input shortcut; List.of throws on a null input.
     */
    default void process(ItemStack input, ItemStack output, PantryFoodProcess process, Level world) {
        inherit(List.of(input), output, process, world);
    }
}

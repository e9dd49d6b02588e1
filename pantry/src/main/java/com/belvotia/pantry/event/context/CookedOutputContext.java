/*
 * Carries the level plus the cooking input and output stacks to COOKED_OUTPUT listeners.
 */
package com.belvotia.pantry.event.context;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record CookedOutputContext(Level world, ItemStack input, ItemStack output) {
}

/*
 * Contract for plug-ins that scale an item stack's decay at a position, given its storage
 * environment.
 */
package com.belvotia.pantry.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface DecayModifierProvider {
    String id();

    double decayMultiplier(ItemStack stack, Level level, BlockPos pos, StorageEnvironment environment);
}

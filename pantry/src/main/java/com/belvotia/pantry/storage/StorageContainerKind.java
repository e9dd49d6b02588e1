/*
 * Sorts a block state into container kinds whose decay handling differs; null and unlisted blocks
 * fall back to GENERIC.
 */
package com.belvotia.pantry.storage;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public enum StorageContainerKind {
    GENERIC,
    CHEST,
    BARREL,
    COPPER_CHEST;

    public static StorageContainerKind fromBlockState(BlockState state) {
        if (state == null) {
            return GENERIC;
        }
        Block block = state.getBlock();
        if (block == Blocks.BARREL) {
            return BARREL;
        }
        // Copper chests are matched against the whole block set returned by asList, so any member
        // of that set counts.
        if (Blocks.COPPER_CHEST.asList().contains(block)) {
            return COPPER_CHEST;
        }
        // Trapped and ender chests count as plain chests.
        if (block == Blocks.CHEST || block == Blocks.TRAPPED_CHEST || block == Blocks.ENDER_CHEST) {
            return CHEST;
        }
        return GENERIC;
    }
}

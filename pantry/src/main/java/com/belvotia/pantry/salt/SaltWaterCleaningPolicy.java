/*
 * Decides whether an item can be cleaned in salt water: it must be a dyeable item that carries a
 * dye colour, a banner with patterns, or a coloured shulker box. Any one of the three checks is
 * enough.
 */
package com.belvotia.pantry.salt;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ShulkerBoxBlock;

public final class SaltWaterCleaningPolicy {
    private SaltWaterCleaningPolicy() {
    }

    public static boolean canClean(ItemStack stack) {
        return canRemoveDye(stack)
                || canCleanBanner(stack)
                || canCleanDyedShulkerBox(stack);
    }

    private static boolean canRemoveDye(ItemStack stack) {
        // The item must both be in the cauldron dye-removal tag and actually carry a dye colour.
        return stack.is(ItemTags.CAULDRON_CAN_REMOVE_DYE) && stack.has(DataComponents.DYED_COLOR);
    }

    private static boolean canCleanBanner(ItemStack stack) {
        return stack.getItem() instanceof BannerItem && stack.has(DataComponents.BANNER_PATTERNS);
    }

    private static boolean canCleanDyedShulkerBox(ItemStack stack) {
        // Items that are not blocks map to air, which fails the shulker check. The plain shulker
        // box is excluded because it has no colour to remove.
        Block block = Block.byItem(stack.getItem());
        return block instanceof ShulkerBoxBlock && block != Blocks.SHULKER_BOX;
    }
}

/*
 * After a furnace uses a salt-water container, puts the empty container into the input slot. A
 * bucket takes precedence when both flags are set, and the items are left unchanged when neither
 * flag is set.
 */
package com.belvotia.pantry.cooking;

import com.belvotia.pantry.PantryConstants;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class FurnaceCookingRemainderHandler {
    private FurnaceCookingRemainderHandler() {
    }

    public static void applyContainerRemainder(NonNullList<ItemStack> items, boolean hasSaltWaterBucket, boolean hasSaltWaterBottle) {
        if (hasSaltWaterBucket) {
            items.set(PantryConstants.FURNACE_INPUT_SLOT, new ItemStack(Items.BUCKET));
        } else if (hasSaltWaterBottle) {
            items.set(PantryConstants.FURNACE_INPUT_SLOT, new ItemStack(Items.GLASS_BOTTLE));
        }
    }
}

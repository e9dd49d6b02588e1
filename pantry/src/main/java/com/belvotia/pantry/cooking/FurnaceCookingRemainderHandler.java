package com.belvotia.pantry.cooking;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class FurnaceCookingRemainderHandler {
    private FurnaceCookingRemainderHandler() {
    }

    /**
     * Slot 0 is replaced with the empty container; a bucket takes priority when both flags are
     * set.
     */
    public static void applyContainerRemainder(NonNullList<ItemStack> items, boolean hasSaltWaterBucket, boolean hasSaltWaterBottle) {
        if (hasSaltWaterBucket) {
            items.set(0, new ItemStack(Items.BUCKET));
        } else if (hasSaltWaterBottle) {
            items.set(0, new ItemStack(Items.GLASS_BOTTLE));
        }
    }
}

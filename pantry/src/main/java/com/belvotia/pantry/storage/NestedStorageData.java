/*
 * Keeps the game time of the last carried refresh in a stack's custom data and decides from it
 * whether the next refresh is due.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.freshness.FoodFreshnessMath;
import com.belvotia.pantry.util.PantryCustomData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class NestedStorageData {
    public static final String LAST_CARRIED_REFRESH_KEY = "pantry_nested_storage_last_refresh";

    private NestedStorageData() {
    }

    public static boolean isRefreshDue(ItemStack stack, long gameTime, long intervalTicks) {
        CompoundTag tag = PantryCustomData.copyTag(stack);
        // Long.MIN_VALUE marks a missing entry. A stored time later than gameTime also counts as
        // due, so a timestamp ahead of the clock cannot block refreshes.
        long lastRefresh = tag.getLongOr(LAST_CARRIED_REFRESH_KEY, Long.MIN_VALUE);
        return lastRefresh == Long.MIN_VALUE
                || lastRefresh > gameTime
                || FoodFreshnessMath.elapsedTicks(gameTime, lastRefresh) >= intervalTicks;
    }

    public static void markRefreshed(ItemStack stack, long gameTime) {
        PantryCustomData.update(stack, tag -> tag.putLong(LAST_CARRIED_REFRESH_KEY, gameTime));
    }

    public static void clearRefresh(ItemStack stack) {
        PantryCustomData.update(stack, tag -> tag.remove(LAST_CARRIED_REFRESH_KEY));
    }

}

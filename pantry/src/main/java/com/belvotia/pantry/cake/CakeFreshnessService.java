/*
 * Keeps freshness for placed cakes by storing each cake's custom data in per-level saved data
 * keyed by the block position packed into a long. place copies the held cake to a count of one,
 * refreshes it for storage and writes it. inspect rebuilds a cake item from the stored tag,
 * refreshes it and writes it back, so every inspection also updates the record. remove and
 * removeIfEaten drop the record, and the inspectionText methods format the refreshed value, stage
 * and days left.
 */
package com.belvotia.pantry.cake;

import com.belvotia.pantry.api.freshness.FreshnessStage;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.util.PantryCustomData;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.CakeBlock;

/**
 * A placed cake block is not an item, so its freshness data is kept per level by block position.
 */
public final class CakeFreshnessService {
    private final FoodFreshnessService freshness;

    public CakeFreshnessService(FoodFreshnessService freshness) {
        this.freshness = freshness;
    }

    public void place(ServerLevel level, BlockPos pos, ItemStack cakeItem) {
        // Only one item is stored whatever the stack size, and the copy leaves the player's stack
        // unchanged.
        ItemStack stored = cakeItem.copyWithCount(1);
        freshness.refreshForStorage(stored, level, pos);
        write(level, pos, stored);
    }

    public ItemStack inspect(ServerLevel level, BlockPos pos) {
        PlacedCakeSavedData data = PlacedCakeSavedData.get(level);
        // With no record for the position, this cake item has no custom data; the refreshed result
        // is still written, so a position without a record gets one the first time it is
        // inspected.
        ItemStack stack = new ItemStack(Items.CAKE);
        data.get(pos.asLong()).ifPresent(tag -> stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag)));
        freshness.refreshForStorage(stack, level, pos);
        write(level, pos, stack);
        return stack;
    }

    public void remove(ServerLevel level, BlockPos pos) {
        PlacedCakeSavedData.get(level).remove(pos.asLong());
    }

    /**
     * After a slice is eaten: once no cake is left at the position (the last slice), its record
     * goes too.
     */
    public void removeIfEaten(ServerLevel level, BlockPos pos) {
        if (!(level.getBlockState(pos).getBlock() instanceof CakeBlock)) {
            remove(level, pos);
        }
    }

    public String inspectionText(ServerLevel level, BlockPos pos, boolean slice) {
        ItemStack cake = inspect(level, pos);
        // Days until spoiled are computed from the cake just refreshed by inspect and appended
        // with one decimal place.
        return inspectionText(cake, level.getGameTime(), slice)
                + String.format(Locale.ROOT, " - spoils in %.1f days", freshness.daysUntilSpoiled(cake, level));
    }

    public String inspectionText(ItemStack cake, long worldTime, boolean slice) {
        // A cake with no stored freshness value reads as 100 percent; for example a value of 42.4
        // formats as "Cake: 42% - " followed by the stage's display name.
        double value = freshness.freshnessAtWithoutInitialization(cake, worldTime).orElse(100.0);
        FreshnessStage stage = freshness.stage(value);
        String prefix = slice ? "Cake slice" : "Cake";
        return String.format(Locale.ROOT, "%s: %.0f%% - %s", prefix, value, stage.displayName());
    }

    private static void write(ServerLevel level, BlockPos pos, ItemStack stack) {
        PlacedCakeSavedData.get(level).put(pos.asLong(), PantryCustomData.copyTag(stack));
    }
}

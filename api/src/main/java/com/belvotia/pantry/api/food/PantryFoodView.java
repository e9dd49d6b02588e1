/*
 * Lookups of food definitions by item or by stack, the full list of definitions, and an item's
 * effective spoil days.
 */
package com.belvotia.pantry.api.food;

import java.util.List;
import java.util.Optional;
import java.util.OptionalDouble;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface PantryFoodView {
    Optional<PantryFoodInfo> definition(Item item);

    Optional<PantryFoodInfo> definition(ItemStack stack);

    List<PantryFoodInfo> definitions();

    OptionalDouble effectiveSpoilDays(Item item);
}

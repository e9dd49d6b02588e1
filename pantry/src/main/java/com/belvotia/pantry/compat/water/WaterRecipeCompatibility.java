/*
 * Lets the salt-water bucket count as a plain water bucket in recipe matching. Both checks are
 * true only when the item is PantryItems.SALT_WATER_BUCKET and the ingredient accepts
 * Items.WATER_BUCKET. For any other item they return false.
 */
package com.belvotia.pantry.compat.water;

import com.belvotia.pantry.registry.PantryItems;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public final class WaterRecipeCompatibility {
    private WaterRecipeCompatibility() {
    }

    public static boolean matches(Ingredient ingredient, ItemStack stack) {
        return stack.is(PantryItems.SALT_WATER_BUCKET) && contains(ingredient, Items.WATER_BUCKET);
    }

    public static boolean accepts(Ingredient ingredient, Holder<Item> item) {
        return item.value() == PantryItems.SALT_WATER_BUCKET && contains(ingredient, Items.WATER_BUCKET);
    }

    private static boolean contains(Ingredient ingredient, Item item) {
        // Tests the ingredient against the item's built-in registry holder rather than an
        // ItemStack.
        return ingredient.acceptsItem(item.builtInRegistryHolder());
    }
}

/*
 * Gives crafting code two entry points, and both pass straight to a
 * FoodCraftingInheritanceService. The constructor builds that service from the same dependencies.
 * The three-argument overload lets the service look up the recipe process from the output item,
 * while the four-argument one uses a process the caller supplies.
 */
package com.belvotia.pantry.crafting;

import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.food.RecipeProcess;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.freshness.FoodSpoilRegistry;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public final class FoodCraftingHandler {
    private final FoodCraftingInheritanceService inheritanceService;

    public FoodCraftingHandler(PantryConfig config, FoodFreshnessService freshnessService, FoodSpoilRegistry spoilRegistry, FoodDefinitionService definitions) {
        this.inheritanceService = new FoodCraftingInheritanceService(config, freshnessService, spoilRegistry, definitions);
    }

    public void inheritIngredientFreshness(CraftingInput input, ItemStack output, long worldTime) {
        inheritanceService.inherit(input, output, worldTime);
    }

    public void inheritIngredientFreshness(CraftingInput input, ItemStack output, RecipeProcess process, long worldTime) {
        inheritanceService.inherit(input, output, process, worldTime);
    }
}

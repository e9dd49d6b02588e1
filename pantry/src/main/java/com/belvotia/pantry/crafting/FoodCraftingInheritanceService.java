/*
 * Sets a crafted item's freshness from its ingredients. It takes a role-weighted average of
 * ingredient freshness, adds recovery for baked recipes, and writes the result to the output. It
 * then hands the same input to FoodRiskInheritanceService to blend risk. Empty outputs and outputs
 * the spoil registry says do not expire are left untouched.
 */
package com.belvotia.pantry.crafting;

import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.food.RecipeProcess;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.freshness.FoodSpoilRegistry;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public final class FoodCraftingInheritanceService {
    /**
     * Baking closes a fifth of the gap to 100, capped at 96.
     */
    private static final double BAKED_RECOVERY_FRACTION = 0.20D;
    private static final double BAKED_MAX_FRESHNESS = 96.0D;

    private final PantryConfig config;
    private final FoodFreshnessService freshnessService;
    private final FoodSpoilRegistry spoilRegistry;
    private final FoodDefinitionService definitions;
    private final FoodRiskInheritanceService riskInheritance;

    public FoodCraftingInheritanceService(PantryConfig config, FoodFreshnessService freshnessService, FoodSpoilRegistry spoilRegistry, FoodDefinitionService definitions) {
        this.config = config;
        this.freshnessService = freshnessService;
        this.spoilRegistry = spoilRegistry;
        this.definitions = definitions;
        this.riskInheritance = new FoodRiskInheritanceService(config, freshnessService, spoilRegistry, definitions);
    }

    public void inherit(CraftingInput input, ItemStack output, long worldTime) {
        inherit(input, output, this.definitions.recipeProcess(output.getItem()), worldTime);
    }

    public void inherit(CraftingInput input, ItemStack output, RecipeProcess process, long worldTime) {
        // Nothing is written, including risk, for outputs that never expire.
        if (output.isEmpty() || !this.spoilRegistry.expires(output.getItem())) {
            return;
        }
        double baseFreshness = inheritedFreshness(input, worldTime);
        baseFreshness = applyProcess(baseFreshness, process);
        this.freshnessService.setDisplayedFreshness(output, baseFreshness, worldTime);
        // Risk is inherited only after the freshness has been written.
        this.riskInheritance.inherit(input, output, worldTime);
    }

    private double inheritedFreshness(CraftingInput input, long worldTime) {
        double weighted = 0.0D;
        double totalWeight = 0.0D;
        for (ItemStack ingredient : input.items()) {
            double weight = ingredientWeight(ingredient);
            if (weight <= 0.0D) {
                continue;
            }
            weighted += ingredientFreshness(ingredient, worldTime) * weight;
            totalWeight += weight;
        }
        // Example: an ingredient of weight 2 at freshness 50 and one of weight 1 at 80 give (100 +
        // 80) / 3 = 60. With no weighted ingredients the result is 100.
        return totalWeight <= 0.0D ? 100.0D : weighted / totalWeight;
    }

    private double ingredientWeight(ItemStack ingredient) {
        if (ingredient.isEmpty() || !this.spoilRegistry.expires(ingredient.getItem())) {
            return 0.0D;
        }
        // Quiet ingredients count only when the config lets ingredient freshness affect crafting.
        if (this.definitions.isQuietIngredient(ingredient.getItem()) && !this.config.ingredientFreshnessAffectsCrafting()) {
            return 0.0D;
        }
        return this.definitions.ingredientRole(ingredient.getItem()).craftingWeight();
    }

    private double ingredientFreshness(ItemStack ingredient, long worldTime) {
        // An ingredient with no freshness value counts as fully fresh.
        return this.freshnessService.freshnessAtWithoutInitialization(ingredient, worldTime).orElse(100.0D);
    }

    private double applyProcess(double baseFreshness, RecipeProcess process) {
        if (process != RecipeProcess.BAKED) {
            return baseFreshness;
        }
        // Example: a base of 50 becomes 50 + 50 * 0.2 = 60. A base of 98 becomes 98.4 and is then
        // capped to 96, so baking can lower very fresh input.
        double recovered = baseFreshness + ((100.0D - baseFreshness) * BAKED_RECOVERY_FRACTION);
        return Math.min(BAKED_MAX_FRESHNESS, recovered);
    }

}

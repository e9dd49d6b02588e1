/*
 * Builds a crafted output's risk blend from its spoiled ingredients. The denominator is the summed
 * safety weight of every counted ingredient, spoiled or not. Only spoiled ingredients add
 * contributions, so the fractions sum to the spoiled share of the weight, which is below 1 when
 * fresh ingredients are present. An ingredient that already carries an inherited blend passes its
 * fractions on, scaled by its weight. Any other spoiled ingredient adds its base profile.
 */
package com.belvotia.pantry.crafting;

import com.belvotia.pantry.api.food.IngredientRole;
import com.belvotia.pantry.api.freshness.FreshnessStage;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.consumption.FoodRiskBlend;
import com.belvotia.pantry.consumption.FoodRiskProfile;
import com.belvotia.pantry.consumption.data.FoodRiskData;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.freshness.FoodSpoilRegistry;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public final class FoodRiskInheritanceService {
    private final PantryConfig config;
    private final FoodFreshnessService freshness;
    private final FoodSpoilRegistry spoilRegistry;
    private final FoodDefinitionService definitions;

    public FoodRiskInheritanceService(PantryConfig config, FoodFreshnessService freshness, FoodSpoilRegistry spoilRegistry, FoodDefinitionService definitions) {
        this.config = config;
        this.freshness = freshness;
        this.spoilRegistry = spoilRegistry;
        this.definitions = definitions;
    }

    public void inherit(CraftingInput input, ItemStack output, long worldTime) {
        double denominator = safetyWeight(input);
        // If no ingredient carries safety weight, the output's risk data is left untouched.
        if (denominator <= 0.0D) {
            return;
        }
        Map<FoodRiskProfile, Double> contributions = contributions(input, worldTime);
        // Example: a spoiled ingredient of weight 2 beside a fresh one of weight 2 gives its
        // profile 0.5. When nothing is spoiled, the map is empty and an empty blend is still
        // passed on.
        contributions.replaceAll((profile, weight) -> weight / denominator);
        FoodRiskData.inheritRiskBlend(output, new FoodRiskBlend(contributions));
    }

    private double safetyWeight(CraftingInput input) {
        return input.items().stream().mapToDouble(this::safetyWeight).sum();
    }

    private Map<FoodRiskProfile, Double> contributions(CraftingInput input, long worldTime) {
        EnumMap<FoodRiskProfile, Double> result = new EnumMap<>(FoodRiskProfile.class);
        for (ItemStack ingredient : input.items()) {
            if (spoiled(ingredient, worldTime)) {
                // Merging with Double::sum adds together spoiled ingredients that share a profile.
                addContribution(result, ingredient, safetyWeight(ingredient));
            }
        }
        return result;
    }

    private void addContribution(Map<FoodRiskProfile, Double> result, ItemStack ingredient, double weight) {
        FoodRiskBlend inherited = FoodRiskData.inheritedRiskBlend(ingredient);
        if (inherited.isEmpty()) {
            result.merge(baseProfile(ingredient), weight, Double::sum);
            return;
        }
        // Example: weight 2 with an inherited blend of 0.5 and 0.25 adds 1.0 and 0.5 to those
        // profiles.
        inherited.weights().forEach((profile, fraction) -> result.merge(profile, weight * fraction, Double::sum));
    }

    private double safetyWeight(ItemStack ingredient) {
        if (ingredient.isEmpty() || !spoilRegistry.expires(ingredient.getItem())) {
            return 0.0D;
        }
        // These filters match ingredientWeight in FoodCraftingInheritanceService, so the same
        // ingredients are counted.
        if (definitions.isQuietIngredient(ingredient.getItem()) && !config.ingredientFreshnessAffectsCrafting()) {
            return 0.0D;
        }
        IngredientRole role = definitions.ingredientRole(ingredient.getItem());
        // Dry staples still count toward freshness there, but they carry no weight in the risk
        // blend.
        return role == IngredientRole.DRY_STAPLE ? 0.0D : role.craftingWeight();
    }

    private boolean spoiled(ItemStack ingredient, long worldTime) {
        // Only ingredients that carry weight can be spoiled. A missing freshness counts as 100,
        // which is not spoiled.
        if (safetyWeight(ingredient) <= 0.0D) {
            return false;
        }
        double value = freshness.freshnessAtWithoutInitialization(ingredient, worldTime).orElse(100.0D);
        return freshness.stage(value) == FreshnessStage.SPOILED;
    }

    private FoodRiskProfile baseProfile(ItemStack ingredient) {
        // Wet animal ingredients always map to DAIRY, whatever their risk definition says.
        if (definitions.ingredientRole(ingredient.getItem()) == IngredientRole.WET_ANIMAL) {
            return FoodRiskProfile.DAIRY;
        }
        return definitions.riskDefinition(ingredient).profile();
    }
}

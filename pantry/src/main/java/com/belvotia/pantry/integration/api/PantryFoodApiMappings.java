/*
 * Converts between the public API's food risk categories and processes and the internal risk
 * definitions and recipe processes. The API-to-internal direction is an exhaustive switch that
 * picks one definition per constant. The internal-to-API direction folds several internal values
 * into one public value, so a round trip is not always an identity.
 */
package com.belvotia.pantry.integration.api;

import com.belvotia.pantry.api.food.PantryFoodProcess;
import com.belvotia.pantry.api.food.PantryFoodRiskCategory;
import com.belvotia.pantry.consumption.FoodRiskDefinition;
import com.belvotia.pantry.consumption.FoodRiskDefinitions;
import com.belvotia.pantry.food.RecipeProcess;

final class PantryFoodApiMappings {
    private PantryFoodApiMappings() {
    }

    /**
     * A switch expression with no default must cover every constant, so a new category fails to
     * compile here until it is mapped; a null category throws NullPointerException.
     */
    static FoodRiskDefinition risk(PantryFoodRiskCategory category) {
        return switch (category) {
            case NEUTRAL -> FoodRiskDefinitions.NEUTRAL;
            case PRODUCE -> FoodRiskDefinitions.FIRM_PRODUCE;
            case RAW_MEAT -> FoodRiskDefinitions.RAW_RED_MEAT;
            case RAW_POULTRY -> FoodRiskDefinitions.RAW_POULTRY;
            case RAW_FISH -> FoodRiskDefinitions.RAW_FISH;
            case COOKED_PROTEIN -> FoodRiskDefinitions.COOKED_PROTEIN;
            case DAIRY -> FoodRiskDefinitions.MILK;
            case PREPARED_FOOD -> FoodRiskDefinitions.WET_PREPARED;
            case DRY_FOOD -> FoodRiskDefinitions.DRY_FOOD;
            case INTRINSIC_HAZARD -> FoodRiskDefinitions.INTRINSIC_HAZARD;
            case TAINTED -> FoodRiskDefinitions.TAINTED;
        };
    }

    /**
     * Matches by reference against the shared constants. Any definition not listed, including
     * FIRM_PRODUCE, falls through to PRODUCE. The mapping loses detail: RAW_PORK becomes RAW_MEAT,
     * which maps back to RAW_RED_MEAT, and BREAD becomes DRY_FOOD, which maps back to DRY_FOOD.
     */
    static PantryFoodRiskCategory risk(FoodRiskDefinition definition) {
        if (definition == FoodRiskDefinitions.NEUTRAL) {
            return PantryFoodRiskCategory.NEUTRAL;
        }
        if (definition == FoodRiskDefinitions.RAW_POULTRY) {
            return PantryFoodRiskCategory.RAW_POULTRY;
        }
        if (definition == FoodRiskDefinitions.RAW_PORK || definition == FoodRiskDefinitions.RAW_RED_MEAT) {
            return PantryFoodRiskCategory.RAW_MEAT;
        }
        if (definition == FoodRiskDefinitions.RAW_FISH) {
            return PantryFoodRiskCategory.RAW_FISH;
        }
        if (definition == FoodRiskDefinitions.COOKED_PROTEIN || definition == FoodRiskDefinitions.MEAT_STEW) {
            return PantryFoodRiskCategory.COOKED_PROTEIN;
        }
        if (definition == FoodRiskDefinitions.MILK || definition == FoodRiskDefinitions.BAKED_DAIRY) {
            return PantryFoodRiskCategory.DAIRY;
        }
        if (definition == FoodRiskDefinitions.BREAD || definition == FoodRiskDefinitions.DRY_FOOD) {
            return PantryFoodRiskCategory.DRY_FOOD;
        }
        if (definition == FoodRiskDefinitions.INTRINSIC_HAZARD) {
            return PantryFoodRiskCategory.INTRINSIC_HAZARD;
        }
        if (definition == FoodRiskDefinitions.TAINTED) {
            return PantryFoodRiskCategory.TAINTED;
        }
        if (definition == FoodRiskDefinitions.STEW || definition == FoodRiskDefinitions.WET_PREPARED) {
            return PantryFoodRiskCategory.PREPARED_FOOD;
        }
        return PantryFoodRiskCategory.PRODUCE;
    }

    static RecipeProcess process(PantryFoodProcess process) {
        return switch (process) {
            case RAW_ASSEMBLY -> RecipeProcess.RAW_ASSEMBLY;
            case BAKED -> RecipeProcess.BAKED;
            case COOKED -> RecipeProcess.COOKED;
            case SMOKED -> RecipeProcess.SMOKED;
            case DRIED -> RecipeProcess.DRIED;
            case UTILITY -> RecipeProcess.UTILITY;
        };
    }

    /**
     * PRESERVED has no public equivalent and is reported as SMOKED; converting that back yields
     * RecipeProcess.SMOKED, not PRESERVED.
     */
    static PantryFoodProcess process(RecipeProcess process) {
        return switch (process) {
            case RAW_ASSEMBLY -> PantryFoodProcess.RAW_ASSEMBLY;
            case BAKED -> PantryFoodProcess.BAKED;
            case COOKED -> PantryFoodProcess.COOKED;
            case SMOKED, PRESERVED -> PantryFoodProcess.SMOKED;
            case DRIED -> PantryFoodProcess.DRIED;
            case UTILITY -> PantryFoodProcess.UTILITY;
        };
    }
}

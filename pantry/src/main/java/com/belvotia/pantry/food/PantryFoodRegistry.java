/*
 * Builds the mod's food definition service from a fixed list of vanilla items. Each item is paired
 * with a spoil time setting from SpoilTimeDefaults and a risk definition from FoodRiskDefinitions.
 * Three helpers share the common shape: food starts a builder that spoils, meat adds preservable,
 * and ingredient adds an ingredient role. Entries that need more, such as gilding, regeneration or
 * baking, extend the builder from food before build. Each call to createService returns a new
 * service.
 */
package com.belvotia.pantry.food;

import com.belvotia.pantry.api.food.IngredientRole;
import com.belvotia.pantry.config.SpoilTimeDefaults;
import com.belvotia.pantry.config.SpoilTimeSetting;
import com.belvotia.pantry.consumption.FoodRiskDefinition;
import com.belvotia.pantry.consumption.FoodRiskDefinitions;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * The built-in food table over the vanilla items; each item appears once.
 */
public final class PantryFoodRegistry {
    private PantryFoodRegistry() {
    }

    /**
     * Golden carrot and golden apple name carrot and apple through gildedFrom, and both base items
     * also have their own entries later in the list. Bread, pumpkin pie, cookie and cake are the
     * only entries marked baked.
     */
    public static FoodDefinitionService createService() {
        // Raw and cooked meats and fish go through meat, so all of them are preservable. Tropical
        // fish and pufferfish go through food and are not. The last three entries call
        // FoodDefinitionBuilder directly because they take no spoil time: rotten flesh is
        // preservable and a condition food, and honey and sugar are shelf stable.
        return new FoodDefinitionService(List.of(
                meat(Items.BEEF, SpoilTimeDefaults.RAW_BEEF, FoodRiskDefinitions.RAW_RED_MEAT),
                meat(Items.PORKCHOP, SpoilTimeDefaults.RAW_PORK, FoodRiskDefinitions.RAW_PORK),
                meat(Items.MUTTON, SpoilTimeDefaults.RAW_MUTTON, FoodRiskDefinitions.RAW_RED_MEAT),
                meat(Items.CHICKEN, SpoilTimeDefaults.RAW_CHICKEN, FoodRiskDefinitions.RAW_POULTRY),
                meat(Items.RABBIT, SpoilTimeDefaults.RAW_RABBIT, FoodRiskDefinitions.RAW_POULTRY),
                meat(Items.COD, SpoilTimeDefaults.RAW_COD, FoodRiskDefinitions.RAW_FISH),
                meat(Items.SALMON, SpoilTimeDefaults.RAW_SALMON, FoodRiskDefinitions.RAW_FISH),
                food(Items.TROPICAL_FISH, SpoilTimeDefaults.RAW_TROPICAL_FISH, FoodRiskDefinitions.RAW_FISH).build(),
                food(Items.PUFFERFISH, SpoilTimeDefaults.RAW_PUFFERFISH, FoodRiskDefinitions.INTRINSIC_HAZARD).build(),
                meat(Items.COOKED_BEEF, SpoilTimeDefaults.COOKED_BEEF, FoodRiskDefinitions.COOKED_PROTEIN),
                meat(Items.COOKED_PORKCHOP, SpoilTimeDefaults.COOKED_PORK, FoodRiskDefinitions.COOKED_PROTEIN),
                meat(Items.COOKED_MUTTON, SpoilTimeDefaults.COOKED_MUTTON, FoodRiskDefinitions.COOKED_PROTEIN),
                meat(Items.COOKED_CHICKEN, SpoilTimeDefaults.COOKED_CHICKEN, FoodRiskDefinitions.COOKED_PROTEIN),
                meat(Items.COOKED_RABBIT, SpoilTimeDefaults.COOKED_RABBIT, FoodRiskDefinitions.COOKED_PROTEIN),
                meat(Items.COOKED_COD, SpoilTimeDefaults.COOKED_COD, FoodRiskDefinitions.COOKED_PROTEIN),
                meat(Items.COOKED_SALMON, SpoilTimeDefaults.COOKED_SALMON, FoodRiskDefinitions.COOKED_PROTEIN),
                food(Items.SWEET_BERRIES, SpoilTimeDefaults.SWEET_BERRIES, FoodRiskDefinitions.SOFT_FRUIT).build(),
                food(Items.GLOW_BERRIES, SpoilTimeDefaults.GLOW_BERRIES, FoodRiskDefinitions.SOFT_FRUIT).build(),
                food(Items.MELON_SLICE, SpoilTimeDefaults.MELON_SLICE, FoodRiskDefinitions.CUT_MELON).build(),
                food(Items.CHORUS_FRUIT, SpoilTimeDefaults.CHORUS_FRUIT, FoodRiskDefinitions.MAGICAL_FRUIT).build(),
                food(Items.POISONOUS_POTATO, SpoilTimeDefaults.POISONOUS_POTATO, FoodRiskDefinitions.INTRINSIC_HAZARD).build(),
                food(Items.BEETROOT, SpoilTimeDefaults.BEETROOT, FoodRiskDefinitions.FIRM_PRODUCE).build(),
                food(Items.SPIDER_EYE, SpoilTimeDefaults.SPIDER_EYE, FoodRiskDefinitions.INTRINSIC_HAZARD).build(),
                food(Items.MUSHROOM_STEW, SpoilTimeDefaults.MUSHROOM_STEW, FoodRiskDefinitions.STEW).build(),
                food(Items.BEETROOT_SOUP, SpoilTimeDefaults.BEETROOT_SOUP, FoodRiskDefinitions.STEW).build(),
                food(Items.SUSPICIOUS_STEW, SpoilTimeDefaults.SUSPICIOUS_STEW, FoodRiskDefinitions.STEW).build(),
                food(Items.RABBIT_STEW, SpoilTimeDefaults.RABBIT_STEW, FoodRiskDefinitions.MEAT_STEW).build(),
                food(Items.MILK_BUCKET, SpoilTimeDefaults.MILK_BUCKET, FoodRiskDefinitions.MILK).build(),
                food(Items.GOLDEN_CARROT, SpoilTimeDefaults.GOLDEN_CARROT, FoodRiskDefinitions.GOLDEN_PRODUCE)
                        .gildedFrom(Items.CARROT).grantsBriefRegeneration().build(),
                food(Items.GOLDEN_APPLE, SpoilTimeDefaults.GOLDEN_APPLE, FoodRiskDefinitions.GOLDEN_PRODUCE)
                        .gildedFrom(Items.APPLE).grantsBriefRegeneration().build(),
                food(Items.BREAD, SpoilTimeDefaults.BREAD, FoodRiskDefinitions.BREAD).baked().build(),
                food(Items.APPLE, SpoilTimeDefaults.APPLE, FoodRiskDefinitions.FIRM_PRODUCE).build(),
                food(Items.CARROT, SpoilTimeDefaults.CARROT, FoodRiskDefinitions.FIRM_PRODUCE).build(),
                food(Items.POTATO, SpoilTimeDefaults.POTATO, FoodRiskDefinitions.FIRM_PRODUCE).build(),
                food(Items.PUMPKIN_PIE, SpoilTimeDefaults.PUMPKIN_PIE, FoodRiskDefinitions.WET_PREPARED).baked().build(),
                food(Items.COOKIE, SpoilTimeDefaults.COOKIES, FoodRiskDefinitions.DRY_FOOD).baked().build(),
                food(Items.DRIED_KELP, SpoilTimeDefaults.DRIED_KELP, FoodRiskDefinitions.DRY_FOOD).build(),
                food(Items.CAKE, SpoilTimeDefaults.CAKE, FoodRiskDefinitions.BAKED_DAIRY).baked().build(),
                ingredient(Items.WHEAT, SpoilTimeDefaults.WHEAT, FoodRiskDefinitions.DRY_FOOD, IngredientRole.DRY_STAPLE),
                ingredient(Items.COCOA_BEANS, SpoilTimeDefaults.COCOA_BEANS, FoodRiskDefinitions.DRY_FOOD, IngredientRole.DRY_STAPLE),
                ingredient(Items.PUMPKIN, SpoilTimeDefaults.PUMPKIN, FoodRiskDefinitions.FIRM_PRODUCE, IngredientRole.SECONDARY_FRESH),
                ingredient(Items.EGG, SpoilTimeDefaults.EGG, FoodRiskDefinitions.RAW_POULTRY, IngredientRole.WET_ANIMAL),
                ingredient(Items.BROWN_MUSHROOM, SpoilTimeDefaults.BROWN_MUSHROOM, FoodRiskDefinitions.SOFT_FRUIT, IngredientRole.SECONDARY_FRESH),
                ingredient(Items.RED_MUSHROOM, SpoilTimeDefaults.RED_MUSHROOM, FoodRiskDefinitions.SOFT_FRUIT, IngredientRole.SECONDARY_FRESH),
                ingredient(Items.KELP, SpoilTimeDefaults.KELP, FoodRiskDefinitions.SOFT_FRUIT, IngredientRole.SECONDARY_FRESH),
                FoodDefinitionBuilder.food(Items.ROTTEN_FLESH, FoodRiskDefinitions.TAINTED).preservable().conditionFood().build(),
                FoodDefinitionBuilder.food(Items.HONEY_BOTTLE, FoodRiskDefinitions.NEUTRAL).shelfStable().build(),
                FoodDefinitionBuilder.food(Items.SUGAR, FoodRiskDefinitions.NEUTRAL).shelfStable().build()
        ));
    }

    /**
     * Returns the builder instead of a definition so callers can add baking, gilding or
     * regeneration before build. The spoil time is set after the builder is created with item and
     * risk.
     */
    private static FoodDefinitionBuilder food(Item item, SpoilTimeSetting spoilTime, FoodRiskDefinition risk) {
        return FoodDefinitionBuilder.food(item, risk).spoils(spoilTime);
    }

    /** Meat and fish can be smoked, salted and dried. */
    private static PantryFoodDefinition meat(Item item, SpoilTimeSetting spoilTime, FoodRiskDefinition risk) {
        // The builder ends here, so meat entries cannot take further options such as baked.
        return food(item, spoilTime, risk).preservable().build();
    }

    private static PantryFoodDefinition ingredient(Item item, SpoilTimeSetting spoilTime, FoodRiskDefinition risk, IngredientRole role) {
        // Roles used in the table: wheat and cocoa beans are dry staples, egg is a wet animal
        // ingredient, and pumpkin, both mushrooms and kelp are secondary fresh.
        return food(item, spoilTime, risk).quietIngredient(role).build();
    }
}

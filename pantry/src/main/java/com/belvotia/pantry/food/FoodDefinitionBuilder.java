package com.belvotia.pantry.food;

import com.belvotia.pantry.api.food.FoodVisibility;
import com.belvotia.pantry.api.food.IngredientRole;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.config.SpoilTimeSetting;
import com.belvotia.pantry.consumption.FoodRiskDefinition;

import java.util.Optional;

import net.minecraft.world.item.Item;

/**
 * Fluent builder for a single food definition.
 */
public final class FoodDefinitionBuilder {
    /**
     * Defaults: no spoil time (non-expiring), no preservation routes, NONE inherent method,
     * visible food with PRIMARY_FRESH role and raw assembly.
     */
    private final Item item;
    private Optional<SpoilTimeSetting> spoilTime = Optional.empty();
    private FoodRiskDefinition riskDefinition;
    private boolean smokeable;
    private boolean saltable;
    private boolean dryable;
    private PreservationMethod inherentPreservation = PreservationMethod.NONE;
    private boolean preservationConditionFood;
    private Optional<Item> gildingBaseItem = Optional.empty();
    private boolean grantsBriefRegeneration;
    private FoodVisibility visibility = FoodVisibility.VISIBLE_FOOD;
    private IngredientRole ingredientRole = IngredientRole.PRIMARY_FRESH;
    private RecipeProcess recipeProcess = RecipeProcess.RAW_ASSEMBLY;

    private FoodDefinitionBuilder(final Item item, final FoodRiskDefinition riskDefinition) {
        this.item = item;
        this.riskDefinition = riskDefinition;
    }

    /** Starts a definition with the item's intended consumption risk. */
    public static FoodDefinitionBuilder food(final Item item, final FoodRiskDefinition riskDefinition) {
        return new FoodDefinitionBuilder(item, riskDefinition);
    }

    /** Adds normal perishable behaviour. */
    public FoodDefinitionBuilder spoils(final SpoilTimeSetting spoilTime) {
        this.spoilTime = Optional.of(spoilTime);
        return this;
    }

    /** Makes the item eligible for smoking, salting and drying. */
    public FoodDefinitionBuilder preservable() {
        smokeable = true;
        saltable = true;
        dryable = true;
        return this;
    }

    /** Records the method that made the item, independently of eligible future methods. */
    public FoodDefinitionBuilder inherent(final PreservationMethod method) {
        inherentPreservation = method;
        return this;
    }

    /** Marks the item as a preservation-condition food. */
    public FoodDefinitionBuilder conditionFood() {
        preservationConditionFood = true;
        return this;
    }

    /** Marks the item as gilded and records the base item it is made from. */
    public FoodDefinitionBuilder gildedFrom(final Item baseItem) {
        inherentPreservation = PreservationMethod.GILDED;
        gildingBaseItem = Optional.of(baseItem);
        return this;
    }

    /** Marks the item as granting brief regeneration. */
    public FoodDefinitionBuilder grantsBriefRegeneration() {
        grantsBriefRegeneration = true;
        return this;
    }

    /** Marks the item's recipe process as baked. */
    public FoodDefinitionBuilder baked() {
        recipeProcess = RecipeProcess.BAKED;
        return this;
    }

    /** Marks the item as a quiet ingredient with the given role. */
    public FoodDefinitionBuilder quietIngredient(final IngredientRole role) {
        visibility = FoodVisibility.QUIET_INGREDIENT;
        ingredientRole = role;
        return this;
    }

    /** Marks the item as shelf stable. */
    public FoodDefinitionBuilder shelfStable() {
        visibility = FoodVisibility.SHELF_STABLE;
        ingredientRole = IngredientRole.SHELF_STABLE;
        return this;
    }

    /** Makes Pantry ignore the item while retaining its risk definition. */
    public FoodDefinitionBuilder ignored() {
        visibility = FoodVisibility.IGNORED;
        ingredientRole = IngredientRole.SHELF_STABLE;
        return this;
    }

    /**
     * Each build reads the builder's current fields, so building again after more calls gives a
     * different definition.
     */
    public PantryFoodDefinition build() {
        return new PantryFoodDefinition(
                item,
                spoilTime,
                riskDefinition,
                smokeable,
                saltable,
                dryable,
                inherentPreservation,
                preservationConditionFood,
                gildingBaseItem,
                grantsBriefRegeneration,
                visibility,
                ingredientRole,
                recipeProcess
        );
    }
}

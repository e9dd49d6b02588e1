/*
 * Decides which freshness lines to append to a hovered item's tooltip and hands the wording of
 * each line to one of five formatter objects. appendTooltip checks the master config switch and
 * the world, then sends quiet ingredients to a shorter ingredient layout; other items continue
 * only if the definition service marks them as visible food. Both paths read a freshness preview
 * at the world's current game time and leave the tooltip unchanged when that preview is empty.
 * Food lines come in a fixed order: freshness with stage, risks, preservation, spoil time, then
 * the optional storage environment.
 */
package com.belvotia.pantry.tooltip;

import com.belvotia.pantry.api.freshness.FreshnessStage;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.consumption.FoodRiskService;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.preservation.FoodPreservationData;

import java.util.List;
import java.util.OptionalDouble;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Adds food freshness and risk metadata to existing tooltips.
 *
 * <p>This class does not create additional tooltips. It only reads the
 * freshness data and appends extra lines when config allows it.
 */
public final class FoodTooltipHandler {

    private final PantryConfig config;
    private final FoodFreshnessService freshnessService;
    private final FoodRiskService riskService;
    private final FoodDefinitionService definitions;
    /**
     * None of the formatter classes has fields, so one instance of each is shared by every tooltip
     * this handler builds.
     */
    private final FreshnessTooltipFormatter freshnessFormatter = new FreshnessTooltipFormatter();
    private final RiskTooltipFormatter riskFormatter = new RiskTooltipFormatter();
    private final PreservationTooltipFormatter preservationFormatter = new PreservationTooltipFormatter();
    private final StorageEnvironmentTooltipFormatter environmentFormatter =
        new StorageEnvironmentTooltipFormatter();
    private final IngredientTooltipFormatter ingredientFormatter = new IngredientTooltipFormatter();

    public FoodTooltipHandler(PantryConfig config,
                       FoodFreshnessService freshnessService,
                       FoodRiskService riskService,
                       FoodDefinitionService definitions) {
        this.config = config;
        this.freshnessService = freshnessService;
        this.riskService = riskService;
        this.definitions = definitions;
    }

    /**
     * Adds freshness/risk metadata to an existing item tooltip.
     *
     * <p>This method does not create a separate tooltip. It only appends Pantry-owned
     * freshness lines to the given tooltip lines.
     *
     * @param stack item stack being hovered
     * @param lines current mutable tooltip lines
     * @param world world used to calculate elapsed game time
     */
    public void appendTooltip(ItemStack stack, List<Component> lines, Level world) {
        // This master switch also covers ingredients, so ingredient lines need both this flag and
        // the ingredient flag turned on.
        if (!config.showFreshnessTooltip()) return;
        // The world supplies the game time for the preview and the spoil estimate; without a
        // world, no line is added.
        if (world == null) return;
        // The ingredient check runs before the visible-food check, so an item in both categories
        // gets the ingredient layout and never shows risk or preservation lines.
        if (isQuietIngredient(stack)) {
            appendIngredientTooltip(stack, lines, world);
            return;
        }
        if (!isVisibleFood(stack)) return;

        // An empty preview means there is no freshness to show, and the lambda below never runs.
        OptionalDouble freshness =
            freshnessService.previewFreshnessAt(stack, world.getGameTime());
        freshness.ifPresent(value -> addFreshnessLines(stack, lines, world, value));
    }

    private void appendIngredientTooltip(ItemStack stack, List<Component> lines, Level world) {
        if (!config.showIngredientFreshnessTooltip()) return;
        OptionalDouble freshness =
            freshnessService.previewFreshnessAt(stack, world.getGameTime());
        // Ingredients leave out the risk and preservation lines and add the crafting note after
        // the spoil time.
        freshness.ifPresent(value -> {
            freshnessFormatter.append(lines, value, freshnessService.stage(value));
            preservationFormatter.appendSpoilTime(
                lines,
                freshnessService.daysUntilSpoiled(stack, world)
            );
            ingredientFormatter.appendCraftingNote(lines);
            if (config.showEnvironmentTooltip()) {
                environmentFormatter.append(lines, freshnessService.storageEnvironment(stack));
            }
        });
    }

    private void addFreshnessLines(ItemStack stack,
                                   List<Component> lines,
                                   Level world,
                                   double freshness) {
        // The stage is derived once from the freshness value and passed to the formatter, which
        // colors the stage name by it.
        FreshnessStage stage = freshnessService.stage(freshness);
        freshnessFormatter.append(lines, freshness, stage);
        // The risk formatter drops entries without a spoilage penalty and merges the rest by
        // effect, so this can add zero lines.
        riskFormatter.append(lines, riskService.risks(stack, freshness));
        // A preservation method of NONE adds no line.
        preservationFormatter.appendPreservation(lines, FoodPreservationData.method(stack));
        preservationFormatter.appendSpoilTime(
            lines,
            freshnessService.daysUntilSpoiled(stack, world)
        );
        if (config.showEnvironmentTooltip()) {
            environmentFormatter.append(lines, freshnessService.storageEnvironment(stack));
        }
    }

    /**
     * The empty-stack test comes first, so the definition service is never asked about an empty
     * stack's item.
     */
    private boolean isQuietIngredient(ItemStack stack) {
        return !stack.isEmpty() && definitions.isQuietIngredient(stack.getItem());
    }

    private boolean isVisibleFood(ItemStack stack) {
        return !stack.isEmpty() && definitions.isVisibleFood(stack.getItem());
    }
}

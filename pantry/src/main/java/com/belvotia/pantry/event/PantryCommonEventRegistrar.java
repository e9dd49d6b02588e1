/*
 * Wires the pantry services into listeners on the PantryEvents buses. register builds one
 * FoodRiskService and hands it to both the tooltip handler and the consumption handler. It then
 * registers three tooltip listeners, three food-consumed listeners, one cooked-output listener,
 * and the server tick and stop listeners. Most listeners just forward fields of their event
 * context to a handler method.
 */
package com.belvotia.pantry.event;

import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.consumption.FoodConsumptionHandler;
import com.belvotia.pantry.consumption.FoodRiskService;
import com.belvotia.pantry.consumption.GoldenFoodConsumptionHandler;
import com.belvotia.pantry.cooking.FoodCookingHandler;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.preservation.FoodPreservationService;
import com.belvotia.pantry.preservation.PreservationRiskPolicy;
import com.belvotia.pantry.preservation.condition.PreservedConditionService;
import com.belvotia.pantry.preservation.condition.PreservedConditionTooltip;
import com.belvotia.pantry.tooltip.FoodTooltipHandler;
import com.belvotia.pantry.tooltip.SaltWaterTooltipHandler;
import com.belvotia.pantry.util.PantryTime;

public final class PantryCommonEventRegistrar {
    private PantryCommonEventRegistrar() {
    }

    public static void register(
            PantryConfig config,
            FoodDefinitionService foodDefinitions,
            FoodFreshnessService freshnessService,
            FoodPreservationService preservationService,
            PreservedConditionService conditionService,
            FoodCookingHandler cooking
    ) {
        // One risk service backs both the tooltip and the consumption effects, so the risk that is
        // displayed and the risk that is applied come from the same instance.
        FoodRiskService riskService = new FoodRiskService(config, foodDefinitions, new PreservationRiskPolicy());
        FoodTooltipHandler tooltip = new FoodTooltipHandler(config, freshnessService, riskService, foodDefinitions);
        SaltWaterTooltipHandler saltTooltip = new SaltWaterTooltipHandler(config);
        PreservedConditionTooltip conditionTooltip = new PreservedConditionTooltip(conditionService);
        FoodConsumptionHandler consumption = new FoodConsumptionHandler(freshnessService, riskService);
        GoldenFoodConsumptionHandler goldenFood = new GoldenFoodConsumptionHandler(foodDefinitions);

        PantryEvents.TOOLTIP.register(context -> tooltip.appendTooltip(context.stack(), context.lines(), context.world()));
        PantryEvents.TOOLTIP.register(context -> saltTooltip.appendTooltip(context.stack(), context.lines()));
        PantryEvents.TOOLTIP.register(context -> {
            // The config flag is read inside the listener, so it is checked on every tooltip event
            // rather than once at registration.
            if (config.showFreshnessTooltip()) {
                conditionTooltip.append(context.stack(), context.lines());
            }
        });

        PantryEvents.FOOD_CONSUMED.register(context -> consumption.applyEffects(context.world(), context.user(), context.stack()));
        PantryEvents.FOOD_CONSUMED.register(context -> goldenFood.applyEffects(context.world(), context.user(), context.stack()));
        // Hunger adjustment takes the hunger effect captured before eating (priorHunger) and draws
        // its randomness from the world's random source.
        PantryEvents.FOOD_CONSUMED.register(context -> conditionService.adjustVanillaHunger(
                context.user(),
                context.stack(),
                context.priorHunger(),
                context.world().getRandom()
        ));
        PantryEvents.COOKED_OUTPUT.register(context -> cooking.refreshCookedOutput(context.input(), context.output(), context.world()));

        // PantryTime is refreshed on every server tick and cleared again when the server stops.
        PantryEvents.SERVER_TICK.register(context -> PantryTime.update(context.server()));
        PantryEvents.SERVER_STOPPED.register(context -> {
            // Diagnostics are logged before PantryTime is cleared.
            freshnessService.logEnvironmentDiagnostics();
            PantryTime.clear();
        });
    }
}

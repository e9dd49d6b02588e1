/*
 * Holds the mod's shared services in static fields, built once by initialize from the loaded
 * config and then read by the rest of the mod through static getters. initialize builds each
 * service only after those passed into its constructor, so the config comes first, then food
 * definitions, the spoil registry and the freshness service, then the handlers that take them. It
 * ends by installing the public API adapter and registering common event listeners with the built
 * services. Getters return null until initialize has run, and freezeApiRegistrations needs it to
 * have run because it calls the adapter.
 */
package com.belvotia.pantry;

import com.belvotia.pantry.api.internal.PantryApiBootstrap;
import com.belvotia.pantry.cake.CakeFreshnessService;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.cooking.FoodCookingHandler;
import com.belvotia.pantry.crafting.FoodCraftingHandler;
import com.belvotia.pantry.event.PantryCommonEventRegistrar;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.food.PantryFoodRegistry;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.freshness.FoodSpoilRegistry;
import com.belvotia.pantry.integration.api.PantryApiAccessAdapter;
import com.belvotia.pantry.preservation.FoodPreservationService;
import com.belvotia.pantry.preservation.condition.PreservedConditionService;
import com.belvotia.pantry.salinity.SalinityRuntimeSettings;
import com.belvotia.pantry.stacking.FoodStackingService;
import com.belvotia.pantry.storage.FoodContainerContextService;

import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Pantry {
    public static final Logger LOGGER = LoggerFactory.getLogger(PantryConstants.MOD_ID);

    /**
     * These fields are assigned only in initialize, and a second call replaces every one of them,
     * so references already handed out keep pointing at the old services.
     */
    private static PantryConfig config;
    private static FoodDefinitionService foodDefinitions;
    private static FoodSpoilRegistry spoilRegistry;
    private static FoodFreshnessService freshnessService;
    private static FoodStackingService stackingService;
    private static FoodContainerContextService containerContextService;
    private static FoodPreservationService preservationService;
    private static PreservedConditionService conditionService;
    private static FoodCraftingHandler craftingHandler;
    private static FoodCookingHandler cookingHandler;
    private static CakeFreshnessService cakeFreshnessService;
    private static PantryApiAccessAdapter apiAccess;

    private Pantry() {
    }

    /**
     * Order matters here: salinity settings are configured from the config before any food service
     * is built, and each constructor receives instances created on earlier lines, so moving a line
     * above its dependencies would pass null on a first call.
     */
    public static void initialize(Path configDirectory) {
        config = PantryConfig.load(configDirectory);
        SalinityRuntimeSettings.configure(config.salinitySettings());
        foodDefinitions = PantryFoodRegistry.createService();
        spoilRegistry = new FoodSpoilRegistry(config, foodDefinitions);
        freshnessService = new FoodFreshnessService(config, spoilRegistry);
        containerContextService = new FoodContainerContextService(freshnessService);
        stackingService = new FoodStackingService(config, freshnessService, spoilRegistry);
        conditionService = new PreservedConditionService(foodDefinitions);
        preservationService = new FoodPreservationService(freshnessService, conditionService);
        craftingHandler = new FoodCraftingHandler(config, freshnessService, spoilRegistry, foodDefinitions);
        cookingHandler = new FoodCookingHandler(config, freshnessService, preservationService);
        cakeFreshnessService = new CakeFreshnessService(freshnessService);
        apiAccess = new PantryApiAccessAdapter(
                config,
                freshnessService,
                spoilRegistry,
                foodDefinitions,
                craftingHandler,
                cookingHandler,
                preservationService
        );
        // Hands the adapter to the public API bootstrap; the same adapter stays in apiAccess so
        // freezeApiRegistrations can later close food registrations on it.
        PantryApiBootstrap.install(apiAccess);
        PantryCommonEventRegistrar.register(
                config,
                foodDefinitions,
                freshnessService,
                preservationService,
                conditionService,
                cookingHandler
        );
        LOGGER.info("Pantry freshness systems initialized.");
    }

    /**
     * Returns the config loaded by the latest initialize call, or null if initialize has not run
     * yet.
     */
    public static PantryConfig config() {
        return config;
    }

    public static FoodSpoilRegistry spoilRegistry() {
        return spoilRegistry;
    }

    public static FoodDefinitionService foodDefinitions() {
        return foodDefinitions;
    }

    public static FoodFreshnessService freshnessService() {
        return freshnessService;
    }

    public static FoodStackingService stackingService() {
        return stackingService;
    }

    public static FoodContainerContextService containerContextService() {
        return containerContextService;
    }

    public static FoodPreservationService preservationService() {
        return preservationService;
    }

    public static FoodCraftingHandler craftingHandler() {
        return craftingHandler;
    }

    public static PreservedConditionService conditionService() {
        return conditionService;
    }

    public static CakeFreshnessService cakeFreshnessService() {
        return cakeFreshnessService;
    }

    /**
     * Delegates to the adapter built in initialize; called before initialize, apiAccess is still
     * null and this throws a NullPointerException.
     */
    public static void freezeApiRegistrations() {
        apiAccess.freezeFoodRegistrations();
    }
}

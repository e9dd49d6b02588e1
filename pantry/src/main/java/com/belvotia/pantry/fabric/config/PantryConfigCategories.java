/*
 * Builds the YACL config screen categories for the mod, one option per PantryConfig setting. Every
 * option is tied to its setting by a plain string key, which the compiler does not check against
 * PantryConfig, so a renamed setting must also be renamed here. Options show up in the order they
 * are passed to each builder. The environment category is assembled by helpers called in a fixed
 * sequence, and the spoil times category is built at run time from the spoil registry instead of a
 * fixed list.
 */
package com.belvotia.pantry.fabric.config;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.config.SpoilTimeSetting;

import dev.isxander.yacl3.api.ConfigCategory;

import net.minecraft.network.chat.Component;

/**
 * Holds only static builders and cannot be instantiated; each method takes the config to bind and
 * returns a finished category.
 */
final class PantryConfigCategories {
    private PantryConfigCategories() {
    }

    /**
     * Display and salinity diagnostic toggles, plus three tuning values. Each numeric option
     * passes three numbers after its description: a lower bound, an upper bound and a step. The
     * source cap runs from 32 to 2048 in steps of 32, which gives 64 settings, and the global
     * decay speed runs from 0.1 to 5.0 in steps of 0.1, which gives 50.
     */
    static ConfigCategory displayCategory(PantryConfig config) {
        return ConfigCategory.createBuilder()
                .name(Component.literal("Display"))
                .option(PantryConfigOptions.booleanOption(
                        config, "showFreshnessTooltip", "Show Freshness Tooltip",
                        "Shows freshness and stage lines on expiring food."))
                .option(PantryConfigOptions.booleanOption(
                        config, "showFreshnessBar", "Show Freshness Bar",
                        "Shows a durability-style freshness bar on expiring food."))
                .option(PantryConfigOptions.booleanOption(
                        config, "enableTestCreativeCategory", "Test Creative Category",
                        "Shows staged Pantry food batches in creative mode."))
                .option(PantryConfigOptions.booleanOption(
                        config, "showDebugSalinityTooltip", "Debug Salinity Tooltip",
                        "Shows reservoir salinity details for debug balancing."))
                .option(PantryConfigOptions.booleanOption(
                        config, "enableSalinityDiagnostics", "Salinity Diagnostics",
                        "Tracks salinity scan counts and timing for performance checks."))
                .option(PantryConfigOptions.intOption(
                        config, "salinityScanRadius", "Salinity Scan Radius",
                        "Maximum connected source radius checked around interactions.", 1, 32, 1))
                .option(PantryConfigOptions.intOption(
                        config, "salinitySourceScanCap", "Salinity Source Cap",
                        "Maximum source blocks reconciled per salinity scan.", 32, 2048, 32))
                .option(PantryConfigOptions.doubleOption(
                        config, "globalDecaySpeedMultiplier", "Global Decay Speed",
                        "Scales all spoil timers.", 0.1, 5.0, 0.1))
                .build();
    }

    /**
     * Penalty tuning for stale and spoiled food. Both base risks run from 0.0 to 1.0 in steps of
     * 0.05, which gives 21 settings. Spoiled hunger may last up to 120 seconds, twice the 60
     * allowed for stale hunger. Both severity and variation range from 0.0 to 2.0, so 0.0 can be
     * chosen for either.
     */
    static ConfigCategory penaltyCategory(PantryConfig config) {
        return ConfigCategory.createBuilder()
                .name(Component.literal("Eating Penalties"))
                .option(PantryConfigOptions.doubleOption(
                        config, "staleHungerChance", "Base Stale Risk",
                        "Calibrates each food's stale spoilage range.", 0.0, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "spoiledHungerChance", "Base Spoiled Risk",
                        "Calibrates each food's spoiled range.", 0.0, 1.0, 0.05))
                .option(PantryConfigOptions.intOption(
                        config, "staleHungerDurationSeconds", "Stale Hunger Seconds",
                        "Hunger duration for stale food.", 1, 60, 1))
                .option(PantryConfigOptions.intOption(
                        config, "spoiledHungerDurationSeconds", "Spoiled Hunger Seconds",
                        "Hunger duration for spoiled food.", 1, 120, 1))
                .option(PantryConfigOptions.doubleOption(
                        config, "riskSeverityMultiplier", "Risk Severity",
                        "Scales all food-specific spoilage chances.", 0.0, 2.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "riskRandomnessMultiplier", "Risk Variation",
                        "Scales the width of chance and duration ranges.", 0.0, 2.0, 0.05))
                .build();
    }

    /**
     * Too many options for a single chain, so the helpers below each append one themed group to a
     * shared builder before it is built once at the end.
     */
    static ConfigCategory environmentCategory(PantryConfig config) {
        ConfigCategory.Builder builder = ConfigCategory.createBuilder()
                .name(Component.literal("Environment & Cellars"));
        // The call order sets the order of the groups on screen, starting with display toggles and
        // ending with carried food.
        addEnvironmentDisplayOptions(builder, config);
        addCellarDepthOptions(builder, config);
        addRoomScanOptions(builder, config);
        addAltitudeOptions(builder, config);
        addClimateOptions(builder, config);
        addContainerOptions(builder, config);
        addCarriedEnvironmentOptions(builder, config);
        return builder.build();
    }

    /**
     * Three boolean switches with no numeric ranges; their descriptions cover decay, diagnostics
     * logging and tooltip display.
     */
    private static void addEnvironmentDisplayOptions(ConfigCategory.Builder builder, PantryConfig config) {
        builder.option(PantryConfigOptions.booleanOption(
                        config, "environmentDecayEnabled", "Environment Decay",
                        "Lets storage conditions affect food decay."))
                .option(PantryConfigOptions.booleanOption(
                        config, "environmentDiagnosticsEnabled", "Environment Diagnostics",
                        "Logs storage sampling counters when the server stops."))
                .option(PantryConfigOptions.booleanOption(
                        config, "showEnvironmentTooltip", "Environment Tooltip",
                        "Shows the stored decay multiplier on food tooltips."));
    }

    /**
     * Cellar depth tuning. The bounds split the multipliers by direction: the entry and deep best
     * values and ice cooling stay between 0.1 and 1.0, while the worst deep and nearby heat values
     * start at 1.0. The ideal minimum depth may be 1 to 64 blocks, the ideal maximum 2 to 96, and
     * the warm depth 8 to 128. A scan radius of 0 is allowed for exposure, lava and ice.
     */
    private static void addCellarDepthOptions(ConfigCategory.Builder builder, PantryConfig config) {
        builder.option(PantryConfigOptions.doubleOption(
                        config, "cellarBestDecayMultiplier", "Entry Cellar Decay",
                        "Decay multiplier when a proper cellar starts.", 0.1, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "cellarDeepBestDecayMultiplier", "Deep Cellar Decay",
                        "Best decay multiplier before warm depth pushes back.", 0.1, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "cellarWorstDecayMultiplier", "Worst Deep Decay",
                        "Highest decay multiplier for hot deep storage.", 1.0, 3.0, 0.05))
                .option(PantryConfigOptions.intOption(
                        config, "cellarIdealMinDepth", "Ideal Min Depth",
                        "Blocks below local surface where cellar benefits begin.", 1, 64, 1))
                .option(PantryConfigOptions.intOption(
                        config, "cellarIdealMaxDepth", "Ideal Max Depth",
                        "Deepest ideal cellar depth before benefit fades.", 2, 96, 1))
                .option(PantryConfigOptions.intOption(
                        config, "cellarHeatDepth", "Warm Depth",
                        "Depth where underground heat starts increasing decay.", 8, 128, 1))
                .option(PantryConfigOptions.intOption(
                        config, "cellarExposureScanRadius", "Exposure Scan Radius",
                        "Nearby sky-exposed air radius checked around storage.", 0, 24, 1))
                .option(PantryConfigOptions.intOption(
                        config, "cellarLavaScanRadius", "Lava Scan Radius",
                        "Nearby lava radius checked around storage.", 0, 16, 1))
                .option(PantryConfigOptions.intOption(
                        config, "cellarIceScanRadius", "Ice Scan Radius",
                        "Nearby ice radius checked around storage.", 0, 8, 1))
                .option(PantryConfigOptions.doubleOption(
                        config, "iceCoolingDecayMultiplier", "Ice Cooling Decay",
                        "Best extra multiplier from nearby ice.", 0.1, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "nearbyHeatDecayMultiplier", "Nearby Heat Decay",
                        "Extra multiplier from lava and active heat sources.", 1.0, 4.0, 0.05));
    }

    /**
     * Room scan settings. The room volume runs from 64 to 2048 in steps of 32. Controlled vent
     * leaks range from 0 to 8 and drafty leaks from 1 to 24, and nothing here keeps one of those
     * two values relative to the other. The thermal mass ratio covers 0.0 to 1.0.
     */
    private static void addRoomScanOptions(ConfigCategory.Builder builder, PantryConfig config) {
        builder.option(PantryConfigOptions.booleanOption(
                        config, "cellarRoomScanEnabled", "Room Scan Cellars",
                        "Scores the connected storage room instead of only nearby sky air."))
                .option(PantryConfigOptions.intOption(
                        config, "cellarMaxRoomAirBlocks", "Max Room Air",
                        "Largest connected room volume sampled for cellar scoring.", 64, 2048, 32))
                .option(PantryConfigOptions.intOption(
                        config, "cellarControlledVentLeakBlocks", "Controlled Vent Leaks",
                        "Sky-leak columns allowed before a cellar becomes drafty.", 0, 8, 1))
                .option(PantryConfigOptions.intOption(
                        config, "cellarDraftyLeakBlocks", "Drafty Leak Limit",
                        "Sky-leak columns allowed before cellar benefits are lost.", 1, 24, 1))
                .option(PantryConfigOptions.doubleOption(
                        config, "cellarMinimumThermalMassRatio", "Thermal Mass Ratio",
                        "Room wall mass needed for full cellar strength.", 0.0, 1.0, 0.05));
    }

    /**
     * The altitude start is counted in blocks above sea level, from 0 to 160. The best multiplier
     * is held between 0.5 and 1.0, so this group can never raise it above 1.0.
     */
    private static void addAltitudeOptions(ConfigCategory.Builder builder, PantryConfig config) {
        builder.option(PantryConfigOptions.booleanOption(
                        config, "skyAltitudeBonusEnabled", "High Altitude Bonus",
                        "Lets very high bases mildly slow food decay."))
                .option(PantryConfigOptions.intOption(
                        config, "skyAltitudeStartAboveSeaLevel", "Altitude Bonus Start",
                        "Blocks above sea level before the sky bonus begins.", 0, 160, 1))
                .option(PantryConfigOptions.doubleOption(
                        config, "skyAltitudeBestDecayMultiplier", "Best Altitude Decay",
                        "Lowest decay multiplier for high-altitude storage.", 0.5, 1.0, 0.05));
    }

    /**
     * Climate multipliers share a lower bound of 1.0 for hot, dry and Nether settings and an upper
     * bound of 1.0 for cold and freezing ones. The last two options cap the combined result: the
     * best combined value may go as low as 0.05, and the warm depth cap ranges from 1.0 to 4.0.
     */
    private static void addClimateOptions(ConfigCategory.Builder builder, PantryConfig config) {
        builder.option(PantryConfigOptions.booleanOption(
                        config, "climateDecayEnabled", "Climate Decay",
                        "Lets hot biomes and dimensions affect food decay."))
                .option(PantryConfigOptions.doubleOption(
                        config, "hotClimateDecayMultiplier", "Hot Climate Decay",
                        "Stored decay multiplier for savanna-like climates.", 1.0, 2.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "dryHeatDecayMultiplier", "Dry Heat Decay",
                        "Stored decay multiplier for desert and badlands climates.", 1.0, 2.5, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "coldClimateDecayMultiplier", "Cold Climate Decay",
                        "Stored decay multiplier for taiga and cold mountain climates.", 0.5, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "freezingClimateDecayMultiplier", "Freezing Climate Decay",
                        "Stored decay multiplier for snowy and frozen climates.", 0.5, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "netherStoredDecayMultiplier", "Nether Heat Decay",
                        "Stored decay multiplier in the Nether.", 1.0, 3.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "environmentBestDecayMultiplier", "Best Combined Decay",
                        "Lower safety limit after all storage bonuses stack.", 0.05, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "environmentWorstDecayMultiplier", "Warm Depth Cap",
                        "Maximum penalty generated by underground depth alone.", 1.0, 4.0, 0.05));
    }

    /**
     * The barrel and copper cooling bonuses stay between 0.5 and 1.0, while the copper heat
     * penalty spans 1.0 to 2.0, so copper can be tuned separately for cold and for hot storage.
     */
    private static void addContainerOptions(ConfigCategory.Builder builder, PantryConfig config) {
        builder.option(PantryConfigOptions.doubleOption(
                        config, "barrelCellarDecayMultiplier", "Barrel Cooling Bonus",
                        "Small extra benefit when a barrel has a cooling influence.", 0.5, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "copperChestCoolDecayMultiplier", "Copper Cooling Bonus",
                        "Copper strengthens each cold-storage setup.", 0.5, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "copperChestHeatDecayMultiplier", "Copper Heat Penalty",
                        "Copper also conducts heat in hot storage.", 1.0, 2.0, 0.05));
    }

    /**
     * Carried food tuning. Both strengths run from 0.0 to 1.0. The grace and full-heat times move
     * in steps of 5 seconds; grace may be 0, but full heat starts at 1. The above-ground cap is
     * held between 0.5 and 1.0.
     */
    private static void addCarriedEnvironmentOptions(ConfigCategory.Builder builder, PantryConfig config) {
        builder.option(PantryConfigOptions.doubleOption(
                        config, "carriedBenefitStrength", "Carried Benefit Strength",
                        "How much good environments help carried food.", 0.0, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "carriedHeatStrength", "Carried Heat Strength",
                        "How much heat penalties affect carried food.", 0.0, 1.0, 0.05))
                .option(PantryConfigOptions.intOption(
                        config, "carriedHeatGraceSeconds", "Carried Heat Grace",
                        "Seconds near local heat before carried food is penalized.", 0, 300, 5))
                .option(PantryConfigOptions.intOption(
                        config, "carriedFullHeatSeconds", "Full Carried Heat",
                        "Seconds near heat before full carried penalty applies.", 1, 600, 5))
                .option(PantryConfigOptions.doubleOption(
                        config, "aboveGroundCellarBestMultiplier", "Above-Ground Cellar Cap",
                        "Best decay multiplier for bunkers without earth shelter.", 0.5, 1.0, 0.05));
    }

    /**
     * Stacking mode is the only string option in this class. Every preservation multiplier has a
     * lower bound of 1.0; the single preserves reach 10 or 20, salted and dried reaches 30, and
     * the cap also tops out at 30 in steps of 0.5. Drying runs from 200 to 2400 ticks in steps of
     * 100. The four cooking recovery options each span 0.0 to 1.0, and both merge thresholds span
     * 0.0 to 100.0 in whole-number steps.
     */
    static ConfigCategory stackingCategory(PantryConfig config) {
        return ConfigCategory.createBuilder()
                .name(Component.literal("Stacking & Preservation"))
                .option(PantryConfigOptions.stringOption(
                        config, "stackingMode", "Stacking Mode",
                        "Version 1 supports batch stacking."))
                .option(PantryConfigOptions.doubleOption(
                        config, "smokedSpoilTimeMultiplier", "Smoked Spoil Multiplier",
                        "Hot-smoked food remains perishable.", 1.0, 10.0, 0.25))
                .option(PantryConfigOptions.doubleOption(
                        config, "saltedSpoilTimeMultiplier", "Salted Spoil Multiplier",
                        "Light salting slows decay without dry-curing.", 1.0, 10.0, 0.25))
                .option(PantryConfigOptions.doubleOption(
                        config, "driedSpoilTimeMultiplier", "Dried Spoil Multiplier",
                        "Low moisture greatly slows microbial growth.", 1.0, 20.0, 0.25))
                .option(PantryConfigOptions.doubleOption(
                        config, "saltedSmokedSpoilTimeMultiplier", "Salted + Smoked Multiplier",
                        "Combined salt, heat, and smoke preservation.", 1.0, 20.0, 0.25))
                .option(PantryConfigOptions.doubleOption(
                        config, "saltedDriedSpoilTimeMultiplier", "Salted + Dried Multiplier",
                        "Dry-curing provides the longest preservation.", 1.0, 30.0, 0.25))
                .option(PantryConfigOptions.doubleOption(
                        config, "maxPreservationSpoilTimeMultiplier", "Preservation Multiplier Cap",
                        "Maximum preservation multiplier.", 1.0, 30.0, 0.5))
                .option(PantryConfigOptions.intOption(
                        config, "dryingCookTimeTicks", "Drying Cook Ticks",
                        "Smoker time for already-smoked food.", 200, 2400, 100))
                .option(PantryConfigOptions.doubleOption(
                        config, "cookingFreshRecovery", "Fresh Cooking Recovery",
                        "Fresh input quality recovered while cooking.", 0.0, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "cookingAgingRecovery", "Aging Cooking Recovery",
                        "Aging input quality recovered while cooking.", 0.0, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "cookingStaleRecovery", "Stale Cooking Recovery",
                        "Stale input quality recovered while cooking.", 0.0, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "cookingSpoiledRecovery", "Spoiled Cooking Recovery",
                        "Spoiled input quality recovered while cooking.", 0.0, 1.0, 0.05))
                .option(PantryConfigOptions.doubleOption(
                        config, "cookingRecoveryVariancePercent", "Cooking Recovery Variance",
                        "Small deterministic freshness variation after cooking.", 0.0, 10.0, 0.25))
                .option(PantryConfigOptions.doubleOption(
                        config, "autoMergeFreshnessThreshold", "Auto Merge Threshold",
                        "Maximum freshness difference for automatic stacking.", 0.0, 100.0, 1.0))
                .option(PantryConfigOptions.doubleOption(
                        config, "manualMergeFreshnessThreshold", "Manual Merge Threshold",
                        "Maximum freshness difference for manual combining.", 0.0, 100.0, 1.0))
                .option(PantryConfigOptions.booleanOption(
                        config, "requireSameStageForAutoMerge", "Auto Merge Same Stage",
                        "Requires auto-merged food to share a freshness stage."))
                .option(PantryConfigOptions.booleanOption(
                        config, "requireSameStageForManualMerge", "Manual Merge Same Stage",
                        "Requires manually merged food to share a freshness stage."))
                .option(PantryConfigOptions.booleanOption(
                        config, "showMergeWarning", "Show Merge Warning",
                        "Reserved for future manual merge warnings."))
                .build();
    }

    /**
     * Builds one option per spoil time setting in the order the registry returns them, so the
     * contents of this category depend on the registry at the moment the screen is built. When the
     * registry yields no settings, no options are added.
     */
    static ConfigCategory spoilTimesCategory(PantryConfig config) {
        ConfigCategory.Builder builder = ConfigCategory.createBuilder()
                .name(Component.literal("Spoil Times"));
        // Each option shares one description and spans 0.5 to 365.0 days in half-day steps, which
        // gives 730 settings.
        for (SpoilTimeSetting setting : Pantry.spoilRegistry().spoilTimeSettings()) {
            // The registry key is mapped through PantryConfig.spoilDaysKey, not used directly, so
            // the option binds to the config's own key for that setting.
            String key = PantryConfig.spoilDaysKey(setting.key());
            builder.option(PantryConfigOptions.doubleOption(
                    config, key, setting.label(), "Spoil time in Minecraft days.", 0.5, 365.0, 0.5));
        }
        return builder.build();
    }
}

/*
 * Builds the "Environment & Cellars" category by having seven helper methods append options to one
 * shared builder, so the call order in build decides the order of the groups on screen. Each
 * option is tied to a config key string that must match a key PantryConfig stores, and each
 * numeric option also needs a range registered in PantryConfigConstraints for that key. The groups
 * cover the master switch, cellar depth and nearby-block scans, room scanning, altitude, climate,
 * container type and carried food.
 */
package com.belvotia.pantry.client.config;

import static com.belvotia.pantry.client.config.PantryConfigOptions.booleanOption;
import static com.belvotia.pantry.client.config.PantryConfigOptions.doubleOption;
import static com.belvotia.pantry.client.config.PantryConfigOptions.intOption;

import com.belvotia.pantry.config.PantryConfig;

import dev.isxander.yacl3.api.ConfigCategory;

import net.minecraft.network.chat.Component;

/**
 * Holds no state; the private constructor keeps it from being instantiated, leaving build as the
 * only way in.
 */
final class PantryEnvironmentConfigCategory {
    private PantryEnvironmentConfigCategory() {
    }

    /**
     * Each helper returns nothing and adds to the same builder, so a new group goes in by adding a
     * call here at the place it should appear; build() runs only after all seven groups are in.
     */
    static ConfigCategory build(PantryConfig config) {
        ConfigCategory.Builder builder = ConfigCategory.createBuilder()
                .name(Component.literal("Environment & Cellars"));
        // The master switch comes first, so it sits at the top of the category.
        addEnvironmentDisplayOptions(builder, config);
        // Cellar depth and per-block scan radii come before room scanning, so the radius settings
        // are listed ahead of the room-volume settings.
        addCellarDepthOptions(builder, config);
        addRoomScanOptions(builder, config);
        addAltitudeOptions(builder, config);
        addClimateOptions(builder, config);
        addContainerOptions(builder, config);
        addCarriedEnvironmentOptions(builder, config);
        return builder.build();
    }

    /**
     * Adds a single boolean option, which needs no registered range.
     */
    private static void addEnvironmentDisplayOptions(ConfigCategory.Builder builder, PantryConfig config) {
        builder.option(booleanOption(config,
                "environmentDecayEnabled",
                "Environment Decay",
                "Lets storage conditions affect food decay."
        ));
    }

    /**
     * Appends eleven options: three cellar decay multipliers, six integer depths and scan radii,
     * then two multipliers for ice and nearby heat.
     */
    private static void addCellarDepthOptions(ConfigCategory.Builder builder, PantryConfig config) {
        // Keys and labels differ here (cellarBestDecayMultiplier is labelled Entry Cellar Decay
        // and cellarHeatDepth is labelled Warm Depth), so finding a value in the stored config
        // means searching by key, not by the text shown.
        builder.option(doubleOption(config,
                        "cellarBestDecayMultiplier",
                        "Entry Cellar Decay",
                        "Decay multiplier when a proper cellar starts.",
                        0.10D, 1.00D, 0.05D
                ))
                .option(doubleOption(config,
                        "cellarDeepBestDecayMultiplier",
                        "Deep Cellar Decay",
                        "Best decay multiplier before warm depth pushes back.",
                        0.10D, 1.00D, 0.05D
                ))
                .option(doubleOption(config,
                        "cellarWorstDecayMultiplier",
                        "Worst Deep Decay",
                        "Highest decay multiplier for hot deep storage.",
                        1.00D, 3.00D, 0.05D
                ))
                .option(intOption(config,
                        "cellarIdealMinDepth",
                        "Ideal Min Depth",
                        "Blocks below local surface where cellar benefits begin.",
                        1, 64, 1
                ))
                .option(intOption(config,
                        "cellarIdealMaxDepth",
                        "Ideal Max Depth",
                        "Deepest ideal cellar depth before benefit fades.",
                        2, 96, 1
                ))
                .option(intOption(config,
                        "cellarHeatDepth",
                        "Warm Depth",
                        "Depth where underground heat starts increasing decay.",
                        8, 128, 1
                ))
                .option(intOption(config,
                        "cellarExposureScanRadius",
                        "Exposure Scan Radius",
                        "Nearby sky-exposed air radius checked around storage.",
                        0, 24, 1
                ))
                .option(intOption(config,
                        "cellarLavaScanRadius",
                        "Lava Scan Radius",
                        "Nearby lava radius checked around storage.",
                        0, 16, 1
                ))
                .option(intOption(config,
                        "cellarIceScanRadius",
                        "Ice Scan Radius",
                        "Nearby ice radius checked around storage.",
                        0, 8, 1
                ))
                .option(doubleOption(config,
                        "iceCoolingDecayMultiplier",
                        "Ice Cooling Decay",
                        "Best extra multiplier from nearby ice.",
                        0.10D, 1.00D, 0.05D
                ))
                .option(doubleOption(config,
                        "nearbyHeatDecayMultiplier",
                        "Nearby Heat Decay",
                        "Extra multiplier from lava and active heat sources.",
                        1.00D, 4.00D, 0.05D
                ));
    }

    /**
     * Adds five options: the room-scan switch, then four values for room size, the two leak counts
     * and wall mass.
     */
    private static void addRoomScanOptions(ConfigCategory.Builder builder, PantryConfig config) {
        // Nothing in this method keeps cellarControlledVentLeakBlocks below
        // cellarDraftyLeakBlocks, or cellarIdealMinDepth below cellarIdealMaxDepth; each slider is
        // edited on its own.
        builder.option(booleanOption(config,
                        "cellarRoomScanEnabled",
                        "Room Scan Cellars",
                        "Scores the connected storage room instead of only nearby sky air."
                ))
                .option(intOption(config,
                        "cellarMaxRoomAirBlocks",
                        "Max Room Air",
                        "Largest connected room volume sampled for cellar scoring.",
                        64, 2048, 32
                ))
                .option(intOption(config,
                        "cellarControlledVentLeakBlocks",
                        "Controlled Vent Leaks",
                        "Sky-leak columns allowed before a cellar becomes drafty.",
                        0, 8, 1
                ))
                .option(intOption(config,
                        "cellarDraftyLeakBlocks",
                        "Drafty Leak Limit",
                        "Sky-leak columns allowed before cellar benefits are lost.",
                        1, 24, 1
                ))
                .option(doubleOption(config,
                        "cellarMinimumThermalMassRatio",
                        "Thermal Mass Ratio",
                        "Room wall mass needed for full cellar strength.",
                        0.0D, 1.0D, 0.05D
                ));
    }

    /**
     * Adds three options: the altitude switch, an integer start height and the best altitude
     * multiplier.
     */
    private static void addAltitudeOptions(ConfigCategory.Builder builder, PantryConfig config) {
        builder.option(booleanOption(config,
                        "skyAltitudeBonusEnabled",
                        "High Altitude Bonus",
                        "Lets very high bases mildly slow food decay."
                ))
                .option(intOption(config,
                        "skyAltitudeStartAboveSeaLevel",
                        "Altitude Bonus Start",
                        "Blocks above sea level before the sky bonus begins.",
                        0, 160, 1
                ))
                .option(doubleOption(config,
                        "skyAltitudeBestDecayMultiplier",
                        "Best Altitude Decay",
                        "Lowest decay multiplier for high-altitude storage.",
                        0.5D, 1.0D, 0.05D
                ));
    }

    /**
     * Adds eight options: the climate switch, five per-climate multipliers (hot, dry heat, cold,
     * freezing, Nether), then two overall limits.
     */
    private static void addClimateOptions(ConfigCategory.Builder builder, PantryConfig config) {
        // climateDecayEnabled is a separate key from environmentDecayEnabled; the screen never
        // disables one when the other is off, because availability depends only on remote play and
        // key scope.
        builder.option(booleanOption(config,
                        "climateDecayEnabled",
                        "Climate Decay",
                        "Lets hot biomes and dimensions affect food decay."
                ))
                .option(doubleOption(config,
                        "hotClimateDecayMultiplier",
                        "Hot Climate Decay",
                        "Stored decay multiplier for savanna-like climates.",
                        1.0D, 2.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "dryHeatDecayMultiplier",
                        "Dry Heat Decay",
                        "Stored decay multiplier for desert and badlands climates.",
                        1.0D, 2.5D, 0.05D
                ))
                .option(doubleOption(config,
                        "coldClimateDecayMultiplier",
                        "Cold Climate Decay",
                        "Stored decay multiplier for taiga and cold mountain climates.",
                        0.5D, 1.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "freezingClimateDecayMultiplier",
                        "Freezing Climate Decay",
                        "Stored decay multiplier for snowy and frozen climates.",
                        0.5D, 1.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "netherStoredDecayMultiplier",
                        "Nether Heat Decay",
                        "Stored decay multiplier in the Nether.",
                        1.0D, 3.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "environmentBestDecayMultiplier",
                        "Best Combined Decay",
                        "Lower safety limit after all storage bonuses stack.",
                        0.05D, 1.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "environmentWorstDecayMultiplier",
                        "Warm Depth Cap",
                        "Maximum penalty generated by underground depth alone.",
                        1.0D, 4.0D, 0.05D
                ));
    }

    /**
     * Adds three multipliers, one for barrels and a cool and a hot one for copper chests; this
     * group has no switch of its own.
     */
    private static void addContainerOptions(ConfigCategory.Builder builder, PantryConfig config) {
        builder.option(doubleOption(config,
                        "barrelCellarDecayMultiplier",
                        "Barrel Cooling Bonus",
                        "Small extra benefit when a barrel has a cooling influence.",
                        0.5D, 1.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "copperChestCoolDecayMultiplier",
                        "Copper Cooling Bonus",
                        "Copper strengthens each cold-storage setup.",
                        0.5D, 1.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "copperChestHeatDecayMultiplier",
                        "Copper Heat Penalty",
                        "Copper also conducts heat in hot storage.",
                        1.0D, 2.0D, 0.05D
                ));
    }

    /**
     * Adds five options: two strength values, two integer second counts and the above-ground
     * cellar cap. The cap sits in this group even though its key names cellars rather than carried
     * food.
     */
    private static void addCarriedEnvironmentOptions(ConfigCategory.Builder builder, PantryConfig config) {
        // carriedHeatGraceSeconds and carriedFullHeatSeconds are separate sliders; nothing here
        // keeps the full-heat time above the grace time.
        builder.option(doubleOption(config,
                        "carriedBenefitStrength",
                        "Carried Benefit Strength",
                        "How much good environments help carried food.",
                        0.0D, 1.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "carriedHeatStrength",
                        "Carried Heat Strength",
                        "How much heat penalties affect carried food.",
                        0.0D, 1.0D, 0.05D
                ))
                .option(intOption(config,
                        "carriedHeatGraceSeconds",
                        "Carried Heat Grace",
                        "Seconds near local heat before carried food is penalized.",
                        0, 300, 5
                ))
                .option(intOption(config,
                        "carriedFullHeatSeconds",
                        "Full Carried Heat",
                        "Seconds near heat before full carried penalty applies.",
                        1, 600, 5
                ))
                .option(doubleOption(config,
                        "aboveGroundCellarBestMultiplier",
                        "Above-Ground Cellar Cap",
                        "Best decay multiplier for bunkers without earth shelter.",
                        0.5D, 1.0D, 0.05D
                ));
    }
}

/*
 * Builds the "Stacking & Preservation" category as one builder chain of seventeen options. They
 * cover preservation multipliers and their cap, smoker drying time, cooking recovery for each
 * freshness stage, and rules for merging food stacks. Each option binds to its key through the
 * shared helpers, so every numeric key needs a registered range, and every option becomes
 * read-only in a remote session unless its key is client-local.
 */
package com.belvotia.pantry.client.config;

import static com.belvotia.pantry.client.config.PantryConfigOptions.booleanOption;
import static com.belvotia.pantry.client.config.PantryConfigOptions.doubleOption;
import static com.belvotia.pantry.client.config.PantryConfigOptions.intOption;

import com.belvotia.pantry.config.PantryConfig;

import dev.isxander.yacl3.api.ConfigCategory;

import net.minecraft.network.chat.Component;

/**
 * Holds no state and cannot be instantiated; build is the only entry point.
 */
final class PantryPreservationConfigCategory {
    private PantryPreservationConfigCategory() {
    }

    /**
     * Options appear in chain order. First come five per-method multipliers and their cap, then
     * the drying tick count, then four recovery values in the order fresh, aging, stale, spoiled,
     * then the variance percent. Last come the auto and manual merge thresholds, their same-stage
     * switches and the warning switch. Nothing in this chain keeps the five multipliers at or
     * below maxPreservationSpoilTimeMultiplier or puts the recovery values in order; each slider
     * is set on its own.
     */
    static ConfigCategory build(PantryConfig config) {
        // The cook-time option is the only integer here and the last three are the only booleans.
        // The rest are doubles read with Double.parseDouble from the key's edit value, so a stored
        // value that is not a number throws when the screen reads it. The auto and manual merge
        // settings are separate keys, so auto-stacking and manual combining can be given different
        // thresholds and stage rules.
        return ConfigCategory.createBuilder()
                .name(Component.literal("Stacking & Preservation"))
                .option(doubleOption(config,
                        "smokedSpoilTimeMultiplier",
                        "Smoked Spoil Multiplier",
                        "Hot-smoked food remains perishable.",
                        1.0D, 10.0D, 0.25D
                ))
                .option(doubleOption(config,
                        "saltedSpoilTimeMultiplier",
                        "Salted Spoil Multiplier",
                        "Light salting slows decay without dry-curing.",
                        1.0D, 10.0D, 0.25D
                ))
                .option(doubleOption(config,
                        "driedSpoilTimeMultiplier",
                        "Dried Spoil Multiplier",
                        "Low moisture greatly slows microbial growth.",
                        1.0D, 20.0D, 0.25D
                ))
                .option(doubleOption(config,
                        "saltedSmokedSpoilTimeMultiplier",
                        "Salted + Smoked Multiplier",
                        "Combined salt, heat, and smoke preservation.",
                        1.0D, 20.0D, 0.25D
                ))
                .option(doubleOption(config,
                        "saltedDriedSpoilTimeMultiplier",
                        "Salted + Dried Multiplier",
                        "Dry-curing provides the longest preservation.",
                        1.0D, 30.0D, 0.25D
                ))
                .option(doubleOption(config,
                        "maxPreservationSpoilTimeMultiplier",
                        "Preservation Multiplier Cap",
                        "Maximum preservation multiplier.",
                        1.0D, 30.0D, 0.5D
                ))
                .option(intOption(config,
                        "dryingCookTimeTicks",
                        "Drying Cook Ticks",
                        "Smoker time for already-smoked food.",
                        200, 2400, 100
                ))
                .option(doubleOption(config,
                        "cookingFreshRecovery",
                        "Fresh Cooking Recovery",
                        "Fresh input quality recovered while cooking.",
                        0.0D, 1.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "cookingAgingRecovery",
                        "Aging Cooking Recovery",
                        "Aging input quality recovered while cooking.",
                        0.0D, 1.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "cookingStaleRecovery",
                        "Stale Cooking Recovery",
                        "Stale input quality recovered while cooking.",
                        0.0D, 1.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "cookingSpoiledRecovery",
                        "Spoiled Cooking Recovery",
                        "Spoiled input quality recovered while cooking.",
                        0.0D, 1.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "cookingRecoveryVariancePercent",
                        "Cooking Recovery Variance",
                        "Small deterministic freshness variation after cooking.",
                        0.0D, 10.0D, 0.25D
                ))
                .option(doubleOption(config,
                        "autoMergeFreshnessThreshold",
                        "Auto Merge Threshold",
                        "Maximum freshness difference for automatic stacking.",
                        0.0D, 100.0D, 1.0D
                ))
                .option(doubleOption(config,
                        "manualMergeFreshnessThreshold",
                        "Manual Merge Threshold",
                        "Maximum freshness difference for manual combining.",
                        0.0D, 100.0D, 1.0D
                ))
                .option(booleanOption(config,
                        "requireSameStageForAutoMerge",
                        "Auto Merge Same Stage",
                        "Requires auto-merged food to share a freshness stage."
                ))
                .option(booleanOption(config,
                        "requireSameStageForManualMerge",
                        "Manual Merge Same Stage",
                        "Requires manually merged food to share a freshness stage."
                ))
                .option(booleanOption(config,
                        "showMergeWarning",
                        "Show Merge Warning",
                        "Warns when manually combined batches are too different."
                ))
                .build();
    }
}

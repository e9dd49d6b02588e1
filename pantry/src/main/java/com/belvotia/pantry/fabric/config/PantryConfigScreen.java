/*
 * Builds the YACL screen for the shared Pantry config, with five categories from
 * PantryConfigCategories in a fixed order. On save it writes the config and then reconfigures the
 * salinity runtime settings from it.
 */
package com.belvotia.pantry.fabric.config;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.salinity.SalinityRuntimeSettings;

import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class PantryConfigScreen {
    private PantryConfigScreen() {
    }

    /**
     * parent is passed to generateScreen as the screen to return to.
     */
    public static Screen create(Screen parent) {
        PantryConfig config = Pantry.config();
        return YetAnotherConfigLib.createBuilder()
                .title(Component.literal("Pantry"))
                .category(PantryConfigCategories.displayCategory(config))
                .category(PantryConfigCategories.penaltyCategory(config))
                .category(PantryConfigCategories.environmentCategory(config))
                .category(PantryConfigCategories.stackingCategory(config))
                .category(PantryConfigCategories.spoilTimesCategory(config))
                .save(() -> saveAndApply(config))
                .build()
                .generateScreen(parent);
    }

    /**
     * The save runs first. Then SalinityRuntimeSettings is configured from the same config object,
     * so edited salinity values reach the runtime settings as well as storage.
     */
    private static void saveAndApply(PantryConfig config) {
        config.save();
        SalinityRuntimeSettings.configure(config.salinitySettings());
    }
}

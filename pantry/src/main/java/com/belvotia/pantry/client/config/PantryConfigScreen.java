/*
 * Opens the Pantry settings screen. It starts an edit session on the shared config and adds each
 * category in order. On save it applies and writes the edits, passes the new salinity settings to
 * the runtime and rebuilds a creative tab. If the write fails, it discards the edits, logs the
 * error and shows a toast instead.
 */
package com.belvotia.pantry.client.config;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.config.PantryConfigSaveException;
import com.belvotia.pantry.salinity.SalinityRuntimeSettings;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;

public final class PantryConfigScreen {
    private static final SystemToast.SystemToastId SAVE_FAILURE_TOAST = new SystemToast.SystemToastId();

    private PantryConfigScreen() {
    }

    public static Screen create(Screen parent) {
        PantryConfig config = Pantry.config();
        // Must run before the categories are built, because every option reads and writes through
        // the config's edit state.
        config.beginEdits();
        YetAnotherConfigLib.Builder builder = YetAnotherConfigLib.createBuilder()
                .title(Component.literal("Pantry"));

        for (ConfigCategory category : PantryConfigCategories.ordered(config)) {
            builder.category(category);
        }

        return builder.save(() -> saveAndApply(config))
                .build()
                .generateScreen(parent);
    }

    /**
     * The salinity settings and the creative tab are updated only after applyEditsAndSave returns
     * normally; exceptions other than PantryConfigSaveException are not caught here.
     */
    private static void saveAndApply(PantryConfig config) {
        try {
            config.applyEditsAndSave();
            SalinityRuntimeSettings.configure(config.salinitySettings());
            rebuildPantryCreativeTab();
        } catch (PantryConfigSaveException exception) {
            config.discardEdits();
            Pantry.LOGGER.error("Pantry settings could not be saved.", exception);
            Minecraft client = Minecraft.getInstance();
            SystemToast.add(
                    client.gui.toastManager(),
                    SAVE_FAILURE_TOAST,
                    Component.literal("Pantry settings could not be saved."),
                    Component.literal("Check the log.")
            );
        }
    }

    private static void rebuildPantryCreativeTab() {
        Minecraft client = Minecraft.getInstance();
        // With no world loaded, for example on the title screen, there are no enabled features or
        // registry access to build tab contents with.
        if (client.level == null) {
            return;
        }

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(
                Identifier.fromNamespaceAndPath("pantry", "test_food_stages")
        );
        if (tab != null) {
            // The false argument builds the contents without operator-only items.
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(
                    client.level.enabledFeatures(),
                    false,
                    client.level.registryAccess()
            ));
        }
    }
}

/*
 * Lets Mod Menu open Pantry's settings by returning PantryConfigScreen::create as the factory it
 * calls with the parent screen.
 */
package com.belvotia.pantry.fabric.config;

import com.belvotia.pantry.client.config.PantryConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class PantryModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return PantryConfigScreen::create;
    }
}

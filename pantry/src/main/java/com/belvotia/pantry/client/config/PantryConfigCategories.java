/*
 * Supplies the fixed list of settings categories that the config screen adds as its tabs, in this
 * order, with each category built anew from the given config every time the list is requested.
 */
package com.belvotia.pantry.client.config;

import com.belvotia.pantry.config.PantryConfig;

import dev.isxander.yacl3.api.ConfigCategory;

import java.util.List;

final class PantryConfigCategories {
    private PantryConfigCategories() {
    }

    static List<ConfigCategory> ordered(PantryConfig config) {
        return List.of(
                PantryGeneralConfigCategories.freshnessDisplay(config),
                PantryGeneralConfigCategories.eatingPenalties(config),
                PantryEnvironmentConfigCategory.build(config),
                PantryPreservationConfigCategory.build(config),
                PantryGeneralConfigCategories.spoilTimes(config),
                PantryGeneralConfigCategories.advancedDiagnostics(config)
        );
    }
}

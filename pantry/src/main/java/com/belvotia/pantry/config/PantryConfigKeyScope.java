/*
 * Sorts config keys into client-local display options, server-only keys and synced gameplay keys.
 * Synced means a key appears in neither fixed set.
 */
package com.belvotia.pantry.config;

import java.util.Set;

public final class PantryConfigKeyScope {
    private static final Set<String> CLIENT_LOCAL = Set.of(
            "showFreshnessTooltip",
            "showFreshnessBar",
            "showIngredientFreshnessTooltip",
            "enableTestCreativeCategory",
            "showDebugSalinityTooltip",
            "showEnvironmentTooltip"
    );

    private static final Set<String> SERVER_ONLY = Set.of(
            "environmentDiagnosticsEnabled",
            "enableSalinityDiagnostics",
            "todo.futureSystems"
    );

    private PantryConfigKeyScope() {
    }

    public static boolean isClientLocal(String key) {
        return CLIENT_LOCAL.contains(key);
    }

    public static boolean isSyncedGameplay(String key) {
        return !isClientLocal(key) && !SERVER_ONLY.contains(key);
    }
}

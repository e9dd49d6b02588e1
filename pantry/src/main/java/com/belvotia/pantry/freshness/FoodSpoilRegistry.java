/*
 * Answers which items spoil and how fast, combining food definitions with config. An item expires
 * only if its definition says so and ingredient freshness is either enabled or the item is not a
 * quiet ingredient. Spoil times come from the item's spoil-time setting key, through the
 * configured days, converted to ticks.
 */
package com.belvotia.pantry.freshness;

import com.belvotia.pantry.PantryConstants;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.config.SpoilTimeSetting;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.food.PantryFoodDefinition;

import java.util.List;
import java.util.Optional;
import java.util.OptionalLong;

import net.minecraft.world.item.Item;

public final class FoodSpoilRegistry {
    private final PantryConfig config;
    private final FoodDefinitionService definitions;

    public FoodSpoilRegistry(PantryConfig config, FoodDefinitionService definitions) {
        this.config = config;
        this.definitions = definitions;
    }

    public boolean expires(Item item) {
        return definitions.expires(item) && ingredientFreshnessAllows(item);
    }

    public boolean isKnownNonExpiring(Item item) {
        return definitions.knownNonExpiring(item);
    }

    public OptionalLong spoilTicks(Item item) {
        Optional<SpoilTimeSetting> setting = definitions.spoilTime(item);
        if (setting.isEmpty()) {
            return OptionalLong.empty();
        }
        // Configured days times day ticks are rounded, then floored at 1 tick, so a zero or tiny
        // setting still yields a positive spoil time.
        long ticks = Math.round(config.spoilDays(setting.get().key()) * PantryConstants.MINECRAFT_DAY_TICKS);
        return OptionalLong.of(Math.max(1L, ticks));
    }

    /**
     * Only definitions that still pass expires are listed, so quiet ingredients drop out while
     * ingredient freshness is off.
     */
    public List<Item> expiringItems() {
        return definitions.expiringDefinitions().stream()
                .map(PantryFoodDefinition::item)
                .filter(this::expires)
                .toList();
    }

    public List<SpoilTimeSetting> spoilTimeSettings() {
        return definitions.expiringDefinitions().stream()
                .filter(definition -> expires(definition.item()))
                .map(definition -> definition.spoilTime().orElseThrow())
                .distinct()
                .toList();
    }

    private boolean ingredientFreshnessAllows(Item item) {
        return config.ingredientFreshnessEnabled() || !definitions.isQuietIngredient(item);
    }
}

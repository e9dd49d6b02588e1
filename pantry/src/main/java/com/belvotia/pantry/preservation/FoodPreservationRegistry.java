/*
 * Lists the items whose food definitions are marked smokeable or saltable, and answers whether one
 * item can be salted. Each query asks Pantry for the current definition service. When that service
 * is null, the lists are empty and canSalt is false.
 */
package com.belvotia.pantry.preservation;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.food.PantryFoodDefinition;

import java.util.List;

import net.minecraft.world.item.Item;

public final class FoodPreservationRegistry {
	private FoodPreservationRegistry() {
	}

	public static List<Item> smokeableItems() {
		FoodDefinitionService definitions = definitions();
		if (definitions == null) {
			return List.of();
		}
		// The list follows the order of definitions() and cannot be modified.
		return definitions.definitions().stream()
			.filter(PantryFoodDefinition::smokeable)
			.map(PantryFoodDefinition::item)
			.toList();
	}

	public static List<Item> saltableItems() {
		FoodDefinitionService definitions = definitions();
		if (definitions == null) {
			return List.of();
		}
		return definitions.definitions().stream()
			.filter(PantryFoodDefinition::saltable)
			.map(PantryFoodDefinition::item)
			.toList();
	}

	public static boolean canSalt(Item item) {
		FoodDefinitionService definitions = definitions();
		return definitions != null && definitions.canSalt(item);
	}

	private static FoodDefinitionService definitions() {
		return Pantry.foodDefinitions();
	}
}

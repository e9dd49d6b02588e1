/*
 * Replaces the golden carrot recipe on each ModifyRecipeJsonsEvent. The recipe JSON stored under
 * minecraft:golden_carrot is swapped for one parsed from a resource bundled with the mod, so the
 * recipe loaded by the game comes from that file. The resource is read again for each event.
 */
package com.belvotia.pantry.neoforge.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ModifyRecipeJsonsEvent;

public final class NeoForgePantryRecipeOverrides {
	/**
	 * withDefaultNamespace gives minecraft:golden_carrot, matching the path in the resource below.
	 */
	private static final Identifier GOLDEN_CARROT = Identifier.withDefaultNamespace("golden_carrot");
	private static final String GOLDEN_CARROT_RESOURCE =
		"/data/minecraft/recipe/golden_carrot.json";

	private NeoForgePantryRecipeOverrides() {
	}

	public static void register() {
		NeoForge.EVENT_BUS.addListener(NeoForgePantryRecipeOverrides::modifyRecipes);
	}

	private static void modifyRecipes(ModifyRecipeJsonsEvent event) {
		// put replaces any existing entry with this id, or adds one if none exists.
		event.getRecipeJsons().put(GOLDEN_CARROT, readCommonRecipe());
	}

	private static JsonElement readCommonRecipe() {
		// The leading slash makes getResourceAsStream resolve from the classpath root, not from
		// this class's package.
		try (
			InputStream input =
				NeoForgePantryRecipeOverrides.class.getResourceAsStream(GOLDEN_CARROT_RESOURCE);
		) {
			// A null stream means the resource is absent. Throwing here keeps a null from being
			// stored as the recipe.
			if (input == null) {
				throw new IllegalStateException("Missing Pantry Golden Carrot recipe resource");
			}
			// The encoding is set to UTF-8 so parsing does not depend on the platform default.
			try (Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
				return JsonParser.parseReader(reader);
			}
		} catch (IOException exception) {
			// The IOException is wrapped in an unchecked exception because the event listener
			// cannot throw checked exceptions.
			throw new IllegalStateException("Could not read Pantry Golden Carrot recipe resource", exception);
		}
	}
}

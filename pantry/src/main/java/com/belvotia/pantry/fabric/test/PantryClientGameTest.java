/*
 * Client game test that checks the mod's services and content in two phases. First, on the client
 * thread, it checks that config and food definitions are loaded, that the salt water bucket is
 * registered and that the config screen can be built. It then opens a singleplayer world and
 * builds the creative sample stacks from the live services. Any failed check throws
 * AssertionError, which fails the test.
 */
package com.belvotia.pantry.fabric.test;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.creative.PantryTestInventoryEntries;
import com.belvotia.pantry.client.config.PantryConfigScreen;
import com.belvotia.pantry.freshness.data.FoodFreshnessData;
import com.belvotia.pantry.registry.PantryItems;

import java.util.List;

import net.fabricmc.fabric.api.client.gametest.v1.FabricClientGameTest;
import net.fabricmc.fabric.api.client.gametest.v1.context.ClientGameTestContext;
import net.fabricmc.fabric.api.client.gametest.v1.context.TestSingleplayerContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public final class PantryClientGameTest implements FabricClientGameTest {
	@Override
	public void runTest(ClientGameTestContext context) {
		context.runOnClient(client -> {
			assertInitialized();
			assertConfigScreenCreates();
		});

		// Try-with-resources closes the world once the sample check finishes or throws.
		try (TestSingleplayerContext singleplayer = context.worldBuilder()
			.setUseConsistentSettings(true)
			.create()) {
			// The sample check runs only after chunks are both downloaded and rendered.
			singleplayer.getClientLevel().waitForChunksDownload();
			singleplayer.getClientLevel().waitForChunksRender();
			context.runOnClient(client -> assertCreativeSamplesCreate());
		}
	}

	private static void assertInitialized() {
		if (Pantry.config() == null || Pantry.foodDefinitions().definitions().isEmpty()) {
			throw new AssertionError("Pantry common services were not initialized");
		}

		assertSaltWaterBucketRegistered();
	}

	private static void assertSaltWaterBucketRegistered() {
		// Identity comparison: the registry must hold this exact item instance under the key, not
		// just an equal one.
		if (BuiltInRegistries.ITEM.getValue(PantryItems.SALT_WATER_BUCKET_KEY) != PantryItems.SALT_WATER_BUCKET) {
			throw new AssertionError("Salt water bucket was not registered");
		}
	}

	private static void assertConfigScreenCreates() {
		// Passes null as the only argument; the only requirement is a non-null screen.
		if (PantryConfigScreen.create(null) == null) {
			throw new AssertionError("Pantry config screen did not create");
		}
	}

	private static void assertCreativeSamplesCreate() {
		List<ItemStack> entries = PantryTestInventoryEntries.create(
			Pantry.foodDefinitions(),
			Pantry.spoilRegistry(),
			Pantry.freshnessService(),
			Pantry.conditionService()
		);

		// At least one stack must exist, and no returned stack may be empty.
		if (entries.isEmpty() || entries.stream().anyMatch(ItemStack::isEmpty)) {
			throw new AssertionError("Pantry creative samples were empty or invalid");
		}

		// At least one sample stack must be flagged as a creative preview.
		if (entries.stream().noneMatch(FoodFreshnessData::isCreativePreview)) {
			throw new AssertionError("Pantry creative samples did not include frozen freshness previews");
		}
	}
}

/*
 * Checks that the views reached through PantryApi report the same state the Pantry services write,
 * and that the processing and storage views change the stacks they are given. Every step uses one
 * server overworld. Values are written either through a Pantry service or an API call and then
 * read back through an API view.
 */
package com.belvotia.pantry.integration.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.api.PantryApi;
import com.belvotia.pantry.api.food.PantryFoodProcess;
import com.belvotia.pantry.api.food.PantryFoodRiskCategory;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.api.storage.PantryStorageContext;
import com.belvotia.pantry.freshness.data.FoodFreshnessData;
import java.nio.file.Path;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PantryApiViewsTest {
    @Test
    void viewsReportWhatTheServicesHold(@TempDir Path config) {
        Pantry.initialize(config);
        ServerLevel level = new MinecraftServer().overworld();
        ItemStack bread = new ItemStack(Items.BREAD);
        Pantry.freshnessService().setDisplayedFreshness(bread, 55.0D, level);
        // The freshness is written through the service and read through the API view, so both must
        // address the same stack data; a gap of up to 0.01 is allowed.
        assertEquals(55.0D, PantryApi.freshness().freshness(bread, level).getAsDouble(), 0.01D);

        var breadInfo = PantryApi.foods().definition(Items.BREAD).orElseThrow();
        assertEquals(PantryFoodRiskCategory.DRY_FOOD, breadInfo.riskCategory());
        assertEquals(PantryFoodProcess.BAKED, breadInfo.defaultProcess());
        // With the config just written to the temporary folder, bread's effective spoil time is
        // expected to be exactly 15 days.
        assertEquals(15.0D, PantryApi.foods().effectiveSpoilDays(Items.BREAD).getAsDouble());

        ItemStack salted = new ItemStack(Items.PORKCHOP);
        Pantry.preservationService().applySalted(salted, level.getGameTime());
        assertEquals(PreservationMethod.SALTED, PantryApi.preservation().activeMethod(salted));

        ItemStack smoked = new ItemStack(Items.COOKED_PORKCHOP);
        // Smoking a raw porkchop into a cooked porkchop must mark the output stack SMOKED, read
        // back the same way as the salted case above.
        PantryApi.processing().process(new ItemStack(Items.PORKCHOP), smoked, PantryFoodProcess.SMOKED, level);
        assertEquals(PreservationMethod.SMOKED, PantryApi.preservation().activeMethod(smoked));
        // Smoking wheat into bread throws IllegalArgumentException, so process checks how the
        // input, output and process fit together.
        assertThrows(IllegalArgumentException.class,
                () -> PantryApi.processing().process(new ItemStack(Items.WHEAT), new ItemStack(Items.BREAD), PantryFoodProcess.SMOKED, level));
        // A client level throws IllegalStateException, so processing is expected to run against a
        // server level.
        assertThrows(IllegalStateException.class,
                () -> PantryApi.processing().process(new ItemStack(Items.BEEF), new ItemStack(Items.COOKED_BEEF), PantryFoodProcess.COOKED, new ClientLevel(Level.OVERWORLD)));

        ItemStack stored = new ItemStack(Items.APPLE);
        PantryApi.storage().settle(stored, PantryStorageContext.stored(level, new BlockPos(0, 64, 0)));
        // Calling settle on an apple that was never tracked, in a stored context, must leave it
        // with freshness data initialized.
        assertTrue(FoodFreshnessData.isInitialized(stored));
    }
}

/*
 * Checks the public API's start-up lifecycle. Before Pantry.initialize, the API reports itself
 * unavailable and PantryApi.foods throws IllegalStateException, yet a registration submitted at
 * that point is kept and applied at start. After Pantry.freezeApiRegistrations, the registration
 * side reports frozen and rejects further foods with IllegalStateException.
 */
package com.belvotia.pantry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.api.PantryApi;
import com.belvotia.pantry.api.food.FoodVisibility;
import com.belvotia.pantry.api.food.IngredientRole;
import com.belvotia.pantry.api.food.PantryFoodProcess;
import com.belvotia.pantry.api.food.PantryFoodRegistration;
import com.belvotia.pantry.api.food.PantryFoodRiskCategory;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import java.nio.file.Path;
import java.util.OptionalDouble;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PantryApiStartTest {
    /**
     * Each call registers a new item under the "example" namespace, so callers pass distinct names
     * such as "cheese" and "jam". The item is wrapped in a registration with a 6-day spoil time,
     * produce risk, raw assembly and DRIED as its only supported method.
     */
    private static PantryFoodRegistration food(String name) {
        Item item = Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("example", name), new Item(new Item.Properties()));
        return new PantryFoodRegistration(Identifier.fromNamespaceAndPath("example", name), item, FoodVisibility.VISIBLE_FOOD,
                IngredientRole.PRIMARY_FRESH, OptionalDouble.of(6.0D), PantryFoodRiskCategory.PRODUCE,
                Set.of(PreservationMethod.DRIED), PreservationMethod.NONE, PantryFoodProcess.RAW_ASSEMBLY);
    }

    @Test
    void registrationsAreQueuedUntilStartAndRefusedOnceFrozen(@TempDir Path config) {
        assertFalse(PantryApi.isAvailable());
        assertThrows(IllegalStateException.class, PantryApi::foods);
        // Registered before Pantry.initialize, so the API must queue it rather than refuse it.
        PantryFoodRegistration early = food("cheese");
        PantryApi.registration().register(early);

        Pantry.initialize(config);

        assertTrue(PantryApi.isAvailable());
        // The 6.0 given at registration comes back unchanged as the effective spoil days. That
        // shows the queued food was applied during start.
        assertEquals(OptionalDouble.of(6.0D), PantryApi.foods().effectiveSpoilDays(early.item()));
        assertTrue(PantryApi.foods().definition(early.item()).orElseThrow().supports(PreservationMethod.DRIED));
        // Bread is never registered here, yet it still resolves to 15 days through the built-in
        // definitions.
        assertEquals(15.0D, PantryApi.foods().effectiveSpoilDays(net.minecraft.world.item.Items.BREAD).getAsDouble());

        Pantry.freezeApiRegistrations();
        assertTrue(PantryApi.registration().frozen());
        // food("jam") registers its item before register is called, so only the frozen API step
        // throws.
        assertThrows(IllegalStateException.class, () -> PantryApi.registration().register(food("jam")));
    }
}

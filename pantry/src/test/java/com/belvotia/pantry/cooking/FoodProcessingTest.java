/*
 * Covers how freshness and preservation follow food through cooking and crafting. The cook helper
 * goes through recipe assembly, then smoker marking, then the cooked-output event. Tests compare
 * the output with values computed by the preservation service and the cooking handler. Crafting
 * tests call the crafting handler directly, which blends ingredient freshness and food risk into
 * the result. The salting recipe is checked for which inputs it accepts and what it outputs. Game
 * time is set to 9000 and passed to PantryTime once before any test runs.
 */
package com.belvotia.pantry.cooking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.consumption.FoodRiskProfile;
import com.belvotia.pantry.consumption.data.FoodRiskData;
import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.CookedOutputContext;
import com.belvotia.pantry.preservation.FoodPreservationData;
import com.belvotia.pantry.recipe.SaltingRecipe;
import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.util.PantryTime;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FoodProcessingTest {
    @TempDir
    static Path config;
    /**
     * A single static level is shared by all tests. Its time stays at 9000 after start, so
     * freshness reads are all taken at the same moment.
     */
    private static final ServerLevel LEVEL = new MinecraftServer().overworld();

    @BeforeAll
    static void start() {
        Pantry.initialize(config);
        LEVEL.setGameTime(9_000L);
        // PantryTime must pick up the level's time because the crafting tests pass
        // PantryTime.latestWorldTime() to the crafting handler.
        PantryTime.update(LEVEL);
    }

    private static ItemStack aged(ItemStack stack, double freshness) {
        Pantry.freshnessService().setDisplayedFreshness(stack, freshness, LEVEL);
        return stack;
    }

    private static double freshness(ItemStack stack) {
        return Pantry.freshnessService().freshnessAt(stack, LEVEL.getGameTime()).getAsDouble();
    }

    private static ItemStack smelt(ItemStack input, ItemStack result) {
        // Uses a plain furnace, so markSmokerResult leaves the output unsmoked.
        return cook(new FurnaceBlockEntity(BlockPos.ZERO), input, result);
    }

    /** As the furnace mixin does: assemble, smoke in a smoker, fire the cooked-output event. */
    private static ItemStack cook(AbstractFurnaceBlockEntity furnace, ItemStack input, ItemStack result) {
        ItemStack output = new SmeltingRecipe(result, 200).assemble(new SingleRecipeInput(input));
        // The output is marked before the event fires, so cooked-output handlers already see any
        // smoker treatment.
        FoodPreservationData.markSmokerResult(furnace, output);
        PantryEvents.fireCookedOutput(new CookedOutputContext(LEVEL, input, output));
        return output;
    }

    @Test
    void cookingRecoversFreshnessWithinTheInputStage() {
        ItemStack cooked = smelt(aged(new ItemStack(Items.BEEF), 60.0D), new ItemStack(Items.COOKED_BEEF));
        double recovered = freshness(cooked);
        // Beef cooked at 60% comes out fresher but below 75%. The next assertion pins the exact
        // value to capToOriginalStage(60, cookedFreshness(60)).
        assertTrue(recovered > 60.0D && recovered < 75.0D, String.valueOf(recovered));
        assertEquals(PreservationMethod.NONE, FoodPreservationData.method(cooked));
        // Builds its own FoodCookingHandler from the current config and services to compute the
        // expected value.
        assertEquals(Pantry.preservationService().capToOriginalStage(60.0D,
                new FoodCookingHandler(Pantry.config(), Pantry.freshnessService(), Pantry.preservationService()).cookedFreshness(60.0D)),
                recovered, 0.01D);
    }

    @Test
    void aSmokerSmokesItsOutputAndDriesSmokedInput() {
        SmokerBlockEntity smoker = new SmokerBlockEntity(BlockPos.ZERO);
        ItemStack smoked = cook(smoker, aged(new ItemStack(Items.BEEF), 60.0D), new ItemStack(Items.COOKED_BEEF));
        assertEquals(PreservationMethod.SMOKED, FoodPreservationData.method(smoked));
        // Smoking raw beef at 60% yields the freshness that recoverFirstTreatment gives for
        // SMOKED.
        assertEquals(Pantry.preservationService().recoverFirstTreatment(60.0D, PreservationMethod.SMOKED), freshness(smoked), 0.01D);

        ItemStack salmon = aged(new ItemStack(Items.SALMON), 60.0D);
        // Salmon that is already smoked comes out of the smoker as DRIED, not as SMOKED.
        FoodPreservationData.markSmoked(salmon);
        assertEquals(PreservationMethod.DRIED, FoodPreservationData.method(cook(smoker, salmon, new ItemStack(Items.COOKED_SALMON))));
    }

    @Test
    void saltedInputStaysSaltedAndKeepsItsFreshness() {
        ItemStack salted = aged(new ItemStack(Items.BEEF), 50.0D);
        // Freshness is read after salting, because that is the value cooking must keep.
        Pantry.preservationService().applySalted(salted, LEVEL.getGameTime());
        double before = freshness(salted);
        ItemStack cooked = smelt(salted, new ItemStack(Items.COOKED_BEEF));
        assertTrue(FoodPreservationData.isSalted(cooked));
        assertEquals(before, freshness(cooked), 0.01D);
    }

    @Test
    void smeltedSaltWaterLeavesItsEmptyContainer() {
        NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
        // With the first flag set, slot 0 becomes a bucket. With only the second flag set, slot 0
        // holds a glass bottle afterwards, replacing the bucket from the first call.
        FurnaceCookingRemainderHandler.applyContainerRemainder(items, true, false);
        assertTrue(items.get(0).is(Items.BUCKET));
        FurnaceCookingRemainderHandler.applyContainerRemainder(items, false, true);
        assertTrue(items.get(0).is(Items.GLASS_BOTTLE));
    }

    @Test
    void craftedBreadTakesTheWeightedWheatFreshness() {
        // Wheat at 60, 60 and 90 would average 70 with equal weights. The expected 76 shows the
        // blend is not an equal-weighted mean.
        CraftingInput input = CraftingInput.of(3, 1, List.of(
                aged(new ItemStack(Items.WHEAT), 60.0D), aged(new ItemStack(Items.WHEAT), 60.0D), aged(new ItemStack(Items.WHEAT), 90.0D)));
        ItemStack bread = new ShapelessRecipe(new ItemStack(Items.BREAD)).assemble(input);
        Pantry.craftingHandler().inheritIngredientFreshness(input, bread, PantryTime.latestWorldTime());
        assertEquals(76.0D, freshness(bread), 0.01D);
    }

    @Test
    void spoiledEggBlendsItsRiskIntoThePie() {
        CraftingInput input = CraftingInput.of(3, 1, List.of(
                aged(new ItemStack(Items.EGG), 5.0D), aged(new ItemStack(Items.PUMPKIN), 95.0D), new ItemStack(Items.SUGAR)));
        ItemStack pie = new ShapelessRecipe(new ItemStack(Items.PUMPKIN_PIE)).assemble(input);
        Pantry.craftingHandler().inheritIngredientFreshness(input, pie, PantryTime.latestWorldTime());
        assertEquals(2.0D / 3.0D, FoodRiskData.inheritedRiskBlend(pie).weights().get(FoodRiskProfile.DAIRY), 0.001D);
    }

    @Test
    void saltingTakesOneSaltableFoodAndSalt() {
        ItemStack beef = new ItemStack(Items.BEEF, 3);
        // The stack holds 3 beef, but salting yields a single salted item. The input stack itself
        // stays unsalted.
        CraftingInput input = CraftingInput.of(2, 1, List.of(beef, new ItemStack(PantryItems.SALT)));
        assertTrue(SaltingRecipe.INSTANCE.matches(input, LEVEL));
        ItemStack salted = SaltingRecipe.INSTANCE.assemble(input);
        assertEquals(1, salted.getCount());
        assertTrue(FoodPreservationData.isSalted(salted));
        assertFalse(FoodPreservationData.isSalted(beef));

        // Bread is not accepted for salting, and neither is beef that is already salted.
        assertFalse(SaltingRecipe.INSTANCE.matches(CraftingInput.of(2, 1, List.of(new ItemStack(Items.BREAD), new ItemStack(PantryItems.SALT))), LEVEL));
        assertFalse(SaltingRecipe.INSTANCE.matches(CraftingInput.of(2, 1, List.of(salted, new ItemStack(PantryItems.SALT))), LEVEL));
    }
}

/*
 * Applies Pantry's freshness and preservation rules to outputs that other mods produce, and only
 * on the logical server. inherit passes the inputs to the crafting handler to carry freshness over
 * to the output, then adds smoking or drying where the process calls for it. process sends cooked
 * output to the cooking handler and treats every other process as a single-input inherit.
 */
package com.belvotia.pantry.integration.api;

import com.belvotia.pantry.api.food.PantryFoodProcess;
import com.belvotia.pantry.api.processing.PantryProcessingView;
import com.belvotia.pantry.cooking.FoodCookingHandler;
import com.belvotia.pantry.crafting.FoodCraftingHandler;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.food.RecipeProcess;
import com.belvotia.pantry.preservation.FoodPreservationService;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.level.Level;

/**
 * Server-only adapter that exposes Pantry's authoritative derivation rules.
 * It never guesses how arbitrary host inventories or block entities work.
 */
final class PantryProcessingViewAdapter implements PantryProcessingView {
    private final FoodCraftingHandler crafting;
    private final FoodCookingHandler cooking;
    private final FoodPreservationService preservation;
    private final FoodDefinitionService definitions;

    PantryProcessingViewAdapter(
        FoodCraftingHandler crafting, FoodCookingHandler cooking,
        FoodPreservationService preservation, FoodDefinitionService definitions
    ) {
        this.crafting = crafting;
        this.cooking = cooking;
        this.preservation = preservation;
        this.definitions = definitions;
    }

    @Override public void inherit(
        List<ItemStack> inputs, ItemStack output, PantryFoodProcess process, Level world
    ) {
        requireLogicalServer(world);
        if (inputs == null || inputs.isEmpty()) {
            throw new IllegalArgumentException("Pantry processing requires at least one input.");
        }
        // The handler gets copies, so it cannot change the caller's input stacks.
        List<ItemStack> copies = inputs.stream().map(ItemStack::copy).toList();
        // The inputs are laid out as one row with one slot per input.
        CraftingInput input = CraftingInput.of(copies.size(), 1, copies);
        crafting.inheritIngredientFreshness(input, output, internal(process), world.getGameTime());
        // Runs after inheritance, so the preservation is applied to an output that already has its
        // freshness set.
        applyTreatment(output, process, world.getGameTime());
    }

    @Override public void process(
        ItemStack input, ItemStack output, PantryFoodProcess process, Level world
    ) {
        requireLogicalServer(world);
        // COOKED skips inherit entirely, so no smoking or drying treatment applies here.
        if (process == PantryFoodProcess.COOKED) {
            // Furnace outputs differ from their inputs. Do not assume assembly
            // semantics for hosts that merely want to delegate a cooking slot.
            cooking.refreshCookedOutput(input, output, world);
            return;
        }
        // Every other process, SMOKED and DRIED included, goes through inherit with the one input.
        // That means the same server check runs a second time.
        inherit(List.of(input), output, process, world);
    }

    private static void requireLogicalServer(Level world) {
        if (world == null) throw new NullPointerException("world");
        if (world.isClientSide()) {
            throw new IllegalStateException("Pantry processing mutations must run on the logical server.");
        }
    }

    private void applyTreatment(ItemStack output, PantryFoodProcess process, long worldTime) {
        // Only SMOKED and DRIED add a preservation state, and each first checks that the output's
        // item supports it. The other processes leave the output as inheritance left it.
        switch (process) {
            case SMOKED -> {
                if (!definitions.canSmoke(output.getItem())) {
                    throw new IllegalArgumentException(
                        "Output does not support smoking: " + output.getItem()
                    );
                }
                preservation.applySmoked(output, worldTime);
            }
            case DRIED -> {
                if (!definitions.canDry(output.getItem())) {
                    throw new IllegalArgumentException(
                        "Output does not support drying: " + output.getItem()
                    );
                }
                preservation.applyDried(output, worldTime);
            }
            default -> {
            }
        }
    }

    private static RecipeProcess internal(PantryFoodProcess process) {
        // A switch expression on an enum with no default must cover every constant, so adding a
        // process constant will not compile until it is mapped here.
        return switch (process) {
            case RAW_ASSEMBLY -> RecipeProcess.RAW_ASSEMBLY;
            case COOKED -> RecipeProcess.COOKED;
            case BAKED -> RecipeProcess.BAKED;
            case SMOKED -> RecipeProcess.SMOKED;
            case DRIED -> RecipeProcess.DRIED;
            case UTILITY -> RecipeProcess.UTILITY;
        };
    }
}

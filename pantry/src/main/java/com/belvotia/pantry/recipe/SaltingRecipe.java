/*
 * Defines a shapeless crafting recipe that salts one food. It matches exactly one unsalted
 * saltable food plus salt in a two-ingredient grid, and its result is a single copy of that food
 * marked salted at the latest known world time. The recipe holds no data, so one shared instance
 * and unit codecs make up its serializer.
 */
package com.belvotia.pantry.recipe;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.preservation.FoodPreservationData;
import com.belvotia.pantry.preservation.FoodPreservationRegistry;
import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.util.PantryTime;
import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public final class SaltingRecipe extends CustomRecipe {
    public static final SaltingRecipe INSTANCE = new SaltingRecipe();
    public static final MapCodec<SaltingRecipe> MAP_CODEC = MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, SaltingRecipe> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<SaltingRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    private SaltingRecipe() {}

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return input.ingredientCount() == 2 && findFood(input) != null && hasSalt(input);
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        ItemStack food = findFood(input);
        if (food == null) {
            return ItemStack.EMPTY;
        }
        // The copy keeps the food's existing data, and only one item is produced however many the
        // input stack held.
        ItemStack result = food.copy();
        result.setCount(1);
        Pantry.preservationService().applySalted(result, PantryTime.latestWorldTime());
        return result;
    }

    @Override
    public RecipeSerializer<SaltingRecipe> getSerializer() {
        return SERIALIZER;
    }

    /**
     * Returns null both when no candidate exists and when two or more do, so a grid with two
     * unsalted foods never matches.
     */
    private static ItemStack findFood(CraftingInput input) {
        ItemStack result = null;
        for (ItemStack stack : input.items()) {
            if (isSaltableFood(stack)) {
                if (result != null) {
                    return null;
                }
                result = stack;
            }
        }
        return result;
    }

    private static boolean hasSalt(CraftingInput input) {
        for (ItemStack stack : input.items()) {
            if (stack.is(PantryItems.SALT)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSaltableFood(ItemStack stack) {
        // Stacks that are already salted are not candidates, so the same food cannot be salted
        // twice.
        return !stack.isEmpty()
                && FoodPreservationRegistry.canSalt(stack.getItem())
                && !FoodPreservationData.isSalted(stack);
    }
}

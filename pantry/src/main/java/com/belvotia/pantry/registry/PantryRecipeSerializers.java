package com.belvotia.pantry.registry;

import com.belvotia.pantry.recipe.SaltingRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Holder for Pantry's custom crafting recipe serializers.
 *
 * Individual {@code CustomRecipe} classes own the {@code matches} and
 * {@code assemble} logic; this class only exposes their serializers.
 */
public final class PantryRecipeSerializers {
    /**
     * Serializer for {@link SaltingRecipe}.
     * Points to the serializer owned by that recipe implementation.
     */
    public static final RecipeSerializer<SaltingRecipe> SALTING = SaltingRecipe.SERIALIZER;

    /**
     * Holder of constants only.
     */
    private PantryRecipeSerializers() {
    }
}

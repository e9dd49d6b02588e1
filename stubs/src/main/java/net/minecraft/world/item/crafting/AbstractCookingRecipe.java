// Stand-in for Minecraft's AbstractCookingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractCookingRecipe {
    private final ItemStack result;
    private final int cookingTime;

    protected AbstractCookingRecipe(ItemStack result, int cookingTime) {
        this.result = result;
        this.cookingTime = cookingTime;
    }

    public ItemStack assemble(SingleRecipeInput input) {
        return result.copy();
    }

    public int cookingTime() {
        return cookingTime;
    }
}

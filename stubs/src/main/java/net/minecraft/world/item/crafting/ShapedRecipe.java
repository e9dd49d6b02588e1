// Stand-in for Minecraft's ShapedRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class ShapedRecipe {
    private final ItemStack result;

    public ShapedRecipe(ItemStack result) {
        this.result = result;
    }

    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }
}

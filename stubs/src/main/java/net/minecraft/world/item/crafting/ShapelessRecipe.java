// Stand-in for Minecraft's ShapelessRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class ShapelessRecipe {
    private final ItemStack result;

    public ShapelessRecipe(ItemStack result) {
        this.result = result;
    }

    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }
}

// Stand-in for Minecraft's CampfireCookingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class CampfireCookingRecipe extends AbstractCookingRecipe {
    public CampfireCookingRecipe(ItemStack result, int cookingTime) {
        super(result, cookingTime);
    }
}

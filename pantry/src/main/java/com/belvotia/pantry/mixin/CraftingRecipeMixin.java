/*
 * After a shaped or shapeless recipe assembles its result, hands the crafting input, the result
 * stack and PantryTime.latestWorldTime() to the crafting handler's inheritIngredientFreshness.
 */
package com.belvotia.pantry.mixin;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.util.PantryTime;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Applies ingredient freshness to the crafted result after recipe assembly. */
@Mixin({ShapedRecipe.class, ShapelessRecipe.class})
public abstract class CraftingRecipeMixin {
    // assemble is given no level, so the time is read from PantryTime instead of a world.
    @Inject(method = "assemble", at = @At("RETURN"))
    private void pantry$inheritFreshness(CraftingInput input, CallbackInfoReturnable<ItemStack> cir) {
        Pantry.craftingHandler().inheritIngredientFreshness(input, cir.getReturnValue(), PantryTime.latestWorldTime());
    }
}

/*
 * After a shaped or shapeless crafting recipe assembles its result, this hook passes the crafting
 * grid, the result stack and PantryTime.latestWorldTime() to the crafting handler. This lets the
 * output take its freshness from the ingredients.
 */
package com.belvotia.pantry.fabric.mixin;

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

@Mixin({ShapedRecipe.class, ShapelessRecipe.class})
public abstract class CraftingRecipeMixin {
    @Inject(method = "assemble", at = @At("RETURN"))
    private void pantry$inheritFreshness(
            CraftingInput input,
            CallbackInfoReturnable<ItemStack> cir
    ) {
        // The result is the same instance that assemble returns, so any change the handler makes
        // to it is what the caller receives.
        Pantry.craftingHandler().inheritIngredientFreshness(
                input,
                cir.getReturnValue(),
                PantryTime.latestWorldTime()
        );
    }
}

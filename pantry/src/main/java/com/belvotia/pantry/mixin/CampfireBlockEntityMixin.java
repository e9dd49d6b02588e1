/*
 * Intercepts the drop of cooked output in the campfire's cook tick. The output is first reported
 * in a CookedOutputContext event, paired with the input stack that produced it, and is then
 * dropped as before. The input is found by scanning the campfire's slots for the first non-empty
 * stack whose campfire recipe assembles an item of the same type as the output. If no slot
 * matches, EMPTY is passed as the input.
 */
package com.belvotia.pantry.mixin;

import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.CookedOutputContext;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(CampfireBlockEntity.class)
public abstract class CampfireBlockEntityMixin {
    /**
     * A redirect removes the original dropItemStack call, so the method below has to drop the
     * stack itself. The parameters after stack are captured from cookTick's own arguments.
     */
    @Redirect(
            method = "cookTick",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/Containers;dropItemStack(Lnet/minecraft/world/level/Level;DDDLnet/minecraft/world/item/ItemStack;)V"
            )
    )
    private static void pantry$adjustCampfireDrop(
            Level dropWorld,
            double x,
            double y,
            double z,
            ItemStack stack,
            ServerLevel world,
            BlockPos pos,
            BlockState state,
            CampfireBlockEntity entity,
            RecipeManager.CachedCheck<SingleRecipeInput, CampfireCookingRecipe> recipeCache
    ) {
        // The event uses the cook tick's ServerLevel for recipe lookups and context, while the
        // drop below uses the level handed to the original call.
        PantryEvents.fireCookedOutput(new CookedOutputContext(
                world,
                inputFor(entity, stack, world, recipeCache),
                stack
        ));
        // The drop happens after the event, so any change listeners make to the stack is in what
        // gets dropped.
        Containers.dropItemStack(dropWorld, x, y, z, stack);
    }

    private static ItemStack inputFor(
            CampfireBlockEntity entity,
            ItemStack result,
            ServerLevel world,
            RecipeManager.CachedCheck<SingleRecipeInput, CampfireCookingRecipe> recipeCache
    ) {
        // The first matching slot wins. If two slots hold inputs that cook to the same item, the
        // earlier slot is reported.
        for (ItemStack candidate : entity.getItems()) {
            if (matchesResult(candidate, result, world, recipeCache)) {
                return candidate;
            }
        }
        return ItemStack.EMPTY;
    }

    private static boolean matchesResult(
            ItemStack candidate,
            ItemStack result,
            ServerLevel world,
            RecipeManager.CachedCheck<SingleRecipeInput, CampfireCookingRecipe> recipeCache
    ) {
        // An empty slot cannot be an input, so it is rejected without a recipe lookup.
        if (candidate.isEmpty()) {
            return false;
        }

        SingleRecipeInput input = new SingleRecipeInput(candidate);
        // The match compares item type only, so count and components on the result are ignored. A
        // candidate with no campfire recipe yields false.
        return recipeCache.getRecipeFor(input, world)
                .map(recipe -> recipe.value().assemble(input).is(result.getItem()))
                .orElse(false);
    }
}

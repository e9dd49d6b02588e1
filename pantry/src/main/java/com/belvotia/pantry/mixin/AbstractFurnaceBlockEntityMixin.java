/*
 * Adjusts furnace ticking for food. The assembled cooking result is tagged as smoker output and
 * announced through the cooked-output event, together with the input stack. Smokers holding a
 * smoked input get a cook time of at least the configured drying time. Salt water bucket or bottle
 * inputs get a container remainder applied after burning. The cook-time floor is applied in two
 * places, when serverTick reads a recipe's cooking time and when the input slot is set, so both
 * ways of choosing a total time respect it.
 */
package com.belvotia.pantry.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.PantryConstants;
import com.belvotia.pantry.cooking.FurnaceCookingRemainderHandler;
import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.CookedOutputContext;
import com.belvotia.pantry.preservation.FoodPreservationData;
import com.belvotia.pantry.registry.PantryItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class AbstractFurnaceBlockEntityMixin {
    /**
     * Shadowed so the static tick redirect can read the input slot through a cast, and so setItem
     * can raise the total cook time.
     */
    @Shadow protected NonNullList<ItemStack> items;
    @Shadow private int cookingTotalTime;

    /** Fires the cooked-output event for the result vanilla assembles from the recipe. */
    @Redirect(
        method = "serverTick",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/item/crafting/AbstractCookingRecipe;assemble(Lnet/minecraft/world/item/crafting/SingleRecipeInput;)Lnet/minecraft/world/item/ItemStack;"
        )
    )
    private static ItemStack pantry$adjustCookingResult(
        AbstractCookingRecipe recipe,
        SingleRecipeInput input,
        ServerLevel world,
        BlockPos pos,
        BlockState state,
        AbstractFurnaceBlockEntity blockEntity
    ) {
        // Vanilla's own assembly still builds the result; the marking and the event both act on
        // this same stack before it is returned.
        ItemStack result = recipe.assemble(input);
        FoodPreservationData.markSmokerResult(blockEntity, result);
        AbstractFurnaceBlockEntityMixin access =
            (AbstractFurnaceBlockEntityMixin)(Object)blockEntity;
        // Read through the shadowed items list at the input slot index, since the static method
        // has no this.
        ItemStack ingredient = access.items.get(PantryConstants.FURNACE_INPUT_SLOT);
        PantryEvents.fireCookedOutput(
            new CookedOutputContext(
                world,
                ingredient,
                result
            )
        );
        return result;
    }

    @Redirect(
        method = "serverTick",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/item/crafting/AbstractCookingRecipe;cookingTime()I"
        )
    )
    private static int pantry$adjustNextCookingTime(
        AbstractCookingRecipe recipe,
        ServerLevel world,
        BlockPos pos,
        BlockState state,
        AbstractFurnaceBlockEntity blockEntity
    ) {
        // Every cookingTime() read inside serverTick gets the drying floor.
        return cookingTime(recipe, blockEntity);
    }

    @WrapOperation(
        method = "serverTick",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/block/entity/AbstractFurnaceBlockEntity;burn(Lnet/minecraft/core/NonNullList;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)V"
        )
    )
    private static void pantry$burnWithRemainders(
        NonNullList<ItemStack> items,
        ItemStack ingredient,
        ItemStack result,
        Operation<Void> original
    ) {
        // The flags are taken before the original burn, which may shrink the ingredient, so the
        // remainder handler knows which salt water container was used.
        boolean saltWaterBucket =
            ingredient.is(PantryItems.SALT_WATER_BUCKET);
        boolean saltWaterBottle =
            ingredient.is(PantryItems.SALT_WATER_BOTTLE);
        original.call(items, ingredient, result);
        FurnaceCookingRemainderHandler.applyContainerRemainder(
            items,
            saltWaterBucket,
            saltWaterBottle
        );
    }

    @Inject(method = "setItem", at = @At("TAIL"))
    private void pantry$adjustDryingInputTime(
        int slot,
        ItemStack stack,
        CallbackInfo ci
    ) {
        // Only a write to the input slot of a smoker that holds a smoked input triggers the floor.
        if(slot == PantryConstants.FURNACE_INPUT_SLOT && isDryingInput((AbstractFurnaceBlockEntity)(Object)this)) {
            // Math.max only raises the time; for example, 100 ticks with a configured 600 becomes
            // 600, while 800 stays 800.
            cookingTotalTime = Math.max(
                cookingTotalTime,
                Pantry.config().dryingCookTimeTicks()
            );
        }
    }

    private static int cookingTime(
        AbstractCookingRecipe recipe,
        AbstractFurnaceBlockEntity blockEntity
    ) {
        if(isDryingInput(blockEntity)) {
            return Math.max(
                recipe.cookingTime(),
                Pantry.config().dryingCookTimeTicks()
            );
        }
        // Inputs that are not drying keep the recipe's time unchanged.
        return recipe.cookingTime();
    }

    private static boolean isDryingInput(AbstractFurnaceBlockEntity blockEntity) {
        ItemStack input = blockEntity.getItem(PantryConstants.FURNACE_INPUT_SLOT);
        // Only smokers count; any other furnace block entity keeps vanilla timing for the same
        // input.
        return blockEntity instanceof SmokerBlockEntity
            && FoodPreservationData.isSmoked(input);
    }
}

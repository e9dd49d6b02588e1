/*
 * Hooks ItemStack to drive Pantry's food behaviour. Carried food is activated on each inventory
 * tick, and eating fires a FoodConsumedContext event. The item bar shows freshness, and stack
 * comparison and growth go through StackMergeHooks. Eating uses two injections into
 * finishUsingItem that share per-stack fields: HEAD records a copy of the stack and the user's
 * prior hunger effect, and RETURN fires the event with them and then clears them. Bar width and
 * colour are replaced whenever a freshness value exists, but visibility is forced on only when the
 * config enables the freshness bar.
 */
package com.belvotia.pantry.fabric.mixin;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.FoodConsumedContext;
import com.belvotia.pantry.item.FoodEffectHooks;
import com.belvotia.pantry.item.FreshnessBarHooks;
import com.belvotia.pantry.item.StackMergeHooks;
import com.belvotia.pantry.item.StorageActivationHooks;
import com.belvotia.pantry.util.PantryTime;

import java.util.OptionalDouble;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
    /**
     * Holds a copy because by RETURN the original stack may already have been consumed by eating.
     * It is EMPTY outside a finishUsingItem call.
     */
    @Unique
    private ItemStack pantry$consumedSnapshot = ItemStack.EMPTY;

    /**
     * Set at HEAD of finishUsingItem and reset to null at RETURN.
     */
    @Unique
    private MobEffectInstance pantry$priorHunger;

    @Inject(method = "finishUsingItem", at = @At("HEAD"))
    private void pantry$captureConsumedFood(
            Level world,
            LivingEntity user,
            CallbackInfoReturnable<ItemStack> cir
    ) {
        // The copy is taken before vanilla consumption runs, so it keeps the count and components
        // the food had when eaten.
        this.pantry$consumedSnapshot = ((ItemStack) (Object) this).copy();
        this.pantry$priorHunger = FoodEffectHooks.priorHunger(user);
    }

    @Inject(method = "inventoryTick", at = @At("HEAD"))
    private void pantry$activateCarriedFood(
            Level world,
            Entity entity,
            EquipmentSlot slot,
            CallbackInfo ci
    ) {
        // Runs every tick while the stack sits in an entity's inventory, using that entity's block
        // position as the location.
        StorageActivationHooks.activateCarriedFood(
                (ItemStack) (Object) this,
                world,
                entity.blockPosition()
        );
    }

    @Inject(method = "finishUsingItem", at = @At("RETURN"))
    private void pantry$applyFoodEffects(
            Level world,
            LivingEntity user,
            CallbackInfoReturnable<ItemStack> cir
    ) {
        PantryEvents.fireFoodConsumed(new FoodConsumedContext(
                world,
                user,
                this.pantry$consumedSnapshot,
                this.pantry$priorHunger
        ));
        // Resetting both fields keeps a later call from firing with stale data and stops the stack
        // copy from being held.
        this.pantry$consumedSnapshot = ItemStack.EMPTY;
        this.pantry$priorHunger = null;
        // World time is updated after listeners have handled the consumed-food event.
        PantryTime.update(world);
    }

    @Inject(method = "isBarVisible", at = @At("HEAD"), cancellable = true)
    private void pantry$showFreshnessBar(CallbackInfoReturnable<Boolean> cir) {
        // When the setting is off, vanilla decides visibility. Width and colour below are still
        // replaced whenever freshness is present.
        if (this.config().showFreshnessBar()) {
            this.freshness().ifPresent(value -> cir.setReturnValue(true));
        }
    }

    @Inject(method = "getBarWidth", at = @At("HEAD"), cancellable = true)
    private void pantry$freshnessBarStep(CallbackInfoReturnable<Integer> cir) {
        // An empty freshness value leaves the vanilla bar width unchanged, and the same applies to
        // the colour hook below.
        this.freshness().ifPresent(value -> cir.setReturnValue(FreshnessBarHooks.barWidth(value)));
    }

    @Inject(method = "getBarColor", at = @At("HEAD"), cancellable = true)
    private void pantry$freshnessBarColor(CallbackInfoReturnable<Integer> cir) {
        this.freshness().ifPresent(value -> cir.setReturnValue(FreshnessBarHooks.barColor(value)));
    }

    /**
     * Static because the target method is static. An unhandled decision falls through to vanilla's
     * comparison, while a handled one replaces the result with its allowed flag.
     */
    @Inject(method = "isSameItemSameComponents", at = @At("HEAD"), cancellable = true)
    private static void pantry$canCombine(
            ItemStack stack,
            ItemStack otherStack,
            CallbackInfoReturnable<Boolean> cir
    ) {
        StackMergeHooks.StackMergeDecision result = StackMergeHooks.evaluateMerge(stack, otherStack);
        if (!result.handled()) {
            return;
        }

        cir.setReturnValue(result.allowed());
    }

    /**
     * HEAD lets merged freshness be applied before the count grows. amount is the number of items
     * being added.
     */
    @Inject(method = "grow", at = @At("HEAD"))
    private void pantry$applyMergedFreshness(int amount, CallbackInfo ci) {
        StackMergeHooks.applyMergedFreshness((ItemStack) (Object) this, amount);
    }

    private OptionalDouble freshness() {
        ItemStack stack = (ItemStack) (Object) this;
        return FreshnessBarHooks.freshness(stack);
    }

    private PantryConfig config() {
        return Pantry.config();
    }
}

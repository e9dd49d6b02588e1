/*
 * Hooks ItemStack for food consumption, carried-food activation, stacking and the item bar.
 * finishUsingItem is bracketed: HEAD snapshots the stack and the user's prior hunger into
 * per-instance fields. RETURN builds the food-consumed context from them, fires the event, clears
 * the fields and updates PantryTime from the world. Merge checks and count changes defer to
 * StackMergeHooks. The bar methods show a freshness bar in place of the vanilla one whenever
 * FreshnessBarHooks reports a value.
 */
package com.belvotia.pantry.mixin;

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

    // ── Food consumption: fires the food-consumed event, capturing both the
    //    consumed stack and the prior hunger instance ──
    @Unique
    private ItemStack pantry$consumedSnapshot = ItemStack.EMPTY;

    /**
     * Holds the user's hunger effect from the HEAD hook until the RETURN hook reads it; reset to
     * null afterwards so it does not carry into the next use.
     */
    @Unique
    private MobEffectInstance pantry$priorHunger;

    @Inject(method = "finishUsingItem", at = @At("HEAD"))
    private void pantry$captureConsumedFood(Level world, LivingEntity user, CallbackInfoReturnable<ItemStack> cir) {
        // Capture both before the body runs and shrinks the stack.
        pantry$consumedSnapshot = ((ItemStack) (Object) this).copy();
        pantry$priorHunger = FoodEffectHooks.priorHunger(user);
    }

    // ── Storage activation for carried food ──
    @Inject(method = "inventoryTick", at = @At("HEAD"))
    private void pantry$activateCarriedFood(Level world, Entity entity, EquipmentSlot slot, CallbackInfo ci) {
        // Runs on every inventory tick of each stack any entity carries, with the holder's block
        // position.
        StorageActivationHooks.activateCarriedFood((ItemStack) (Object) this, world, entity.blockPosition());
    }

    @Inject(method = "finishUsingItem", at = @At("RETURN"))
    private void pantry$applyFoodEffects(Level world, LivingEntity user, CallbackInfoReturnable<ItemStack> cir) {
        // The snapshot reflects the stack before vanilla shrinks it: a stack of 3 eaten down to 2
        // is reported with count 3.
        FoodConsumedContext context = new FoodConsumedContext(
                world, user, pantry$consumedSnapshot, pantry$priorHunger);
        PantryEvents.fireFoodConsumed(context);
        // Clearing returns the instance to its idle state and drops the references to the copy and
        // the effect.
        pantry$consumedSnapshot = ItemStack.EMPTY;
        pantry$priorHunger = null;
        // Refreshes PantryTime from this world after each finished use.
        PantryTime.update(world);
    }

    // ── Stack merging ──
    @Inject(method = "isSameItemSameComponents", at = @At("HEAD"), cancellable = true)
    private static void pantry$canCombine(
            ItemStack stack, ItemStack otherStack, CallbackInfoReturnable<Boolean> cir) {
        // Static, so it applies to every two-stack comparison vanilla makes through this method.
        StackMergeHooks.StackMergeDecision result = StackMergeHooks.evaluateMerge(stack, otherStack);
        // An unhandled decision leaves vanilla's component comparison in charge; a handled one
        // overrides it with allowed(), in either direction.
        if (!result.handled()) return;
        cir.setReturnValue(result.allowed());
    }

    @Inject(method = "setCount", at = @At("HEAD"))
    private void pantry$applyMergedFreshness(int count, CallbackInfo ci) {
        ItemStack stack = (ItemStack) (Object) this;
        // At HEAD the stored count is still the old one, so growing a stack from 3 to 5 passes 3
        // and 5.
        StackMergeHooks.applyCountChange(stack, stack.getCount(), count);
    }

    // ── HUD freshness indicator ──────────────────────────────────────────────

    @Inject(method = "isBarVisible", at = @At("HEAD"), cancellable = true)
    private void pantry$showFreshnessBar(CallbackInfoReturnable<Boolean> cir) {
        // With the setting off, vanilla's visibility result stands. The width and colour hooks
        // below do not read the config and still answer for any stack with a freshness value.
        if (!config().showFreshnessBar()) return;
        freshness()
                .ifPresent(value -> cir.setReturnValue(true));
    }

    @Inject(method = "getBarWidth", at = @At("HEAD"), cancellable = true)
    private void pantry$freshnessBarStep(CallbackInfoReturnable<Integer> cir) {
        // Stacks without a freshness value keep the vanilla width.
        freshness()
                .ifPresent(value -> cir.setReturnValue(FreshnessBarHooks.barWidth(value)));
    }

    @Inject(method = "getBarColor", at = @At("HEAD"), cancellable = true)
    private void pantry$freshnessBarColor(CallbackInfoReturnable<Integer> cir) {
        // Stacks without a freshness value keep the vanilla colour.
        freshness()
                .ifPresent(value -> cir.setReturnValue(FreshnessBarHooks.barColor(value)));
    }

    /**
     * Empty when FreshnessBarHooks reports no value, which leaves all three bar methods to
     * vanilla.
     */
    private OptionalDouble freshness() {
        ItemStack stack = (ItemStack) (Object) this;
        return FreshnessBarHooks.freshness(stack);
    }

    /**
     * Read on each call, so a changed setting applies from the next check on.
     */
    private PantryConfig config() {
        return Pantry.config();
    }
}

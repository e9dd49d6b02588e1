/*
 * Exposes freshness queries to other code through a single shared instance, forwarding each call
 * to the service or spoil registry returned by the Pantry accessors at call time. It keeps no
 * state of its own, so its answers always match whatever those objects hold when asked.
 */
package com.belvotia.pantry.api;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.freshness.stage.FreshnessStage;

import java.util.OptionalDouble;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

final class DefaultPantryFreshnessView implements PantryFreshnessView {
    static final DefaultPantryFreshnessView INSTANCE = new DefaultPantryFreshnessView();

    private DefaultPantryFreshnessView() {
    }

    @Override
    public OptionalDouble freshness(ItemStack stack, Level world) {
        return Pantry.freshnessService().freshness(stack, world);
    }

    @Override
    public OptionalDouble previewFreshness(ItemStack stack, long worldTime) {
        return Pantry.freshnessService().previewFreshnessAt(stack, worldTime);
    }

    @Override
    public FreshnessStage stage(double freshness) {
        return Pantry.freshnessService().stage(freshness);
    }

    @Override
    public boolean expires(ItemStack stack) {
        // An empty stack returns false before the registry is reached, so the registry is only
        // asked about the item of a non-empty stack.
        return !stack.isEmpty() && Pantry.spoilRegistry().expires(stack.getItem());
    }

    @Override
    public StorageEnvironment storageEnvironment(ItemStack stack) {
        return Pantry.freshnessService().storageEnvironment(stack);
    }
}

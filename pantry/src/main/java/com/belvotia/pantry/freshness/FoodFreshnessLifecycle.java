/*
 * Decides when a food stack gets its freshness data and how that data moves as the stack's
 * surroundings change. Carried and stored stacks are sampled by the environment sampler. Each
 * stack is initialized if needed, and any change of environment settles the freshness earned so
 * far before the new environment is written. Creative preview stacks skip decay and are rewritten
 * with their fixed start percent plus the sampled environment. Items the registry does not treat
 * as expiring are only initialized, never given an environment.
 */
package com.belvotia.pantry.freshness;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.freshness.data.FoodFreshnessData;
import com.belvotia.pantry.storage.StorageContainerKind;

import java.util.OptionalDouble;
import java.util.OptionalLong;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

final class FoodFreshnessLifecycle {
    private final FoodSpoilRegistry spoilRegistry;
    private final FoodStorageEnvironmentSampler environmentSampler;
    private final FoodFreshnessTimingService timingService;

    FoodFreshnessLifecycle(
            FoodSpoilRegistry spoilRegistry,
            FoodStorageEnvironmentSampler environmentSampler,
            FoodFreshnessTimingService timingService) {
        this.spoilRegistry = spoilRegistry;
        this.environmentSampler = environmentSampler;
        this.timingService = timingService;
    }

    /**
     * Expiring items start at 100 percent stamped with the current tick. Food items known not to
     * expire are marked so. Any other item is left untouched, so it stays uninitialized and is
     * checked again on each call.
     */
    void initializeIfNeeded(ItemStack stack, long worldTime) {
        if (FoodFreshnessData.isCreativePreview(stack) || stack.isEmpty() || FoodFreshnessData.isInitialized(stack)) {
            return;
        }
        if (spoilRegistry.expires(stack.getItem())) {
            FoodFreshnessData.writeExpiring(stack, 100.0, worldTime);
        } else if (stack.has(DataComponents.FOOD)
                && spoilRegistry.isKnownNonExpiring(stack.getItem())) {
            FoodFreshnessData.markNonExpiring(stack);
        }
    }

    void activateForStorage(ItemStack stack, long worldTime) {
        // Preview stacks are rewritten rather than initialized, so they keep their chosen percent
        // and never start decaying.
        if (FoodFreshnessData.isCreativePreview(stack)) {
            FoodFreshnessData.writeCreativePreview(stack, FoodFreshnessData.startPercent(stack));
            return;
        }
        initializeIfNeeded(stack, worldTime);
    }

    void activateCarried(ItemStack stack, Level world, BlockPos pos) {
        if (world == null || stack.isEmpty()) {
            return;
        }
        long worldTime = world.getGameTime();
        if (FoodFreshnessData.isCreativePreview(stack)) {
            StorageEnvironment carried = environmentSampler.sampleCarriedPreview(stack, world, pos);
            FoodFreshnessData.writeCreativePreview(stack, FoodFreshnessData.startPercent(stack), worldTime, carried);
            return;
        }
        if (!spoilRegistry.expires(stack.getItem())) {
            initializeIfNeeded(stack, worldTime);
            return;
        }
        StorageEnvironment carried = environmentSampler.sampleCarried(stack, world, pos, worldTime);
        // Initializing before the environment update means a new stack is stamped at 100 percent,
        // so the settle step reads a real value.
        initializeIfNeeded(stack, worldTime);
        updateEnvironment(stack, worldTime, carried);
    }

    void activateStored(
            ItemStack stack, Level world, BlockPos pos, StorageContainerKind containerKind, boolean freshSample) {
        if (world == null || stack.isEmpty()) {
            return;
        }
        long worldTime = world.getGameTime();
        if (FoodFreshnessData.isCreativePreview(stack)) {
            StorageEnvironment environment =
                    environmentSampler.sampleStored(stack, world, pos, containerKind, freshSample);
            FoodFreshnessData.writeCreativePreview(stack, FoodFreshnessData.startPercent(stack), worldTime, environment);
            return;
        }
        if (!spoilRegistry.expires(stack.getItem())) {
            initializeIfNeeded(stack, worldTime);
            return;
        }
        StorageEnvironment environment = environmentSampler.sampleStored(stack, world, pos, containerKind, freshSample);
        initializeIfNeeded(stack, worldTime);
        updateEnvironment(stack, worldTime, environment);
    }

    void applyEnvironment(ItemStack stack, long worldTime, StorageEnvironment environment) {
        if (stack.isEmpty()) {
            return;
        }
        if (FoodFreshnessData.isCreativePreview(stack)) {
            FoodFreshnessData.writeCreativePreview(stack, FoodFreshnessData.startPercent(stack), worldTime, environment);
            return;
        }
        initializeIfNeeded(stack, worldTime);
        // The environment is stored only for expiring items, since non-expiring ones carry no
        // timestamp to rebase.
        if (spoilRegistry.expires(stack.getItem())) {
            updateEnvironment(stack, worldTime, environment);
        }
    }

    /**
     * Empty when the item has no spoil time, is marked non-expiring or has no data yet. For
     * example, start 80, stamped at tick 1000, read at 13000 with 24000 spoil ticks gives 30.
     */
    OptionalDouble freshnessWithoutInitialization(ItemStack stack, long worldTime) {
        OptionalLong spoilTicks = timingService.adjustedSpoilTicks(stack);
        if (spoilTicks.isEmpty()
                || FoodFreshnessData.isMarkedNonExpiring(stack)
                || !FoodFreshnessData.isInitialized(stack)) {
            return OptionalDouble.empty();
        }
        return OptionalDouble.of(FoodFreshnessMath.calculate(
                FoodFreshnessData.startPercent(stack),
                FoodFreshnessData.timestamp(stack),
                worldTime,
                spoilTicks.getAsLong()));
    }

    /**
     * The settled value is computed while the old environment is still on the stack, so the old
     * decay rate covers the time up to now. The rewrite then rebases start and timestamp so the
     * new rate applies only from this tick on. Skipping equal environments keeps the timestamp
     * unchanged, which avoids drift from rounding on repeated samples.
     */
    private void updateEnvironment(ItemStack stack, long worldTime, StorageEnvironment environment) {
        StorageEnvironment current = FoodFreshnessData.storageEnvironment(stack);
        if (sameEnvironment(current, environment)) {
            return;
        }
        double settled = freshnessWithoutInitialization(stack, worldTime).orElse(FoodFreshnessData.startPercent(stack));
        FoodFreshnessData.writeExpiring(stack, settled, worldTime, environment);
    }

    /**
     * Multipliers within 0.001 count as equal, so tiny float differences do not trigger a rewrite.
     */
    private static boolean sameEnvironment(StorageEnvironment first, StorageEnvironment second) {
        return first.id().equals(second.id())
                && Math.abs(first.decayMultiplier() - second.decayMultiplier()) < 0.001;
    }
}

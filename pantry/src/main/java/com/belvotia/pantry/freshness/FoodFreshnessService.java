/*
 * Public entry point for food freshness, wiring one registry, one environment sampler, one timing
 * service and one lifecycle and handing work to them. Reads come in variants that do or do not
 * initialize the stack first. Writes cover storage and carried activation, direct environment
 * application, refreshes and explicit percent overrides. All writes except creative preview data
 * are limited to items the registry says expire.
 */
package com.belvotia.pantry.freshness;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.api.freshness.FreshnessStage;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.freshness.data.FoodFreshnessData;
import com.belvotia.pantry.storage.StorageContainerKind;
import com.belvotia.pantry.storage.StorageEnvironmentDebugInfo;
import com.belvotia.pantry.storage.StorageEnvironmentDiagnostics;
import com.belvotia.pantry.storage.StorageEnvironmentService;

import java.util.OptionalDouble;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class FoodFreshnessService {
    private final FoodSpoilRegistry spoilRegistry;
    private final FoodStorageEnvironmentSampler environmentSampler;
    private final FoodFreshnessTimingService timingService;
    private final FoodFreshnessLifecycle lifecycle;

    public FoodFreshnessService(PantryConfig config, FoodSpoilRegistry spoilRegistry) {
        this(config, spoilRegistry, new StorageEnvironmentService(config));
    }

    public FoodFreshnessService(
            PantryConfig config,
            FoodSpoilRegistry spoilRegistry,
            StorageEnvironmentService environmentService) {
        this.spoilRegistry = spoilRegistry;
        // One sampler instance is shared with the lifecycle, so invalidating its cache here
        // affects the sampling the lifecycle does.
        this.environmentSampler = new FoodStorageEnvironmentSampler(config, environmentService);
        this.timingService = new FoodFreshnessTimingService(config, spoilRegistry);
        this.lifecycle = new FoodFreshnessLifecycle(spoilRegistry, environmentSampler, timingService);
    }

    public void initializeIfNeeded(ItemStack stack, Level world) {
        lifecycle.initializeIfNeeded(stack, world.getGameTime());
    }

    public void initializeIfNeeded(ItemStack stack, long worldTime) {
        lifecycle.initializeIfNeeded(stack, worldTime);
    }

    /**
     * This may write initial data to the stack before reading, unlike
     * freshnessAtWithoutInitialization.
     */
    public OptionalDouble freshness(ItemStack stack, Level world) {
        initializeIfNeeded(stack, world);
        return freshnessWithoutInit(stack, world.getGameTime());
    }

    public OptionalDouble freshnessAt(ItemStack stack, long worldTime) {
        initializeIfNeeded(stack, worldTime);
        return freshnessWithoutInit(stack, worldTime);
    }

    public OptionalDouble freshnessAtWithoutInitialization(ItemStack stack, long worldTime) {
        return freshnessWithoutInit(stack, worldTime);
    }

    /**
     * Reads without writing anything. Preview stacks show their fixed percent. An expiring item
     * that has no data yet shows 100. A non-expiring item returns whatever the stored read gave,
     * usually empty.
     */
    public OptionalDouble previewFreshnessAt(ItemStack stack, long worldTime) {
        if (FoodFreshnessData.isCreativePreview(stack)) {
            return OptionalDouble.of(clamp(FoodFreshnessData.startPercent(stack)));
        }

        OptionalDouble stored = freshnessWithoutInit(stack, worldTime);
        if (stored.isPresent() || !spoilRegistry.expires(stack.getItem())) {
            return stored;
        }
        return OptionalDouble.of(100.0);
    }

    public void activateForStorage(ItemStack stack, long worldTime) {
        lifecycle.activateForStorage(stack, worldTime);
    }

    public void activateForStorage(ItemStack stack, Level world, BlockPos pos) {
        activateForStorage(stack, world, pos, false);
    }

    public void activateCarriedFood(ItemStack stack, Level world, BlockPos pos) {
        lifecycle.activateCarried(stack, world, pos);
    }

    /**
     * Passes freshSample true so the sampler calls sampleFresh instead of sample. The BlockState
     * variant also derives the container kind from the block instead of using GENERIC.
     */
    public void refreshForStorage(ItemStack stack, Level world, BlockPos pos) {
        activateForStorage(stack, world, pos, true);
    }

    public void refreshForStorage(ItemStack stack, Level world, BlockPos pos, BlockState state) {
        activateForStorage(stack, world, pos, StorageContainerKind.fromBlockState(state), true);
    }

    private void activateForStorage(ItemStack stack, Level world, BlockPos pos, boolean freshSample) {
        activateForStorage(stack, world, pos, StorageContainerKind.GENERIC, freshSample);
    }

    private void activateForStorage(
            ItemStack stack, Level world, BlockPos pos, StorageContainerKind containerKind, boolean freshSample) {
        lifecycle.activateStored(stack, world, pos, containerKind, freshSample);
    }

    public StorageEnvironment storageEnvironment(ItemStack stack) {
        return FoodFreshnessData.storageEnvironment(stack);
    }

    public StorageEnvironmentDebugInfo debugStorageEnvironment(ItemStack stack, Level world, BlockPos pos) {
        return environmentSampler.debugSample(stack, world, pos);
    }

    public StorageEnvironmentDiagnostics.Snapshot environmentDiagnostics() {
        return environmentSampler.diagnosticsSnapshot();
    }

    public void logEnvironmentDiagnostics() {
        environmentSampler.logDiagnosticsIfEnabled();
    }

    public void invalidateStorageEnvironmentCache() {
        environmentSampler.invalidateCache();
    }

    public void applyStorageEnvironment(ItemStack stack, long worldTime, StorageEnvironment environment) {
        lifecycle.applyEnvironment(stack, worldTime, environment);
    }

    public FreshnessStage stage(double freshness) {
        return FreshnessStage.fromFreshness(freshness);
    }

    public double calculateFreshness(double startPercent, long freshnessTimestamp, long currentWorldTime, long totalSpoilTicks) {
        return FoodFreshnessMath.calculate(startPercent, freshnessTimestamp, currentWorldTime, totalSpoilTicks);
    }

    public void refresh(ItemStack stack, Level world) {
        if (!stack.isEmpty() && spoilRegistry.expires(stack.getItem())) {
            // Restamps the expiring stack at the current tick, with no effect on items that do not
            // expire.
            FoodFreshnessData.refresh(stack, world.getGameTime());
        }
    }

    public void setDisplayedFreshness(ItemStack stack, double freshness, Level world) {
        setDisplayedFreshness(stack, freshness, world.getGameTime());
    }

    /**
     * Rebases the stack at the clamped percent from this tick, so decay continues from that value.
     */
    public void setDisplayedFreshness(ItemStack stack, double freshness, long worldTime) {
        if (spoilRegistry.expires(stack.getItem())) {
            FoodFreshnessData.writeExpiring(stack, clamp(freshness), worldTime);
        }
    }

    public void setCreativePreviewFreshness(ItemStack stack, double freshness) {
        if (spoilRegistry.expires(stack.getItem())) {
            FoodFreshnessData.writeCreativePreview(stack, clamp(freshness));
        }
    }

    public int itemBarStep(double freshness) {
        // Maps 0 to 100 percent onto bar steps 0 to 13; for example 50 gives 6.5, which rounds to
        // 7.
        return Math.round((float) clamp(freshness) * 13.0F / 100.0F);
    }

    public double daysUntilSpoiled(ItemStack stack, Level world) {
        // Stacks with no readable freshness are treated as full when estimating days.
        double freshness = previewFreshnessAt(stack, world.getGameTime()).orElse(100.0);
        return timingService.daysUntilSpoiled(stack, freshness);
    }

    private OptionalDouble freshnessWithoutInit(ItemStack stack, long worldTime) {
        return lifecycle.freshnessWithoutInitialization(stack, worldTime);
    }

    public double preservationMultiplier(PreservationMethod method) {
        return timingService.preservationMultiplier(method);
    }

    private static double clamp(double value) {
        return FoodFreshnessMath.clampPercent(value);
    }
}

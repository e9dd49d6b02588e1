/*
 * Samples the storage environment for stored and carried food through the environment service. For
 * carried stacks it passes in the heat progress from the carried-heat tracker. The remaining
 * methods hand diagnostics, debugging and cache invalidation straight to the same service.
 */
package com.belvotia.pantry.freshness;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.storage.StorageContainerKind;
import com.belvotia.pantry.storage.StorageEnvironmentDebugInfo;
import com.belvotia.pantry.storage.StorageEnvironmentDiagnostics;
import com.belvotia.pantry.storage.StorageEnvironmentService;
import com.belvotia.pantry.storage.StorageEnvironmentTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

final class FoodStorageEnvironmentSampler {
    private final StorageEnvironmentService environmentService;
    private final FoodCarriedHeatTracker carriedHeatTracker;

    FoodStorageEnvironmentSampler(PantryConfig config, StorageEnvironmentService environmentService) {
        this.environmentService = environmentService;
        this.carriedHeatTracker = new FoodCarriedHeatTracker(config);
    }

    StorageEnvironment sampleCarried(ItemStack stack, Level world, BlockPos pos, long worldTime) {
        // The position is sampled first. Whether that sample is lava heat then decides if the
        // tracker starts, continues or clears the stack's heat timer. The progress that comes back
        // scales the sample through applyCarriedStrength.
        StorageEnvironment stored = environmentService.sample(stack, world, pos);
        double heatProgress = carriedHeatTracker.progress(
                stack, worldTime, StorageEnvironmentTypes.isLavaHeat(stored));
        return environmentService.applyCarriedStrength(stored, heatProgress);
    }

    StorageEnvironment sampleCarriedPreview(ItemStack stack, Level world, BlockPos pos) {
        // Previews use a fixed progress of 0.0 and skip the tracker, so preview stacks never get
        // carried-heat data written to them.
        return environmentService.sampleCarried(stack, world, pos, 0.0);
    }

    StorageEnvironment sampleStored(
            ItemStack stack, Level world, BlockPos pos, StorageContainerKind containerKind, boolean freshSample) {
        // A fresh sample goes through sampleFresh, while an ordinary one goes through sample; both
        // receive the container kind.
        return freshSample
                ? environmentService.sampleFresh(stack, world, pos, containerKind)
                : environmentService.sample(stack, world, pos, containerKind);
    }

    StorageEnvironmentDebugInfo debugSample(ItemStack stack, Level world, BlockPos pos) {
        return environmentService.debugSample(stack, world, pos);
    }

    StorageEnvironmentDiagnostics.Snapshot diagnosticsSnapshot() {
        return environmentService.diagnosticsSnapshot();
    }

    void logDiagnosticsIfEnabled() {
        environmentService.logDiagnosticsIfEnabled();
    }

    void invalidateCache() {
        environmentService.invalidateCache();
    }
}

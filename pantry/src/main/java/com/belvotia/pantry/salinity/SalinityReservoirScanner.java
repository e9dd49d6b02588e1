/*
 * Rebuilds the reservoir record for a water source by traversing connected source blocks.
 * reconcile() first validates every tracked position against the world. If the start position is
 * no longer a source it is untracked. Otherwise a scan runs, each existing record touching the
 * scanned positions is cut down to that component, and all of those are merged into one record.
 * Every scanned position is then indexed to that record, and each natural salt-biome water source
 * not credited before adds one bucket of salt. A scan stopped by the source cap leaves the record
 * flagged for another reconciliation.
 */
package com.belvotia.pantry.salinity;

import com.belvotia.pantry.registry.PantryBiomeTags;
import com.belvotia.pantry.registry.PantryFluidTags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

final class SalinityReservoirScanner {
    private SalinityReservoirScanner() {
    }

    static SaltReservoirRecord reconcile(ServerLevel level, BlockPos start, SaltReservoirSavedData data) {
        long started = SalinityDiagnostics.startNanos();
        // Runs before the start check so the lookups below use positions already checked against
        // the world.
        SalinityWorldRepairService.repairTrackedSources(level, data);
        if (!isReservoirSource(level, start)) {
            data.removePosition(start.asLong());
            // Counted as a scan of zero sources so the timing still covers the repair pass.
            SalinityDiagnostics.recordScan(0, false, started);
            return null;
        }

        SalinityScanResult scan = SalinityReservoirTraversal.scan(
                start,
                pos -> isReservoirSource(level, pos)
        );
        SaltReservoirRecord record = mergedRecord(data, scan);
        // Cleared before indexSources, which sets the flag again when the scan hit the cap;
        // clearing afterwards would erase that mark.
        record.clearNeedsReconciliation();
        indexSources(level, data, record, scan);
        data.setDirty();
        SalinityDiagnostics.recordScan(scan.positions().size(), scan.hitCap(), started);
        return record;
    }

    /**
     * The first component becomes the target and each later one is merged into it, with every
     * merge counted. Which record survives depends on HashSet iteration order. With no prior
     * records a new reservoir starts at zero salt.
     */
    private static SaltReservoirRecord mergedRecord(SaltReservoirSavedData data, SalinityScanResult scan) {
        SaltReservoirRecord target = null;
        for (SaltReservoirRecord existing : existingRecords(data, scan)) {
            SaltReservoirRecord component = componentRecord(data, existing, scan.positions());
            if (target == null) {
                target = component;
                continue;
            }

            data.mergeInto(target, component);
            SalinityWorldRepairService.recordMerge();
        }
        return target == null ? data.createReservoir(0) : target;
    }

    /**
     * The set removes duplicates, since one record is reached through many of its positions.
     */
    private static Set<SaltReservoirRecord> existingRecords(SaltReservoirSavedData data, SalinityScanResult scan) {
        Set<SaltReservoirRecord> records = new HashSet<>();
        for (long pos : scan.positions()) {
            SaltReservoirRecord existing = data.reservoirAt(pos);
            if (existing != null) {
                records.add(existing);
            }
        }
        return records;
    }

    /**
     * A split is counted only when the returned component has fewer positions than the existing
     * record had before the call.
     */
    private static SaltReservoirRecord componentRecord(
            SaltReservoirSavedData data,
            SaltReservoirRecord existing,
            Set<Long> positions
    ) {
        int before = existing.positions().size();
        SaltReservoirRecord component = data.splitForComponent(existing, positions);
        if (component.positions().size() < before) {
            SalinityWorldRepairService.recordSplit();
        }
        return component;
    }

    private static void indexSources(
            ServerLevel level,
            SaltReservoirSavedData data,
            SaltReservoirRecord record,
            SalinityScanResult scan
    ) {
        for (long packedPos : scan.positions()) {
            data.indexPosition(packedPos, record);
            // Indexing happens first; a natural credit adds BUCKET_SALT once per position, guarded
            // by the natural-contribution set.
            if (isNewNaturalSaltSource(level, BlockPos.of(packedPos), data)) {
                record.addSalt(SalinityService.BUCKET_SALT);
            }
        }
        if (scan.hitCap()) {
            record.markNeedsReconciliation();
        }
    }

    /**
     * The stored set is checked before the fluid and biome lookup, and the credit then depends on
     * what markNaturalContributed returns.
     */
    private static boolean isNewNaturalSaltSource(ServerLevel level, BlockPos pos, SaltReservoirSavedData data) {
        long packed = pos.asLong();
        if (data.hasNaturalContributed(packed)) {
            return false;
        }
        if (!isNaturalSaltSource(level, pos)) {
            return false;
        }
        return data.markNaturalContributed(packed);
    }

    /**
     * Requires a source block, either tagged salt water or of the plain water type; flowing water
     * never counts.
     */
    static boolean isReservoirSource(ServerLevel level, BlockPos pos) {
        FluidState fluid = level.getFluidState(pos);
        return fluid.isSource()
                && (fluid.is(PantryFluidTags.SALT_WATER) || fluid.getType().isSame(Fluids.WATER));
    }

    /**
     * Needs the plain water type in a biome tagged salt water; salt-water-tagged fluid alone earns
     * no natural credit here.
     */
    private static boolean isNaturalSaltSource(ServerLevel level, BlockPos pos) {
        FluidState fluid = level.getFluidState(pos);
        return fluid.isSource()
                && fluid.getType().isSame(Fluids.WATER)
                && level.getBiome(pos).is(PantryBiomeTags.SALT_WATER);
    }
}

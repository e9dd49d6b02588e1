/*
 * Checks tracked positions against the world using the scanner's source test, prunes reservoirs
 * via pruneEmptyZeroSaltReservoirs, and feeds the counts into diagnostics. repairTrackedSources
 * covers every record, and repairRecordSources covers one. Split and merge counts come only from
 * recordSplit and recordMerge, which the scanner calls; both repair methods report zero for them.
 */
package com.belvotia.pantry.salinity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class SalinityWorldRepairService {
    private SalinityWorldRepairService() {
    }

    static RepairResult repairTrackedSources(ServerLevel level, SaltReservoirSavedData data) {
        int repaired = data.validateTrackedSources(pos -> isValidReservoirSource(level, pos));
        int pruned = data.pruneEmptyZeroSaltReservoirs();
        record(repaired, 0, 0, pruned);
        return new RepairResult(repaired, 0, 0, pruned);
    }

    static RepairResult repairRecordSources(ServerLevel level, SaltReservoirSavedData data, SaltReservoirRecord record) {
        int repaired = data.validateRecordSources(record, pos -> isValidReservoirSource(level, pos));
        int pruned = data.pruneEmptyZeroSaltReservoirs();
        record(repaired, 0, 0, pruned);
        return new RepairResult(repaired, 0, 0, pruned);
    }

    static void recordSplit() {
        record(0, 1, 0, 0);
    }

    static void recordMerge() {
        record(0, 0, 1, 0);
    }

    private static boolean isValidReservoirSource(ServerLevel level, long packedPos) {
        return SalinityReservoirScanner.isReservoirSource(level, BlockPos.of(packedPos));
    }

    private static void record(int repaired, int split, int merged, int pruned) {
        SalinityDiagnostics.recordRepair(repaired, split, merged, pruned);
    }

    /**
     * The scanner and service discard this value; the counts reach diagnostics through record().
     */
    record RepairResult(int repairedPositions, int splitRecords, int mergedRecords, int prunedReservoirs) {
    }
}

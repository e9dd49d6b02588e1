/*
 * Splits a reservoir whose positions no longer form one connected group. Positions inside the
 * given component stay on the original record, the others move to a new reservoir, and salt is
 * shared out in proportion to position counts. The new reservoir comes from
 * SaltReservoirSavedData.createReservoir and the moved positions go through indexPosition, so the
 * position index follows them.
 */
package com.belvotia.pantry.salinity;

import java.util.HashSet;
import java.util.Set;

final class SaltReservoirSplitter {
    private SaltReservoirSplitter() {
    }

    /**
     * Returns the original record in every case. Nothing changes when none of its positions or all
     * of them lie in the component; otherwise both halves are flagged for reconciliation.
     */
    static SaltReservoirRecord splitForComponent(
            SaltReservoirSavedData data,
            SaltReservoirRecord record,
            Set<Long> componentPositions
    ) {
        Set<Long> retained = retainedPositions(record, componentPositions);
        if (retained.isEmpty() || retained.size() == record.positions().size()) {
            return record;
        }

        SaltReservoirRecord remainder = splitRemainder(data, record, retained);
        record.markNeedsReconciliation();
        remainder.markNeedsReconciliation();
        data.setDirty();
        return record;
    }

    private static Set<Long> retainedPositions(SaltReservoirRecord record, Set<Long> componentPositions) {
        Set<Long> retained = new HashSet<>();
        for (long pos : record.positions()) {
            if (componentPositions.contains(pos)) {
                retained.add(pos);
            }
        }
        return retained;
    }

    /**
     * Example: 10 salt over 4 positions with 3 retained gives the original record 30 / 4 = 7 salt
     * and the new reservoir 3, so any rounding loss goes to the new reservoir. The counts are read
     * before any position moves.
     */
    private static SaltReservoirRecord splitRemainder(
            SaltReservoirSavedData data,
            SaltReservoirRecord record,
            Set<Long> retained
    ) {
        int totalPositions = record.positions().size();
        int totalSalt = record.remainingSalt();
        int retainedSalt = proportionalSalt(totalSalt, retained.size(), totalPositions);
        SaltReservoirRecord remainder = data.createReservoir(totalSalt - retainedSalt);
        moveRemainderPositions(data, record, remainder, retained);
        record.setRemainingSalt(retainedSalt);
        return remainder;
    }

    private static void moveRemainderPositions(
            SaltReservoirSavedData data,
            SaltReservoirRecord record,
            SaltReservoirRecord remainder,
            Set<Long> retained
    ) {
        // Iterates a copy because positions are removed from the record's own set in the loop;
        // each one is removed before it is indexed to the new reservoir.
        for (long pos : Set.copyOf(record.positions())) {
            if (!retained.contains(pos)) {
                record.positions().remove(pos);
                data.indexPosition(pos, remainder);
            }
        }
    }

    private static int proportionalSalt(int totalSalt, int retainedCount, int totalCount) {
        if (totalSalt <= 0 || retainedCount <= 0 || totalCount <= 0) {
            return 0;
        }
        // The product is computed in long so that a large salt amount times a position count
        // cannot overflow int before the division.
        return (int) ((long) totalSalt * retainedCount / totalCount);
    }
}

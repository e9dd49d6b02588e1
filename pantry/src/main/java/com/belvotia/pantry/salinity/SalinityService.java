/*
 * Entry points for querying and taking salt from water-source reservoirs on the server side. A
 * non-server level always gets zero, false or a failed result. Each lookup first tries the cached
 * record through knownCleanRecord and falls back to a full reconcile scan when that yields null.
 * Taking salt goes through reserve(), which deducts salt up front and returns a
 * SalinityReservation. consume() commits that reservation at once, while reserveBucket() hands it
 * to the caller to commit or close.
 */
package com.belvotia.pantry.salinity;

import com.belvotia.pantry.salt.SaltContainerSpec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Public entry point for salinity behavior that other gameplay systems can reuse.
 *
 * <p> This class does not place or remove fluid blocks. Persistent state is kept in
 * {@link SaltReservoirSavedData}.
 */
public final class SalinityService {
    /**
     * Both amounts come from the container specs, so reservoir accounting uses the same units as
     * container output.
     */
    public static final int BUCKET_SALT = SaltContainerSpec.BUCKET.saltOutput();
    public static final int BOTTLE_SALT = SaltContainerSpec.BOTTLE.saltOutput();

    private SalinityService() {
    }

    /**
     * Treats a newly-placed salt bucket as a deliberate source contribution.
     */
    public static void registerPlacedBucket(Level level, BlockPos pos) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // Scans first so the bucket's salt lands on the record that now includes this position. A
        // null result, meaning the position is not a source, adds nothing.
        SaltReservoirRecord record = reconcile(serverLevel, pos);
        if (record != null) {
            record.addSalt(BUCKET_SALT);
            SaltReservoirSavedData.get(serverLevel).setDirty();
        }
    }

    /**
     * On success the source position is untracked; bottles keep it because they pass removeSource
     * false.
     */
    public static SalinityActionResult tryTakeBucket(Level level, BlockPos pos) {
        return consume(level, pos, BUCKET_SALT, true);
    }

    /**
     * The caller must commit or close the result. The salt stays deducted until close() refunds an
     * uncommitted reservation.
     */
    public static SalinityReservation reserveBucket(Level level, BlockPos pos) {
        return reserve(level, pos, BUCKET_SALT);
    }

    public static SalinityActionResult tryTakeBottle(Level level, BlockPos pos) {
        return consume(level, pos, BOTTLE_SALT, false);
    }

    /**
     * Performs a full lookup, possibly a reconciling scan, without taking any salt.
     */
    public static boolean hasSaltForBottle(Level level, BlockPos pos) {
        return saltRemaining(level, pos) >= BOTTLE_SALT;
    }

    /**
     * Returns whether this source is in an already-scanned salinity reservoir.
     */
    public static boolean isKnownReservoirSource(Level level, BlockPos pos) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return false;
        }

        // A plain index lookup with no repair or scan, so it reflects only what was tracked at the
        // last update.
        return SaltReservoirSavedData.get(serverLevel).reservoirAt(pos.asLong()) != null;
    }

    public static int saltRemaining(Level level, BlockPos pos) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return 0;
        }

        SaltReservoirSavedData data = SaltReservoirSavedData.get(serverLevel);
        SaltReservoirRecord record = knownCleanRecord(serverLevel, pos, data);
        if (record == null) {
            record = reconcile(serverLevel, pos, data);
        }
        return record == null ? 0 : record.remainingSalt();
    }

    public static void removeSource(Level level, BlockPos pos) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // Only untracks the position; the record's salt is left unchanged.
        SaltReservoirSavedData.get(serverLevel).removePosition(pos.asLong());
    }

    public static int reservoirCount(ServerLevel level) {
        return SaltReservoirSavedData.get(level).reservoirCount();
    }

    private static SalinityActionResult consume(Level level, BlockPos pos, int amount, boolean removeSource) {
        // The early return inside try still closes the reservation. Closing a failed one does
        // nothing, and closing after commit does nothing because it is already finished.
        try (SalinityReservation reservation = reserve(level, pos, amount)) {
            if (!reservation.successful()) {
                return SalinityActionResult.failed();
            }

            // Read before commit; commit only untracks and marks dirty, so the value stays the
            // same.
            int remaining = reservation.saltRemaining();
            reservation.commit(removeSource);
            return SalinityActionResult.success(remaining);
        }
    }

    private static SalinityReservation reserve(Level level, BlockPos pos, int amount) {
        if (!(level instanceof ServerLevel serverLevel)) {
            // A null record is what makes successful() return false.
            return new SalinityReservation(null, null, pos.asLong(), amount);
        }

        SaltReservoirSavedData data = SaltReservoirSavedData.get(serverLevel);
        SaltReservoirRecord record = knownCleanRecord(serverLevel, pos, data);
        if (record == null) {
            record = reconcile(serverLevel, pos, data);
        }
        // consumeSalt fails and leaves salt untouched when the amount exceeds the remaining salt;
        // for example, 3 remaining with 4 requested fails.
        if (record == null || !record.consumeSalt(amount)) {
            return new SalinityReservation(null, null, pos.asLong(), amount);
        }

        // Marked dirty because the salt is already deducted here; a later refund in close() marks
        // dirty again.
        data.setDirty();
        return new SalinityReservation(data, record, pos.asLong(), amount);
    }

    /**
     * Returns the already-known record for this source without rescanning, after validating the
     * record's tracked sources. Records that need reconciliation yield null so the caller falls
     * back to a full reconciliation scan.
     */
    private static SaltReservoirRecord knownCleanRecord(ServerLevel level, BlockPos pos, SaltReservoirSavedData data) {
        SaltReservoirRecord record = data.reservoirAt(pos.asLong());
        if (record == null || record.needsReconciliation()) {
            return null;
        }

        // Repair can untrack positions or prune records, so the index is read again rather than
        // trusting the earlier reference.
        SalinityWorldRepairService.repairRecordSources(level, data, record);
        record = data.reservoirAt(pos.asLong());
        if (record == null || record.needsReconciliation()) {
            return null;
        }

        // Dropping the position lets the fallback reconcile start from an index without it;
        // reconcile then also returns null for a non-source.
        if (!SalinityReservoirScanner.isReservoirSource(level, pos)) {
            data.removePosition(pos.asLong());
            return null;
        }
        return record;
    }

    private static SaltReservoirRecord reconcile(ServerLevel level, BlockPos pos) {
        return reconcile(level, pos, SaltReservoirSavedData.get(level));
    }

    private static SaltReservoirRecord reconcile(ServerLevel level, BlockPos pos, SaltReservoirSavedData data) {
        return SalinityReservoirScanner.reconcile(level, pos, data);
    }
}

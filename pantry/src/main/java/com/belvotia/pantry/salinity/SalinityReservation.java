/*
 * Holds salt that has already been deducted from a reservoir record. commit() keeps the deduction
 * and can untrack the source position, while close() without a commit adds the amount back. A null
 * record marks a failed reservation, for which both calls do nothing. After either call, later
 * calls are no-ops.
 */
package com.belvotia.pantry.salinity;

public final class SalinityReservation implements AutoCloseable {
    private final SaltReservoirSavedData data;
    private final SaltReservoirRecord record;
    private final long sourcePosition;
    private final int amount;
    private boolean finished;

    SalinityReservation(SaltReservoirSavedData data, SaltReservoirRecord record, long sourcePosition, int amount) {
        this.data = data;
        this.record = record;
        this.sourcePosition = sourcePosition;
        this.amount = amount;
    }

    public boolean successful() {
        return this.record != null;
    }

    public int saltRemaining() {
        return this.record == null ? 0 : this.record.remainingSalt();
    }

    public void commit(boolean removeSource) {
        if (this.finished || this.record == null) {
            return;
        }

        if (removeSource) {
            this.data.removePosition(this.sourcePosition);
        }
        this.data.setDirty();
        this.finished = true;
    }

    @Override
    public void close() {
        // Refunds only when there was no commit, so try-with-resources undoes an abandoned
        // reservation.
        if (!this.finished && this.record != null) {
            this.record.addSalt(this.amount);
            this.data.setDirty();
        }
        this.finished = true;
    }
}

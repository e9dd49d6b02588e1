/*
 * Process-wide counters for reservoir scans and repairs, kept in atomics so any thread can update
 * them and gated by a volatile enabled flag. A caller takes startNanos() before a scan and passes
 * that value to recordScan(), which adds the visit count and elapsed time and raises the running
 * maxima. recordRepair() adds repair, split, merge and prune counts. snapshot() and reset() touch
 * each counter one at a time, so while recording goes on they can mix values from different
 * moments.
 */
package com.belvotia.pantry.salinity;

import java.util.concurrent.atomic.AtomicLong;

public final class SalinityDiagnostics {
    private static final AtomicLong SCAN_COUNT = new AtomicLong();
    private static final AtomicLong TOTAL_SOURCES = new AtomicLong();
    private static final AtomicLong MAX_SOURCES = new AtomicLong();
    private static final AtomicLong TOTAL_NANOS = new AtomicLong();
    private static final AtomicLong MAX_NANOS = new AtomicLong();
    private static final AtomicLong CAPPED_SCANS = new AtomicLong();
    private static final AtomicLong REPAIRED_POSITIONS = new AtomicLong();
    private static final AtomicLong SPLIT_RECORDS = new AtomicLong();
    private static final AtomicLong MERGED_RECORDS = new AtomicLong();
    private static final AtomicLong PRUNED_RESERVOIRS = new AtomicLong();

    private static volatile boolean enabled;

    private SalinityDiagnostics() {
    }

    public static void setEnabled(boolean enabled) {
        SalinityDiagnostics.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns zero when disabled, and recordScan treats zero as "skip". A scan that began before
     * diagnostics were switched on is therefore dropped rather than timed from zero.
     */
    public static long startNanos() {
        return enabled ? System.nanoTime() : 0L;
    }

    public static void recordScan(int sourcesVisited, boolean hitCap, long startNanos) {
        // Also catches the flag being switched off between startNanos and this call.
        if (!enabled || startNanos == 0L) {
            return;
        }

        // Clamped so a negative difference can never lower the totals.
        long nanos = Math.max(0L, System.nanoTime() - startNanos);
        SCAN_COUNT.incrementAndGet();
        TOTAL_SOURCES.addAndGet(sourcesVisited);
        TOTAL_NANOS.addAndGet(nanos);
        if (hitCap) {
            CAPPED_SCANS.incrementAndGet();
        }
        // The maxima go through the compare-and-set helper because a plain read-then-set could
        // lose a larger value written by another thread.
        updateMax(MAX_SOURCES, sourcesVisited);
        updateMax(MAX_NANOS, nanos);
    }

    public static void recordRepair(int repairedPositions, int splitRecords, int mergedRecords, int prunedReservoirs) {
        if (!enabled) {
            return;
        }

        REPAIRED_POSITIONS.addAndGet(repairedPositions);
        SPLIT_RECORDS.addAndGet(splitRecords);
        MERGED_RECORDS.addAndGet(mergedRecords);
        PRUNED_RESERVOIRS.addAndGet(prunedReservoirs);
    }

    public static Snapshot snapshot() {
        long scans = SCAN_COUNT.get();
        return new Snapshot(
                scans,
                TOTAL_SOURCES.get(),
                MAX_SOURCES.get(),
                TOTAL_NANOS.get(),
                MAX_NANOS.get(),
                CAPPED_SCANS.get(),
                REPAIRED_POSITIONS.get(),
                SPLIT_RECORDS.get(),
                MERGED_RECORDS.get(),
                PRUNED_RESERVOIRS.get()
        );
    }

    /**
     * Each counter is cleared separately, so a scan recorded during reset may leave partial totals
     * behind.
     */
    public static void reset() {
        SCAN_COUNT.set(0L);
        TOTAL_SOURCES.set(0L);
        MAX_SOURCES.set(0L);
        TOTAL_NANOS.set(0L);
        MAX_NANOS.set(0L);
        CAPPED_SCANS.set(0L);
        REPAIRED_POSITIONS.set(0L);
        SPLIT_RECORDS.set(0L);
        MERGED_RECORDS.set(0L);
        PRUNED_RESERVOIRS.set(0L);
    }

    /**
     * Returns as soon as the stored value is already at least as large. It retries only when
     * another thread changed the counter between get and compareAndSet, so the stored maximum
     * never goes down.
     */
    private static void updateMax(AtomicLong target, long value) {
        long current;
        do {
            current = target.get();
            if (value <= current) {
                return;
            }
        } while (!target.compareAndSet(current, value));
    }

    public record Snapshot(
            long scanCount,
            long totalSourcesVisited,
            long maxSourcesVisited,
            long totalNanos,
            long maxNanos,
            long cappedScanCount,
            long repairedPositions,
            long splitRecords,
            long mergedRecords,
            long prunedReservoirs
    ) {
        /**
         * Zero scans give 0.0 instead of the NaN that 0.0/0 would produce.
         */
        public double averageSourcesVisited() {
            return this.scanCount == 0L ? 0.0 : (double) this.totalSourcesVisited / this.scanCount;
        }

        /**
         * Example: 3,000,000 total nanos over 2 scans gives 1,500,000 / 1000 = 1500.0
         * microseconds.
         */
        public double averageMicros() {
            return this.scanCount == 0L ? 0.0 : (double) this.totalNanos / this.scanCount / 1000.0;
        }

        public double maxMicros() {
            return this.maxNanos / 1000.0;
        }
    }
}

/*
 * Tracks one reservoir's id, its set of packed source positions, its salt count and a flag
 * requesting a rescan. The set is returned by reference, so callers add positions through it. Salt
 * stays between 0 and Integer.MAX_VALUE because the constructor and setter clamp, additions
 * saturate and consumption never goes below zero.
 */
package com.belvotia.pantry.salinity;

import java.util.HashSet;
import java.util.Set;

/**
 * Persistent salinity state for a connected source-water component.
 */
public final class SaltReservoirRecord {
    private final long id;
    private final Set<Long> positions = new HashSet<>();

    private int remainingSalt;
    private boolean needsReconciliation;

    SaltReservoirRecord(long id, int remainingSalt) {
        this.id = id;
        this.remainingSalt = Math.max(0, remainingSalt);
    }

    public long id() {
        return this.id;
    }

    public Set<Long> positions() {
        return this.positions;
    }

    public int remainingSalt() {
        return this.remainingSalt;
    }

    public void addSalt(int amount) {
        if (amount <= 0) {
            return;
        }

        // The overflow check runs before adding; for example, MAX_VALUE - 5 plus 10 becomes
        // MAX_VALUE.
        this.remainingSalt = amount > Integer.MAX_VALUE - this.remainingSalt
                ? Integer.MAX_VALUE
                : this.remainingSalt + amount;
    }

    void setRemainingSalt(int amount) {
        this.remainingSalt = Math.max(0, amount);
    }

    public boolean consumeSalt(int amount) {
        // Non-positive amounts and shortfalls return false without changing the salt.
        if (amount <= 0 || this.remainingSalt < amount) {
            return false;
        }

        this.remainingSalt -= amount;
        return true;
    }

    public boolean needsReconciliation() {
        return this.needsReconciliation;
    }

    void markNeedsReconciliation() {
        this.needsReconciliation = true;
    }

    void clearNeedsReconciliation() {
        this.needsReconciliation = false;
    }
}

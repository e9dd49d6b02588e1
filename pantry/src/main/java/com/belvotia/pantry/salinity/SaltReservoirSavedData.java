/*
 * Keeps the salt reservoirs of one server level as records that each hold a salt amount and a set
 * of packed long positions, plus a reverse index from each position to its reservoir id. Positions
 * join through indexPosition and leave through removePosition or source validation. Reservoirs
 * combine through mergeInto or split through SaltReservoirSplitter, which calls back into
 * createReservoir and indexPosition. The index is built only from the records' position sets, so
 * after loading, duplicate owners are merged by normalizeLoadedRecords and the index is refilled
 * by rebuildIndex. Changes call setDirty so the level storage writes the data out.
 */
package com.belvotia.pantry.salinity;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class SaltReservoirSavedData extends SavedData {
    /**
     * Storage key of this data inside the level's data storage.
     */
    private static final Identifier ID = Identifier.fromNamespaceAndPath("pantry", "salt_reservoirs");
    /**
     * Binds the storage key, the constructor used for a fresh empty instance, the codec and the
     * datafix type, so computeIfAbsent in get can load or create the data.
     */
    public static final SavedDataType<SaltReservoirSavedData> TYPE = new SavedDataType<>(
            ID,
            SaltReservoirSavedData::new,
            SaltReservoirDataCodec.CODEC,
            DataFixTypes.SAVED_DATA_MAP_DATA
    );

    /**
     * Reservoir records keyed by their id, which is unique per record.
     */
    private final Map<Long, SaltReservoirRecord> reservoirs = new HashMap<>();
    /**
     * Reverse lookup from position to owning reservoir id; it must agree with the records'
     * position sets, which is why indexPosition, removePosition and mergeInto update both sides
     * together.
     */
    private final Map<Long, Long> positionIndex = new HashMap<>();
    /**
     * Positions that have been marked once; being a set, a repeated mark is ignored and does not
     * dirty the data.
     */
    private final Set<Long> naturalContributedPositions = new HashSet<>();
    /**
     * Next id handed out by createReservoir; setNextReservoirId keeps it at 1 or more.
     */
    private long nextReservoirId = 1;

    /**
     * Returns the level's stored instance, creating an empty one through TYPE on first use.
     */
    public static SaltReservoirSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    /**
     * Returns the live values view of the map, so records created or removed later show through
     * it.
     */
    public Collection<SaltReservoirRecord> reservoirs() {
        return reservoirs.values();
    }

    public SaltReservoirRecord reservoir(long id) {
        return reservoirs.get(id);
    }

    /**
     * Gives null both for a position that was never indexed and for an index entry whose reservoir
     * no longer exists.
     */
    public SaltReservoirRecord reservoirAt(long pos) {
        Long id = positionIndex.get(pos);
        return id == null ? null : reservoirs.get(id);
    }

    /**
     * Ids rise by one per call (the first reservoir gets 1, the next 2); the new record starts
     * with no positions.
     */
    public SaltReservoirRecord createReservoir(int salt) {
        SaltReservoirRecord record = new SaltReservoirRecord(nextReservoirId++, salt);
        reservoirs.put(record.id(), record);
        setDirty();
        return record;
    }

    /**
     * Only the given record's set and the index entry change; a previous owner's set is left as it
     * is, which is why the splitter removes a position from the old record before calling this.
     */
    public void indexPosition(long pos, SaltReservoirRecord record) {
        record.positions().add(pos);
        positionIndex.put(pos, record.id());
        setDirty();
    }

    /**
     * Unknown positions return early without dirtying. Otherwise the owner is flagged for
     * reconciliation and is discarded once it has no positions and no salt above zero.
     */
    public void removePosition(long pos) {
        Long id = positionIndex.remove(pos);
        if (id == null) {
            return;
        }
        SaltReservoirRecord record = reservoirs.get(id);
        if (record != null) {
            record.positions().remove(pos);
            record.markNeedsReconciliation();
            removeIfEmpty(record);
        }
        setDirty();
    }

    /**
     * Moves all of the source's salt and positions onto the target and re-points the index, then
     * drops the source; the identity check keeps a self-merge from deleting the only record.
     */
    public void mergeInto(SaltReservoirRecord target, SaltReservoirRecord source) {
        if (target == source) {
            return;
        }

        target.addSalt(source.remainingSalt());
        for (long pos : source.positions()) {
            target.positions().add(pos);
            positionIndex.put(pos, target.id());
        }
        reservoirs.remove(source.id());
        setDirty();
    }

    SaltReservoirRecord splitForComponent(SaltReservoirRecord record, Set<Long> componentPositions) {
        return SaltReservoirSplitter.splitForComponent(this, record, componentPositions);
    }

    /**
     * Walks a copy of the records because validation can delete a record through removeIfEmpty
     * while iterating; returns how many positions were removed in total.
     */
    int validateTrackedSources(SourceValidator validator) {
        int repaired = 0;
        for (SaltReservoirRecord record : Set.copyOf(reservoirs.values())) {
            repaired += validateRecordSources(record, validator);
        }
        return repaired;
    }

    /**
     * Iterates a copy of the position set because each invalid position is removed from that set
     * during the loop.
     */
    int validateRecordSources(SaltReservoirRecord record, SourceValidator validator) {
        int repaired = 0;
        for (long pos : Set.copyOf(record.positions())) {
            if (!validator.isValidSource(pos)) {
                removeInvalidPosition(pos);
                repaired++;
            }
        }
        return repaired;
    }

    /**
     * Returns true only the first time a position is marked.
     */
    public boolean markNaturalContributed(long pos) {
        boolean added = naturalContributedPositions.add(pos);
        if (added) {
            setDirty();
        }
        return added;
    }

    public boolean hasNaturalContributed(long pos) {
        return naturalContributedPositions.contains(pos);
    }

    public int reservoirCount() {
        return reservoirs.size();
    }

    long nextReservoirId() {
        return nextReservoirId;
    }

    /**
     * Values below 1 are raised to 1, so a stored 0 or a negative number can never make
     * createReservoir hand out id 0.
     */
    void setNextReservoirId(long nextReservoirId) {
        this.nextReservoirId = Math.max(1, nextReservoirId);
    }

    /**
     * Returns the live set, so edits by the caller change the stored data.
     */
    Set<Long> naturalContributedPositions() {
        return naturalContributedPositions;
    }

    /**
     * A second record with an id already present is folded into the first: its salt is added and
     * its positions are joined. The index is not touched here, so rebuildIndex has to run
     * afterwards.
     */
    void addLoadedRecord(SaltReservoirRecord record) {
        SaltReservoirRecord existing = reservoirs.get(record.id());
        if (existing == null) {
            reservoirs.put(record.id(), record);
            return;
        }

        existing.addSalt(record.remainingSalt());
        existing.positions().addAll(record.positions());
    }

    /**
     * When a position sits in two records, it maps to whichever record the HashMap visits last, so
     * normalizeLoadedRecords should run before this.
     */
    void rebuildIndex() {
        positionIndex.clear();
        for (SaltReservoirRecord record : reservoirs.values()) {
            for (long pos : record.positions()) {
                positionIndex.put(pos, record.id());
            }
        }
    }

    /**
     * Repeats single merges until a pass finds no shared position, because each merge changes the
     * map and the scan must restart; setDirty runs only if some merge happened.
     */
    void normalizeLoadedRecords() {
        boolean repaired = false;
        boolean merged;
        do {
            merged = mergeFirstDuplicatePosition();
            repaired |= merged;
        } while (merged);

        if (repaired) {
            setDirty();
        }
    }

    /**
     * Records are scanned in ascending id order, so the record that first claimed a position
     * always has the lower id. Example: if reservoirs 2 and 5 share a position, 2 takes 5's salt
     * and positions and 5 is removed. Returns after one merge because the map has changed.
     */
    private boolean mergeFirstDuplicatePosition() {
        Map<Long, SaltReservoirRecord> owners = new HashMap<>();
        for (SaltReservoirRecord record : reservoirs.values().stream()
                .sorted(Comparator.comparingLong(SaltReservoirRecord::id))
                .toList()) {
            for (long position : record.positions()) {
                SaltReservoirRecord owner = owners.putIfAbsent(position, record);
                if (owner == null || owner == record) {
                    continue;
                }

                // The reservoir with the lower id absorbs the other one.
                SaltReservoirRecord target = owner.id() < record.id() ? owner : record;
                SaltReservoirRecord source = target == owner ? record : owner;
                target.addSalt(source.remainingSalt());
                target.positions().addAll(source.positions());
                reservoirs.remove(source.id());
                return true;
            }
        }
        return false;
    }

    /**
     * Only records with no positions and salt of zero or less are removed; a record with no
     * positions but salt left is kept.
     */
    int pruneEmptyZeroSaltReservoirs() {
        int before = reservoirs.size();
        reservoirs.values().removeIf(record -> record.positions().isEmpty() && record.remainingSalt() <= 0);
        int pruned = before - reservoirs.size();
        if (pruned > 0) {
            setDirty();
        }
        return pruned;
    }

    private void removeIfEmpty(SaltReservoirRecord record) {
        if (record.positions().isEmpty() && record.remainingSalt() <= 0) {
            reservoirs.remove(record.id());
        }
    }

    /**
     * Takes the position's share of salt off the record before unindexing, so that
     * removePosition's emptiness check sees the lowered amount.
     */
    private void removeInvalidPosition(long pos) {
        Long id = positionIndex.get(pos);
        SaltReservoirRecord record = id == null ? null : reservoirs.get(id);
        if (record != null) {
            // Drop the salt share of the lost position before unindexing it.
            record.setRemainingSalt(record.remainingSalt() - saltShare(record));
        }
        removePosition(pos);
    }

    /**
     * Integer division, so with 10 salt over 3 positions the share is 3 and the 1 left over stays
     * with the record; removing one position leaves 7. It is 0 when there is no salt or no
     * position.
     */
    private static int saltShare(SaltReservoirRecord record) {
        int count = record.positions().size();
        if (record.remainingSalt() <= 0 || count <= 0) {
            return 0;
        }
        return record.remainingSalt() / count;
    }

    /**
     * Decides whether a tracked position still counts as a source; a false result makes validation
     * remove the position and its salt share.
     */
    @FunctionalInterface
    interface SourceValidator {
        boolean isValidSource(long pos);
    }
}

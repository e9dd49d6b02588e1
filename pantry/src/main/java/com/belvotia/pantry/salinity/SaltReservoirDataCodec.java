/*
 * Converts reservoir saved data to and from an NBT compound through a Codec. Writing stores the
 * version, the next id, reservoirs sorted by id with their positions sorted, and the sorted
 * natural-credit positions, so the same state always gives the same tag. Reading goes through
 * VersionedTagDecoder, whose map holds a single version-one reader. That reader skips records with
 * a non-positive id or no positions, then normalizes the records and rebuilds the position index.
 */
package com.belvotia.pantry.salinity;

import com.belvotia.pantry.persistence.VersionedTagDecoder;
import com.mojang.serialization.Codec;

import java.util.Comparator;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

final class SaltReservoirDataCodec {
    private static final String VERSION = "version";
    private static final String NEXT_ID = "next_reservoir_id";
    private static final String RESERVOIRS = "reservoirs";
    private static final String NATURAL_POSITIONS = "natural_contributed_positions";
    private static final String ID = "id";
    private static final String SALT = "remaining_salt";
    private static final String POSITIONS = "source_positions";
    /**
     * DATA_VERSION is the only version with a reader in this map.
     */
    private static final VersionedTagDecoder<SaltReservoirSavedData> DECODER =
            new VersionedTagDecoder<>(
                    "salt reservoirs",
                    SalinityConstants.DATA_VERSION,
                    SaltReservoirSavedData::new,
                    Map.of(SalinityConstants.DATA_VERSION,
                            SaltReservoirDataCodec::readVersionOne)
            );

    /**
     * Reading runs the decoder on the compound, and writing runs toTag.
     */
    static final Codec<SaltReservoirSavedData> CODEC = CompoundTag.CODEC
            .xmap(DECODER::decode, SaltReservoirDataCodec::toTag);

    private SaltReservoirDataCodec() {
    }

    private static SaltReservoirSavedData readVersionOne(CompoundTag tag) {
        SaltReservoirSavedData data = new SaltReservoirSavedData();
        // A missing key defaults to 1, the lowest id that loadReservoirs accepts.
        data.setNextReservoirId(tag.getLongOr(NEXT_ID, 1L));
        loadReservoirs(data, tag.getListOrEmpty(RESERVOIRS));
        loadNaturalPositions(
                data,
                tag.getLongArray(NATURAL_POSITIONS).orElse(new long[0])
        );
        // Normalization runs before rebuildIndex so the index is built from the final record
        // contents.
        data.normalizeLoadedRecords();
        data.rebuildIndex();
        return data;
    }

    private static CompoundTag toTag(SaltReservoirSavedData data) {
        CompoundTag tag = new CompoundTag();
        tag.putInt(VERSION, SalinityConstants.DATA_VERSION);
        tag.putLong(NEXT_ID, data.nextReservoirId());
        tag.put(RESERVOIRS, writeReservoirs(data));
        tag.putLongArray(
                NATURAL_POSITIONS,
                data.naturalContributedPositions().stream().mapToLong(Long::longValue).sorted().toArray()
        );
        return tag;
    }

    private static void loadReservoirs(SaltReservoirSavedData data, ListTag reservoirTags) {
        for (int index = 0; index < reservoirTags.size(); index++) {
            // A non-compound entry reads as an empty compound, giving id 0, and is dropped below.
            SaltReservoirRecord record = readRecord(reservoirTags.getCompoundOrEmpty(index));
            // For example, an entry with id 0 or no positions is discarded together with its salt.
            if (record.id() > 0L && !record.positions().isEmpty()) {
                data.addLoadedRecord(record);
            }
        }
    }

    private static SaltReservoirRecord readRecord(CompoundTag tag) {
        // Missing keys give id 0 and salt 0, and the constructor clamps negative salt to 0.
        SaltReservoirRecord record = new SaltReservoirRecord(
                tag.getLongOr(ID, 0L),
                tag.getIntOr(SALT, 0)
        );
        // An absent array reads as empty, so the record is later rejected for having no positions.
        for (long pos : tag.getLongArray(POSITIONS).orElse(new long[0])) {
            record.positions().add(pos);
        }
        return record;
    }

    private static void loadNaturalPositions(SaltReservoirSavedData data, long[] positions) {
        for (long pos : positions) {
            data.naturalContributedPositions().add(pos);
        }
    }

    private static ListTag writeReservoirs(SaltReservoirSavedData data) {
        ListTag list = new ListTag();
        // Sorted by id for stable output order.
        for (SaltReservoirRecord record : data.reservoirs().stream()
                .sorted(Comparator.comparingLong(SaltReservoirRecord::id))
                .toList()) {
            list.add(writeRecord(record));
        }
        return list;
    }

    private static CompoundTag writeRecord(SaltReservoirRecord record) {
        CompoundTag tag = new CompoundTag();
        tag.putLong(ID, record.id());
        tag.putInt(SALT, record.remainingSalt());
        tag.putLongArray(
                POSITIONS,
                record.positions().stream().mapToLong(Long::longValue).sorted().toArray()
        );
        return tag;
    }
}

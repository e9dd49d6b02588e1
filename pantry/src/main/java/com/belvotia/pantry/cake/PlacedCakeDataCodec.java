/*
 * Converts placed-cake saved data to and from a compound tag carrying a version number and a list
 * of position and data entries. Saving writes the current version and copies each entry into the
 * list. Loading goes through a versioned decoder, which is given readVersionOne for version 1 and
 * the no-argument constructor for empty data.
 */
package com.belvotia.pantry.cake;

import com.belvotia.pantry.persistence.VersionedTagDecoder;
import com.mojang.serialization.Codec;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

final class PlacedCakeDataCodec {
    private static final String VERSION = "version";
    private static final String CAKES = "cakes";
    private static final String POSITION = "position";
    private static final String DATA = "data";
    private static final VersionedTagDecoder<PlacedCakeSavedData> DECODER = new VersionedTagDecoder<>(
            "placed cakes",
            PlacedCakeSavedData.DATA_VERSION,
            PlacedCakeSavedData::new,
            Map.of(PlacedCakeSavedData.DATA_VERSION,
                    PlacedCakeDataCodec::readVersionOne)
    );

    static final Codec<PlacedCakeSavedData> CODEC = CompoundTag.CODEC.xmap(DECODER::decode, PlacedCakeDataCodec::toTag);

    private PlacedCakeDataCodec() {
    }

    /**
     * Entries missing a position or a data compound are skipped instead of failing the load. The
     * position is checked with contains first, so a missing one cannot fall back to 0.
     */
    private static PlacedCakeSavedData readVersionOne(CompoundTag tag) {
        PlacedCakeSavedData result = new PlacedCakeSavedData();
        ListTag entries = tag.getListOrEmpty(CAKES);
        for (int index = 0; index < entries.size(); index++) {
            CompoundTag entry = entries.getCompoundOrEmpty(index);
            CompoundTag data = entry.getCompound(DATA).orElse(null);
            if (data != null && entry.contains(POSITION)) {
                result.putLoaded(entry.getLongOr(POSITION, 0L), data);
            }
        }
        return result;
    }

    private static CompoundTag toTag(PlacedCakeSavedData data) {
        CompoundTag tag = new CompoundTag();
        tag.putInt(VERSION, PlacedCakeSavedData.DATA_VERSION);
        ListTag entries = new ListTag();
        data.entries().forEach((position, customData) -> {
            CompoundTag entry = new CompoundTag();
            entry.putLong(POSITION, position);
            // Copies the compound so the written tag does not share it with the map, which later
            // puts and edits could change.
            entry.put(DATA, customData.copy());
            entries.add(entry);
        });
        tag.put(CAKES, entries);
        return tag;
    }
}

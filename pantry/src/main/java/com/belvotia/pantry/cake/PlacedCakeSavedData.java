/*
 * Per-level saved data mapping packed block positions to cake custom-data tags, created on first
 * access through the level's data storage and saved with PlacedCakeDataCodec. Public put and
 * remove mark the data dirty so it gets saved, while putLoaded, used while decoding, does not.
 */
package com.belvotia.pantry.cake;

import com.belvotia.pantry.PantryConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class PlacedCakeSavedData extends SavedData {
    public static final int DATA_VERSION = 1;
    private static final Identifier ID = Identifier.fromNamespaceAndPath(PantryConstants.MOD_ID, "placed_cakes");
    public static final SavedDataType<PlacedCakeSavedData> TYPE = new SavedDataType<>(
            ID,
            PlacedCakeSavedData::new,
            PlacedCakeDataCodec.CODEC,
            DataFixTypes.SAVED_DATA_MAP_DATA
    );

    private final Map<Long, CompoundTag> cakes = new HashMap<>();

    public static PlacedCakeSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    /**
     * Returns a copy, so callers cannot change the stored tag without going through put.
     */
    public Optional<CompoundTag> get(long position) {
        CompoundTag data = cakes.get(position);
        return data == null ? Optional.empty() : Optional.of(data.copy());
    }

    public void put(long position, CompoundTag data) {
        cakes.put(position, data.copy());
        setDirty();
    }

    /**
     * Only a removal that found an entry marks the data dirty, so removing an absent position
     * triggers no save.
     */
    public void remove(long position) {
        if (cakes.remove(position) != null) {
            setDirty();
        }
    }

    /**
     * Returns the live map for the codec to iterate; changes made through it do not call setDirty.
     */
    Map<Long, CompoundTag> entries() {
        return cakes;
    }

    void putLoaded(long position, CompoundTag data) {
        cakes.put(position, data.copy());
    }
}

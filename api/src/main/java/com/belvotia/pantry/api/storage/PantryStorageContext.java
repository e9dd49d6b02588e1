/*
 * Groups the world, position and kind of a settling context, with one factory for each kind.
 */
package com.belvotia.pantry.api.storage;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Where a stack is being settled: stored at a position, carried near one, or neutral. */
public record PantryStorageContext(Level world, BlockPos position, Kind kind) {
    /**
     * Rejects null components and keeps an immutable copy of the position, so later changes by the
     * caller to a mutable BlockPos cannot alter the context.
     */
    public PantryStorageContext {
        Objects.requireNonNull(world, "world");
        position = Objects.requireNonNull(position, "position").immutable();
        Objects.requireNonNull(kind, "kind");
    }

    public static PantryStorageContext stored(Level world, BlockPos position) {
        return new PantryStorageContext(world, position, Kind.STORED);
    }

    public static PantryStorageContext carried(Level world, BlockPos position) {
        return new PantryStorageContext(world, position, Kind.CARRIED);
    }

    /**
     * Neutral contexts carry BlockPos.ZERO because the constructor requires a non-null position.
     */
    public static PantryStorageContext neutral(Level world) {
        return new PantryStorageContext(world, BlockPos.ZERO, Kind.NEUTRAL);
    }

    public enum Kind {
        STORED,
        CARRIED,
        NEUTRAL
    }
}

/*
 * Tells whether the air around a block connects to sky-visible air, using a breadth-first flood
 * through air blocks. The flood is confined to a cube reaching maxAirBlocks from origin on each
 * axis. An origin that is itself sky air returns at once. Otherwise the search seeds from origin
 * and its six neighbours, and any dequeued air block that can see the sky ends it with true.
 */
package com.belvotia.pantry.storage;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

final class OutsideAirExposureScanner {
    boolean reachesOutsideAir(Level level, BlockPos origin, int maxAirBlocks) {
        if (isSkyAir(level, origin)) {
            return true;
        }

        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        // Visited positions are stored as packed longs, so each block is queued at most once and
        // the search covers at most (2r+1)^3 blocks, 125 for r = 2.
        Set<Long> found = new HashSet<>();
        this.enqueueStartingAir(level, origin, maxAirBlocks, queue, found);

        while (!queue.isEmpty()) {
            BlockPos pos = queue.removeFirst();
            if (level.canSeeSky(pos)) {
                return true;
            }
            this.enqueueAirNeighbors(level, origin, maxAirBlocks, pos, queue, found);
        }

        return false;
    }

    private void enqueueStartingAir(
            Level level,
            BlockPos origin,
            int maxAirBlocks,
            ArrayDeque<BlockPos> queue,
            Set<Long> found) {
        if (isAir(level, origin)) {
            // A solid origin is not enqueued, but its air neighbours are, so a block set into a
            // wall can still reach open air.
            enqueue(origin, queue, found);
        }
        for (Direction direction : Direction.values()) {
            BlockPos nextPos = origin.relative(direction);
            if (withinRadius(origin, nextPos, maxAirBlocks) && isAir(level, nextPos)) {
                enqueue(nextPos, queue, found);
            }
        }
    }

    private void enqueueAirNeighbors(
            Level level,
            BlockPos origin,
            int maxAirBlocks,
            BlockPos pos,
            ArrayDeque<BlockPos> queue,
            Set<Long> found) {
        for (Direction direction : Direction.values()) {
            BlockPos nextPos = pos.relative(direction);
            if (withinRadius(origin, nextPos, maxAirBlocks) && isAir(level, nextPos)) {
                enqueue(nextPos, queue, found);
            }
        }
    }

    private static void enqueue(BlockPos pos, ArrayDeque<BlockPos> queue, Set<Long> found) {
        long key = pos.asLong();
        if (found.add(key)) {
            // immutable() keeps a queued position from changing if a mutable position was passed
            // in.
            queue.add(pos.immutable());
        }
    }

    /**
     * With maxAirBlocks 0 no neighbour passes, so only the origin itself is tested.
     */
    private static boolean withinRadius(BlockPos origin, BlockPos pos, int maxAirBlocks) {
        return Math.abs(pos.getX() - origin.getX()) <= maxAirBlocks
                && Math.abs(pos.getY() - origin.getY()) <= maxAirBlocks
                && Math.abs(pos.getZ() - origin.getZ()) <= maxAirBlocks;
    }

    private static boolean isSkyAir(Level level, BlockPos pos) {
        return isAir(level, pos) && level.canSeeSky(pos);
    }

    private static boolean isAir(Level level, BlockPos pos) {
        return level.getBlockState(pos).isAir();
    }
}

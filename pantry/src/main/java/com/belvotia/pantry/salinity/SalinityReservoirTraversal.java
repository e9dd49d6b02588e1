/*
 * Breadth-first fill that gathers accepted positions around a start for salinity checks. It reads
 * the radius and cap from SalinityRuntimeSettings on every call and returns the positions as
 * packed longs with a flag that is true when the cap stopped the scan.
 */
package com.belvotia.pantry.salinity;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * Flood fill over face-connected positions that pass the predicate, kept within the scan radius
 * of the start on every axis and stopped at the source cap.
 */
final class SalinityReservoirTraversal {
    private SalinityReservoirTraversal() {
    }

    static SalinityScanResult scan(BlockPos start, Predicate<BlockPos> accepts) {
        int radius = SalinityRuntimeSettings.scanRadius();
        int cap = SalinityRuntimeSettings.sourceScanCap();
        Set<Long> positions = new HashSet<>();
        Set<Long> visited = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        queue.add(start.immutable());
        // Positions are marked visited when queued, not when polled, so a position reached from
        // several neighbours is queued only once.
        visited.add(start.asLong());
        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            // A rejected position is not expanded, so rejected blocks bound the fill. If the start
            // itself is rejected, the result is empty and not truncated.
            if (!accepts.test(pos)) {
                continue;
            }
            // The cap is checked before adding. With cap 3, the fourth accepted position returns
            // the three already found, marked truncated; a cap of 0 returns truncated at the first
            // accepted position.
            if (positions.size() >= cap) {
                return new SalinityScanResult(positions, true);
            }
            positions.add(pos.asLong());
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.relative(direction);
                if (withinRadius(start, next, radius) && visited.add(next.asLong())) {
                    queue.add(next);
                }
            }
        }
        return new SalinityScanResult(positions, false);
    }

    private static boolean withinRadius(BlockPos start, BlockPos pos, int radius) {
        return Math.abs(pos.getX() - start.getX()) <= radius
                && Math.abs(pos.getY() - start.getY()) <= radius
                && Math.abs(pos.getZ() - start.getZ()) <= radius;
    }
}

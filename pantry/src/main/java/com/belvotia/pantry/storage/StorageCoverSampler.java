/*
 * Measures cover above a position in a 3×3 column. It first finds the lowest layer, searching up
 * to the target depth plus eight, where most cells are cover. It then counts a window of
 * target-depth layers from there. The reported cover depth is the number of majority-cover layers
 * in that window, not a contiguous run, and both ratios come from the same window. Separately, it
 * checks whether the world-surface heightmap reaches the target height in at least 65% of the
 * 17×17 columns around the origin.
 */
package com.belvotia.pantry.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public final class StorageCoverSampler {
    private static final int COLUMN_RADIUS = 1;
    private static final int TERRAIN_RADIUS = 8;
    private static final int CEILING_SEARCH_EXTRA_BLOCKS = 8;

    public StorageCoverSample sample(Level world, BlockPos origin, int targetDepth) {
        // Targets below 1 are raised to 1, so the window always has at least one layer.
        int depth = Math.max(1, targetDepth);
        CoverCounts counts = countCover(world, origin, depth);
        boolean sheltered = isEarthSheltered(world, origin, depth);
        return new StorageCoverSample(counts.coverDepth(), counts.solidRatio(), counts.earthRatio(), sheltered);
    }

    private CoverCounts countCover(Level world, BlockPos origin, int depth) {
        int firstCover = firstCoverOffset(world, origin, depth + CEILING_SEARCH_EXTRA_BLOCKS);
        if (firstCover < 0) {
            // With no ceiling found, the counts are zero but the total is not, so both ratios read
            // 0.
            return new CoverCounts(0, 0, 0, cellsPerLayer() * depth);
        }
        return countCoverWindow(world, origin, firstCover, depth);
    }

    private int firstCoverOffset(Level world, BlockPos origin, int searchLimit) {
        int cellsPerLayer = cellsPerLayer();
        for (int y = 1; y <= searchLimit; y++) {
            // The search starts one block above the origin, so the origin layer itself never
            // counts as cover.
            LayerCounts layer = countLayer(world, origin.above(y));
            // A majority of 9 cells is 5.
            if (layer.coverBlocks() >= majority(cellsPerLayer)) {
                return y;
            }
        }
        return -1;
    }

    private CoverCounts countCoverWindow(Level world, BlockPos origin, int startOffset, int depth) {
        int coverLayers = 0;
        int coverBlocks = 0;
        int earthBlocks = 0;
        int cellsPerLayer = cellsPerLayer();
        // The window is inclusive: start 3 with depth 4 scans offsets 3 to 6.
        int endOffset = startOffset + depth - 1;
        for (int y = startOffset; y <= endOffset; y++) {
            LayerCounts layer = countLayer(world, origin.above(y));
            if (layer.coverBlocks() >= majority(cellsPerLayer)) {
                coverLayers++;
            }
            coverBlocks += layer.coverBlocks();
            earthBlocks += layer.earthBlocks();
        }
        return new CoverCounts(coverLayers, coverBlocks, earthBlocks, cellsPerLayer * depth);
    }

    private LayerCounts countLayer(Level world, BlockPos center) {
        int cover = 0;
        int earth = 0;
        for (int x = -COLUMN_RADIUS; x <= COLUMN_RADIUS; x++) {
            for (int z = -COLUMN_RADIUS; z <= COLUMN_RADIUS; z++) {
                BlockState state = world.getBlockState(center.offset(x, 0, z));
                if (StorageRoomBlockClassifier.isCoverBlock(state)) {
                    cover++;
                }
                if (StorageRoomBlockClassifier.isEarthMass(state)) {
                    earth++;
                }
            }
        }
        return new LayerCounts(cover, earth);
    }

    private boolean isEarthSheltered(Level world, BlockPos origin, int depth) {
        // Each column is sheltered when its surface height reaches the origin height plus the
        // target depth.
        int neededY = origin.getY() + depth;
        int shelteredColumns = 0;
        int sampledColumns = 0;
        for (int x = origin.getX() - TERRAIN_RADIUS; x <= origin.getX() + TERRAIN_RADIUS; x++) {
            for (int z = origin.getZ() - TERRAIN_RADIUS; z <= origin.getZ() + TERRAIN_RADIUS; z++) {
                sampledColumns++;
                if (world.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) >= neededY) {
                    shelteredColumns++;
                }
            }
        }
        // 17 × 17 = 289 columns, so at least 188 must be sheltered, since 0.65 × 289 = 187.85.
        return sampledColumns > 0 && shelteredColumns / (double) sampledColumns >= 0.65D;
    }

    private static int cellsPerLayer() {
        int width = COLUMN_RADIUS * 2 + 1;
        return width * width;
    }

    private static int majority(int total) {
        // Strict majority: 9 gives 5 and 4 gives 3.
        return Math.max(1, (total / 2) + 1);
    }

    private record LayerCounts(int coverBlocks, int earthBlocks) {
    }

    private record CoverCounts(int coverDepth, int coverBlocks, int earthBlocks, int totalCells) {
        double solidRatio() {
            // Divides by every cell in the window: 30 cover blocks over depth 4 (36 cells) gives
            // about 0.83.
            return totalCells <= 0 || coverDepth <= 0 ? 0.0D : coverBlocks / (double) totalCells;
        }

        double earthRatio() {
            // Earth is measured as a share of cover blocks rather than of all cells, and is 0 when
            // nothing covers.
            return coverBlocks <= 0 ? 0.0D : earthBlocks / (double) coverBlocks;
        }
    }
}

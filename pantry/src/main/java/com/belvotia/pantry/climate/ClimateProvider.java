/*
 * Contract for a climate source: its id, a per-world availability check and a per-position
 * ClimateSnapshot sample.
 */
package com.belvotia.pantry.climate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ClimateProvider {
    String id();
    boolean isAvailable(Level world);
    ClimateSnapshot sample(Level world, BlockPos pos);
}

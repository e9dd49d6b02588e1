/*
 * Contract for plug-ins that sample an optional storage environment at a level position.
 */
package com.belvotia.pantry.api;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface StorageEnvironmentProvider {
    String id();

    Optional<StorageEnvironment> sample(Level level, BlockPos pos);
}

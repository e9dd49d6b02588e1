/*
 * Builds a climate sample from vanilla data alone. Temperature is the biome base temperature
 * scaled to Celsius, and humidity depends on whether the biome precipitates at the position.
 * Wetness comes from world rain, and the season is always NEUTRAL.
 */
package com.belvotia.pantry.climate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public final class VanillaClimateProvider implements ClimateProvider {
    @Override
    public String id() {
        return "pantry:vanilla";
    }

    @Override
    public boolean isAvailable(Level world) {
        return world != null;
    }

    @Override
    public ClimateSnapshot sample(Level world, BlockPos pos) {
        // A null world or position yields the neutral snapshot instead of a NullPointerException.
        if (world == null || pos == null) {
            return ClimateSnapshot.neutral();
        }

        Biome biome = world.getBiome(pos).value();
        // Scales by 30, so a base temperature of 0.8 becomes 24 °C.
        double temperature = biome.getBaseTemperature() * 30.0d;
        // Uses the world-wide rain flag, so dry biomes also read 1.0 while it rains.
        double wetness = world.isRaining() ? 1.0d : 0.0d;
        return new ClimateSnapshot(id(), temperature, humidityPercent(biome, pos, world.getSeaLevel()), SeasonPhase.NEUTRAL, wetness);
    }

    private static double humidityPercent(Biome biome, BlockPos pos, int seaLevel) {
        // Only two humidity levels exist: 15% where nothing falls and 65% otherwise.
        return biome.getPrecipitationAt(pos, seaLevel) == Biome.Precipitation.NONE ? 15.0d : 65.0d;
    }
}

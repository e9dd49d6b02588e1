// Stand-in for Minecraft's Biome.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    private final float baseTemperature;
    private final boolean hasPrecipitation;

    public Biome(float baseTemperature, boolean hasPrecipitation) {
        this.baseTemperature = baseTemperature;
        this.hasPrecipitation = hasPrecipitation;
    }

    public float getBaseTemperature() {
        return baseTemperature;
    }

    public boolean hasPrecipitation() {
        return hasPrecipitation;
    }

    /**
     * pos and seaLevel are ignored here; Minecraft's temperature check uses both.
     */
    public Precipitation getPrecipitationAt(BlockPos pos, int seaLevel) {
        if (!hasPrecipitation) {
            return Precipitation.NONE;
        }
        return baseTemperature < 0.15F ? Precipitation.SNOW : Precipitation.RAIN;
    }

    public enum Precipitation {
        NONE, RAIN, SNOW
    }
}

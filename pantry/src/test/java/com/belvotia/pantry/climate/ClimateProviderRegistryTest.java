/*
 * Checks how ClimateProviderRegistry chooses a climate sample. Among registered providers that
 * report themselves available, the one with the highest priority is used. The built-in
 * "pantry:vanilla" source is used when no provider is registered or when the chosen provider
 * throws.
 */
package com.belvotia.pantry.climate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import org.junit.jupiter.api.Test;

class ClimateProviderRegistryTest {
    /**
     * Builds a provider with a fixed id, availability and temperature. A temperature below -273
     * makes sample throw, which lets a test make a provider fail; otherwise it returns 40%
     * humidity in summer.
     */
    private static ClimateProvider provider(String id, boolean available, double temperature) {
        return new ClimateProvider() {
            @Override
            public String id() {
                return id;
            }

            @Override
            public boolean isAvailable(Level world) {
                return available;
            }

            @Override
            public ClimateSnapshot sample(Level world, BlockPos pos) {
                if (temperature < -273.0D) {
                    throw new IllegalStateException("sensor broke");
                }
                return new ClimateSnapshot(id, temperature, 40.0D, SeasonPhase.SUMMER, 0.0D);
            }
        };
    }

    @Test
    void highestAvailableProviderWinsAndVanillaIsTheFallback() {
        ServerLevel level = new MinecraftServer().overworld();
        // A desert biome makes the vanilla source report 60 °C and 15% humidity, as asserted
        // below.
        level.setBiome(null, Biomes.holder(Biomes.DESERT));
        BlockPos pos = new BlockPos(0, 64, 0);
        ClimateSnapshot vanilla = ClimateProviderRegistry.sample(level, pos);
        assertEquals("pantry:vanilla", vanilla.sourceId());
        assertEquals(60.0D, vanilla.temperatureCelsius(), 0.001D);
        assertEquals(15.0D, vanilla.humidityPercent(), 0.001D);

        ClimateProviderRegistry.register(provider("low", true, 10.0D), 1);
        // "off" has priority 50 but is unavailable, so it is skipped. Of the remaining providers,
        // "high" at 20 beats "low" at 1.
        ClimateProviderRegistry.register(provider("off", false, 99.0D), 50);
        ClimateProviderRegistry.register(provider("high", true, 30.0D), 20);
        assertEquals("high", ClimateProviderRegistry.sample(level, pos).sourceId());

        // "broken" has the highest priority (100) but throws when sampled. The result is vanilla,
        // not the next-ranked "high", so a failure does not move on down the list.
        ClimateProviderRegistry.register(provider("broken", true, -300.0D), 100);
        assertEquals("pantry:vanilla", ClimateProviderRegistry.sample(level, pos).sourceId());
    }
}

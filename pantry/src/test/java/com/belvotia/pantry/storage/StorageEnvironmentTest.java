/*
 * Checks how the surroundings of stored and carried bread set its decay rate. Each case places
 * blocks in a level, stores a new bread stack as if in a chest through StorageActivationHooks, and
 * reads the StorageEnvironment or multiplier back from the stack through FoodFreshnessData. Pantry
 * is initialized once for the whole class. Several expected rates are read from Pantry.config()
 * instead of being written as numbers.
 */
package com.belvotia.pantry.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.freshness.data.FoodFreshnessData;
import com.belvotia.pantry.item.StorageActivationHooks;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StorageEnvironmentTest {
    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Pantry.initialize(config);
    }

    /** Solid stone up to y 60 around the origin, with an enclosed 3x2x3 room whose floor is at roomY. */
    static ServerLevel cellar(ResourceKey<Level> dimension, int roomY) {
        // With roomY 40 the air room takes y 40 and 41 and x and z from -1 to 1, which leaves
        // nineteen blocks of stone, y 42 to 60, above it.
        ServerLevel level = new MinecraftServer().getLevel(dimension);
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                for (int y = 0; y <= 60; y++) {
                    level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
                }
            }
        }
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                for (int y = roomY; y <= roomY + 1; y++) {
                    level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState());
                }
            }
        }
        return level;
    }

    static StorageEnvironment stored(Level level, BlockPos pos) {
        ItemStack bread = new ItemStack(Items.BREAD);
        StorageActivationHooks.refreshStoredFood(bread, level, pos, Blocks.CHEST.defaultBlockState());
        // The environment is read back from the stack, so each check sees what refreshStoredFood
        // stored on it.
        return FoodFreshnessData.storageEnvironment(bread);
    }

    @Test
    void deepEnclosedRoomIsACellarAndTheOpenSurfaceIsNot() {
        StorageEnvironment cellar = stored(cellar(Level.OVERWORLD, 40), new BlockPos(0, 40, 0));
        assertEquals("pantry:cellar", cellar.id());
        assertTrue(cellar.decayMultiplier() < 0.6D, cellar.toString());

        ServerLevel open = new MinecraftServer().overworld();
        // Only this grass block is placed, so the bread above it has nothing overhead and must be
        // normal.
        open.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.GRASS_BLOCK.defaultBlockState());
        assertTrue(stored(open, new BlockPos(0, 64, 0)).isNormal());
    }

    @Test
    void iceCoolsAndLavaWarmsTheCellar() {
        // Each variant builds its own cellar, so one change never leaks into the next comparison
        // with this baseline.
        double plain = stored(cellar(Level.OVERWORLD, 40), new BlockPos(0, 40, 0)).decayMultiplier();
        ServerLevel iced = cellar(Level.OVERWORLD, 40);
        // Both ice blocks replace air in corners of the room's upper layer.
        iced.setBlockAndUpdate(new BlockPos(1, 41, 1), Blocks.BLUE_ICE.defaultBlockState());
        iced.setBlockAndUpdate(new BlockPos(-1, 41, 1), Blocks.BLUE_ICE.defaultBlockState());
        assertTrue(stored(iced, new BlockPos(0, 40, 0)).decayMultiplier() < plain);
        ServerLevel heated = cellar(Level.OVERWORLD, 40);
        // The room ends at x 1, so one stone block, at x 2, lies between this lava and the room.
        heated.setBlockAndUpdate(new BlockPos(3, 40, 0), Blocks.LAVA.defaultBlockState());
        assertTrue(stored(heated, new BlockPos(0, 40, 0)).decayMultiplier() > plain);
        ServerLevel unlit = cellar(Level.OVERWORLD, 40);
        // A furnace's default state is unlit, and it must leave the plain cellar rate unchanged.
        unlit.setBlockAndUpdate(new BlockPos(3, 40, 0), Blocks.FURNACE.defaultBlockState());
        assertEquals(plain, stored(unlit, new BlockPos(0, 40, 0)).decayMultiplier(), 1.0E-9D);
    }

    @Test
    void climateAndTheNetherSetTheRate() {
        ServerLevel desert = new MinecraftServer().overworld();
        desert.setBiome(null, Biomes.holder(Biomes.DESERT));
        assertEquals(Pantry.config().dryHeatDecayMultiplier(), stored(desert, new BlockPos(0, 64, 0)).decayMultiplier(), 1.0E-9D);
        ServerLevel snowy = new MinecraftServer().overworld();
        snowy.setBiome(null, Biomes.holder(Biomes.SNOWY_PLAINS));
        assertEquals(Pantry.config().freezingClimateDecayMultiplier(), stored(snowy, new BlockPos(0, 64, 0)).decayMultiplier(), 1.0E-9D);
        ServerLevel nether = new MinecraftServer().getLevel(Level.NETHER);
        assertEquals(Pantry.config().netherStoredDecayMultiplier(), stored(nether, new BlockPos(0, 64, 0)).decayMultiplier(), 1.0E-9D);
        nether.setBlockAndUpdate(new BlockPos(2, 64, 0), Blocks.LAVA.defaultBlockState());
        StorageEnvironment heated = stored(nether, new BlockPos(0, 64, 0));
        // Lava two blocks from Nether storage must make it heated storage; the id is recovered
        // from the display name.
        assertEquals(StorageEnvironmentTypes.HEATED_STORAGE_ID, StorageEnvironmentTypes.idForDisplayName(heated.displayName()), heated.toString());
    }

    @Test
    void carriedFoodKeepsPartOfTheBenefitAndHeatRampsIn() {
        ServerLevel level = cellar(Level.OVERWORLD, 40);
        StorageEnvironment storedHere = stored(level, new BlockPos(0, 40, 0));
        ItemStack carried = new ItemStack(Items.BREAD);
        StorageActivationHooks.activateCarriedFood(carried, level, new BlockPos(0, 40, 0));
        // For a stored rate of 0.5 and a strength of 0.6 this gives 1 - 0.5 * 0.6 = 0.7.
        double expected = 1.0D - (1.0D - storedHere.decayMultiplier()) * Pantry.config().carriedBenefitStrength();
        assertEquals(expected, FoodFreshnessData.environmentMultiplier(carried), 0.01D);

        ServerLevel hot = new MinecraftServer().overworld();
        hot.setBlockAndUpdate(new BlockPos(2, 64, 0), Blocks.LAVA.defaultBlockState());
        ItemStack held = new ItemStack(Items.BREAD);
        StorageActivationHooks.activateCarriedFood(held, hot, new BlockPos(0, 64, 0));
        double first = FoodFreshnessData.environmentMultiplier(held);
        // At 20 ticks a second this is one second past full heat, for example 620 ticks for a 30
        // second setting. The second activation must therefore read a higher rate than the first,
        // which was taken at the starting time.
        hot.setGameTime(Pantry.config().carriedFullHeatSeconds() * 20L + 20L);
        StorageActivationHooks.activateCarriedFood(held, hot, new BlockPos(0, 64, 0));
        assertTrue(FoodFreshnessData.environmentMultiplier(held) > first, first + " then " + FoodFreshnessData.environmentMultiplier(held));
    }
}

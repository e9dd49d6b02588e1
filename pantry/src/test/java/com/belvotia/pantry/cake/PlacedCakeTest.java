/*
 * Checks that a cake item's freshness survives being placed as a block. The cake freshness service
 * stores the stack's data per block position in PlacedCakeSavedData. That record must round-trip
 * through the saved data's NBT codec, and it is dropped only once the cake block itself is gone.
 * Pantry.initialize runs once for the class against a temporary config directory.
 */
package com.belvotia.pantry.cake;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.util.PantryCustomData;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlacedCakeTest {
    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Pantry.initialize(config);
    }

    @Test
    void placedCakeKeepsItsFreshnessAndSavesIt() {
        ServerLevel level = new MinecraftServer().overworld();
        BlockPos pos = new BlockPos(2, 64, 2);
        ItemStack cake = new ItemStack(Items.CAKE);
        // Freshness is set to 40% before placing so the stored record carries a non-default value.
        // At that level the inspection text labels the cake "Stale".
        Pantry.freshnessService().setDisplayedFreshness(cake, 40.0D, level);

        Pantry.cakeFreshnessService().place(level, pos, cake);
        // inspect returns the stored stack data for the position, and freshnessAt reads it back at
        // time 0. The 0.01 tolerance allows for floating-point rounding.
        assertEquals(40.0D, Pantry.freshnessService().freshnessAt(Pantry.cakeFreshnessService().inspect(level, pos), 0L).getAsDouble(), 0.01D);
        assertTrue(Pantry.cakeFreshnessService().inspectionText(level, pos, false).startsWith("Cake: 40% - Stale"));

        PlacedCakeSavedData saved = PlacedCakeSavedData.get(level);
        // Encodes the level's saved data to NBT and parses it back with the same codec. Entries
        // are keyed by BlockPos.asLong.
        Tag encoded = PlacedCakeSavedData.TYPE.codec().encodeStart(NbtOps.INSTANCE, saved).getOrThrow();
        PlacedCakeSavedData decoded = PlacedCakeSavedData.TYPE.codec().parse(NbtOps.INSTANCE, encoded).getOrThrow();
        assertEquals(saved.get(pos.asLong()), decoded.get(pos.asLong()));
        // The decoded entry must equal a copy of the tag that inspect returns for the same
        // position.
        assertEquals(PantryCustomData.copyTag(Pantry.cakeFreshnessService().inspect(level, pos)), decoded.get(pos.asLong()).orElseThrow());
    }

    @Test
    void theLastSliceTakesTheRecordAlong() {
        ServerLevel level = new MinecraftServer().overworld();
        BlockPos pos = new BlockPos(5, 64, 5);
        // Five bites still leaves a cake block at the position, so removeIfEaten must keep the
        // record.
        level.setBlockAndUpdate(pos, Blocks.CAKE.defaultBlockState().setValue(CakeBlock.BITES, 5));
        Pantry.cakeFreshnessService().place(level, pos, new ItemStack(Items.CAKE));
        Pantry.cakeFreshnessService().removeIfEaten(level, pos);
        assertTrue(PlacedCakeSavedData.get(level).get(pos.asLong()).isPresent());

        // Replacing the cake with air is the fully eaten state, so the second removeIfEaten drops
        // the entry.
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        Pantry.cakeFreshnessService().removeIfEaten(level, pos);
        assertTrue(PlacedCakeSavedData.get(level).get(pos.asLong()).isEmpty());
    }
}

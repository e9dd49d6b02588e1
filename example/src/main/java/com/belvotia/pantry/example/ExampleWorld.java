package com.belvotia.pantry.example;

import com.belvotia.pantry.item.StorageActivationHooks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

/** What both starts set up in the world: an ocean under the player and bread carried since time 100. */
final class ExampleWorld {
    static final long CARRIED_SINCE = 100L;

    private ExampleWorld() {
    }

    /** Ocean water at y 61 around the origin; the player stands above it, looking down with a glass bottle. */
    static void oceanUnder(ServerLevel level, ServerPlayer player) {
        level.setBiome(null, Biomes.holder(Biomes.OCEAN));
        // A 7 by 7 square of water, with x and z running from -3 to 3.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 61, z), Blocks.WATER.defaultBlockState());
            }
        }
        // Feet at y 63 leave one air block, at y 62, between the player and the water at y 61.
        player.setPos(0.5D, 63.0D, 0.5D);
        // A pitch of 90 degrees looks straight down at the water.
        player.setXRot(90.0F);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GLASS_BOTTLE));
    }

    static ItemStack carriedBread(ServerLevel level, BlockPos pos) {
        ItemStack bread = new ItemStack(Items.BREAD);
        long now = level.getGameTime();
        // Game time is set to CARRIED_SINCE only while activating, so the bread is stamped at 100.
        // The clock is then restored, leaving the caller's time unchanged.
        level.setGameTime(CARRIED_SINCE);
        StorageActivationHooks.activateCarriedFood(bread, level, pos);
        level.setGameTime(now);
        return bread;
    }
}

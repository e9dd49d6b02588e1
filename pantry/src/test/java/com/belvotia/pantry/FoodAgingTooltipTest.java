/*
 * Checks that bread activated as carried at time 1000, then read after half of fifteen days, shows
 * 50% freshness in its tooltip. Pantry.initialize first sets up the mod with a temporary config
 * directory.
 */
package com.belvotia.pantry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.TooltipContext;
import com.belvotia.pantry.item.StorageActivationHooks;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FoodAgingTooltipTest {
    @Test
    void carriedBreadShowsTheFreshnessItsSpoilTimeGives(@TempDir Path config) {
        Pantry.initialize(config);
        ServerLevel level = new MinecraftServer().overworld();
        level.setGameTime(1_000L);
        ItemStack bread = new ItemStack(Items.BREAD);
        StorageActivationHooks.activateCarriedFood(bread, level, new BlockPos(0, 64, 0));

        // 15 * 24000 / 2 = 180000 ticks, so the clock reads 181000. The expected 50% matches a
        // bread spoil time of fifteen days under the default config.
        level.setGameTime(1_000L + 15 * 24_000L / 2);
        List<Component> lines = new ArrayList<>();
        PantryEvents.fireTooltip(new TooltipContext(bread, lines, level));

        List<String> text = lines.stream().map(Component::getString).toList();
        // text::toString builds the failure message only when needed, and it lists every tooltip
        // line.
        assertTrue(text.contains("Freshness: 50% - Aging"), text::toString);
    }
}

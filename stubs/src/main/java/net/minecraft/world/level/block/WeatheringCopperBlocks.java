// Stand-in for Minecraft's WeatheringCopperBlocks.
package net.minecraft.world.level.block;

import java.util.List;

public record WeatheringCopperBlocks(List<Block> asList) {
}

// Stand-in for Minecraft's LayeredCauldronBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.cauldron.CauldronInteractions;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LayeredCauldronBlock extends Block {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_CAULDRON;
    private final CauldronInteractions.Dispatcher interactions;

    /**
     * Precipitation is ignored here; Minecraft keeps it to choose which weather fills the
     * cauldron.
     */
    public LayeredCauldronBlock(Biome.Precipitation fillPredicate, CauldronInteractions.Dispatcher interactions, Properties properties) {
        super(properties);
        this.interactions = interactions;
        registerDefault(LEVEL, 1);
    }
}

// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.cauldron.CauldronInteractions;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    /**
     * Each block gets bare Properties.of() here, while Minecraft sets strength, sound and other
     * settings per block.
     */
    public static final Block AIR = block("air");
    public static final Block STONE = block("stone");
    public static final Block DIRT = block("dirt");
    public static final Block GRASS_BLOCK = block("grass_block");
    public static final Block DEEPSLATE = block("deepslate");
    public static final Block COBBLED_DEEPSLATE = block("cobbled_deepslate");
    public static final Block TUFF = block("tuff");
    public static final Block CLAY = block("clay");
    public static final Block BRICKS = block("bricks");
    public static final Block MUD_BRICKS = block("mud_bricks");
    public static final Block PACKED_MUD = block("packed_mud");
    public static final Block GLASS = block("glass");
    public static final Block GLASS_PANE = block("glass_pane");
    public static final Block IRON_BARS = block("iron_bars");
    public static final Block ICE = block("ice");
    public static final Block PACKED_ICE = block("packed_ice");
    public static final Block BLUE_ICE = block("blue_ice");
    public static final Block FROSTED_ICE = block("frosted_ice");
    public static final Block LAVA = register("lava", properties -> new LiquidBlock(Fluids.LAVA, properties));
    public static final Block FIRE = block("fire");
    public static final Block MAGMA_BLOCK = block("magma_block");
    public static final Block FURNACE = register("furnace", Blocks::burner);
    public static final Block SMOKER = register("smoker", Blocks::burner);
    public static final Block BLAST_FURNACE = register("blast_furnace", Blocks::burner);
    public static final Block CAMPFIRE = register("campfire", Blocks::burner);
    public static final Block WATER = register("water", properties -> new LiquidBlock(Fluids.WATER, properties));
    public static final Block CAULDRON = block("cauldron");
    public static final Block WATER_CAULDRON = register("water_cauldron",
            properties -> new LayeredCauldronBlock(Biome.Precipitation.RAIN, CauldronInteractions.WATER, properties));
    public static final Block CHEST = block("chest");
    public static final Block TRAPPED_CHEST = block("trapped_chest");
    /**
     * Holds two blocks only, while Minecraft's copper chest set also has weathered, oxidized and
     * waxed chests.
     */
    public static final WeatheringCopperBlocks COPPER_CHEST = new WeatheringCopperBlocks(List.of(block("copper_chest"), block("exposed_copper_chest")));
    public static final Block ENDER_CHEST = block("ender_chest");
    public static final Block BARREL = block("barrel");
    public static final Block SHULKER_BOX = register("shulker_box", ShulkerBoxBlock::new);
    public static final Block DISPENSER = register("dispenser", DispenserBlock::new);
    public static final Block CAKE = register("cake", CakeBlock::new);

    private Blocks() {
    }

    /**
     * Gives a plain Block with only LIT in this stub, while Minecraft's furnaces and campfire have
     * their own block classes and a facing state.
     */
    private static Block burner(BlockBehaviour.Properties properties) {
        Block block = new Block(properties);
        block.registerDefault(BlockStateProperties.LIT, false);
        return block;
    }

    private static Block block(String name) {
        return register(name, Block::new);
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(BlockBehaviour.Properties.of().setId(key)));
    }
}

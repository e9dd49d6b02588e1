package com.belvotia.pantry.registry;

import com.belvotia.pantry.salt.block.SaltWaterCauldronBlock;
import com.belvotia.pantry.salt.fluid.PantrySaltWaterBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Block definitions for Pantry's salt water fluid and cauldron.
 */
public final class PantryBlocks {
    /**
     * Resource key for the salt water source block.
     */
    public static final ResourceKey<Block> SALT_WATER_KEY = ResourceKey.create(
            Registries.BLOCK,
            Identifier.fromNamespaceAndPath("pantry", "salt_water")
    );

    /**
     * Resource key for the salt water cauldron block.
     */
    public static final ResourceKey<Block> SALT_WATER_CAULDRON_KEY = ResourceKey.create(
            Registries.BLOCK,
            Identifier.fromNamespaceAndPath("pantry", "salt_water_cauldron")
    );

    /**
     * Salt water fluid block, copying vanilla water's properties. Its fluid is
     * {@link PantryFluids#SALT_WATER}.
     */
    public static final Block SALT_WATER = new PantrySaltWaterBlock(
            PantryFluids.SALT_WATER,
            BlockBehaviour.Properties.ofFullCopy(Blocks.WATER)
                    .setId(SALT_WATER_KEY)
    );

    /**
     * Cauldron filled with salt water, copying the vanilla water cauldron's
     * properties.
     */
    public static final Block SALT_WATER_CAULDRON = new SaltWaterCauldronBlock(
            BlockBehaviour.Properties.ofFullCopy(Blocks.WATER_CAULDRON)
                    .setId(SALT_WATER_CAULDRON_KEY)
    );

    /**
     * Holder of constants only and never instantiated.
     */
    private PantryBlocks() {
    }
}

/*
 * Registers Pantry's salt-water fluids, blocks and items and the salting recipe serializer in the
 * built-in registries, then adds the three items to the vanilla Ingredients creative tab. The
 * single public entry point, register, runs these steps in a fixed sequence: fluids, blocks,
 * items, serializers and tab entries.
 */
package com.belvotia.pantry.fabric.registry;

import com.belvotia.pantry.registry.PantryBlocks;
import com.belvotia.pantry.registry.PantryFluids;
import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.registry.PantryRecipeSerializers;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

public final class FabricPantryRegistries {
    /**
     * The registry id for the salting recipe serializer is built here; every other entry takes its
     * key from a registry holder class.
     */
    private static final Identifier SALTING_ID = Identifier.fromNamespaceAndPath("pantry", "salting");

    private FabricPantryRegistries() {
    }

    public static void register() {
        registerFluids();
        registerBlocks();
        registerItems();
        registerRecipeSerializers();
        registerCreativeEntries();
    }

    private static void registerFluids() {
        // The still and flowing salt-water fluids are two separate registry entries, each under
        // its own key from PantryFluids.
        Registry.register(BuiltInRegistries.FLUID, PantryFluids.SALT_WATER_KEY, PantryFluids.SALT_WATER);
        Registry.register(BuiltInRegistries.FLUID, PantryFluids.FLOWING_SALT_WATER_KEY, PantryFluids.FLOWING_SALT_WATER);
    }

    private static void registerBlocks() {
        // Registers both the placed salt-water block and the cauldron that holds salt water.
        Registry.register(BuiltInRegistries.BLOCK, PantryBlocks.SALT_WATER_KEY, PantryBlocks.SALT_WATER);
        Registry.register(BuiltInRegistries.BLOCK, PantryBlocks.SALT_WATER_CAULDRON_KEY, PantryBlocks.SALT_WATER_CAULDRON);
    }

    private static void registerItems() {
        Registry.register(BuiltInRegistries.ITEM, PantryItems.SALT_KEY, PantryItems.SALT);
        Registry.register(BuiltInRegistries.ITEM, PantryItems.SALT_WATER_BUCKET_KEY, PantryItems.SALT_WATER_BUCKET);
        Registry.register(BuiltInRegistries.ITEM, PantryItems.SALT_WATER_BOTTLE_KEY, PantryItems.SALT_WATER_BOTTLE);
    }

    private static void registerRecipeSerializers() {
        Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, SALTING_ID, PantryRecipeSerializers.SALTING);
    }

    private static void registerCreativeEntries() {
        // The listener runs whenever the Ingredients tab builds its contents and adds salt, the
        // bucket and the bottle in that order.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register((output) -> {
            output.accept(new ItemStack(PantryItems.SALT));
            output.accept(new ItemStack(PantryItems.SALT_WATER_BUCKET));
            output.accept(new ItemStack(PantryItems.SALT_WATER_BOTTLE));
        });
    }
}

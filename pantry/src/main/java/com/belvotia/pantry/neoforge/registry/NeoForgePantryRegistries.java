/*
 * Registers salt water fluids, blocks, items, the salting recipe serializer and a test creative
 * tab through NeoForge RegisterEvent. It also hooks tab building to add the salt items to the
 * Ingredients tab. Both listeners go on the mod bus. RegisterEvent fires once for each registry,
 * and each register call here only acts when the event's registry matches the given key, so one
 * listener covers all of them. Dispenser behaviours are set up as a side effect of the item
 * registry's event.
 */
package com.belvotia.pantry.neoforge.registry;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.creative.PantryTestInventoryEntries;
import com.belvotia.pantry.registry.PantryBlocks;
import com.belvotia.pantry.registry.PantryDispenserBehaviors;
import com.belvotia.pantry.registry.PantryFluids;
import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.registry.PantryRecipeSerializers;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class NeoForgePantryRegistries {
    private NeoForgePantryRegistries() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(NeoForgePantryRegistries::registerEntries);
        modBus.addListener(NeoForgePantryRegistries::buildCreativeContents);
    }

    private static void registerEntries(RegisterEvent event) {
        // The still and flowing fluids need separate ids; the still fluid and its block share the
        // path salt_water in different registries.
        event.register(Registries.FLUID, id("salt_water"), () -> PantryFluids.SALT_WATER);
        event.register(Registries.FLUID, id("flowing_salt_water"), () -> PantryFluids.FLOWING_SALT_WATER);
        event.register(Registries.BLOCK, id("salt_water"), () -> PantryBlocks.SALT_WATER);
        event.register(Registries.BLOCK, id("salt_water_cauldron"), () -> PantryBlocks.SALT_WATER_CAULDRON);
        event.register(Registries.ITEM, id("salt"), () -> PantryItems.SALT);
        event.register(Registries.ITEM, id("salt_water_bucket"), () -> PantryItems.SALT_WATER_BUCKET);
        event.register(Registries.ITEM, id("salt_water_bottle"), () -> PantryItems.SALT_WATER_BOTTLE);
        event.register(Registries.RECIPE_SERIALIZER, id("salting"), () -> PantryRecipeSerializers.SALTING);
        event.register(Registries.CREATIVE_MODE_TAB, id("test_food_stages"), NeoForgePantryRegistries::testFoodStagesTab);
        // Compared by identity against the item registry key so the dispenser setup runs during
        // the item event only, after the item entries above were submitted, rather than once per
        // registry.
        if (event.getRegistryKey() == Registries.ITEM) {
            PantryDispenserBehaviors.register();
        }
    }

    /**
     * The tab is always registered. Its contents are computed in displayItems each time the tab is
     * built, so the config flag is read then, not at registration.
     */
    private static CreativeModeTab testFoodStagesTab() {
        return CreativeModeTab.builder()
                .title(Component.literal("Pantry Test Food Stages"))
                .icon(() -> new ItemStack(Items.BREAD))
                .displayItems((parameters, output) -> {
                    // When the flag is off the tab is still present but empty. When it is on, the
                    // entries come from the food definitions, spoil registry, freshness and
                    // condition services.
                    if (Pantry.config().enableTestCreativeCategory()) {
                        PantryTestInventoryEntries.create(
                                Pantry.foodDefinitions(),
                                Pantry.spoilRegistry(),
                                Pantry.freshnessService(),
                                Pantry.conditionService()
                        ).forEach(output::accept);
                    }
                })
                .build();
    }

    private static void buildCreativeContents(BuildCreativeModeTabContentsEvent event) {
        // Only the vanilla Ingredients tab is extended, and the three items are appended in the
        // order shown.
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(new ItemStack(PantryItems.SALT));
            event.accept(new ItemStack(PantryItems.SALT_WATER_BUCKET));
            event.accept(new ItemStack(PantryItems.SALT_WATER_BOTTLE));
        }
    }

    /**
     * Every entry in this class lives in the pantry namespace.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("pantry", path);
    }
}

/*
 * Registers one creative tab, pantry:test_food_stages, with a bread icon. Its contents are built
 * from Pantry's food definitions and its spoilage, freshness and condition services. The tab is
 * always registered, and only its contents depend on configuration.
 */
package com.belvotia.pantry.fabric.creative;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.creative.PantryTestInventoryEntries;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class FabricPantryCreativeTabs {
    private static final Identifier TEST_FOOD_STAGES_ID =
            Identifier.fromNamespaceAndPath("pantry", "test_food_stages");

    private FabricPantryCreativeTabs() {
    }

    public static void registerTabs() {
        registerTestFoodStages();
    }

    private static void registerTestFoodStages() {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TEST_FOOD_STAGES_ID, testFoodStagesGroup());
    }

    private static CreativeModeTab testFoodStagesGroup() {
        return FabricCreativeModeTab.builder()
                .title(Component.literal("Pantry Test Food Stages"))
                .icon(FabricPantryCreativeTabs::icon)
                .displayItems(FabricPantryCreativeTabs::addConfiguredTestEntries)
                .build();
    }

    private static void addConfiguredTestEntries(
            CreativeModeTab.ItemDisplayParameters context, CreativeModeTab.Output entries) {
        // The flag is read each time the tab contents are built, so when it is off the tab still
        // exists but shows no items.
        if (Pantry.config().enableTestCreativeCategory()) {
            // Each stack produced from the definitions and the three services is added in the
            // order the returned collection yields them.
            PantryTestInventoryEntries.create(
                            Pantry.foodDefinitions(),
                            Pantry.spoilRegistry(),
                            Pantry.freshnessService(),
                            Pantry.conditionService())
                    .forEach(entries::accept);
        }
    }

    /**
     * Supplied as the icon callback rather than built at registration, so the bread stack is
     * created when the tab asks for its icon.
     */
    private static ItemStack icon() {
        return new ItemStack(Items.BREAD);
    }

}

// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data");
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>("food");
    public static final DataComponentType<ItemContainerContents> CONTAINER = new DataComponentType<>("container");
    public static final DataComponentType<BundleContents> BUNDLE_CONTENTS = new DataComponentType<>("bundle_contents");
    /**
     * A bare Integer here; Minecraft stores a DyedItemColor record.
     */
    public static final DataComponentType<Integer> DYED_COLOR = new DataComponentType<>("dyed_color");
    /**
     * Object here; Minecraft types it as BannerPatternLayers.
     */
    public static final DataComponentType<Object> BANNER_PATTERNS = new DataComponentType<>("banner_patterns");

    private DataComponents() {
    }
}

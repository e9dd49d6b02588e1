package com.belvotia.pantry.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Item tag keys used by Pantry recipes and fluid containers.
 */
public final class PantryItemTags {
    /**
     * Common {@code c:buckets/water} item tag.
     */
    public static final TagKey<Item> WATER_BUCKETS = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("c", "buckets/water")
    );

    /**
     * Holder of constants only.
     */
    private PantryItemTags() {
    }
}

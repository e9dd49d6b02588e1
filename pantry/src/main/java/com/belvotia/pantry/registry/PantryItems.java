package com.belvotia.pantry.registry;

import com.belvotia.pantry.salt.item.SaltWaterBucketItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Item definitions for Pantry's salt items.
 *
 * Each item sets its resource key explicitly through its properties.
 */
public final class PantryItems {
    /** Resource key for the salt item. */
    public static final ResourceKey<Item> SALT_KEY = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("pantry", "salt")
    );

    /** Resource key for the salt water bucket. */
    public static final ResourceKey<Item> SALT_WATER_BUCKET_KEY = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("pantry", "salt_water_bucket")
    );

    /** Resource key for the salt water bottle. */
    public static final ResourceKey<Item> SALT_WATER_BOTTLE_KEY = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("pantry", "salt_water_bottle")
    );

    /**
     * Salt ingredient used by the salting recipe.
     */
    public static final Item SALT = new Item(new Item.Properties()
            .setId(SALT_KEY));

    /**
     * Bucket containing Pantry salt water; leaves an empty bucket when used
     * in crafting.
     */
    public static final Item SALT_WATER_BUCKET = new SaltWaterBucketItem(
            PantryFluids.SALT_WATER,
            new Item.Properties()
                    .stacksTo(1)
                    .craftRemainder(Items.BUCKET)
                    .setId(SALT_WATER_BUCKET_KEY)
    );

    /**
     * Glass bottle containing salt water; leaves a glass bottle when used in
     * crafting.
     */
    public static final Item SALT_WATER_BOTTLE = new Item(new Item.Properties()
            .stacksTo(1)
            .craftRemainder(Items.GLASS_BOTTLE)
            .setId(SALT_WATER_BOTTLE_KEY));

    /**
     * Holder of constants only.
     */
    private PantryItems() {
    }
}

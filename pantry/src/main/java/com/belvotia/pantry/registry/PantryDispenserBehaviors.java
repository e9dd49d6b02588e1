package com.belvotia.pantry.registry;

import com.belvotia.pantry.salt.SaltWaterBucketDispenseBehavior;
import com.belvotia.pantry.salt.SaltWaterGlassBottleDispenseBehavior;

import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.DispenserBlock;

/**
 * Registers all dispenser behaviors added or changed by Pantry.
 *
 * {@link PantryItems} owns item definitions; this class owns machine behavior
 * that uses those items through vanilla's dispenser registry.
 */
public final class PantryDispenserBehaviors {
    /**
     * Static registration only and never instantiated.
     */
    private PantryDispenserBehaviors() {
    }

    /**
     * Installs Pantry's dispenser behavior overrides.
     */
    public static void register() {
        DispenserBlock.registerBehavior(PantryItems.SALT_WATER_BUCKET, new SaltWaterBucketDispenseBehavior());
        // The glass bottle behavior wraps the previously registered one
        DispenseItemBehavior vanillaGlassBottle =
                DispenserBlock.DISPENSER_REGISTRY.get(Items.GLASS_BOTTLE);
        DispenserBlock.registerBehavior(
                Items.GLASS_BOTTLE,
                new SaltWaterGlassBottleDispenseBehavior(vanillaGlassBottle)
        );
    }
}

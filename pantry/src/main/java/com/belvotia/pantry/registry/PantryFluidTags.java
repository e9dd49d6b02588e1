package com.belvotia.pantry.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

/**
 * Fluid tag keys used by Pantry recipes and gameplay.
 */
public final class PantryFluidTags {
    /**
     * Common {@code c:water} fluid tag.
     */
    public static final TagKey<Fluid> COMMON_WATER = TagKey.create(
            Registries.FLUID,
            Identifier.fromNamespaceAndPath("c", "water")
    );

    /**
     * Pantry's salt water fluid tag.
     */
    public static final TagKey<Fluid> SALT_WATER = TagKey.create(
            Registries.FLUID,
            Identifier.fromNamespaceAndPath("pantry", "salt_water")
    );

    /**
     * Holder of constants only.
     */
    private PantryFluidTags() {
    }
}

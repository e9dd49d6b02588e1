/*
 * Creates five biome tag keys in the pantry namespace, for salt water, hot, dry-heat, cold and
 * freezing climates. Only the keys are built here. Which biomes belong to each tag is resolved
 * from tag data at load time, not from Java code.
 */
package com.belvotia.pantry.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Biome tag keys used for datapack-controlled biome behavior.
 *
 * Tags live under {@code data/pantry/tags/worldgen/biome/}.
 */
public final class PantryBiomeTags {
    /**
     * Salt water biomes.
     */
    public static final TagKey<Biome> SALT_WATER = TagKey.create(
            Registries.BIOME,
            Identifier.fromNamespaceAndPath("pantry", "salt_water")
    );

    /**
     * Hot biomes.
     */
    public static final TagKey<Biome> HOT_CLIMATE = TagKey.create(
            Registries.BIOME,
            Identifier.fromNamespaceAndPath("pantry", "hot_climate")
    );

    /**
     * Dry, hot biomes.
     */
    public static final TagKey<Biome> DRY_HEAT = TagKey.create(
            Registries.BIOME,
            Identifier.fromNamespaceAndPath("pantry", "dry_heat")
    );

    /**
     * Cold biomes.
     */
    public static final TagKey<Biome> COLD_CLIMATE = TagKey.create(
            Registries.BIOME,
            Identifier.fromNamespaceAndPath("pantry", "cold_climate")
    );

    /**
     * Frozen/freezing biomes.
     */
    public static final TagKey<Biome> FREEZING_CLIMATE = TagKey.create(
            Registries.BIOME,
            Identifier.fromNamespaceAndPath("pantry", "freezing_climate")
    );

    /**
     * The constructor is private, so the class can only act as a holder of constants and cannot be
     * instantiated from outside.
     */
    private PantryBiomeTags() {
    }
}

// Stand-in for Minecraft's Biomes.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = key("plains");
    public static final ResourceKey<Biome> OCEAN = key("ocean");
    public static final ResourceKey<Biome> DESERT = key("desert");
    public static final ResourceKey<Biome> SNOWY_PLAINS = key("snowy_plains");

    private Biomes() {
    }

    private static ResourceKey<Biome> key(String name) {
        return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
    }

    /** A biome holder with the given key: the desert is hot and dry, snowy plains cold, the rest mild. */
    public static Holder<Biome> holder(ResourceKey<Biome> key) {
        float temperature = key == DESERT ? 2.0F : key == SNOWY_PLAINS ? 0.0F : key == OCEAN ? 0.5F : 0.8F;
        return new Holder.Reference<>(key, new Biome(temperature, key != DESERT));
    }
}

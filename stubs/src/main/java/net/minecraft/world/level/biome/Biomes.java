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

    /** A biome holder with the given key and a temperature and rain that suit its name. */
    public static Holder<Biome> holder(ResourceKey<Biome> key) {
        String path = key.identifier().getPath();
        float temperature = path.contains("desert") || path.contains("nether") ? 2.0F
                : path.contains("jungle") ? 0.95F
                : path.contains("snowy") ? 0.0F
                : path.contains("taiga") ? 0.25F
                : path.contains("ocean") || path.contains("river") ? 0.5F : 0.8F;
        boolean rain = !(path.contains("desert") || path.contains("nether"));
        return new Holder.Reference<>(key, new Biome(temperature, rain));
    }
}

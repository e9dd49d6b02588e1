// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> BASE_STONE_OVERWORLD = tag("base_stone_overworld");
    public static final TagKey<Block> DIRT = tag("dirt");
    public static final TagKey<Block> FENCES = tag("fences");
    public static final TagKey<Block> LEAVES = tag("leaves");
    public static final TagKey<Block> PLANKS = tag("planks");

    private BlockTags() {
    }

    private static TagKey<Block> tag(String name) {
        return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
    }
}

// Stand-in for Minecraft's BlockTintSources.
package net.minecraft.client.color.block;

public final class BlockTintSources {
    private BlockTintSources() {
    }

    public static BlockTintSource constant(int color) {
        return () -> color;
    }
}

// Stand-in for Minecraft's ItemTintSources.
package net.minecraft.client.color.item;

import com.mojang.serialization.MapCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public final class ItemTintSources {
    /**
     * Starts empty; Minecraft's registers built-in sources.
     */
    public static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ItemTintSource>> ID_MAPPER = new ExtraCodecs.LateBoundIdMapper<>();

    private ItemTintSources() {
    }
}

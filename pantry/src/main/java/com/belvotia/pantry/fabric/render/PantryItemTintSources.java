package com.belvotia.pantry.fabric.render;

import com.belvotia.pantry.client.render.SmokedItemTintSource;

import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.resources.Identifier;

/**
 * Registers Pantry's custom item tint source so item models can refer to it.
 */
public final class PantryItemTintSources {
    private static final Identifier SMOKED_ID =
            Identifier.fromNamespaceAndPath("pantry", "smoked");

    private PantryItemTintSources() {
    }

    public static void register() {
        // Maps the "pantry:smoked" id to the codec, so item model JSON using that tint type can be
        // decoded; it must run before models load.
        ItemTintSources.ID_MAPPER.put(SMOKED_ID, SmokedItemTintSource.MAP_CODEC);
    }
}

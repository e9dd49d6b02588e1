/*
 * Client entrypoint that registers item tints, salt water rendering and client networking, then
 * forwards every Fabric item tooltip callback to Pantry's tooltip listeners.
 */
package com.belvotia.pantry.fabric;

import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.TooltipContext;
import com.belvotia.pantry.fabric.network.FabricPantryClientNetworking;
import com.belvotia.pantry.fabric.render.PantryItemTintSources;
import com.belvotia.pantry.fabric.render.PantrySaltWaterRendering;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.client.Minecraft;

public final class PantryFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        PantryItemTintSources.register();
        PantrySaltWaterRendering.register();
        FabricPantryClientNetworking.register();
        // The context wraps the stack, the callback's line list and the client level, which is
        // null when no world is loaded.
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> PantryEvents
                .fireTooltip(new TooltipContext(stack, lines, Minecraft.getInstance().level)));
    }
}

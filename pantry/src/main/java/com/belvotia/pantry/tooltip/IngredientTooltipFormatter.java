/*
 * Appends one fixed dark gray line noting that crafting with this item affects food freshness; it
 * takes no input and adds exactly one line per call.
 */
package com.belvotia.pantry.tooltip;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

final class IngredientTooltipFormatter {

    void appendCraftingNote(List<Component> lines) {
        lines.add(Component.literal("Crafting: affects food freshness")
            .withStyle(ChatFormatting.DARK_GRAY));
    }
}

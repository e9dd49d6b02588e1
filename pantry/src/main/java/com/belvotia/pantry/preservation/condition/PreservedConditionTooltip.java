/*
 * Adds preserved-condition lines to an item tooltip: the cure method when there is one, the
 * condition grade colored by severity, and the Hunger risk as a percentage.
 */
package com.belvotia.pantry.preservation.condition;

import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.preservation.FoodPreservationData;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class PreservedConditionTooltip {
    private final PreservedConditionService conditionService;

    public PreservedConditionTooltip(PreservedConditionService conditionService) {
        this.conditionService = conditionService;
    }

    public void append(ItemStack stack, List<Component> lines) {
        if (!conditionService.appliesTo(stack)) {
            return;
        }
        PreservationMethod method = FoodPreservationData.method(stack);
        // NONE adds no method line, but the grade and risk lines still follow.
        if (method != PreservationMethod.NONE) {
            lines.add(Component.literal("Cured: " + method.displayName()).withStyle(ChatFormatting.DARK_GRAY));
        }
        lines.add(Component.literal("Condition: " + conditionService.grade(stack).displayName())
                .withStyle(conditionColor(stack)));
        lines.add(Component.literal(riskLine(stack)).withStyle(riskColor(stack)));
    }

    private ChatFormatting conditionColor(ItemStack stack) {
        return switch (conditionService.grade(stack)) {
            case UNSAFE -> ChatFormatting.RED;
            case STABILIZED -> ChatFormatting.GOLD;
            case CURED -> ChatFormatting.YELLOW;
            case WELL_CURED -> ChatFormatting.GREEN;
        };
    }

    private String riskLine(ItemStack stack) {
        // The chance is shown as a rounded percentage: quality 35 gives 0.59, shown as 59%.
        long chance = Math.round(conditionService.hungerChance(stack) * 100.0);
        return "Risk: " + chance + "% Hunger";
    }

    private ChatFormatting riskColor(ItemStack stack) {
        // Red marks the high-risk end: quality 40 gives 0.56 and shows red, while quality 70 gives
        // 0.38 and shows gold.
        return conditionService.hungerChance(stack) >= 0.5 ? ChatFormatting.RED : ChatFormatting.GOLD;
    }
}

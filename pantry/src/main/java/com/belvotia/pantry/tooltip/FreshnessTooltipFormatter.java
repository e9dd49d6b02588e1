/*
 * Builds the single freshness line: the rounded value with a percent sign in gray, then the stage
 * name in the stage's color. For example, 72.5 with AGING gives "Freshness: 73% - " followed by
 * the stage's display name in yellow.
 */
package com.belvotia.pantry.tooltip;

import com.belvotia.pantry.api.freshness.FreshnessStage;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public final class FreshnessTooltipFormatter {

    public void append(List<Component> lines, double freshness, FreshnessStage stage) {
        lines.add(Component.literal("Freshness: " + Math.round(freshness) + "% - ")
            .withStyle(ChatFormatting.GRAY)
            .append(Component.literal(stage.displayName()).withStyle(formatting(stage))));
    }

    private static ChatFormatting formatting(FreshnessStage stage) {
        // The switch expression has no default branch, so adding a FreshnessStage constant without
        // a case here stops compilation.
        return switch (stage) {
            case FRESH -> ChatFormatting.GREEN;
            case AGING -> ChatFormatting.YELLOW;
            case STALE -> ChatFormatting.GOLD;
            case SPOILED -> ChatFormatting.RED;
        };
    }
}

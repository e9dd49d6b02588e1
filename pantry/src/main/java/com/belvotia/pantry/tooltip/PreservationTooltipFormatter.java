/*
 * Formats the preservation line and the estimated spoil-time line, both in dark gray. A method of
 * NONE adds nothing.
 */
package com.belvotia.pantry.tooltip;

import com.belvotia.pantry.api.preservation.PreservationMethod;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public final class PreservationTooltipFormatter {

    public void appendPreservation(List<Component> lines, PreservationMethod method) {
        if (method == PreservationMethod.NONE) return;
        lines.add(Component.literal("Preserved: " + method.displayName())
            .withStyle(ChatFormatting.DARK_GRAY));
    }

    public void appendSpoilTime(List<Component> lines, double days) {
        // Both positive and negative infinity print "never".
        if (Double.isInfinite(days)) {
            lines.add(Component.literal("Spoils in: never").withStyle(ChatFormatting.DARK_GRAY));
            return;
        }
        lines.add(Component.literal("Spoils in: " + spoilDays(days) + " days")
            .withStyle(ChatFormatting.DARK_GRAY));
    }

    private static String spoilDays(double days) {
        // Locale.ROOT keeps the decimal separator a period whatever the player's locale; 2.46 days
        // prints as "2.5".
        return String.format(Locale.ROOT, "%.1f", days);
    }
}

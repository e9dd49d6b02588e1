/*
 * Appends one dark aqua line naming the storage environment and its decay multiplier to two
 * decimals; a multiplier of 0.5 shows as "(0.50x decay)".
 */
package com.belvotia.pantry.tooltip;

import com.belvotia.pantry.api.StorageEnvironment;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public final class StorageEnvironmentTooltipFormatter {

    public void append(List<Component> lines, StorageEnvironment environment) {
        lines.add(Component.literal(
                "Storage: " + environment.displayName() + " (" + multiplier(environment) + "x decay)"
            )
            .withStyle(ChatFormatting.DARK_AQUA));
    }

    private static String multiplier(StorageEnvironment environment) {
        // Locale.ROOT keeps the decimal point a period for every locale.
        return String.format(Locale.ROOT, "%.2f", environment.decayMultiplier());
    }
}

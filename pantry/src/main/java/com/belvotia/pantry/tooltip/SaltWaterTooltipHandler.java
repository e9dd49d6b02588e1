/*
 * Appends salinity debug lines to tooltips, and only when the debug salinity config is on. Salt
 * water buckets and bottles get two lines: salt output and servings from the matching container
 * spec. The diagnostics line does not depend on the item, so with diagnostics enabled it appears
 * on every tooltip this handler is given.
 */
package com.belvotia.pantry.tooltip;

import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.salinity.SalinityDiagnostics;
import com.belvotia.pantry.salt.SaltContainerSpec;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class SaltWaterTooltipHandler {

    private final PantryConfig config;

    public SaltWaterTooltipHandler(PantryConfig config) {
        this.config = config;
    }

    public void appendTooltip(ItemStack stack, List<Component> lines) {
        if (!config.showDebugSalinityTooltip()) {
            return;
        }
        if (stack.is(PantryItems.SALT_WATER_BUCKET)) {
            append(lines, SaltContainerSpec.BUCKET);
        } else if (stack.is(PantryItems.SALT_WATER_BOTTLE)) {
            append(lines, SaltContainerSpec.BOTTLE);
        }
        // Boolean.parseBoolean is true only for "true" in any letter case, so a missing or
        // misspelled value leaves diagnostics off.
        if (Boolean.parseBoolean(config.value("enableSalinityDiagnostics"))) {
            appendDiagnostics(lines);
        }
    }

    private static void append(List<Component> lines, SaltContainerSpec spec) {
        lines.add(Component.literal("Salt content: " + spec.saltOutput() + " Salt")
            .withStyle(ChatFormatting.DARK_AQUA));
        lines.add(Component.literal("Servings: " + spec.servings()).withStyle(ChatFormatting.GRAY));
    }

    private static void appendDiagnostics(List<Component> lines) {
        // The scan count and maximum scan time come from a shared snapshot; the maximum is rounded
        // to whole microseconds.
        SalinityDiagnostics.Snapshot snapshot = SalinityDiagnostics.snapshot();
        String text = "Salinity scans: " + snapshot.scanCount()
            + " max " + Math.round(snapshot.maxMicros()) + " us";
        lines.add(Component.literal(text).withStyle(ChatFormatting.DARK_GRAY));
    }
}

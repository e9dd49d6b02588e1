/*
 * Turns a list of food risks into at most one tooltip line per effect name. Risks without a
 * spoilage penalty are dropped, and the rest are merged by effect name in first-seen order, so
 * ANIMAL, PRODUCE and TAINTED risks fold into a single "Hunger" line. Line color follows the
 * merged maximum chance.
 */
package com.belvotia.pantry.tooltip;

import com.belvotia.pantry.consumption.FoodRisk;
import com.belvotia.pantry.consumption.FoodRiskProfile;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public final class RiskTooltipFormatter {

    public void append(List<Component> lines, FoodRisk risk) {
        if (!risk.hasSpoilagePenalty()) return;
        lines.add(Component.literal("Risk: " + chanceRange(risk) + " " + effectName(risk.profile()))
            .withStyle(formatting(risk)));
    }

    public void append(List<Component> lines, List<FoodRisk> risks) {
        // Each grouped risk goes back through the single-risk append, which checks its spoilage
        // penalty again.
        grouped(risks).forEach(risk -> append(lines, risk));
    }

    private static List<FoodRisk> grouped(List<FoodRisk> risks) {
        // A LinkedHashMap keeps the tooltip order the same as the order in which each effect first
        // appears in the input.
        Map<String, FoodRisk> grouped = new LinkedHashMap<>();
        for (FoodRisk risk : risks) {
            if (!risk.hasSpoilagePenalty()) continue;
            // The key is the effect name, not the profile, so different profiles with the same
            // effect are merged.
            grouped.merge(effectName(risk.profile()), risk, RiskTooltipFormatter::combine);
        }
        return List.copyOf(grouped.values());
    }

    private static FoodRisk combine(FoodRisk first, FoodRisk second) {
        // Chances are combined as independent events, the duration range widens to the outer
        // bounds, and the first risk's profile is kept.
        return new FoodRisk(
            union(first.minimumChance(), second.minimumChance()),
            union(first.maximumChance(), second.maximumChance()),
            Math.min(first.minimumDurationSeconds(), second.minimumDurationSeconds()),
            Math.max(first.maximumDurationSeconds(), second.maximumDurationSeconds()),
            0.0,
            first.profile()
        );
    }

    private static double union(double first, double second) {
        // Probability that at least one of two independent events happens: 0.2 and 0.3 give 1 -
        // 0.8 * 0.7 = 0.44.
        return 1.0 - (1.0 - first) * (1.0 - second);
    }

    private static String chanceRange(FoodRisk risk) {
        long minimum = Math.round(risk.minimumChance() * 100.0);
        long maximum = Math.round(risk.maximumChance() * 100.0);
        // Rounding happens before the comparison, so 0.441 and 0.444 both become 44 and print
        // "44%" instead of "44-44%".
        return minimum == maximum ? minimum + "%" : minimum + "-" + maximum + "%";
    }

    private static String effectName(FoodRiskProfile profile) {
        return switch (profile) {
            case ANIMAL, PRODUCE, TAINTED -> "Hunger";
            case DAIRY -> "Nausea";
            case INTRINSIC_HAZARD -> "Weakness";
        };
    }

    private static ChatFormatting formatting(FoodRisk risk) {
        // The thresholds use the maximum chance: 0.5 or more is red, 0.2 up to 0.5 is gold, and
        // below 0.2 is dark gray.
        if (risk.maximumChance() >= 0.5) return ChatFormatting.RED;
        if (risk.maximumChance() >= 0.2) return ChatFormatting.GOLD;
        return ChatFormatting.DARK_GRAY;
    }
}

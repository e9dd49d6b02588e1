/*
 * Reads and writes the ingredient-derived risk state kept in a stack's custom data: a per-profile
 * weight compound, a single dominant-profile name and a produce flag. `inheritRiskBlend` writes
 * all three together, or clears all of them for an empty blend. `inheritedRiskBlend` reads the
 * weights first and falls back to the single profile name when the compound is absent or holds no
 * recognisable profile. Profiles are stored by enum constant name, so renaming a FoodRiskProfile
 * constant leaves older entries unreadable, and they are skipped.
 */
package com.belvotia.pantry.consumption.data;

import com.belvotia.pantry.consumption.FoodRiskBlend;
import com.belvotia.pantry.consumption.FoodRiskProfile;
import com.belvotia.pantry.util.PantryCustomData;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** Small helpers for Pantry's varied-source consumption state. */
public final class FoodRiskData {
    private static final String STANDARD_PRODUCE_RISK_KEY = "pantry_standard_produce_risk";
    private static final String INHERITED_RISK_PROFILE_KEY = "pantry_inherited_risk_profile";
    private static final String INHERITED_RISK_WEIGHTS_KEY = "pantry_inherited_risk_weights";

    private FoodRiskData() {
    }

    /** Returns whether Pantry applied the shared ordinary-produce baseline risk. */
    public static boolean hasStandardProduceRisk(ItemStack stack) {
        // A stack that never had the flag written reads as false.
        return PantryCustomData.copyTag(stack).getBooleanOr(STANDARD_PRODUCE_RISK_KEY, false);
    }

    /** Returns the dominant hidden ingredient-derived risk profile, if any. */
    public static Optional<FoodRiskProfile> inheritedRiskProfile(ItemStack stack) {
        return inheritedRiskBlend(stack).dominantProfile();
    }

    /** Returns all adopted source-health hazards and their continuous influence. */
    public static FoodRiskBlend inheritedRiskBlend(ItemStack stack) {
        CompoundTag data = PantryCustomData.copyTag(stack);
        FoodRiskBlend weightedBlend = new FoodRiskBlend(
                readWeights(data.getCompoundOrEmpty(INHERITED_RISK_WEIGHTS_KEY)));
        // A weights compound that is missing, or whose keys name no known profile, counts as
        // empty, so stacks carrying only the single profile string still resolve.
        if (!weightedBlend.isEmpty()) {
            return weightedBlend;
        }
        // A blank or unrecognised profile name falls through to an empty blend.
        return readProfile(data.getStringOr(INHERITED_RISK_PROFILE_KEY, ""))
                .map(FoodRiskBlend::single)
                .orElseGet(FoodRiskBlend::empty);
    }

    /** Marks the stack as inheriting the ordinary produce risk. */
    public static void inheritStandardProduceRisk(ItemStack stack) {
        inheritRiskProfile(stack, FoodRiskProfile.PRODUCE);
    }

    public static void inheritRiskProfile(ItemStack stack, FoodRiskProfile profile) {
        inheritRiskBlend(stack, FoodRiskBlend.single(profile));
    }

    /**
     * Replaces the item's inherited source-health hazards with one aggregate blend.
     * The dominant profile preserves compatibility with older hidden data readers.
     */
    public static void inheritRiskBlend(ItemStack stack, FoodRiskBlend blend) {
        PantryCustomData.update(stack, nbt -> {
            // An empty blend erases all three keys, including the produce flag, so an earlier
            // inherited risk does not linger.
            if (blend.isEmpty()) {
                nbt.remove(INHERITED_RISK_PROFILE_KEY);
                nbt.remove(INHERITED_RISK_WEIGHTS_KEY);
                nbt.remove(STANDARD_PRODUCE_RISK_KEY);
                return;
            }
            // This point is only reached for a non-empty blend, and orElseThrow would throw if
            // such a blend reported no dominant profile.
            FoodRiskProfile dominantProfile = blend.dominantProfile().orElseThrow();
            nbt.putString(INHERITED_RISK_PROFILE_KEY, dominantProfile.name());
            nbt.put(INHERITED_RISK_WEIGHTS_KEY, writeWeights(blend));
            // The produce flag is set exactly when PRODUCE is among the weights, which keeps
            // `hasStandardProduceRisk` consistent with the blend just written.
            if (blend.weights().containsKey(FoodRiskProfile.PRODUCE)) {
                nbt.putBoolean(STANDARD_PRODUCE_RISK_KEY, true);
            } else {
                nbt.remove(STANDARD_PRODUCE_RISK_KEY);
            }
        });
    }

    private static Map<FoodRiskProfile, Double> readWeights(CompoundTag tag) {
        EnumMap<FoodRiskProfile, Double> weights = new EnumMap<>(FoodRiskProfile.class);
        for (String key : tag.keySet()) {
            // Keys that are not profile names are dropped, and a known key whose value is not
            // readable as a double falls back to weight 0.0.
            readProfile(key).ifPresent(profile -> weights.put(profile, tag.getDoubleOr(key, 0.0)));
        }
        return weights;
    }

    private static Optional<FoodRiskProfile> readProfile(String value) {
        try {
            // valueOf matches constant names exactly and throws on unknown ones; that exception is
            // turned into an empty result so corrupt data reads as no profile.
            return value.isBlank() ? Optional.empty() : Optional.of(FoodRiskProfile.valueOf(value));
        } catch (IllegalArgumentException ignored) {
            return Optional.empty();
        }
    }

    private static CompoundTag writeWeights(FoodRiskBlend blend) {
        CompoundTag tag = new CompoundTag();
        // Each weight is stored under its profile's constant name, the same form that
        // `readProfile` parses back.
        blend.weights().forEach((profile, weight) -> tag.putDouble(profile.name(), weight));
        return tag;
    }
}

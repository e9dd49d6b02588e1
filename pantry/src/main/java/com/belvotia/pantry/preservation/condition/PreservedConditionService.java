/*
 * Decides whether a food stack uses preserved condition, reads its stored quality, and turns that
 * quality into a grade and Hunger odds through PreservedConditionPolicy. applyCurrentTreatment
 * raises stored quality to the score of the stack's method. adjustVanillaHunger swaps Hunger that
 * eating just applied for one rolled and timed from that quality, using the Hunger instance
 * captured before eating.
 */
package com.belvotia.pantry.preservation.condition;

import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.food.PantryFoodDefinition;
import com.belvotia.pantry.preservation.FoodPreservationData;
import com.belvotia.pantry.preservation.condition.data.PreservedConditionData;

import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class PreservedConditionService {
    private final PreservedConditionPolicy policy = new PreservedConditionPolicy();
    private final FoodDefinitionService definitions;

    public PreservedConditionService(FoodDefinitionService definitions) {
        this.definitions = definitions;
    }

    public boolean appliesTo(ItemStack stack) {
        return definitions.definition(stack)
                .map(PantryFoodDefinition::preservationConditionFood)
                .orElse(false);
    }

    public double quality(ItemStack stack) {
        // Stacks outside the system read as 0.0 even when a quality is stored, which makes them
        // UNSAFE with the full Hunger odds.
        return appliesTo(stack) ? PreservedConditionData.quality(stack) : 0.0;
    }

    public PreservedConditionGrade grade(ItemStack stack) {
        return PreservedConditionGrade.fromQuality(quality(stack));
    }

    public double hungerChance(ItemStack stack) {
        return policy.hungerChance(quality(stack));
    }

    public int hungerDurationSeconds(ItemStack stack) {
        return policy.hungerDurationSeconds(quality(stack));
    }

    public void applyCurrentTreatment(ItemStack stack) {
        if (!appliesTo(stack)) {
            return;
        }
        double treatmentQuality = policy.treatmentQuality(FoodPreservationData.method(stack));
        // Quality only rises: a stack stored at 70 after drying stays at 70 if its current method
        // rates 35.
        PreservedConditionData.setQuality(stack, Math.max(quality(stack), treatmentQuality));
    }

    public void adjustVanillaHunger(LivingEntity user, ItemStack consumed, MobEffectInstance priorHunger, RandomSource random) {
        if (!appliesTo(consumed) || quality(consumed) <= 0.0 || !hasNewHunger(user, priorHunger)) {
            return;
        }
        MobEffectInstance current = user.getEffect(MobEffects.HUNGER);
        // Removing clears the whole Hunger effect, so a copy of the pre-eating instance is put
        // back before the new roll.
        user.removeEffect(MobEffects.HUNGER);
        restorePriorHunger(user, priorHunger);
        // Hunger has already landed, so the roll is scaled by the base chance: quality 50 gives
        // 0.5 / 0.8 = 0.625.
        if (random.nextDouble() < hungerChance(consumed) / PreservedConditionPolicy.VANILLA_HUNGER_CHANCE) {
            user.addEffect(shortenedHunger(current, consumed));
        }
    }

    private static boolean hasNewHunger(LivingEntity user, MobEffectInstance prior) {
        MobEffectInstance current = user.getEffect(MobEffects.HUNGER);
        // Hunger counts as new if none existed before, or if its duration grew, for example from
        // 100 ticks to 600.
        return current != null && (prior == null || current.getDuration() > prior.getDuration());
    }

    private static void restorePriorHunger(LivingEntity user, MobEffectInstance prior) {
        if (prior != null) {
            user.addEffect(new MobEffectInstance(prior));
        }
    }

    private MobEffectInstance shortenedHunger(MobEffectInstance current, ItemStack stack) {
        // Seconds become ticks at 20 per second, so quality 100 gives 300 ticks, and the eaten
        // Hunger's amplifier is kept.
        int duration = hungerDurationSeconds(stack) * 20;
        return new MobEffectInstance(MobEffects.HUNGER, duration, current.getAmplifier());
    }
}

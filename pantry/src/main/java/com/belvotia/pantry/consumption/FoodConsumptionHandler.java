/*
 * Applies spoilage penalties, on the server side only, when a living entity eats a stack.
 * Freshness from FoodFreshnessService is passed to FoodRiskService. Each returned FoodRisk is
 * rolled for a primary effect and then for a secondary one. All draws come from
 * FoodConsumptionRandom in a fixed order per risk: chance sample, chance roll, duration sample,
 * then the secondary roll.
 */
package com.belvotia.pantry.consumption;

import com.belvotia.pantry.freshness.FoodFreshnessService;

import java.util.OptionalDouble;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class FoodConsumptionHandler {
    private static final int TICKS_PER_SECOND = 20;

    private final FoodFreshnessService freshnessService;
    private final FoodRiskService riskService;

    public FoodConsumptionHandler(FoodFreshnessService freshnessService, FoodRiskService riskService) {
        this.freshnessService = freshnessService;
        this.riskService = riskService;
    }

    public void applyEffects(Level world, LivingEntity user, ItemStack stack) {
        if (world.isClientSide()) {
            return;
        }
        // An empty freshness value skips all risk rolls.
        OptionalDouble freshness = this.freshnessService.freshness(stack, world);
        freshness.ifPresent(value -> applyRisk(world, user, stack, value));
    }

    private void applyRisk(Level world, LivingEntity user, ItemStack stack, double freshness) {
        for (FoodRisk risk : this.riskService.risks(stack, freshness)) {
            applyRisk(world, user, risk);
        }
    }

    private void applyRisk(Level world, LivingEntity user, FoodRisk risk) {
        // The chance is sampled before the penalty check, so one draw is used even when
        // hasSpoilagePenalty is false.
        double chance = sample(world, risk.minimumChance(), risk.maximumChance());
        if (risk.hasSpoilagePenalty() && FoodConsumptionRandom.next(world) < chance) {
            // Example: a range of 10 to 30 seconds and a draw of 0.25 give 15 seconds, or 300
            // ticks.
            int duration = (int) Math.round(sample(world, risk.minimumDurationSeconds(), risk.maximumDurationSeconds()));
            user.addEffect(new MobEffectInstance(primaryEffect(risk.profile()), duration * TICKS_PER_SECOND));
            applySecondaryEffect(world, user, risk, duration);
        }
    }

    private static void applySecondaryEffect(Level world, LivingEntity user, FoodRisk risk, int duration) {
        // A secondary chance of zero or less returns before drawing, so no random value is used.
        if (risk.secondaryChance() <= 0.0D || FoodConsumptionRandom.next(world) >= risk.secondaryChance()) {
            return;
        }
        Holder<MobEffect> effect = switch (risk.profile()) {
            case ANIMAL, PRODUCE -> MobEffects.NAUSEA;
            case DAIRY -> MobEffects.POISON;
            case INTRINSIC_HAZARD, TAINTED -> null;
        };
        if (effect != null) {
            // Half the primary duration, rounded down and kept at least one second: 7 seconds
            // gives 3, and 1 second gives 1.
            user.addEffect(new MobEffectInstance(effect, Math.max(1, duration / 2) * TICKS_PER_SECOND));
        }
    }

    /**
     * Linear interpolation: minimum 0.2, maximum 0.4 and a draw of 0.5 give 0.3.
     */
    private static double sample(Level world, double minimum, double maximum) {
        return minimum + (FoodConsumptionRandom.next(world) * (maximum - minimum));
    }

    private static Holder<MobEffect> primaryEffect(FoodRiskProfile profile) {
        return switch (profile) {
            case ANIMAL, PRODUCE, TAINTED -> MobEffects.HUNGER;
            case DAIRY -> MobEffects.NAUSEA;
            case INTRINSIC_HAZARD -> MobEffects.WEAKNESS;
        };
    }
}

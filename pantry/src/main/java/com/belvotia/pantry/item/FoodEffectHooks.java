/*
 * Returns a copy of the user's active hunger effect, or null when none is active, so later changes
 * to the live effect leave the snapshot unchanged.
 */
package com.belvotia.pantry.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public final class FoodEffectHooks {
	private FoodEffectHooks() {
	}

    public static MobEffectInstance priorHunger(
        LivingEntity user
    ) {
        MobEffectInstance hunger =
            user.getEffect(
            MobEffects.HUNGER
        );

		return hunger == null ? null : new MobEffectInstance(hunger);
	}
}

/*
 * Gives an eater a short Regeneration effect when the food definitions flag the stack. It returns
 * early on the client side, so the effect is added only by the server-side world.
 */
package com.belvotia.pantry.consumption;

import com.belvotia.pantry.food.FoodDefinitionService;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Applies a deliberately brief regeneration aftereffect to foods that
 * Pantry's definitions mark for it.
 */
public final class GoldenFoodConsumptionHandler {
    public static final int GOLDEN_CARROT_REGENERATION_SECONDS = 2;
    private static final int TICKS_PER_SECOND = 20;

    private final FoodDefinitionService definitions;

    public GoldenFoodConsumptionHandler(FoodDefinitionService definitions) {
        this.definitions = definitions;
    }

    public void applyEffects(Level world, LivingEntity user, ItemStack stack) {
        if (world.isClientSide() || !this.definitions.grantsBriefRegeneration(stack)) {
            return;
        }

        // Two seconds at 20 ticks per second makes this a 40-tick effect at the default amplifier.
        user.addEffect(new MobEffectInstance(
                MobEffects.REGENERATION,
                GOLDEN_CARROT_REGENERATION_SECONDS * TICKS_PER_SECOND));
    }
}

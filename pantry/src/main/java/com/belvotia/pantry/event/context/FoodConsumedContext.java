/*
 * Bundles what FOOD_CONSUMED listeners need, including priorHunger, the effect instance the
 * registrar passes to hunger adjustment.
 */
package com.belvotia.pantry.event.context;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record FoodConsumedContext(Level world, LivingEntity user, ItemStack stack, MobEffectInstance priorHunger) {
}

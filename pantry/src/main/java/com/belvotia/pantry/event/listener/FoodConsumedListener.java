package com.belvotia.pantry.event.listener;

import com.belvotia.pantry.event.context.FoodConsumedContext;

/**
 * Receives notification when food is consumed.
 */
@FunctionalInterface
public interface FoodConsumedListener {
    /**
     * Called once per consumption event with the context describing it.
     */
    void onFoodConsumed(FoodConsumedContext context);
}

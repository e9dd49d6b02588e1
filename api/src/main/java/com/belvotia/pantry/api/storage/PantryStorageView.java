package com.belvotia.pantry.api.storage;

import net.minecraft.world.item.ItemStack;

/** Refreshes a stack's Pantry state for a given storage context. */
public interface PantryStorageView {
    /**
     * Called again whenever the context changes, so the result should depend on the current
     * context.
     */
    void settle(ItemStack stack, PantryStorageContext context);
}

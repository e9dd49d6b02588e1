package com.belvotia.pantry.api.preservation;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Read-only access to the active preservation method and its derived capabilities. */
public interface PantryPreservationView {
    /**
     * Derived from the stack's state; canSmoke, canSalt and canDry report per item type, not per
     * stack.
     */
    PreservationMethod activeMethod(ItemStack stack);

    boolean canSmoke(Item item);

    boolean canSalt(Item item);

    boolean canDry(Item item);
}

/*
 * Records, per stack identity, snapshots of the two stacks in an approved merge, so a later count
 * change can find what was merged into a given target.
 */
package com.belvotia.pantry.item;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

final class PendingMergeRegistry {
    /**
     * Keys compare by identity, so two equal-looking stacks are separate entries.
     */
    private final Map<ItemStack, PendingMerge> mergesByTarget = new IdentityHashMap<>();

    void forget(ItemStack first, ItemStack second) {
        mergesByTarget.remove(first);
        mergesByTarget.remove(second);
    }

    void remember(ItemStack first, ItemStack second) {
        // Both stacks are stored as targets, each with copies of itself and its partner, because
        // either one may receive the items.
        mergesByTarget.put(first, new PendingMerge(first.copy(), second.copy()));
        mergesByTarget.put(second, new PendingMerge(second.copy(), first.copy()));
    }

    PendingMerge consume(ItemStack target) {
        return mergesByTarget.remove(target);
    }

    void clear() {
        mergesByTarget.clear();
    }

    record PendingMerge(ItemStack existing, ItemStack incoming) {
    }
}

/*
 * Decides whether two expiring, freshness-tagged food stacks may stack, then carries freshness
 * over when a stack's count grows. evaluateMerge asks the stacking service under the current
 * context's mode. On approval, it stores snapshots of both stacks in a pending-merge registry.
 * applyCountChange or applyReplacementMerge later take the entry for the target and pass the
 * snapshots, the number of items moved and the world time to the stacking service. The registry
 * belongs to the open StackMergeContext; with no context, a thread-local registry carries a single
 * evaluate-then-count-change pair.
 */
package com.belvotia.pantry.item;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.freshness.data.FoodFreshnessData;
import com.belvotia.pantry.stacking.FoodMergeResult;
import com.belvotia.pantry.stacking.MergeInteractionMode;
import com.belvotia.pantry.util.PantryTime;
import com.belvotia.pantry.util.StackNbtComparison;

import net.minecraft.world.item.ItemStack;

public final class StackMergeHooks {
    /**
     * Used only when no StackMergeContext is open; each evaluation replaces it and each count
     * change removes it.
     */
    private static final ThreadLocal<PendingMergeRegistry> UNSCOPED_PENDING = new ThreadLocal<>();

    private StackMergeHooks() {
    }

    public static StackMergeDecision evaluateMerge(ItemStack stack, ItemStack otherStack) {
        // Empty, non-expiring, uninitialised or creative-preview stacks give handled=false.
        if(!shouldHandleStacking(stack, otherStack)) {
            return new StackMergeDecision(false, false);
        }

        PendingMergeRegistry pending = pendingMergesForEvaluation();
        // Old entries for either stack are dropped first, so a refusal cannot reuse an earlier
        // approval.
        pending.forget(stack, otherStack);
        // Stacks with a different item, damageability or relevant data are handled but refused,
        // without asking the stacking service.
        if(!vanillaCompatibleEnough(stack, otherStack)) {
            return new StackMergeDecision(true, false);
        }

        FoodMergeResult result = evaluate(stack, otherStack);
        if(result.allowed()) {
            pending.remember(stack, otherStack);
        }
        // Only this exact reason flags the context; the container menu hook turns that flag into
        // an overlay warning, and other refusals stay silent.
        if(!result.allowed() && "freshness values cannot merge".equals(result.reason())) {
            StackMergeContext.markBlockedManualMerge();
        }

        return new StackMergeDecision(true, result.allowed());
    }

    public static void applyCountChange(ItemStack target, int oldCount, int newCount) {
        int amount = newCount - oldCount;
        // Only growth counts; for example, a change from 10 to 16 moves 6 items, while shrinking
        // or no change does nothing.
        if(amount <= 0) {
            return;
        }

        PendingMergeRegistry registry = pendingMergesForCountChange();
        if(registry == null) {
            return;
        }

        // Consuming removes the entry, so one approval is applied at most once.
        PendingMergeRegistry.PendingMerge pending = registry.consume(target);
        if(pending != null) {
            Pantry.stackingService().applyTransferredFreshness(target, pending.incoming(), amount, PantryTime.latestWorldTime());
        }
    }

    public static void applyReplacementMerge(ItemStack existing, ItemStack replacement) {
        // Existing 5 and replacement 12 means 7 transferred; both snapshots go to the service
        // because the replacement stack takes the place of the old one.
        int transferred = replacement.getCount() - existing.getCount();
        if(transferred <= 0) {
            return;
        }

        PendingMergeRegistry registry = pendingMergesForCountChange();
        if(registry == null) {
            return;
        }

        PendingMergeRegistry.PendingMerge pending = registry.consume(existing);
        if(pending != null) {
            Pantry.stackingService().applyReplacementFreshness(
                replacement,
                pending.existing(),
                pending.incoming(),
                transferred,
                PantryTime.latestWorldTime()
            );
        }
    }

    static void clearUnscopedPendingMerges() {
        UNSCOPED_PENDING.remove();
    }

    private static FoodMergeResult evaluate(ItemStack stack, ItemStack otherStack) {
        long worldTime = PantryTime.latestWorldTime();
        // A MANUAL context uses the manual rules; AUTO or no context uses the auto rules.
        if(StackMergeContext.mode() == MergeInteractionMode.MANUAL) {
            return Pantry.stackingService().evaluateManualMerge(stack, otherStack, worldTime);
        }
        return Pantry.stackingService().evaluateAutoMerge(stack, otherStack, worldTime);
    }

    private static boolean shouldHandleStacking(ItemStack first, ItemStack second) {
        return !first.isEmpty()
            && !second.isEmpty()
            && Pantry.spoilRegistry().expires(first.getItem())
            && Pantry.spoilRegistry().expires(second.getItem())
            && FoodFreshnessData.isInitialized(first)
            && FoodFreshnessData.isInitialized(second)
            && !FoodFreshnessData.isCreativePreview(first)
            && !FoodFreshnessData.isCreativePreview(second);
    }

    private static boolean vanillaCompatibleEnough(ItemStack first, ItemStack second) {
        return first.is(second.getItem())
            && first.isDamageableItem() == second.isDamageableItem()
            && StackNbtComparison.sameRelevantData(first, second);
    }

    /**
     * Without a context, each evaluation starts a fresh thread-local registry and discards
     * whatever an earlier one left.
     */
    private static PendingMergeRegistry pendingMergesForEvaluation() {
        PendingMergeRegistry scoped = StackMergeContext.pendingMerges();
        if(scoped != null) {
            return scoped;
        }

        PendingMergeRegistry pending = new PendingMergeRegistry();
        UNSCOPED_PENDING.set(pending);
        return pending;
    }

    private static PendingMergeRegistry pendingMergesForCountChange() {
        PendingMergeRegistry scoped = StackMergeContext.pendingMerges();
        if(scoped != null) {
            return scoped;
        }

        // Taken and removed together, so only the first count change after an evaluation finds the
        // registry; later ones get null and return.
        PendingMergeRegistry pending = UNSCOPED_PENDING.get();
        UNSCOPED_PENDING.remove();
        return pending;
    }

    /**
     * handled says whether these hooks judged the pair, and allowed is the verdict; allowed is
     * false whenever handled is false.
     */
    public record StackMergeDecision(boolean handled, boolean allowed) {
    }
}

/*
 * Applies a freshness update to a stack and, recursively, to the stacks inside its container and
 * bundle components. Each nested level works on copied item lists. A component is rebuilt and
 * written back only when an inner stack actually changed, judged by count, item and component
 * patch before and after. Carried refresh updates only the contents and is throttled by a
 * timestamp kept through NestedStorageData. Stored, vehicle and neutral refreshes also update the
 * stack itself, then clear that timestamp so the next carried refresh runs at once.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.freshness.FoodFreshnessService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public final class FoodContainerContextService {
    /**
     * The outer stack is depth 0; stacks at depth 4 are still updated, but their own contents are
     * not.
     */
    public static final int MAX_NESTING_DEPTH = 4;
    public static final long CARRIED_REFRESH_INTERVAL_TICKS = 20L;
    private final FoodFreshnessService freshnessService;

    public FoodContainerContextService(FoodFreshnessService freshnessService) {
        this.freshnessService = freshnessService;
    }

    public void refreshCarriedContents(ItemStack stack, Level level, BlockPos pos) {
        // Stacks without nested contents return before the timestamp is read or written.
        if (!hasNestedContents(stack)) {
            return;
        }
        long gameTime = level.getGameTime();
        if (!NestedStorageData.isRefreshDue(
                stack,
                gameTime,
                CARRIED_REFRESH_INTERVAL_TICKS)) {
            return;
        }
        // The carrying stack itself is not passed to activateCarriedFood, only its contents,
        // starting at depth 1.
        updateNestedComponents(stack, nested -> this.freshnessService.activateCarriedFood(nested, level, pos), 0);
        // The timestamp is written after the update whether or not anything changed.
        NestedStorageData.markRefreshed(stack, gameTime);
    }

    public void refreshStoredStack(ItemStack stack, Level level, BlockPos pos, BlockState state) {
        updateStack(stack, target -> this.freshnessService.refreshForStorage(target, level, pos, state), 0);
        clearRefreshIfNested(stack);
    }

    public void refreshStoredItems(Iterable<ItemStack> stacks, Level level, BlockPos pos, BlockState state) {
        for (ItemStack stack : stacks) {
            refreshStoredStack(stack, level, pos, state);
        }
    }

    public void refreshVehicleStack(ItemStack stack, Level level, BlockPos pos) {
        updateStack(stack, target -> this.freshnessService.refreshForStorage(target, level, pos), 0);
        clearRefreshIfNested(stack);
    }

    public void refreshVehicleItems(Iterable<ItemStack> stacks, Level level, BlockPos pos) {
        for (ItemStack stack : stacks) {
            refreshVehicleStack(stack, level, pos);
        }
    }

    public void refreshNeutralStack(ItemStack stack, long gameTime) {
        updateStack(
                stack,
                target -> this.freshnessService.applyStorageEnvironment(
                        target,
                        gameTime,
                        StorageEnvironment.normal()),
                0);
        clearRefreshIfNested(stack);
    }

    private boolean updateStack(ItemStack stack, Consumer<ItemStack> updater, int depth) {
        if (stack.isEmpty()) {
            return false;
        }
        // The copy is taken before the update so a change, including one deep inside, can be
        // reported to the parent level.
        ItemStack before = stack.copy();
        updater.accept(stack);
        if (depth < MAX_NESTING_DEPTH) {
            updateNestedComponents(stack, updater, depth);
        }
        return !sameExactStack(before, stack);
    }

    private boolean updateNestedComponents(ItemStack stack, Consumer<ItemStack> updater, int depth) {
        boolean containerChanged = updateContainerContents(stack, updater, depth);
        boolean bundleChanged = updateBundleContents(stack, updater, depth);
        return containerChanged || bundleChanged;
    }

    private boolean updateContainerContents(ItemStack stack, Consumer<ItemStack> updater, int depth) {
        ItemContainerContents contents = stack.get(DataComponents.CONTAINER);
        if (contents == null || contents.equals(ItemContainerContents.EMPTY)) {
            return false;
        }
        // The items are copies, so updates reach the stack only through the set call below.
        List<ItemStack> items = new ArrayList<>(contents.allItemsCopyStream().toList());
        boolean changed = updateItems(items, updater, depth + 1);
        if (changed) {
            stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
        }
        return changed;
    }

    private boolean updateBundleContents(ItemStack stack, Consumer<ItemStack> updater, int depth) {
        BundleContents contents = stack.get(DataComponents.BUNDLE_CONTENTS);
        // Bundles whose weight cannot be computed are left as they are rather than rebuilt.
        if (contents == null || contents.isEmpty() || contents.weight().isError()) {
            return false;
        }
        List<ItemStack> items = new ArrayList<>(contents.itemCopyStream().toList());
        if (!updateItems(items, updater, depth + 1)) {
            return false;
        }
        BundleContents rebuilt = rebuildBundle(items, contents.getSelectedItemIndex());
        // If the updated items no longer fit, the bundle keeps its old contents and reports no
        // change.
        if (rebuilt == null) {
            return false;
        }
        stack.set(DataComponents.BUNDLE_CONTENTS, rebuilt);
        return true;
    }

    private boolean updateItems(List<ItemStack> items, Consumer<ItemStack> updater, int depth) {
        boolean changed = false;
        for (ItemStack item : items) {
            // Uses |= rather than a short-circuit so every item is updated even after one has
            // changed.
            changed |= updateStack(item, updater, depth);
        }
        return changed;
    }

    @Nullable
    private static BundleContents rebuildBundle(List<ItemStack> items, int selectedIndex) {
        BundleContents.Mutable mutable = new BundleContents.Mutable(BundleContents.EMPTY);
        // Inserts last to first because Mutable.tryInsert places a new stack at the front, which
        // restores the original order.
        for (int index = items.size() - 1; index >= 0; index--) {
            ItemStack copy = items.get(index).copy();
            int expected = copy.getCount();
            // tryInsert returns the amount taken, and a partial insert would lose items, so the
            // rebuild is abandoned.
            if (mutable.tryInsert(copy) != expected) {
                return null;
            }
        }
        // Only an in-range selection is reapplied; otherwise the selection stays at the Mutable's
        // default.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            mutable.toggleSelectedItem(selectedIndex);
        }
        return mutable.toImmutable();
    }

    private static boolean hasNestedContents(ItemStack stack) {
        ItemContainerContents container = stack.get(DataComponents.CONTAINER);
        BundleContents bundle = stack.get(DataComponents.BUNDLE_CONTENTS);
        return (container != null && !container.equals(ItemContainerContents.EMPTY))
                || (bundle != null && !bundle.isEmpty());
    }

    private static boolean sameExactStack(ItemStack first, ItemStack second) {
        return first.getCount() == second.getCount()
                && first.is(second.getItem())
                && Objects.equals(first.getComponentsPatch(), second.getComponentsPatch());
    }

    private static void clearRefreshIfNested(ItemStack stack) {
        // Only stacks with contents lose the timestamp, so plain stacks get no custom-data write.
        if (hasNestedContents(stack)) {
            NestedStorageData.clearRefresh(stack);
        }
    }
}

// Stand-in for Minecraft's BundleContents.
package net.minecraft.world.item.component;

import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.item.ItemStack;

public final class BundleContents {
    public static final BundleContents EMPTY = new BundleContents(List.of(), -1);
    private final List<ItemStack> items;
    private final int selectedItem;

    BundleContents(List<ItemStack> items, int selectedItem) {
        this.items = List.copyOf(items);
        this.selectedItem = selectedItem;
    }

    public Stream<ItemStack> itemCopyStream() {
        return items.stream().map(ItemStack::copy);
    }

    public DataResult<Integer> weight() {
        return DataResult.success(items.stream().mapToInt(ItemStack::getCount).sum());
    }

    public int getSelectedItemIndex() {
        return selectedItem;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public static final class Mutable {
        private final List<ItemStack> items;
        private int selectedItem;

        public Mutable(BundleContents contents) {
            this.items = new ArrayList<>(contents.items);
            this.selectedItem = contents.selectedItem;
        }

        /**
         * The whole stack goes in here whatever the bundle's weight limit, whereas Minecraft
         * inserts only what fits and may insert nothing.
         */
        public int tryInsert(ItemStack stack) {
            if (stack.isEmpty()) {
                return 0;
            }
            int count = stack.getCount();
            items.add(0, stack.split(count));
            return count;
        }

        public void toggleSelectedItem(int index) {
            this.selectedItem = index;
        }

        public BundleContents toImmutable() {
            return new BundleContents(items, selectedItem);
        }
    }
}

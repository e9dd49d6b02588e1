// Stand-in for Fabric API's ContainerItemContext.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** One slot holding a stack; exchanging replaces its item and keeps the count. */
public final class ContainerItemContext {
    private ItemStack stack;

    private ContainerItemContext(ItemStack stack) {
        this.stack = stack;
    }

    public static ContainerItemContext withConstant(ItemStack stack) {
        return new ContainerItemContext(stack);
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void exchange(Item item) {
        stack = new ItemStack(item, stack.getCount());
    }
}

// Stand-in for Minecraft's DefaultDispenseItemBehavior.
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;

/** Dispensing throws one item out of the stack; the items thrown are kept in dispensed. */
public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    public final java.util.List<ItemStack> dispensed = new java.util.ArrayList<>();

    @Override
    public final ItemStack dispense(BlockSource source, ItemStack stack) {
        return execute(source, stack);
    }

    protected ItemStack execute(BlockSource source, ItemStack stack) {
        dispensed.add(stack.split(1));
        return stack;
    }

    protected ItemStack consumeWithRemainder(BlockSource source, ItemStack stack, ItemStack remainder) {
        stack.shrink(1);
        if (stack.isEmpty()) {
            return remainder;
        }
        dispensed.add(remainder);
        return stack;
    }
}

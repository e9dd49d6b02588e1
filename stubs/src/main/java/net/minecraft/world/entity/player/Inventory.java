// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>();

    public boolean add(ItemStack stack) {
        if (!stack.isEmpty()) {
            items.add(stack);
        }
        // Never full here, unlike Minecraft's inventory.
        return true;
    }

    public boolean contains(ItemStack stack) {
        return items.stream().anyMatch(item -> ItemStack.isSameItemSameComponents(item, stack));
    }
}

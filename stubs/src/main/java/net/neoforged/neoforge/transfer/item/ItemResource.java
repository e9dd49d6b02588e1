// Stand-in for NeoForge's ItemResource.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.transfer.resource.Resource;

public record ItemResource(Item value) implements Resource {
    public static final ItemResource EMPTY = new ItemResource(Items.AIR);

    public static ItemResource of(Item item) {
        return item == Items.AIR ? EMPTY : new ItemResource(item);
    }

    /**
     * Keeps only the item; NeoForge's ItemResource also keeps the stack's data components.
     */
    public static ItemResource of(ItemStack stack) {
        return of(stack.getItem());
    }

    public boolean is(Item item) {
        return value == item;
    }

    @Override
    public boolean isEmpty() {
        return value == Items.AIR;
    }

    public ItemStack toStack(int count) {
        return new ItemStack(value, count);
    }
}

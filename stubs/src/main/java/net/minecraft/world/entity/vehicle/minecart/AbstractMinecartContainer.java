// Stand-in for Minecraft's AbstractMinecartContainer.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractMinecartContainer extends Entity {
    /**
     * Always 27 slots; hopper minecarts have 5.
     */
    private final NonNullList<ItemStack> itemStacks = NonNullList.withSize(27, ItemStack.EMPTY);

    protected AbstractMinecartContainer(Level level) {
        super(level);
    }

    public NonNullList<ItemStack> getItemStacks() {
        return itemStacks;
    }
}

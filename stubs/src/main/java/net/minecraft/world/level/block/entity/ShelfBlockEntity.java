// Stand-in for Minecraft's ShelfBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ShelfBlockEntity extends BlockEntity {
    private final NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);

    public ShelfBlockEntity(BlockPos pos, BlockState blockState) {
        super(pos, blockState);
    }

    public NonNullList<ItemStack> getItems() {
        return items;
    }
}

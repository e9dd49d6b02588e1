/*
 * Dispenser behaviour for salt-water bucket items. It fills an empty cauldron in front of the
 * dispenser if one is there; otherwise it empties the fluid into the world; and if that fails, it
 * falls back to plain dispensing. Both filling paths leave an empty bucket behind.
 */
package com.belvotia.pantry.salt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.world.item.DispensibleContainerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.DispenserBlock;

public final class SaltWaterBucketDispenseBehavior extends DefaultDispenseItemBehavior {
    /**
     * Plain behaviour used when the item cannot be poured, so the stack is dispensed as an item
     * instead.
     */
    private final DefaultDispenseItemBehavior fallback = new DefaultDispenseItemBehavior();

    @Override
    protected ItemStack execute(BlockSource source, ItemStack stack) {
        if (stack.getItem() instanceof DispensibleContainerItem container) {
            Direction facing = source.state().getValue(DispenserBlock.FACING);
            BlockPos target = source.pos().relative(facing);
            // The cauldron check comes first so that an empty cauldron becomes a full salt
            // cauldron instead of receiving placed fluid.
            if (SaltWaterCauldronService.tryDispenserFillEmptyCauldron(source.level(), target)) {
                return consumeWithRemainder(source, stack, new ItemStack(Items.BUCKET));
            }
            // The player arguments are null because a dispenser has no user.
            if (!container.emptyContents(null, source.level(), target, null)) {
                return this.fallback.dispense(source, stack);
            }

            container.checkExtraContent(null, source.level(), stack, target);
            return consumeWithRemainder(source, stack, new ItemStack(Items.BUCKET));
        }
        return this.fallback.dispense(source, stack);
    }
}

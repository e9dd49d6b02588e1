/*
 * Dispenser behavior that fills glass bottles from a salt water source directly in front of the
 * dispenser. When the facing block is fillable and the salinity service grants a bottle, one
 * bottle is consumed and a salt water bottle is produced, along with a FLUID_PICKUP event. Every
 * other case goes to the wrapped fallback behavior.
 */
package com.belvotia.pantry.salt;

import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.salinity.SalinityActionResult;
import com.belvotia.pantry.salinity.SalinityService;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.gameevent.GameEvent;

public final class SaltWaterGlassBottleDispenseBehavior extends DefaultDispenseItemBehavior {
    private final DispenseItemBehavior fallback;

    public SaltWaterGlassBottleDispenseBehavior(DispenseItemBehavior fallback) {
        // A null fallback is replaced by plain item dispensing, so execute never needs a null
        // check.
        this.fallback = fallback == null ? new DefaultDispenseItemBehavior() : fallback;
    }

    @Override
    protected ItemStack execute(BlockSource source, ItemStack stack) {
        Direction facing = source.state().getValue(DispenserBlock.FACING);
        BlockPos target = source.pos().relative(facing);
        if (SaltWaterSourceService.isBottleFillableSaltWater(source.level(), target)) {
            SalinityActionResult salinity = SalinityService.tryTakeBottle(source.level(), target);
            // A refused salinity take falls back instead of failing, so the dispenser acts as
            // though no salt water were there.
            if (!salinity.successful()) {
                return fallback.dispense(source, stack);
            }
            // No entity caused the pickup, so the game event has a null source.
            source.level().gameEvent(null, GameEvent.FLUID_PICKUP, target);
            return consumeWithRemainder(source, stack, new ItemStack(PantryItems.SALT_WATER_BOTTLE));
        }

        return fallback.dispense(source, stack);
    }
}

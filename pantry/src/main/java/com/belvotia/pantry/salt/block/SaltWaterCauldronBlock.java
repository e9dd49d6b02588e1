/*
 * Cauldron block for salt water that does not fill from precipitation and starts from an empty
 * interaction map. Each item use goes first to the salt water cauldron service. Only when that
 * returns TRY_WITH_EMPTY_HAND is cleaning considered, and items the cleaning policy accepts run
 * through the vanilla water-cauldron interaction for that item.
 */
package com.belvotia.pantry.salt.block;

import com.belvotia.pantry.salt.SaltWaterCauldronService;
import com.belvotia.pantry.salt.SaltWaterCleaningPolicy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteractions;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class SaltWaterCauldronBlock extends LayeredCauldronBlock {
    public SaltWaterCauldronBlock(BlockBehaviour.Properties properties) {
        super(Biome.Precipitation.NONE, CauldronInteractions.EMPTY, properties);
    }

    @Override
    protected InteractionResult useItemOn(
            ItemStack stack,
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hitResult
    ) {
        InteractionResult saltResult = SaltWaterCauldronService.tryUseSaltCauldron(state, level, pos, player, hand, stack);
        // Any other result, whether success, pass or fail, is final, so salt-specific handling
        // takes precedence over cleaning.
        if (saltResult != InteractionResult.TRY_WITH_EMPTY_HAND) {
            return saltResult;
        }
        // Items the policy rejects fall through with TRY_WITH_EMPTY_HAND and never reach the
        // vanilla water interactions.
        if (!SaltWaterCleaningPolicy.canClean(stack)) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        return CauldronInteractions.WATER.get(stack).interact(state, level, pos, player, hand, stack);
    }
}

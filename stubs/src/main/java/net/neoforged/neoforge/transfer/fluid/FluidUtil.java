// Stand-in for NeoForge's FluidUtil.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;

/** Empties the held container into the block's handler, or else fills it from there. */
public final class FluidUtil {
    private FluidUtil() {
    }

    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, Level level, BlockPos pos,
                                                   Direction side, ResourceHandler<FluidResource> blockHandler) {
        ResourceHandler<FluidResource> block = blockHandler != null ? blockHandler : level.getCapability(Capabilities.Fluid.BLOCK, pos, side);
        ResourceHandler<FluidResource> held = Capabilities.Fluid.ITEM.getCapability(player.getItemInHand(hand), ItemAccess.forHandInteraction(player, hand));
        return block != null && held != null && (move(held, block) || move(block, held));
    }

    private static boolean move(ResourceHandler<FluidResource> from, ResourceHandler<FluidResource> to) {
        for (int index = 0; index < from.size(); index++) {
            FluidResource resource = from.getResource(index);
            int amount = (int) from.getAmountAsLong(index);
            if (!resource.isEmpty() && to.insert(0, resource, amount) == amount) {
                from.extract(index, resource, amount);
                return true;
            }
        }
        return false;
    }
}

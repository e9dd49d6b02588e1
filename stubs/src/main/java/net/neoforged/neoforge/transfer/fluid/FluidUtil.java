// Stand-in for NeoForge's FluidUtil.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;

/**
 * Empties the held container into the block's handler, or else fills it from there. With no
 * transactions here, the held item's side is tried first on a lone copy of one item; only what both
 * sides take moves, and what the block gave or took beyond that is put back.
 */
public final class FluidUtil {
    private FluidUtil() {
    }

    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, Level level, BlockPos pos,
                                                   Direction side, ResourceHandler<FluidResource> blockHandler) {
        ResourceHandler<FluidResource> block = blockHandler != null ? blockHandler : level.getCapability(Capabilities.Fluid.BLOCK, pos, side);
        ItemStack stack = player.getItemInHand(hand);
        ResourceHandler<FluidResource> held = Capabilities.Fluid.ITEM.getCapability(stack, ItemAccess.forHandInteraction(player, hand));
        return block != null && held != null && (empty(held, trial(stack), block) || fill(block, held, trial(stack)));
    }

    private static boolean empty(ResourceHandler<FluidResource> held, ResourceHandler<FluidResource> trial, ResourceHandler<FluidResource> block) {
        for (int index = 0; index < trial.size(); index++) {
            FluidResource resource = trial.getResource(index);
            int offered = resource.isEmpty() ? 0 : trial.extract(index, resource, (int) trial.getAmountAsLong(index));
            if (offered > 0) {
                int inserted = block.insert(0, resource, offered);
                if (inserted == offered) {
                    return held.extract(index, resource, offered) == offered;
                }
                if (inserted > 0) {
                    block.extract(0, resource, inserted);
                }
                return false;
            }
        }
        return false;
    }

    private static boolean fill(ResourceHandler<FluidResource> block, ResourceHandler<FluidResource> held, ResourceHandler<FluidResource> trial) {
        for (int index = 0; index < block.size(); index++) {
            FluidResource resource = block.getResource(index);
            int accepted = resource.isEmpty() ? 0 : trial.insert(0, resource, (int) block.getAmountAsLong(index));
            if (accepted > 0) {
                int extracted = block.extract(index, resource, accepted);
                if (extracted == accepted) {
                    return held.insert(0, resource, extracted) == extracted;
                }
                if (extracted > 0) {
                    block.insert(index, resource, extracted);
                }
                return false;
            }
        }
        return false;
    }

    /** The handler of one item of the held stack, kept apart from the player. */
    private static ResourceHandler<FluidResource> trial(ItemStack stack) {
        return Capabilities.Fluid.ITEM.getCapability(stack, new ItemAccess() {
            private ItemResource item = ItemResource.of(stack);

            @Override
            public ItemResource getResource() {
                return item;
            }

            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public int exchange(ItemResource resource, int amount) {
                item = resource;
                return amount;
            }
        });
    }
}

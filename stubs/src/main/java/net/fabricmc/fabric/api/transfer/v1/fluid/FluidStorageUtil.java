// Stand-in for Fabric API's FluidStorageUtil.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

/** Empties the held container into the storage, or else fills it from the storage. */
public final class FluidStorageUtil {
    private FluidStorageUtil() {
    }

    public static boolean interactWithFluidStorage(Storage<FluidVariant> storage, Player player, InteractionHand hand) {
        ContainerItemContext context = ContainerItemContext.withConstant(player.getItemInHand(hand));
        Storage<FluidVariant> held = FluidStorage.ITEM.find(context.getItemStack(), context);
        if (held == null) {
            return false;
        }
        boolean moved = move(held, storage) || move(storage, held);
        if (moved) {
            player.setItemInHand(hand, context.getItemStack());
        }
        return moved;
    }

    private static boolean move(Storage<FluidVariant> from, Storage<FluidVariant> to) {
        for (StorageView<FluidVariant> view : from.nonEmptyViews()) {
            FluidVariant resource = view.getResource();
            long amount = view.getAmount();
            if (to.insert(resource, amount) == amount) {
                from.extract(resource, amount);
                return true;
            }
        }
        return false;
    }
}

// Stand-in for Fabric API's FluidStorageUtil.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Empties the held container into the storage, or else fills it from the storage. With no
 * transactions here, the held item's side is tried first on a lone copy of one item; only what both
 * sides take moves, and what the storage gave or took beyond that is put back.
 */
public final class FluidStorageUtil {
    private FluidStorageUtil() {
    }

    /**
     * No sound plays here; Fabric API plays the fluid's fill or empty sound on success.
     */
    public static boolean interactWithFluidStorage(Storage<FluidVariant> storage, Player player, InteractionHand hand) {
        ContainerItemContext context = ContainerItemContext.forPlayerInteraction(player, hand);
        Storage<FluidVariant> held = FluidStorage.ITEM.find(context.getItemStack(), context);
        return held != null && (empty(held, trial(context), storage) || fill(storage, held, trial(context)));
    }

    private static boolean empty(Storage<FluidVariant> held, Storage<FluidVariant> trial, Storage<FluidVariant> storage) {
        for (StorageView<FluidVariant> view : trial.nonEmptyViews()) {
            FluidVariant resource = view.getResource();
            long offered = trial.extract(resource, view.getAmount());
            if (offered > 0) {
                long inserted = storage.insert(resource, offered);
                if (inserted == offered) {
                    return held.extract(resource, offered) == offered;
                }
                if (inserted > 0) {
                    storage.extract(resource, inserted);
                }
                return false;
            }
        }
        return false;
    }

    private static boolean fill(Storage<FluidVariant> storage, Storage<FluidVariant> held, Storage<FluidVariant> trial) {
        for (StorageView<FluidVariant> view : storage.nonEmptyViews()) {
            FluidVariant resource = view.getResource();
            long accepted = trial.insert(resource, view.getAmount());
            if (accepted > 0) {
                long extracted = storage.extract(resource, accepted);
                if (extracted == accepted) {
                    return held.insert(resource, extracted) == extracted;
                }
                if (extracted > 0) {
                    storage.insert(resource, extracted);
                }
                return false;
            }
        }
        return false;
    }

    /** The storage of one item of the held stack, kept apart from the player. */
    private static Storage<FluidVariant> trial(ContainerItemContext context) {
        ItemStack one = context.getItemStack().copyWithCount(1);
        return FluidStorage.ITEM.find(one, ContainerItemContext.withConstant(one));
    }
}

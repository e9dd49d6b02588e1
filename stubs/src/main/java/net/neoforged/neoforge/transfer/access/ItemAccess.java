// Stand-in for NeoForge's ItemAccess.
package net.neoforged.neoforge.transfer.access;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.transfer.item.ItemResource;

/** Where a container item sits; exchanging puts another item there. */
public interface ItemAccess {
    ItemResource getResource();

    int getAmount();

    int exchange(ItemResource resource, int amount);

    static ItemAccess forHandInteraction(Player player, InteractionHand hand) {
        return new ItemAccess() {
            @Override
            public ItemResource getResource() {
                return ItemResource.of(player.getItemInHand(hand));
            }

            @Override
            public int getAmount() {
                return player.getItemInHand(hand).getCount();
            }

            @Override
            public int exchange(ItemResource resource, int amount) {
                player.setItemInHand(hand, resource.toStack(amount));
                return amount;
            }
        };
    }
}

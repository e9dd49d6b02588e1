// Stand-in for NeoForge's ItemAccess.
package net.neoforged.neoforge.transfer.access;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemUtils;
import net.neoforged.neoforge.transfer.item.ItemResource;

/** Where a container item sits; exchanging puts other items in place of some of it. */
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

            /** One item at a time leaves the held stack; the new one goes to the inventory while the rest stays in hand. */
            @Override
            public int exchange(ItemResource resource, int amount) {
                int exchanged = Math.min(amount, getAmount());
                for (int i = 0; i < exchanged; i++) {
                    player.setItemInHand(hand, ItemUtils.createFilledResult(player.getItemInHand(hand), player, resource.toStack(1), false));
                }
                return exchanged;
            }
        };
    }
}

// Stand-in for Fabric API's ContainerItemContext.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;

/**
 * One slot holding a stack, where exchanging replaces its item and keeps the count; or a player's
 * hand, where one item at a time is exchanged and the new one goes to the inventory while the rest
 * stays in hand.
 */
public final class ContainerItemContext {
    private ItemStack stack;
    private final Player player;
    private final InteractionHand hand;

    private ContainerItemContext(ItemStack stack, Player player, InteractionHand hand) {
        this.stack = stack;
        this.player = player;
        this.hand = hand;
    }

    public static ContainerItemContext withConstant(ItemStack stack) {
        return new ContainerItemContext(stack, null, null);
    }

    public static ContainerItemContext forPlayerInteraction(Player player, InteractionHand hand) {
        return new ContainerItemContext(null, player, hand);
    }

    public ItemStack getItemStack() {
        return player == null ? stack : player.getItemInHand(hand);
    }

    public void exchange(Item item) {
        if (player == null) {
            stack = new ItemStack(item, stack.getCount());
        } else {
            player.setItemInHand(hand, ItemUtils.createFilledResult(getItemStack(), player, new ItemStack(item), false));
        }
    }
}

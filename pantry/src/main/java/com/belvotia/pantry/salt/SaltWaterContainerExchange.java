/*
 * Shared helpers for salt water container exchanges: swapping the held item for a replacement
 * container, awarding cauldron fill or use statistics together with the item's use stat, and
 * recognizing containers that already hold a liquid.
 */
package com.belvotia.pantry.salt;

import com.belvotia.pantry.registry.PantryItems;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;

final class SaltWaterContainerExchange {
    private SaltWaterContainerExchange() {
    }

    static void replaceHand(Player player, InteractionHand hand, ItemStack stack, Item replacement) {
        // createFilledResult handles stacks larger than one and creative mode, so the hand is not
        // simply overwritten with the replacement.
        player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(replacement)));
    }

    static void awardFill(Player player, Item item) {
        player.awardStat(Stats.FILL_CAULDRON);
        player.awardStat(Stats.ITEM_USED.get(item));
    }

    static void awardUse(Player player, Item item) {
        player.awardStat(Stats.USE_CAULDRON);
        player.awardStat(Stats.ITEM_USED.get(item));
    }

    /**
     * True for full buckets and potions, containers that already hold something.
     */
    static boolean isRejectedContainer(ItemStack stack) {
        return stack.is(PantryItems.SALT_WATER_BUCKET)
                || stack.is(Items.WATER_BUCKET)
                || stack.is(Items.POTION)
                || stack.is(Items.LAVA_BUCKET)
                || stack.is(Items.POWDER_SNOW_BUCKET);
    }
}

// Stand-in for Minecraft's ItemUtils.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public final class ItemUtils {
    private ItemUtils() {
    }

    public static ItemStack createFilledResult(ItemStack held, Player player, ItemStack filled) {
        return createFilledResult(held, player, filled, true);
    }

    public static ItemStack createFilledResult(ItemStack held, Player player, ItemStack filled, boolean preventDuplicates) {
        if (player.hasInfiniteMaterials()) {
            if (!preventDuplicates || !player.getInventory().contains(filled)) {
                player.getInventory().add(filled);
            }
            return held;
        }
        held.shrink(1);
        if (held.isEmpty()) {
            return filled;
        }
        if (!player.getInventory().add(filled)) {
            player.drop(filled, false);
        }
        return held;
    }
}

// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }

    public boolean mayUseItemAt(BlockPos pos, Direction direction, ItemStack stack) {
        // Always true here, with no build checks.
        return true;
    }

    public double blockInteractionRange() {
        return 4.5D;
    }

    public void awardStat(Stat<?> stat) {
    }

    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        // Drops nothing here; Minecraft spawns the item entity.
        return null;
    }

    public void sendOverlayMessage(Component message) {
    }
}

// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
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
    private final List<Stat<?>> awardedStats = new ArrayList<>();
    private final List<ItemStack> dropped = new ArrayList<>();
    private final List<Component> overlayMessages = new ArrayList<>();
    private boolean creative;

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean hasInfiniteMaterials() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public boolean mayUseItemAt(BlockPos pos, Direction direction, ItemStack stack) {
        return true;
    }

    public double blockInteractionRange() {
        return 4.5D;
    }

    public void awardStat(Stat<?> stat) {
        awardedStats.add(stat);
    }

    public List<Stat<?>> getAwardedStats() {
        return awardedStats;
    }

    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        dropped.add(stack);
        return null;
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    public List<Component> getOverlayMessages() {
        return overlayMessages;
    }
}

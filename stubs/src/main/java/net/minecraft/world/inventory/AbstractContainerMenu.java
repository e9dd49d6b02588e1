// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    /**
     * Does nothing here.
     */
    public void clicked(int slotIndex, int button, ContainerInput input, Player player) {
    }
}

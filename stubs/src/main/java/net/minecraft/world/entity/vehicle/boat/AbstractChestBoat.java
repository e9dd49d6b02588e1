// Stand-in for Minecraft's AbstractChestBoat.
package net.minecraft.world.entity.vehicle.boat;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class AbstractChestBoat extends Entity {
    protected AbstractChestBoat(Level level) {
        super(level);
    }
}

// Stand-in for Minecraft's GameEvent.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public record GameEvent(String name) {
    public static final Holder.Reference<GameEvent> FLUID_PICKUP = event("fluid_pickup");
    public static final Holder.Reference<GameEvent> FLUID_PLACE = event("fluid_place");

    private static Holder.Reference<GameEvent> event(String name) {
        return new Holder.Reference<>(null, new GameEvent(name));
    }

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(Entity entity) {
            return new Context(entity, null);
        }

        public static Context of(BlockState state) {
            return new Context(null, state);
        }
    }
}

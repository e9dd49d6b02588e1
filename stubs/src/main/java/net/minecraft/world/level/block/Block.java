// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Block extends BlockBehaviour {
    private final Map<Property<?>, Comparable<?>> defaults = new HashMap<>();

    public Block(Properties properties) {
        super(properties);
    }

    final <T extends Comparable<T>> void registerDefault(Property<T> property, T value) {
        defaults.put(property, value);
    }

    /**
     * A new state on each call here; Minecraft returns the same instance every time.
     */
    public final BlockState defaultBlockState() {
        return new BlockState(this, defaults);
    }

    /** The block an item places, or air. */
    public static Block byItem(Item item) {
        return item instanceof BlockItem blockItem ? blockItem.getBlock() : Blocks.AIR;
    }

    public FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    @Override
    public String toString() {
        return "Block{" + (properties.id() != null ? properties.id().identifier() : BuiltInRegistries.BLOCK.getKey(this)) + "}";
    }
}

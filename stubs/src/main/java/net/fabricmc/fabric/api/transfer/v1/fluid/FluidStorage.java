// Stand-in for Fabric API's FluidStorage.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Keeps the providers registered for items and block positions and hands back what they give. */
public final class FluidStorage {
    public static final ItemLookup ITEM = new ItemLookup();
    public static final SidedLookup SIDED = new SidedLookup();
    private static final Map<Item, Event<CombinedItemApiProvider>> COMBINED = new ConcurrentHashMap<>();

    private FluidStorage() {
    }

    public static Event<CombinedItemApiProvider> combinedItemApiProvider(Item item) {
        return COMBINED.computeIfAbsent(item, ignored -> EventFactory.createArrayBacked(CombinedItemApiProvider.class, listeners -> context -> {
            for (CombinedItemApiProvider listener : listeners) {
                Storage<FluidVariant> storage = listener.find(context);
                if (storage != null) {
                    return storage;
                }
            }
            return null;
        }));
    }

    public interface CombinedItemApiProvider {
        Storage<FluidVariant> find(ContainerItemContext context);
    }

    public interface ItemApiProvider {
        Storage<FluidVariant> find(ItemStack stack, ContainerItemContext context);
    }

    public static final class ItemLookup {
        private final Map<Item, ItemApiProvider> providers = new ConcurrentHashMap<>();

        public void registerForItems(ItemApiProvider provider, Item... items) {
            for (Item item : items) {
                providers.put(item, provider);
            }
        }

        public Storage<FluidVariant> find(ItemStack stack, ContainerItemContext context) {
            ItemApiProvider provider = providers.get(stack.getItem());
            if (provider != null) {
                return provider.find(stack, context);
            }
            Event<CombinedItemApiProvider> combined = COMBINED.get(stack.getItem());
            return combined == null ? null : combined.invoker().find(context);
        }
    }

    public static final class SidedLookup {
        private final Map<BlockPos, Function<Direction, Storage<FluidVariant>>> providers = new ConcurrentHashMap<>();

        /**
         * No method fills this map, so find always returns null here; Fabric API's lookup asks
         * providers registered for the block or block entity at that position.
         */
        public Storage<FluidVariant> find(Level level, BlockPos pos, Direction direction) {
            Function<Direction, Storage<FluidVariant>> provider = providers.get(pos);
            return provider == null ? null : provider.apply(direction);
        }
    }
}

// Stand-in for Minecraft's CauldronInteractions.
package net.minecraft.core.cauldron;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class CauldronInteractions {
    public static final Dispatcher EMPTY = new Dispatcher();
    public static final Dispatcher WATER = new Dispatcher();

    private CauldronInteractions() {
    }

    public interface CauldronInteraction {
        InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack);
    }

    /** Item interactions of one cauldron kind; an item with none tries the empty hand. */
    public static final class Dispatcher {
        private final Map<Item, CauldronInteraction> interactions = new HashMap<>();

        public void put(Item item, CauldronInteraction interaction) {
            interactions.put(item, interaction);
        }

        public CauldronInteraction get(ItemStack stack) {
            return interactions.getOrDefault(stack.getItem(), (state, level, pos, player, hand, held) -> InteractionResult.TRY_WITH_EMPTY_HAND);
        }
    }
}

// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    private final Map<DataComponentType<?>, Object> components;
    private final int maxStackSize;
    private final Item craftingRemainder;
    private final ResourceKey<Item> key;

    public Item(Properties properties) {
        this.components = Map.copyOf(properties.components);
        this.maxStackSize = properties.maxStackSize;
        this.craftingRemainder = properties.craftingRemainder;
        // A missing id is allowed here; Minecraft's constructor rejects it.
        this.key = properties.id;
    }

    Map<DataComponentType<?>, Object> defaultComponents() {
        return components;
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        // A new holder on each call here; Minecraft keeps one per item.
        return new Holder.Reference<>(ResourceKey.create(Registries.ITEM, BuiltInRegistries.ITEM.getKey(this)), this);
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Always PASS here, unlike Minecraft, where consumable items start being used.
        return InteractionResult.PASS;
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (stack.has(DataComponents.FOOD)) {
            // Food alone triggers consumption here; Minecraft goes by the consumable component.
            stack.consume(1, entity);
        }
        return stack;
    }

    @Override
    public String toString() {
        ResourceKey<Item> id = key;
        return String.valueOf(id == null ? BuiltInRegistries.ITEM.getKey(this) : id.identifier());
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();
        private int maxStackSize = 64;
        private Item craftingRemainder;
        private ResourceKey<Item> id;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties craftRemainder(Item item) {
            this.craftingRemainder = item;
            return this;
        }

        public Properties food(FoodProperties food) {
            components.put(DataComponents.FOOD, food);
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public ResourceKey<Item> id() {
            return id;
        }

        static Properties of(String name) {
            return new Properties().setId(ResourceKey.create(Registries.ITEM, net.minecraft.resources.Identifier.withDefaultNamespace(name)));
        }
    }
}

// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public final class Ingredient {
    private final Set<Item> items;

    private Ingredient(Set<Item> items) {
        this.items = items;
    }

    public static Ingredient of(Item... items) {
        return new Ingredient(Set.of(items));
    }

    public boolean acceptsItem(Holder<Item> item) {
        return items.contains(item.value());
    }
}

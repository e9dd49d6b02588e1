// Stand-in for Minecraft's Stats.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<Item> ITEM_USED = new StatType<>("used");
    public static final Stat<Identifier> FILL_CAULDRON = custom("fill_cauldron");
    public static final Stat<Identifier> USE_CAULDRON = custom("use_cauldron");

    private Stats() {
    }

    private static Stat<Identifier> custom(String name) {
        return new Stat<>("custom", Identifier.withDefaultNamespace(name));
    }
}

// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Items {
    public static final Item AIR = item("air");
    public static final Item BEEF = food("beef", 3);
    public static final Item PORKCHOP = food("porkchop", 3);
    public static final Item MUTTON = food("mutton", 2);
    public static final Item CHICKEN = food("chicken", 2);
    public static final Item RABBIT = food("rabbit", 3);
    public static final Item COD = food("cod", 2);
    public static final Item SALMON = food("salmon", 2);
    public static final Item TROPICAL_FISH = food("tropical_fish", 1);
    public static final Item PUFFERFISH = food("pufferfish", 1);
    public static final Item COOKED_BEEF = food("cooked_beef", 8);
    public static final Item COOKED_PORKCHOP = food("cooked_porkchop", 8);
    public static final Item COOKED_MUTTON = food("cooked_mutton", 6);
    public static final Item COOKED_CHICKEN = food("cooked_chicken", 6);
    public static final Item COOKED_RABBIT = food("cooked_rabbit", 5);
    public static final Item COOKED_COD = food("cooked_cod", 5);
    public static final Item COOKED_SALMON = food("cooked_salmon", 6);
    public static final Item SWEET_BERRIES = food("sweet_berries", 2);
    public static final Item GLOW_BERRIES = food("glow_berries", 2);
    public static final Item MELON_SLICE = food("melon_slice", 2);
    public static final Item CHORUS_FRUIT = food("chorus_fruit", 4);
    public static final Item POISONOUS_POTATO = food("poisonous_potato", 2);
    public static final Item BEETROOT = food("beetroot", 1);
    public static final Item SPIDER_EYE = food("spider_eye", 2);
    public static final Item ROTTEN_FLESH = food("rotten_flesh", 4);
    public static final Item MUSHROOM_STEW = register("mushroom_stew", Item::new, new Item.Properties().stacksTo(1).food(new FoodProperties(6, 7.2F, false)));
    public static final Item BEETROOT_SOUP = register("beetroot_soup", Item::new, new Item.Properties().stacksTo(1).food(new FoodProperties(6, 7.2F, false)));
    public static final Item SUSPICIOUS_STEW = register("suspicious_stew", Item::new, new Item.Properties().stacksTo(1).food(new FoodProperties(6, 7.2F, true)));
    public static final Item RABBIT_STEW = register("rabbit_stew", Item::new, new Item.Properties().stacksTo(1).food(new FoodProperties(10, 12.0F, false)));
    public static final Item GOLDEN_CARROT = food("golden_carrot", 6);
    /**
     * Not always edible here, unlike Minecraft's golden apple, which can be eaten when hunger is
     * full.
     */
    public static final Item GOLDEN_APPLE = food("golden_apple", 4);
    public static final Item BREAD = food("bread", 5);
    public static final Item APPLE = food("apple", 4);
    public static final Item CARROT = food("carrot", 3);
    public static final Item POTATO = food("potato", 1);
    public static final Item PUMPKIN_PIE = food("pumpkin_pie", 8);
    public static final Item COOKIE = food("cookie", 2);
    public static final Item DRIED_KELP = food("dried_kelp", 1);
    /**
     * No stack limit is set here, while Minecraft's honey bottle stacks to 16.
     */
    public static final Item HONEY_BOTTLE = food("honey_bottle", 6);
    public static final Item WHEAT = item("wheat");
    public static final Item SUGAR = item("sugar");
    public static final Item COCOA_BEANS = item("cocoa_beans");
    public static final Item PUMPKIN = item("pumpkin");
    public static final Item EGG = register("egg", Item::new, new Item.Properties().stacksTo(16));
    public static final Item BROWN_MUSHROOM = item("brown_mushroom");
    public static final Item RED_MUSHROOM = item("red_mushroom");
    public static final Item KELP = item("kelp");
    public static final Item STICK = item("stick");
    public static final Item CAKE = register("cake", properties -> new BlockItem(Blocks.CAKE, properties), new Item.Properties().stacksTo(1));
    public static final Item BUCKET = register("bucket", properties -> new BucketItem(Fluids.EMPTY, properties), new Item.Properties().stacksTo(16));
    public static final Item WATER_BUCKET = register("water_bucket", properties -> new BucketItem(Fluids.WATER, properties), new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item LAVA_BUCKET = register("lava_bucket", properties -> new BucketItem(Fluids.LAVA, properties), new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item MILK_BUCKET = register("milk_bucket", Item::new, new Item.Properties().stacksTo(1).craftRemainder(BUCKET).food(new FoodProperties(0, 0.0F, true)));
    public static final Item POWDER_SNOW_BUCKET = register("powder_snow_bucket", Item::new, new Item.Properties().stacksTo(1));
    public static final Item GLASS_BOTTLE = item("glass_bottle");
    public static final Item POTION = register("potion", Item::new, new Item.Properties().stacksTo(1));

    private Items() {
    }

    private static Item item(String name) {
        return register(name, Item::new, new Item.Properties());
    }

    /**
     * Saturation here is always nutrition times 0.6, so cooked beef (8) gets 4.8, while Minecraft
     * sets each food's saturation on its own and gives cooked beef 12.8.
     */
    private static Item food(String name, int nutrition) {
        return register(name, Item::new, new Item.Properties().food(new FoodProperties(nutrition, nutrition * 0.6F, false)));
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        Item.Properties named = properties.setId(Item.Properties.of(name).id());
        return Registry.register(BuiltInRegistries.ITEM, named.id(), factory.apply(named));
    }
}

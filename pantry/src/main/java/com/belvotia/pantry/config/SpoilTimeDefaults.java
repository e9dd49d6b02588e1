/*
 * Builds a fixed catalogue of per-food spoil-time defaults, each a SpoilTimeSetting pairing a
 * display label with a snake_case key and a numeric default stored as defaultDays. Each public
 * constant is created once through setting() during class initialization and then gathered into
 * the ALL list that all() hands out. The class holds no mutable state and cannot be instantiated,
 * so every caller sees the same catalogue.
 */
package com.belvotia.pantry.config;

import java.util.List;

public final class SpoilTimeDefaults {
    /**
     * Raw foods get the shortest defaults, from 2.0 for chicken, rabbit, tropical fish and
     * pufferfish up to 5.0 for beef, pork and mutton; 2.0 is also the smallest value anywhere in
     * the catalogue.
     */
    public static final SpoilTimeSetting RAW_BEEF = setting("Raw Beef", "raw_beef", 5.0D);
    public static final SpoilTimeSetting RAW_PORK = setting("Raw Pork", "raw_pork", 5.0D);
    public static final SpoilTimeSetting RAW_MUTTON = setting("Raw Mutton", "raw_mutton", 5.0D);
    public static final SpoilTimeSetting RAW_CHICKEN = setting("Raw Chicken", "raw_chicken", 2.0D);
    public static final SpoilTimeSetting RAW_RABBIT = setting("Raw Rabbit", "raw_rabbit", 2.0D);
    public static final SpoilTimeSetting RAW_COD = setting("Raw Cod", "raw_cod", 3.0D);
    public static final SpoilTimeSetting RAW_SALMON = setting("Raw Salmon", "raw_salmon", 2.5D);
    public static final SpoilTimeSetting RAW_TROPICAL_FISH = setting("Raw Tropical Fish", "raw_tropical_fish", 2.0D);
    public static final SpoilTimeSetting RAW_PUFFERFISH = setting("Raw Pufferfish", "raw_pufferfish", 2.0D);

    /**
     * Each cooked entry sits above its raw counterpart, for example cooked beef at 8.0 against raw
     * beef at 5.0, and cooked salmon at 6.0 against raw salmon at 2.5.
     */
    public static final SpoilTimeSetting COOKED_BEEF = setting("Cooked Beef", "cooked_beef", 8.0D);
    public static final SpoilTimeSetting COOKED_PORK = setting("Cooked Pork", "cooked_pork", 8.0D);
    public static final SpoilTimeSetting COOKED_MUTTON = setting("Cooked Mutton", "cooked_mutton", 8.0D);
    public static final SpoilTimeSetting COOKED_CHICKEN = setting("Cooked Chicken", "cooked_chicken", 7.0D);
    public static final SpoilTimeSetting COOKED_RABBIT = setting("Cooked Rabbit", "cooked_rabbit", 7.0D);
    public static final SpoilTimeSetting COOKED_COD = setting("Cooked Cod", "cooked_cod", 6.0D);
    public static final SpoilTimeSetting COOKED_SALMON = setting("Cooked Salmon", "cooked_salmon", 6.0D);

    public static final SpoilTimeSetting SWEET_BERRIES = setting("Sweet Berries", "sweet_berries", 6.0D);
    public static final SpoilTimeSetting GLOW_BERRIES = setting("Glow Berries", "glow_berries", 8.0D);
    public static final SpoilTimeSetting MELON_SLICE = setting("Melon Slice", "melon_slice", 7.0D);
    public static final SpoilTimeSetting CHORUS_FRUIT = setting("Chorus Fruit", "chorus_fruit", 24.0D);
    public static final SpoilTimeSetting POISONOUS_POTATO = setting("Poisonous Potato", "poisonous_potato", 18.0D);

    public static final SpoilTimeSetting BEETROOT = setting("Beetroot", "beetroot", 24.0D);
    public static final SpoilTimeSetting SPIDER_EYE = setting("Spider Eye", "spider_eye", 3.0D);

    public static final SpoilTimeSetting MUSHROOM_STEW = setting("Mushroom Stew", "mushroom_stew", 4.0D);
    public static final SpoilTimeSetting BEETROOT_SOUP = setting("Beetroot Soup", "beetroot_soup", 4.0D);
    public static final SpoilTimeSetting SUSPICIOUS_STEW = setting("Suspicious Stew", "suspicious_stew", 4.0D);
    public static final SpoilTimeSetting RABBIT_STEW = setting("Rabbit Stew", "rabbit_stew", 4.0D);
    public static final SpoilTimeSetting MILK_BUCKET = setting("Milk Bucket", "milk_bucket", 5.0D);

    /**
     * Golden variants sit far above their plain forms: golden carrot at 72.0 against carrot at
     * 18.0, and golden apple at 120.0 against apple at 20.0.
     */
    public static final SpoilTimeSetting GOLDEN_CARROT = setting("Golden Carrot", "golden_carrot", 72.0D);
    public static final SpoilTimeSetting GOLDEN_APPLE = setting("Golden Apple", "golden_apple", 120.0D);

    public static final SpoilTimeSetting BREAD = setting("Bread", "bread", 15.0D);
    public static final SpoilTimeSetting APPLE = setting("Apple", "apple", 20.0D);
    public static final SpoilTimeSetting CARROT = setting("Carrot", "carrot", 18.0D);
    public static final SpoilTimeSetting POTATO = setting("Potato", "potato", 18.0D);
    public static final SpoilTimeSetting PUMPKIN_PIE = setting("Pumpkin Pie", "pumpkin_pie", 12.0D);
    public static final SpoilTimeSetting COOKIES = setting("Cookies", "cookies", 30.0D);
    /**
     * At 180.0 dried kelp has the largest default in the catalogue, while plain kelp is set to
     * only 4.0.
     */
    public static final SpoilTimeSetting DRIED_KELP = setting("Dried Kelp", "dried_kelp", 180.0D);

    public static final SpoilTimeSetting WHEAT = setting("Wheat", "wheat", 90.0D);
    public static final SpoilTimeSetting COCOA_BEANS = setting("Cocoa Beans", "cocoa_beans", 120.0D);
    public static final SpoilTimeSetting PUMPKIN = setting("Pumpkin", "pumpkin", 45.0D);
    public static final SpoilTimeSetting EGG = setting("Egg", "egg", 14.0D);
    public static final SpoilTimeSetting BROWN_MUSHROOM = setting("Brown Mushroom", "brown_mushroom", 8.0D);
    public static final SpoilTimeSetting RED_MUSHROOM = setting("Red Mushroom", "red_mushroom", 8.0D);
    public static final SpoilTimeSetting KELP = setting("Kelp", "kelp", 4.0D);
    public static final SpoilTimeSetting CAKE = setting("Cake", "cake", 8.0D);

    /**
     * Must stay declared after every constant, because static fields initialize in textual order;
     * a constant declared below this line would still be null here, and List.of would throw
     * NullPointerException during class loading. The list holds all 45 constants once each, in
     * declaration order, and is unmodifiable. A new constant is not returned by all() unless it is
     * also added here.
     */
    private static final List<SpoilTimeSetting> ALL = List.of(
        RAW_BEEF,
        RAW_PORK,
        RAW_MUTTON,
        RAW_CHICKEN,
        RAW_RABBIT,
        RAW_COD,
        RAW_SALMON,
        RAW_TROPICAL_FISH,
        RAW_PUFFERFISH,
        COOKED_BEEF,
        COOKED_PORK,
        COOKED_MUTTON,
        COOKED_CHICKEN,
        COOKED_RABBIT,
        COOKED_COD,
        COOKED_SALMON,
        SWEET_BERRIES,
        GLOW_BERRIES,
        MELON_SLICE,
        CHORUS_FRUIT,
        POISONOUS_POTATO,
        BEETROOT,
        SPIDER_EYE,
        MUSHROOM_STEW,
        BEETROOT_SOUP,
        SUSPICIOUS_STEW,
        RABBIT_STEW,
        MILK_BUCKET,
        GOLDEN_CARROT,
        GOLDEN_APPLE,
        BREAD,
        APPLE,
        CARROT,
        POTATO,
        PUMPKIN_PIE,
        COOKIES,
        DRIED_KELP,
        WHEAT,
        COCOA_BEANS,
        PUMPKIN,
        EGG,
        BROWN_MUSHROOM,
        RED_MUSHROOM,
        KELP,
        CAKE
    );

    private SpoilTimeDefaults() {
    }

    /**
     * Returns the same shared list on every call; trying to modify it through the returned
     * reference throws UnsupportedOperationException.
     */
    public static List<SpoilTimeSetting> all() {
        return ALL;
    }

    /**
     * Only wraps the record constructor so the constant declarations stay short, passing the three
     * values through unchanged.
     */
    private static SpoilTimeSetting setting(String label, String key, double defaultDays) {
        return new SpoilTimeSetting(label, key, defaultDays);
    }
}

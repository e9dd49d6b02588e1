/*
 * Builds YACL config options bound to keys in a PantryConfig. Each public factory sets the
 * option's name and description, binds the config's default for the key, and reads the current
 * value by fetching the key's stored text and parsing it to the option's type. Writes go back
 * through the matching typed setter on the config. Keys with the "spoilDays." prefix are read
 * through the config's spoil-days lookup instead of its raw value lookup. The numeric factories
 * use sliders limited to the caller's range and step.
 */
package com.belvotia.pantry.fabric.config;

import com.belvotia.pantry.config.PantryConfig;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.DoubleSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;

import net.minecraft.network.chat.Component;

final class PantryConfigOptions {
    private PantryConfigOptions() {
    }

    /**
     * The getter uses Boolean.parseBoolean, so stored text other than "true" (in any letter case)
     * reads as false instead of throwing.
     */
    static Option<Boolean> booleanOption(PantryConfig config, String key, String name, String description) {
        return Option.<Boolean>createBuilder()
                .name(Component.literal(name))
                .description(description(description))
                .binding(config.defaultBoolean(key),
                        () -> configBoolean(config, key),
                        value -> config.setBoolean(key, value))
                .controller(BooleanControllerBuilder::create)
                .build();
    }

    /**
     * min, max and step go straight to the slider. The getter parses with Double.parseDouble,
     * which throws NumberFormatException when the stored text is not a number.
     */
    static Option<Double> doubleOption(
            PantryConfig config,
            String key,
            String name,
            String description,
            double min,
            double max,
            double step
    ) {
        return Option.<Double>createBuilder()
                .name(Component.literal(name))
                .description(description(description))
                .binding(config.defaultDouble(key),
                        () -> configDouble(config, key),
                        value -> config.setDouble(key, value))
                .controller(option -> DoubleSliderControllerBuilder.create(option)
                        .range(min, max)
                        .step(step))
                .build();
    }

    /**
     * The getter uses Integer.parseInt, so the stored text must be a plain integer such as "3".
     * Text in double form, such as "3.0", throws NumberFormatException.
     */
    static Option<Integer> intOption(
            PantryConfig config,
            String key,
            String name,
            String description,
            int min,
            int max,
            int step
    ) {
        return Option.<Integer>createBuilder()
                .name(Component.literal(name))
                .description(description(description))
                .binding(config.defaultInt(key),
                        () -> configInt(config, key),
                        value -> config.setInt(key, value))
                .controller(option -> IntegerSliderControllerBuilder.create(option)
                        .range(min, max)
                        .step(step))
                .build();
    }

    /**
     * The getter returns the stored text as is, with no parsing step.
     */
    static Option<String> stringOption(PantryConfig config, String key, String name, String description) {
        return Option.<String>createBuilder()
                .name(Component.literal(name))
                .description(description(description))
                .binding(config.defaultString(key),
                        () -> configString(config, key),
                        value -> config.setString(key, value))
                .controller(StringControllerBuilder::create)
                .build();
    }

    private static OptionDescription description(String description) {
        return OptionDescription.of(Component.literal(description));
    }

    private static boolean configBoolean(PantryConfig config, String key) {
        return Boolean.parseBoolean(configString(config, key));
    }

    private static double configDouble(PantryConfig config, String key) {
        return Double.parseDouble(configString(config, key));
    }

    private static int configInt(PantryConfig config, String key) {
        return Integer.parseInt(configString(config, key));
    }

    /**
     * Every typed getter goes through this method, so the spoilDays redirect below applies to
     * every option type.
     */
    private static String configString(PantryConfig config, String key) {
        return configValueByKey(config, key);
    }

    /**
     * For a key like "spoilDays.x", the prefix is stripped and spoilDays("x") is called. The
     * double result is turned into text, so 3 days becomes "3.0". Text in that form parses for
     * double options but not for int options.
     */
    private static String configValueByKey(PantryConfig config, String key) {
        if (key.startsWith("spoilDays.")) {
            return Double.toString(config.spoilDays(key.substring("spoilDays.".length())));
        }
        return config.value(key);
    }
}

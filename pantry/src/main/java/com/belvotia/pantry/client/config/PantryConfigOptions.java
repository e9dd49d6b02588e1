/*
 * Builds YACL options that are bound to a PantryConfig key. Each option shows a literal name and
 * description. It reads the key's edit value as a string and parses it, writes changes back
 * through the matching typed setter, and resets to the config's default for that key. Numeric
 * options take their slider bounds and step from the range registered for the key. Every option is
 * disabled while gameplay settings come from a remote server, unless the key is client-local.
 */
package com.belvotia.pantry.client.config;

import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.config.PantryConfigConstraints;
import com.belvotia.pantry.config.PantryConfigKeyScope;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.DoubleSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;

import net.minecraft.network.chat.Component;

final class PantryConfigOptions {
    private PantryConfigOptions() {
    }

    static Option<Boolean> booleanOption(PantryConfig config, String key, String name, String description) {
        return Option.<Boolean>createBuilder()
                .name(Component.literal(name))
                .description(description(description))
                .binding(
                        config.defaultBoolean(key),
                        () -> configBoolean(config, key),
                        value -> config.setBoolean(key, value)
                )
                .controller(BooleanControllerBuilder::create)
                .available(available(config, key))
                .build();
    }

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
                .binding(
                        config.defaultDouble(key),
                        () -> configDouble(config, key),
                        value -> config.setDouble(key, value)
                )
                .controller(option -> {
                    // orElseThrow raises NoSuchElementException when no range is registered for
                    // the key, so every numeric key put on screen needs one; the lookup runs when
                    // YACL builds the controller.
                    PantryConfigConstraints.NumericRange range = PantryConfigConstraints.range(key).orElseThrow();
                    return DoubleSliderControllerBuilder.create(option)
                            .range(range.minimum(), range.maximum())
                            .step(range.step());
                })
                .available(available(config, key))
                .build();
    }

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
                .binding(
                        config.defaultInt(key),
                        () -> configInt(config, key),
                        value -> config.setInt(key, value)
                )
                .controller(option -> {
                    // The range is held as doubles and cast with (int), which truncates toward
                    // zero: a range of 0.5 to 24.9 with step 1.0 becomes 0 to 24 with step 1.
                    PantryConfigConstraints.NumericRange range = PantryConfigConstraints.range(key).orElseThrow();
                    return IntegerSliderControllerBuilder.create(option)
                            .range((int) range.minimum(), (int) range.maximum())
                            .step((int) range.step());
                })
                .available(available(config, key))
                .build();
    }

    private static OptionDescription description(String description) {
        return OptionDescription.of(Component.literal(description));
    }

    /**
     * parseBoolean yields true only for "true" in any letter case; any other text, including null,
     * yields false.
     */
    private static boolean configBoolean(PantryConfig config, String key) {
        return Boolean.parseBoolean(configString(config, key));
    }

    /**
     * Throws NumberFormatException on text that is not a number and NullPointerException on null;
     * "2.5" gives 2.5.
     */
    private static double configDouble(PantryConfig config, String key) {
        return Double.parseDouble(configString(config, key));
    }

    /**
     * Needs a whole-number string: "12" gives 12, while "12.0" throws NumberFormatException, so
     * int keys must be stored without a fraction.
     */
    private static int configInt(PantryConfig config, String key) {
        return Integer.parseInt(configString(config, key));
    }

    private static String configString(PantryConfig config, String key) {
        return configValueByKey(config, key);
    }

    /**
     * Reads editValue for every key, including those under the spoilDays. prefix.
     */
    private static String configValueByKey(PantryConfig config, String key) {
        if (key.startsWith("spoilDays.")) {
            return config.editValue(key);
        }
        return config.editValue(key);
    }

    /**
     * Enabled when the config is not using remote gameplay, or when the key is client-local;
     * during a remote session, a key that isClientLocal rejects is shown but cannot be changed.
     */
    private static boolean available(PantryConfig config, String key) {
        return !config.usesRemoteGameplay() || PantryConfigKeyScope.isClientLocal(key);
    }
}

// Stand-in for YetAnotherConfigLib's YACLScreen.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import java.util.Optional;
import net.minecraft.client.gui.screens.Screen;

/** What a player does on it: find an option by its name, set it, press Save, close. */
public class YACLScreen extends Screen {
    public final YetAnotherConfigLib config;
    private final Screen parent;

    public YACLScreen(YetAnotherConfigLib config, Screen parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    public Optional<Option<?>> findOption(String name) {
        return config.categories().stream()
                .flatMap(category -> category.options().stream())
                .filter(option -> option.name().getString().equals(name))
                .findFirst();
    }

    /** Save: hands every changed option's value to its binding, then runs the save function. */
    public void finishOrSave() {
        config.categories().forEach(category -> category.options().forEach(Option::applyValue));
        config.saveFunction().run();
    }

    /**
     * Does nothing here; the library goes back to the parent screen.
     */
    @Override
    public void onClose() {
    }
}

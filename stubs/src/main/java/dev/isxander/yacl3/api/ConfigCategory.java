// Stand-in for YetAnotherConfigLib's ConfigCategory.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public record ConfigCategory(Component name, List<Option<?>> options) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The name defaults to empty, so a category without a name builds here; the library's
         * builder requires a name.
         */
        private Component name = Component.empty();
        private final List<Option<?>> options = new ArrayList<>();

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        public Builder option(Option<?> option) {
            options.add(option);
            return this;
        }

        public ConfigCategory build() {
            return new ConfigCategory(name, List.copyOf(options));
        }
    }
}

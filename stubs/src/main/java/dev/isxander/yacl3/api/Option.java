// Stand-in for YetAnotherConfigLib's Option.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

/**
 * Holds a pending value that the player edits; applying hands it to the binding's setter. Its
 * controller is built from the builder's function; an unavailable (greyed-out) option takes no value.
 */
public final class Option<T> {
    private final Component name;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private final boolean available;
    private T pendingValue;

    private Option(Component name, Supplier<T> getter, Consumer<T> setter, boolean available,
            Function<Option<T>, ? extends ControllerBuilder<T>> controller) {
        this.name = name;
        this.getter = getter;
        this.setter = setter;
        this.available = available;
        this.pendingValue = getter.get();
        // The built controller is discarded here; the library's option keeps it.
        controller.apply(this);
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public Component name() {
        return name;
    }

    public boolean available() {
        return available;
    }

    public T pendingValue() {
        return pendingValue;
    }

    public void requestSet(T value) {
        if (available) {
            pendingValue = value;
        }
    }

    public boolean changed() {
        return !Objects.equals(pendingValue, getter.get());
    }

    public boolean applyValue() {
        if (!changed()) {
            return false;
        }
        setter.accept(pendingValue);
        return true;
    }

    public static final class Builder<T> {
        private Component name = Component.empty();
        private Supplier<T> getter;
        private Consumer<T> setter;
        private boolean available = true;
        private Function<Option<T>, ? extends ControllerBuilder<T>> controller;

        public Builder<T> name(Component name) {
            this.name = name;
            return this;
        }

        /**
         * The description is dropped here; the library keeps it and shows it.
         */
        public Builder<T> description(OptionDescription description) {
            return this;
        }

        /**
         * The default value is ignored here, so nothing can reset to it, unlike the library's
         * binding.
         */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ? extends ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Builder<T> available(boolean available) {
            this.available = available;
            return this;
        }

        public Option<T> build() {
            return new Option<>(name, getter, setter, available, controller);
        }
    }
}

// Stand-in for NeoForge's event bus's BusBuilder.
package net.neoforged.bus.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

/** Builds a bus that learns each listener's event type from the listener, and calls listeners in order. */
public final class BusBuilder {
    private BusBuilder() {
    }

    public static BusBuilder builder() {
        return new BusBuilder();
    }

    public IEventBus build() {
        return new IEventBus() {
            private final List<Registered<?>> listeners = new CopyOnWriteArrayList<>();

            @Override
            public <T extends Event> void addListener(Consumer<T> listener) {
                @SuppressWarnings("unchecked")
                Class<T> type = (Class<T>) TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
                if ((Class<?>) type == TypeResolver.Unknown.class) {
                    throw new IllegalArgumentException("Could not learn the event type of " + listener);
                }
                listeners.add(new Registered<>(type, listener));
            }

            @Override
            public <T extends Event> T post(T event) {
                for (Registered<?> registered : listeners) {
                    // Unlike NeoForge, this stub has no priorities or listeners that receive
                    // canceled events; the first cancel ends the loop.
                    if (event.canceled) {
                        break;
                    }
                    registered.accept(event);
                }
                return event;
            }
        };
    }

    private record Registered<T>(Class<T> type, Consumer<T> listener) {
        void accept(Object event) {
            if (type.isInstance(event)) {
                listener.accept(type.cast(event));
            }
        }
    }
}

// Stand-in for Fabric API's Event.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** Keeps listeners in registration order; the invoker calls them. */
public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        // Null is accepted here, unlike Fabric API, which throws on registering it.
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}

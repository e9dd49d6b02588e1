package com.belvotia.pantry.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Listeners are called in registration order; client and server threads may register and
 * dispatch at the same time.
 */
public final class PantryEventBus<L> {
    /**
     * Copy-on-write makes each dispatch iterate a snapshot, so a listener registered during a
     * dispatch is first called on the next one.
     */
    private final List<L> listeners = new CopyOnWriteArrayList<>();

    public void register(L listener) {
        listeners.add(listener);
    }

    public void dispatch(Consumer<L> action) {
        // A listener that throws stops the remaining listeners for this dispatch.
        listeners.forEach(action);
    }
}

/*
 * Scopes a merge interaction mode and its pending-merge registry to the current thread for one
 * try-with-resources block. Opening makes a new State current and remembers the one it replaces.
 * Closing clears this state's pending merges and the unscoped registry, then restores the earlier
 * state, so contexts nest. Code outside any open context sees AUTO mode and no registry.
 */
package com.belvotia.pantry.item;

import com.belvotia.pantry.stacking.MergeInteractionMode;

public final class StackMergeContext implements AutoCloseable {
    private static final ThreadLocal<State> CURRENT = new ThreadLocal<>();
    /**
     * Field initializers run before the constructor body, so this captures the enclosing context's
     * state, or null, before it is replaced.
     */
    private final State previous = CURRENT.get();
    private final State state;

    private StackMergeContext(MergeInteractionMode mode) {
        this.state = new State(mode);
        CURRENT.set(state);
    }

    public static StackMergeContext open(MergeInteractionMode mode) {
        return new StackMergeContext(mode);
    }

    public static MergeInteractionMode mode() {
        State current = CURRENT.get();
        return current == null ? MergeInteractionMode.AUTO : current.mode;
    }

    static PendingMergeRegistry pendingMerges() {
        State current = CURRENT.get();
        return current == null ? null : current.pendingMerges;
    }

    static void markBlockedManualMerge() {
        State current = CURRENT.get();
        // Only MANUAL contexts record a blocked merge; AUTO contexts and code with no context
        // ignore the call.
        if(current != null && current.mode == MergeInteractionMode.MANUAL) {
            current.blockedManualMerge = true;
        }
    }

    public boolean blockedManualMerge() {
        return state.blockedManualMerge;
    }

    @Override
    public void close() {
        state.pendingMerges.clear();
        StackMergeHooks.clearUnscopedPendingMerges();
        // Removing the entry instead of setting null leaves nothing on the thread once the
        // outermost context closes.
        if(previous == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(previous);
        }
    }

    private static final class State {
        private final MergeInteractionMode mode;
        private final PendingMergeRegistry pendingMerges = new PendingMergeRegistry();
        private boolean blockedManualMerge;

        private State(MergeInteractionMode mode) {
            this.mode = mode;
        }
    }
}

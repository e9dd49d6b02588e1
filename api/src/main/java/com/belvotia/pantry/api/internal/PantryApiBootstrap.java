/*
 * Entry point Pantry uses to install its API implementation, or to clear it in tests.
 */
package com.belvotia.pantry.api.internal;

import java.util.Objects;

/** Internal installer for the Pantry API implementation. */
public final class PantryApiBootstrap {
    private PantryApiBootstrap() {
    }

    public static void install(PantryApiAccess access) {
        // Rejects null here, before PantryApiState performs its own checks.
        PantryApiState.install(Objects.requireNonNull(access, "access"));
    }

    public static void resetForTests() {
        // Clears the installed implementation and every pending queue.
        PantryApiState.resetForTests();
    }
}

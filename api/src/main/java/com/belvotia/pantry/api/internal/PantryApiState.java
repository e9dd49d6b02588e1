/*
 * Shared static state behind the public API: one installed implementation plus queues for foods,
 * decay providers and storage providers registered before it exists. Every registration path locks
 * the class monitor and either queues or forwards, depending on whether an implementation is
 * installed. install replays the queues into the new implementation, then publishes it and clears
 * the queues, all under that lock.
 */
package com.belvotia.pantry.api.internal;

import com.belvotia.pantry.api.DecayModifierProvider;
import com.belvotia.pantry.api.StorageEnvironmentProvider;
import com.belvotia.pantry.api.food.PantryFoodRegistration;
import com.belvotia.pantry.api.food.PantryFoodRegistrationView;

import java.util.ArrayList;
import java.util.List;

public final class PantryApiState {
    /**
     * These three queues fill only while access is null, and each is emptied after a successful
     * install.
     */
    private static final List<DecayModifierProvider> PENDING_DECAY_PROVIDERS = new ArrayList<>();
    private static final List<QueuedStorageEnvironmentProvider> PENDING_ENVIRONMENT_PROVIDERS = new ArrayList<>();
    private static final List<PantryFoodRegistration> PENDING_FOODS = new ArrayList<>();
    /**
     * One shared view, created eagerly so callers can obtain it before installation.
     */
    private static final PantryFoodRegistrationView REGISTRATION = new RegistrationView();

    /**
     * Guarded by the class monitor, which both the static synchronized methods and
     * RegistrationView's synchronized blocks lock.
     */
    private static PantryApiAccess access;

    private PantryApiState() {
    }

    public static synchronized PantryApiAccess access() {
        if (access == null) {
            throw new IllegalStateException("Pantry API is not ready; query it after Pantry initializes.");
        }
        return access;
    }

    public static synchronized boolean isInstalled() {
        return access != null;
    }

    /**
     * Needs no lock because the view is final and fixed when the class loads.
     */
    public static PantryFoodRegistrationView registration() {
        return REGISTRATION;
    }

    /**
     * Installing the same instance again returns silently, while a different instance throws. If
     * installPending throws, access stays null and the queues remain intact.
     */
    public static synchronized void install(PantryApiAccess candidate) {
        if (access != null && access != candidate) {
            throw new IllegalStateException("Pantry API was already initialized.");
        }
        if (access == candidate) {
            return;
        }

        // The record copies each queue, so the implementation receives unmodifiable lists rather
        // than these mutable queues.
        PendingPantryApiRegistrations pending = pendingRegistrations();
        candidate.installPending(pending);
        // Published only after the replay succeeds, so isInstalled stays false while pending items
        // are being replayed.
        access = candidate;
        clearPendingRegistrations();
    }

    /**
     * Null providers are dropped without error, unlike null food registrations, which throw.
     */
    public static synchronized void registerDecayModifierProvider(DecayModifierProvider provider) {
        if (provider == null) {
            return;
        }
        if (access == null) {
            PENDING_DECAY_PROVIDERS.add(provider);
        } else {
            access.registerDecayModifierProvider(provider);
        }
    }

    public static synchronized void registerStorageEnvironmentProvider(StorageEnvironmentProvider provider, int priority) {
        if (provider == null) {
            return;
        }
        if (access == null) {
            PENDING_ENVIRONMENT_PROVIDERS.add(new QueuedStorageEnvironmentProvider(provider, priority));
        } else {
            access.registerStorageEnvironmentProvider(provider, priority);
        }
    }

    /**
     * Package-private hook reached through PantryApiBootstrap.resetForTests.
     */
    static synchronized void resetForTests() {
        access = null;
        PENDING_DECAY_PROVIDERS.clear();
        PENDING_ENVIRONMENT_PROVIDERS.clear();
        PENDING_FOODS.clear();
    }

    /**
     * Converts queued storage entries into the public nested record, keeping each provider, its
     * priority and the queue order.
     */
    private static PendingPantryApiRegistrations pendingRegistrations() {
        return new PendingPantryApiRegistrations(
                PENDING_FOODS,
                PENDING_DECAY_PROVIDERS,
                PENDING_ENVIRONMENT_PROVIDERS.stream()
                        .map(registration -> new PendingPantryApiRegistrations.StorageProviderRegistration(
                                registration.provider(),
                                registration.priority()))
                        .toList()
        );
    }

    private static void clearPendingRegistrations() {
        PENDING_DECAY_PROVIDERS.clear();
        PENDING_ENVIRONMENT_PROVIDERS.clear();
        PENDING_FOODS.clear();
    }

    /**
     * Food registration routed through the same lock and queue-or-forward rule as the provider
     * methods.
     */
    private static final class RegistrationView implements PantryFoodRegistrationView {
        @Override
        public void register(PantryFoodRegistration registration) {
            synchronized (PantryApiState.class) {
                // Throws on null instead of ignoring it, unlike the provider registration methods.
                if (registration == null) {
                    throw new NullPointerException("registration");
                }
                if (access == null) {
                    PENDING_FOODS.add(registration);
                } else {
                    access.registerFood(registration);
                }
            }
        }

        @Override
        public boolean frozen() {
            // Reports false before installation, so registration counts as open while foods are
            // still being queued.
            synchronized (PantryApiState.class) {
                return access != null && access.foodRegistrationsFrozen();
            }
        }
    }
}

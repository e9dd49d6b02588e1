/*
 * Holds decay modifier providers in static, process-wide collections and folds their multipliers
 * into one value per stack and position. Registration is synchronized and validated in full before
 * anything changes. combinedMultiplier takes no lock and iterates a copy-on-write list sorted by
 * provider id. A provider that throws, or returns a non-positive or non-finite value, counts as a
 * neutral 1.0 and is logged once, with its id kept in a failure set. snapshot and restore capture
 * and reinstate all three collections together.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.api.DecayModifierProvider;
import com.belvotia.pantry.api.StorageEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class DecayModifierProviderRegistry {
    /**
     * Copy-on-write lets combinedMultiplier iterate without locking while registration adds to and
     * sorts the list.
     */
    private static final List<DecayModifierProvider> PROVIDERS = new CopyOnWriteArrayList<>();
    private static final Map<String, DecayModifierProvider> BY_ID = new ConcurrentHashMap<>();
    /**
     * Ids already warned about; add returning false suppresses repeated logs.
     */
    private static final Set<String> FAILED_PROVIDERS = ConcurrentHashMap.newKeySet();

    private DecayModifierProviderRegistry() {
    }

    public static void register(DecayModifierProvider provider) {
        registerAll(List.of(provider));
    }

    /**
     * Runs the same null, id-format and duplicate checks as registerAll without changing any
     * state.
     */
    public static synchronized void validateAll(List<DecayModifierProvider> providers) {
        prepare(providers);
    }

    public static synchronized void registerAll(List<DecayModifierProvider> providers) {
        // prepare throws before any put, so a batch containing one bad provider registers none of
        // them.
        List<DecayModifierProvider> additions = prepare(providers);
        for (DecayModifierProvider provider : additions) {
            String id = validatedId(provider.id());
            BY_ID.put(id, provider);
            PROVIDERS.add(provider);
        }
        // Sorting by id makes the combination order independent of registration order.
        PROVIDERS.sort(Comparator.comparing(DecayModifierProviderRegistry::providerId));
    }

    public static synchronized State snapshot() {
        return new State(
                List.copyOf(PROVIDERS),
                Map.copyOf(BY_ID),
                Set.copyOf(FAILED_PROVIDERS));
    }

    /**
     * Reinstates the captured contents exactly, without revalidating or re-sorting them.
     */
    public static synchronized void restore(State state) {
        PROVIDERS.clear();
        PROVIDERS.addAll(state.providers());
        BY_ID.clear();
        BY_ID.putAll(state.byId());
        FAILED_PROVIDERS.clear();
        FAILED_PROVIDERS.addAll(state.failedProviders());
    }

    private static List<DecayModifierProvider> prepare(List<DecayModifierProvider> providers) {
        // Seeding with the registered ids catches clashes both with existing providers and within
        // the batch itself.
        Map<String, DecayModifierProvider> candidates = new LinkedHashMap<>(BY_ID);
        List<DecayModifierProvider> additions = new ArrayList<>();
        for (DecayModifierProvider provider : providers) {
            if (provider == null) {
                throw new NullPointerException("provider");
            }
            String id = validatedId(provider.id());
            DecayModifierProvider existing = candidates.putIfAbsent(id, provider);
            // Passing the same instance again under its id is accepted and skipped, while a
            // different instance with that id is rejected.
            if (existing != null && existing != provider) {
                throw new IllegalArgumentException("Duplicate Pantry decay modifier provider id '" + id + "'.");
            }
            if (existing == null) {
                additions.add(provider);
            }
        }
        return additions;
    }

    static double combinedMultiplier(
            ItemStack stack,
            Level level,
            BlockPos pos,
            StorageEnvironment environment) {
        double multiplier = 1.0D;
        // Example: providers returning 0.5 and 3.0 combine to 1.5.
        for (DecayModifierProvider provider : PROVIDERS) {
            multiplier = DecayMultiplierMath.multiply(multiplier, safeMultiplier(provider, stack, level, pos, environment));
        }
        return multiplier;
    }

    private static double safeMultiplier(
            DecayModifierProvider provider,
            ItemStack stack,
            Level level,
            BlockPos pos,
            StorageEnvironment environment) {
        try {
            double multiplier = provider.decayMultiplier(stack, level, pos, environment);
            // Zero, negative, NaN and infinite results fall back to 1.0, so one provider's bad
            // value cannot stop or invert decay.
            if (!Double.isFinite(multiplier) || multiplier <= 0.0D) {
                logProviderFailure(provider, new IllegalArgumentException(
                        "Decay modifier must return a positive finite multiplier, got " + multiplier));
                return 1.0D;
            }
            return multiplier;
        } catch (RuntimeException exception) {
            logProviderFailure(provider, exception);
            return 1.0D;
        }
    }

    private static void logProviderFailure(DecayModifierProvider provider, RuntimeException exception) {
        String id = providerId(provider);
        if (FAILED_PROVIDERS.add(id)) {
            Pantry.LOGGER.warn(
                    "Decay modifier provider '{}' failed; using neutral decay.",
                    id,
                    exception);
        }
    }

    private static String providerId(DecayModifierProvider provider) {
        try {
            return provider.id();
        } catch (RuntimeException exception) {
            // Falls back to the class name when id() throws, so logging and sorting still have a
            // key.
            return provider.getClass().getName();
        }
    }

    static void clearForTests() {
        PROVIDERS.clear();
        BY_ID.clear();
        FAILED_PROVIDERS.clear();
    }

    private static String validatedId(String id) {
        // Requires a lowercase namespace:path form, e.g. "pantry:cold_cellar" passes while
        // "cellar" or "Pantry:Cellar" fails.
        if (id == null || !id.matches("[a-z0-9_.-]+:[a-z0-9/._-]+")) {
            throw new IllegalArgumentException("Pantry provider ids must be namespaced: " + id);
        }
        return id;
    }

    public record State(
            List<DecayModifierProvider> providers,
            Map<String, DecayModifierProvider> byId,
            Set<String> failedProviders) {
    }

}

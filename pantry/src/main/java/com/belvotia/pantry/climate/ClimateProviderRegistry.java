/*
 * Chooses a climate source for each world, picking the highest-priority registered provider that
 * reports itself available and falling back to the vanilla provider when none does. Availability
 * checks and samples are both guarded, so a provider that throws is treated as unavailable or
 * replaced by the fallback for that call, not left to break sampling. Failures are logged at most
 * once per provider id, which is recorded in a set shared by all threads.
 */
package com.belvotia.pantry.climate;

import com.belvotia.pantry.Pantry;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class ClimateProviderRegistry {
    private static final List<PrioritizedProvider> PROVIDERS = new CopyOnWriteArrayList<>();
    private static final Set<String> FAILED_PROVIDERS = ConcurrentHashMap.newKeySet();
    private static final ClimateProvider FALLBACK = new VanillaClimateProvider();

    private ClimateProviderRegistry() {
    }

    /**
     * A null provider is ignored. The list is re-sorted by descending priority after each add, and
     * the sort is stable, so equal priorities keep registration order; registering priorities 5
     * then 10 yields the order 10, 5.
     */
    public static void register(ClimateProvider provider, int priority) {
        if (provider == null) {
            return;
        }
        PROVIDERS.add(new PrioritizedProvider(provider, priority));
        PROVIDERS.sort(Comparator.comparingInt(PrioritizedProvider::priority).reversed());
    }

    /**
     * The fallback covers two cases: no provider is available, or the chosen provider throws while
     * sampling.
     */
    public static ClimateSnapshot sample(Level world, BlockPos pos) {
        return selectProvider(world)
                .map(provider -> sample(provider, world, pos))
                .orElseGet(() -> FALLBACK.sample(world, pos));
    }

    public static Optional<ClimateProvider> selectProvider(Level world) {
        for (PrioritizedProvider candidate : PROVIDERS) {
            if (isAvailable(candidate.provider(), world)) {
                return Optional.of(candidate.provider());
            }
        }
        return Optional.empty();
    }

    private static boolean isAvailable(ClimateProvider provider, Level world) {
        try {
            return provider.isAvailable(world);
        } catch (RuntimeException exception) {
            logProviderFailure(provider, exception);
            return false;
        }
    }

    private static ClimateSnapshot sample(ClimateProvider provider, Level world, BlockPos pos) {
        try {
            return provider.sample(world, pos);
        } catch (RuntimeException exception) {
            logProviderFailure(provider, exception);
            return FALLBACK.sample(world, pos);
        }
    }

    /**
     * The set's add returns false for an id already present, so repeated failures of one provider
     * produce a single warning.
     */
    private static void logProviderFailure(ClimateProvider provider, RuntimeException exception) {
        String id = providerId(provider);
        if (FAILED_PROVIDERS.add(id)) {
            Pantry.LOGGER.warn("Climate provider '{}' failed; using vanilla climate.", id, exception);
        }
    }

    /**
     * When id() itself throws, the class name stands in so the failure can still be logged and
     * deduplicated.
     */
    private static String providerId(ClimateProvider provider) {
        try {
            return provider.id();
        } catch (RuntimeException exception) {
            return provider.getClass().getName();
        }
    }

    static void clearForTests() {
        PROVIDERS.clear();
        FAILED_PROVIDERS.clear();
    }

    private record PrioritizedProvider(ClimateProvider provider, int priority) {
    }
}

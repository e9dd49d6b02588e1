/*
 * Keeps third-party storage environment providers in static, process-wide state: a
 * priority-ordered list, an id map and a set of ids that have already failed. Each registration
 * batch is first checked in full by prepare; only then are new ids added and the list re-sorted.
 * sample asks providers in list order and returns the first valid result. A provider that throws,
 * returns null or returns a malformed environment is logged once per id and skipped. snapshot and
 * restore copy all three structures together.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.api.StorageEnvironmentProvider;
import com.belvotia.pantry.api.internal.PendingPantryApiRegistrations;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class StorageEnvironmentProviderRegistry {
	/**
	 * A copy-on-write list lets sample iterate without the lock while a registration adds entries
	 * and re-sorts the list.
	 */
	private static final List<PrioritizedProvider> PROVIDERS = new CopyOnWriteArrayList<>();
	private static final Map<String, StorageEnvironmentProvider> BY_ID = new ConcurrentHashMap<>();
	/**
	 * Ids that have already been warned about, which limits logging to one warning per failing
	 * provider.
	 */
	private static final Set<String> FAILED_PROVIDERS = ConcurrentHashMap.newKeySet();

	private StorageEnvironmentProviderRegistry() {
	}

	public static void register(StorageEnvironmentProvider provider, int priority) {
		// A single registration goes through the same batch path, so it gets the same duplicate
		// checks and the same re-sort.
		registerAll(List.of(new PendingPantryApiRegistrations.StorageProviderRegistration(provider, priority)));
	}

	/**
	 * Runs the same checks as registerAll without changing any state, so a bad batch can be
	 * rejected before any of it is added.
	 */
	public static synchronized void validateAll(List<PendingPantryApiRegistrations.StorageProviderRegistration> registrations) {
		prepare(registrations);
	}

	public static synchronized void registerAll(List<PendingPantryApiRegistrations.StorageProviderRegistration> registrations) {
		// prepare throws on the first bad entry before anything is added, so a rejected batch
		// leaves the registry unchanged.
		List<PrioritizedProvider> additions = prepare(registrations);
		for (PrioritizedProvider candidate : additions) {
			BY_ID.put(candidate.id(), candidate.provider());
			PROVIDERS.add(candidate);
		}
		// Highest priority first, with ties in ascending id order. Example: 5 "b:x", 5 "a:y" and
		// 10 "c:z" sort to c:z, a:y, b:x.
		PROVIDERS.sort(Comparator.comparingInt(PrioritizedProvider::priority)
				.reversed()
				.thenComparing(PrioritizedProvider::id));
	}

	public static synchronized State snapshot() {
		// Copies are taken so that later registrations do not change a State that is being held.
		return new State(List.copyOf(PROVIDERS), Map.copyOf(BY_ID), Set.copyOf(FAILED_PROVIDERS));
	}

	public static synchronized void restore(State state) {
		PROVIDERS.clear();
		PROVIDERS.addAll(state.providers());
		BY_ID.clear();
		BY_ID.putAll(state.byId());
		FAILED_PROVIDERS.clear();
		FAILED_PROVIDERS.addAll(state.failedProviders());
	}

	private static List<PrioritizedProvider> prepare(List<PendingPantryApiRegistrations.StorageProviderRegistration> registrations) {
		// Seeded with the registered ids, so a duplicate is caught whether it clashes with an
		// existing provider or an earlier entry in the same batch. Registering the same instance
		// again under its id is accepted but adds nothing, so its new priority is ignored.
		Map<String, StorageEnvironmentProvider> candidates = new LinkedHashMap<>(BY_ID);
		List<PrioritizedProvider> additions = new ArrayList<>();
		for (PendingPantryApiRegistrations.StorageProviderRegistration registration : registrations) {
			StorageEnvironmentProvider provider = registration.provider();
			if (provider == null) throw new NullPointerException("provider");
			String id = validatedId(provider.id());
			StorageEnvironmentProvider existing = candidates.putIfAbsent(id, provider);
			if (existing != null && existing != provider) {
				throw new IllegalArgumentException("Duplicate Pantry storage environment provider id '" + id + "'.");
			}
			if (existing == null) {
				additions.add(new PrioritizedProvider(provider, registration.priority(), id));
			}
		}
		return additions;
	}

	static Optional<StorageEnvironment> sample(Level world, BlockPos pos) {
		for (PrioritizedProvider candidate : PROVIDERS) {
			Optional<StorageEnvironment> environment = sample(candidate.provider(), world, pos);
			if (environment.isPresent()) return environment;
		}
		return Optional.empty();
	}

	private static Optional<StorageEnvironment> sample(StorageEnvironmentProvider provider, Level world, BlockPos pos) {
		try {
			Optional<StorageEnvironment> result = provider.sample(world, pos);
			// A null result is treated as a failure, in the same way as a thrown exception.
			if (result == null) throw new IllegalStateException("Provider returned null instead of Optional.empty().");
			if (result.isPresent() && !validEnvironment(result.get())) {
				throw new IllegalArgumentException("Provider returned a malformed storage environment.");
			}
			return result;
		} catch (RuntimeException exception) {
			logProviderFailure(provider, exception);
			return Optional.empty();
		}
	}

	private static boolean validEnvironment(StorageEnvironment environment) {
		// A usable environment has a namespaced id, a non-blank display name and a finite
		// multiplier above zero.
		return environment != null
				&& validNamespacedId(environment.id())
				&& environment.displayName() != null
				&& !environment.displayName().isBlank()
				&& Double.isFinite(environment.decayMultiplier())
				&& environment.decayMultiplier() > 0.0;
	}

	private static boolean validNamespacedId(String id) {
		// Example: "pantry:cellar/deep" passes, while "Pantry:x" (uppercase) and "cellar" (no
		// namespace) fail.
		return id != null && id.matches("[a-z0-9_.-]+:[a-z0-9/._-]+");
	}

	private static void logProviderFailure(StorageEnvironmentProvider provider, RuntimeException exception) {
		String id = providerId(provider);
		// add returns false for an id already in the set, which suppresses repeat warnings.
		if (FAILED_PROVIDERS.add(id)) {
			Pantry.LOGGER.warn("Storage environment provider '{}' failed; using the next provider.", id, exception);
		}
	}

	private static String providerId(StorageEnvironmentProvider provider) {
		try {
			return provider.id();
		} catch (RuntimeException exception) {
			// If id() itself throws, the class name is used instead, so the failure can still be
			// logged.
			return provider.getClass().getName();
		}
	}

	/**
	 * Package-private reset of all three structures, used by tests.
	 */
	static void clearForTests() {
		PROVIDERS.clear();
		BY_ID.clear();
		FAILED_PROVIDERS.clear();
	}

	private static String validatedId(String id) {
		if (!validNamespacedId(id)) throw new IllegalArgumentException("Pantry provider ids must be namespaced: " + id);
		return id;
	}

	private record PrioritizedProvider(StorageEnvironmentProvider provider, int priority, String id) {
	}

	public record State(List<PrioritizedProvider> providers, Map<String, StorageEnvironmentProvider> byId, Set<String> failedProviders) {
	}
}

/*
 * Entry point for the decay environment of an item at a position. sample reuses a single cached
 * base result keyed by world, packed position, container kind and game time. On a miss it samples
 * a context, asks the provider registry and falls back to the calculator. The per-stack decay
 * modifiers are then multiplied in, and the bounds are applied to the combined result. sampleFresh
 * and debugSample bypass the cache entirely. Timing and counters are recorded only while the
 * diagnostics setting is on.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.config.PantryConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class StorageEnvironmentService {
	/**
	 * Tick window passed to the cache entry's match check together with the current game time.
	 */
	private static final long CACHE_TICKS = 20L;

	private final PantryConfig config;
	private final StorageEnvironmentCalculator calculator = new StorageEnvironmentCalculator();
	private final StorageEnvironmentDiagnostics diagnostics = new StorageEnvironmentDiagnostics();
	private final StorageEnvironmentContextSampler contextSampler = new StorageEnvironmentContextSampler(diagnostics);
	/**
	 * Holds only one entry, so alternating between two positions replaces it on every miss.
	 */
	private StorageEnvironmentCacheEntry cache = StorageEnvironmentCacheEntry.empty();

	public StorageEnvironmentService(PantryConfig config) {
		this.config = config;
	}

	public StorageEnvironment sample(ItemStack stack, Level world, BlockPos pos) {
		return sample(stack, world, pos, StorageContainerKind.GENERIC);
	}

	public StorageEnvironment sample(ItemStack stack, Level world, BlockPos pos, StorageContainerKind containerKind) {
		// A null world or position, or disabled decay, returns the normal environment without
		// touching the cache or any provider.
		if (world == null || pos == null || !config.environmentSettings().environmentDecayEnabled()) return StorageEnvironment.normal();
		StorageEnvironment base = cachedBaseSample(world, pos, containerKind);
		// Modifiers are applied after the cache lookup, so the stack-specific factor is recomputed
		// on every call while the base is reused.
		double extra = DecayModifierProviderRegistry.combinedMultiplier(stack, world, pos, base);
		return withExternalModifier(base, extra);
	}

	public StorageEnvironment sampleFresh(ItemStack stack, Level world, BlockPos pos) {
		return sampleFresh(stack, world, pos, StorageContainerKind.GENERIC);
	}

	public StorageEnvironment sampleFresh(ItemStack stack, Level world, BlockPos pos, StorageContainerKind containerKind) {
		if (world == null || pos == null || !config.environmentSettings().environmentDecayEnabled()) return StorageEnvironment.normal();
		// The start time is read only when diagnostics are enabled; recordSample checks the
		// setting again before using it.
		long start = diagnosticsEnabled() ? System.nanoTime() : 0L;
		// Neither reads nor updates the cache.
		StorageEnvironment environment = debugSample(stack, world, pos, containerKind).environment();
		recordSample(start);
		return environment;
	}

	public StorageEnvironment sampleCarried(ItemStack stack, Level world, BlockPos pos, double localHeatProgress) {
		if (world == null || pos == null || !config.environmentSettings().environmentDecayEnabled()) return StorageEnvironment.normal();
		// Uses the cached sample for the generic container kind, then scales it with the carried
		// calculator.
		return applyCarriedStrength(sample(stack, world, pos), localHeatProgress);
	}

	public StorageEnvironment applyCarriedStrength(StorageEnvironment stored, double localHeatProgress) {
		return calculator.calculateCarried(stored, config.environmentSettings(), localHeatProgress);
	}

	public StorageEnvironmentDebugInfo debugSample(ItemStack stack, Level world, BlockPos pos) {
		return debugSample(stack, world, pos, StorageContainerKind.GENERIC);
	}

	public StorageEnvironmentDebugInfo debugSample(ItemStack stack, Level world, BlockPos pos, StorageContainerKind containerKind) {
		// Unlike sample, this path has no null or disabled guard and records no diagnostics. The
		// context is sampled even when a provider ends up answering.
		StorageEnvironmentContext context = contextSampler.sample(world, pos, containerKind, config.environmentSettings());
		StorageEnvironment base = baseSample(world, pos, context);
		double extra = DecayModifierProviderRegistry.combinedMultiplier(stack, world, pos, base);
		return new StorageEnvironmentDebugInfo(
				withExternalModifier(base, extra),
				context.y(),
				context.surfaceY(),
				context.seaLevel(),
				context.depthBelowSurface(),
				context.heightAboveSeaLevel(),
				context.exposedToOutsideAir(),
				context.lavaNearby(),
				context.iceCoolingMultiplier(),
				context.roomSample(),
				context.coverSample(),
				context.climate());
	}

	public StorageEnvironmentDiagnostics.Snapshot diagnosticsSnapshot() {
		return diagnostics.snapshot();
	}

	public void logDiagnosticsIfEnabled() {
		if (diagnosticsEnabled()) diagnostics.logAndReset();
	}

	public void invalidateCache() {
		// The next call to sample misses and samples again.
		cache = StorageEnvironmentCacheEntry.empty();
	}

	private StorageEnvironment cachedBaseSample(Level world, BlockPos pos, StorageContainerKind containerKind) {
		long time = world.getGameTime();
		long packedPos = pos.asLong();
		// On a hit, the stored environment is returned without sampling the world.
		if (cache.matches(world, time, packedPos, containerKind, CACHE_TICKS)) {
			recordCacheHit();
			return cache.environment();
		}

		StorageEnvironment sampled = sampleBaseWithDiagnostics(world, pos, containerKind);
		// The entry is stamped with the time of this miss.
		cache = new StorageEnvironmentCacheEntry(world, time, packedPos, containerKind, sampled);
		return sampled;
	}

	private StorageEnvironment sampleBaseWithDiagnostics(Level world, BlockPos pos, StorageContainerKind containerKind) {
		long start = diagnosticsEnabled() ? System.nanoTime() : 0L;
		StorageEnvironment sampled = baseSample(world, pos, contextSampler.sample(world, pos, containerKind, config.environmentSettings()));
		recordSample(start);
		return sampled;
	}

	private StorageEnvironment baseSample(Level world, BlockPos pos, StorageEnvironmentContext context) {
		// A registered provider always wins; the calculator runs only when no provider returns a
		// value.
		return StorageEnvironmentProviderRegistry.sample(world, pos)
				.orElseGet(() -> calculator.calculate(context, config.environmentSettings()));
	}

	private StorageEnvironment withExternalModifier(StorageEnvironment base, double extra) {
		// Bounds are applied again after the external multiplier, because the calculator's own
		// bounds step ran before it, and provider results never pass through the calculator at
		// all.
		StorageEnvironment combined = base.withMultiplier(DecayMultiplierMath.multiply(base.decayMultiplier(), extra));
		return StorageEnvironmentBounds.apply(combined, config.environmentSettings());
	}

	private boolean diagnosticsEnabled() {
		return config.environmentSettings().environmentDiagnosticsEnabled();
	}

	private void recordSample(long startNanos) {
		if (diagnosticsEnabled()) diagnostics.recordSample(System.nanoTime() - startNanos);
	}

	private void recordCacheHit() {
		if (diagnosticsEnabled()) diagnostics.recordCacheHit();
	}
}

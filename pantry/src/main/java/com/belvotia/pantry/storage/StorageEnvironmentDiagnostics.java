/*
 * Counts sampling work between resets: samples, cache hits, exposure and lava checks, and the
 * slowest sample time. logAndReset writes a snapshot to the log, but only when there were samples
 * or hits, and then clears every counter.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.Pantry;

import java.util.Locale;

public final class StorageEnvironmentDiagnostics {
	private long sampleCount;
	private long cacheHits;
	private long exposureChecks;
	private long lavaChecks;
	/**
	 * Longest single recorded sample since the last reset, in nanoseconds.
	 */
	private long slowestSampleNanos;

	public void recordSample(long elapsedNanos) {
		sampleCount++;
		slowestSampleNanos = Math.max(slowestSampleNanos, elapsedNanos);
	}

	public void recordCacheHit() {
		cacheHits++;
	}

	public void recordExposureCheck() {
		exposureChecks++;
	}

	public void recordLavaCheck() {
		lavaChecks++;
	}

	public Snapshot snapshot() {
		return new Snapshot(sampleCount, cacheHits, exposureChecks, lavaChecks, slowestSampleNanos);
	}

	public void logAndReset() {
		Snapshot current = snapshot();
		if (current.hasSamples()) Pantry.LOGGER.info("Storage environment diagnostics: {}", current.summary());
		// The counters reset even when nothing was logged, so each call starts a new counting
		// window.
		reset();
	}

	private void reset() {
		sampleCount = 0;
		cacheHits = 0;
		exposureChecks = 0;
		lavaChecks = 0;
		slowestSampleNanos = 0;
	}

	public record Snapshot(long sampleCount, long cacheHits, long exposureChecks, long lavaChecks, long slowestSampleNanos) {
		public boolean hasSamples() {
			// Exposure and lava checks alone do not count; only samples or cache hits produce a
			// log line.
			return sampleCount > 0L || cacheHits > 0L;
		}

		public String summary() {
			// Example: 1,500,000 ns prints as "1.500 ms". Locale.ROOT keeps a dot as the decimal
			// separator.
			double millis = slowestSampleNanos / 1_000_000.0;
			return sampleCount + " samples, " + cacheHits + " cache hits, " + exposureChecks + " exposure checks, "
					+ lavaChecks + " lava checks, slowest " + String.format(Locale.ROOT, "%.3f", millis) + " ms";
		}
	}
}

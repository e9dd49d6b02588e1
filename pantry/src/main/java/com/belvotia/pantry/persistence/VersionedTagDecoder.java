/*
 * Decodes a saved-data compound tag by choosing a reader from its stored version, and uses the
 * current version when the tag stores none. An unknown version yields the empty factory's value
 * and logs one warning per data name and version. Warnings are tracked across every decoder
 * instance through one shared set. The constructor rejects a reader map that has no entry for the
 * current version.
 */
package com.belvotia.pantry.persistence;

import com.belvotia.pantry.Pantry;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;

public final class VersionedTagDecoder<T> {
	private static final String VERSION_KEY = "version";
	/**
	 * Static and concurrent, so a warning key logged by any decoder is never logged again in this
	 * process.
	 */
	private static final Set<String> WARNED_VERSIONS = ConcurrentHashMap.newKeySet();

	private final String dataName;
	private final int currentVersion;
	private final Supplier<T> emptyFactory;
	private final Map<Integer, Function<CompoundTag, T>> readers;

	public VersionedTagDecoder(
		String dataName,
		int currentVersion,
		Supplier<T> emptyFactory,
		Map<Integer, Function<CompoundTag, T>> readers
	) {
		this.dataName = dataName;
		this.currentVersion = currentVersion;
		this.emptyFactory = emptyFactory;
		// The copy is immutable, so later changes to the caller's map have no effect here.
		this.readers = Map.copyOf(readers);
		if (!this.readers.containsKey(currentVersion)) {
			throw new IllegalArgumentException("Current saved-data version requires a registered reader.");
		}
	}

	public T decode(CompoundTag tag) {
		// A tag with no stored version is read as the current version, so it goes straight to the
		// current reader.
		int version = tag.getIntOr(VERSION_KEY, this.currentVersion);
		Function<CompoundTag, T> reader = this.readers.get(version);
		if (reader != null) {
			return reader.apply(tag);
		}

		// Warn only once per data name and version, then fall back to empty data.
		String warningKey = this.dataName + ':' + version;
		if (WARNED_VERSIONS.add(warningKey)) {
			Pantry.LOGGER.warn(
				"Ignoring unsupported Pantry {} saved-data version {}; supported versions are {}.",
				this.dataName,
				version,
				this.readers.keySet()
			);
		}
		return this.emptyFactory.get();
	}

	public int currentVersion() {
		return this.currentVersion;
	}
}

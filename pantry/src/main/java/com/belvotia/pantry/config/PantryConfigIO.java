/*
 * Moves a Properties table to and from a UTF-8 file and turns IOException into unchecked
 * exceptions: read failures become UncheckedIOException, write failures PantryConfigSaveException.
 */
package com.belvotia.pantry.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Reads and writes pantry.properties. */
final class PantryConfigIO {
	private PantryConfigIO() {
	}

	static void read(Path file, Properties into) {
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			// load adds or replaces keys in the given table; keys missing from the file keep their
			// earlier values.
			into.load(reader);
		} catch (IOException exception) {
			throw new UncheckedIOException("Could not read " + file, exception);
		}
	}

	/**
	 * Throws PantryConfigSaveException when the file cannot be written.
	 */
	static void write(Path file, Properties values) {
		try {
			// Parent directories are created first so the first save into a new config folder
			// works.
			Files.createDirectories(file.toAbsolutePath().getParent());
			try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
				values.store(writer, "Pantry settings");
			}
		} catch (IOException exception) {
			throw new PantryConfigSaveException("Could not save " + file, exception);
		}
	}
}

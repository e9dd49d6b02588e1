/*
 * Stops startup when the mods directory holds jar files whose names mark them as loader-specific
 * Pantry builds, and lists those files in the error.
 */
package com.belvotia.pantry.bootstrap;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

/**
 * Rejects old loader-specific Pantry jars found in the mods directory.
 */
public final class LegacyPantryJarGuard {
     private LegacyPantryJarGuard() {}

    /**
     * A missing path or a non-directory is accepted silently, but an I/O failure while listing is
     * rethrown as IllegalStateException and stops startup. Names are sorted so the message lists
     * them in a stable order.
     */
    public static void verify(Path modsDirectory) {
        if (!Files.isDirectory(modsDirectory)) {
            return;
        }
        List<String> legacyJars;
        try (Stream<Path> paths = Files.list(modsDirectory)) {
            legacyJars = paths.filter(Files::isRegularFile)
                    .map(path -> path.getFileName().toString())
                    .filter(LegacyPantryJarGuard::isLegacyJarName)
                    .sorted()
                    .toList();
        } catch (IOException exception) {
            throw new IllegalStateException("Pantry could not inspect the mods directory", exception);
        }
        if (!legacyJars.isEmpty()) {
            throw new IllegalStateException("Remove old loader-specific Pantry jar(s) before starting: "
                    + String.join(", ", legacyJars) + ". Keep only the universal pantry-<version>.jar.");
        }
    }

    /**
     * Matching ignores case: for example PANTRY-Fabric-1.0.JAR lowercases to pantry-fabric-1.0.jar
     * and matches, while pantry-1.0.jar does not because it lacks a loader prefix.
     */
    static boolean isLegacyJarName(String filename) {
        String normalized = filename.toLowerCase(Locale.ROOT);
        return normalized.endsWith(".jar")
                && (normalized.startsWith("pantry-fabric-") || normalized.startsWith("pantry-neoforge-"));
    }
}

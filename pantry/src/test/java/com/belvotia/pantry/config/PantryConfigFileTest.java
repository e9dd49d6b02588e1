/*
 * Exercises how PantryConfig handles pantry.properties. The first load writes the defaults, and
 * edited values are read back on reload. Values that cannot be parsed fall back to their defaults.
 * A save that cannot write throws PantryConfigSaveException and leaves the loaded values in place.
 * Each test gets its own directory.
 */
package com.belvotia.pantry.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PantryConfigFileTest {
    @TempDir
    Path dir;

    /**
     * Reads the file again on every call, so assertions see what is on disk rather than what is in
     * memory.
     */
    private Properties file() throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(dir.resolve("pantry.properties"))) {
            properties.load(reader);
        }
        return properties;
    }

    @Test
    void firstLoadWritesDefaultsAndEditedValuesAreReadBack() throws IOException {
        PantryConfig first = PantryConfig.load(dir);
        assertEquals("1.0", file().getProperty("globalDecaySpeedMultiplier"));
        assertEquals("15.0", file().getProperty("spoilDays.bread"));
        assertTrue(first.showFreshnessBar());

        Properties edited = file();
        edited.setProperty("showFreshnessBar", "false");
        edited.setProperty("globalDecaySpeedMultiplier", "2.5");
        // "not-a-mode" and "lots" cannot be parsed as a stacking mode or an integer radius. After
        // reload both must equal the config's own defaults.
        edited.setProperty("stackingMode", "not-a-mode");
        edited.setProperty("cellarIceScanRadius", "lots");
        try (var writer = Files.newBufferedWriter(dir.resolve("pantry.properties"))) {
            edited.store(writer, null);
        }

        PantryConfig reloaded = PantryConfig.load(dir);
        assertFalse(reloaded.showFreshnessBar());
        assertEquals(2.5D, reloaded.globalDecaySpeedMultiplier());
        assertEquals(reloaded.defaultString("stackingMode"), reloaded.stackingMode());
        assertEquals(reloaded.defaultInt("cellarIceScanRadius"), reloaded.cellarIceScanRadius());
    }

    @Test
    void failedSaveThrowsAndKeepsTheLoadedValues() throws IOException {
        PantryConfig config = PantryConfig.load(dir);
        Files.delete(dir.resolve("pantry.properties"));
        // A directory with the file's name makes every later write fail.
        Files.createDirectory(dir.resolve("pantry.properties"));

        // The 3.0 is staged between beginEdits and applyEditsAndSave. When the save throws, the
        // staged value is not applied and the multiplier stays 1.0.
        config.beginEdits();
        config.setDouble("globalDecaySpeedMultiplier", 3.0D);
        assertThrows(PantryConfigSaveException.class, config::applyEditsAndSave);
        assertEquals(1.0D, config.globalDecaySpeedMultiplier());

        // After the staged edits are discarded, setBoolean changes the value outside an edit
        // session. A plain save then fails on the same directory.
        config.discardEdits();
        config.setBoolean("showFreshnessBar", false);
        assertThrows(PantryConfigSaveException.class, config::save);
    }
}

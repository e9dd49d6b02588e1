/*
 * Drives the config screen built through the Mod Menu integration, which is a YACL screen. Saving
 * must push the edit into the live config and into pantry.properties. A failed write must leave
 * the live value untouched and post a system toast. While gameplay settings come from a server,
 * only client options may stay editable. All tests share one initialized Pantry and one config
 * directory.
 */
package com.belvotia.pantry.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.config.PantryGameplayConfigSnapshot;
import com.belvotia.pantry.fabric.config.PantryModMenuIntegration;
import com.belvotia.pantry.network.PantryRemoteConfigReceiver;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PantryConfigScreenTest {
    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Pantry.initialize(config);
    }

    @SuppressWarnings("unchecked")
    private static <T> Option<T> option(YACLScreen screen, String name) {
        return (Option<T>) screen.findOption(name).orElseThrow();
    }

    private static YACLScreen open() {
        // The screen factory receives null as its parent screen.
        return (YACLScreen) new PantryModMenuIntegration().getModConfigScreenFactory().create(null);
    }

    @Test
    void saveWritesTheEditAndAFailedSaveShowsAToast() throws Exception {
        YACLScreen screen = open();
        Option<Double> speed = option(screen, "Global Decay Speed");
        speed.requestSet(2.5D);
        screen.finishOrSave();
        assertEquals(2.5D, Pantry.config().globalDecaySpeedMultiplier());
        assertTrue(Files.readString(config.resolve("pantry.properties")).contains("globalDecaySpeedMultiplier=2.5"));

        Path file = config.resolve("pantry.properties");
        // Replacing the file with a directory of the same name makes the next write to
        // pantry.properties fail.
        Files.delete(file);
        Files.createDirectory(file);
        screen = open();
        Option<Double> failing = option(screen, "Global Decay Speed");
        failing.requestSet(4.0D);
        screen.finishOrSave();
        // Still 2.5, so the failed save of 4.0 never reached the live config.
        assertEquals(2.5D, Pantry.config().globalDecaySpeedMultiplier());
        SystemToast toast = (SystemToast) Minecraft.getInstance().gui.toastManager().getToasts().getLast();
        assertEquals("Pantry settings could not be saved.", toast.title().getString());
        // Removes the blocking directory because the config directory is static and shared by
        // every test in the class.
        Files.delete(file);
    }

    @Test
    void remoteGameplayLeavesOnlyClientOptionsEditable() {
        // Applies a snapshot with the current schema version and an empty value map, which
        // switches the config to remote gameplay.
        PantryRemoteConfigReceiver.apply(new PantryGameplayConfigSnapshot(PantryGameplayConfigSnapshot.SCHEMA_VERSION, 10L, Map.of()));
        try {
            YACLScreen screen = open();
            assertFalse(option(screen, "Global Decay Speed").available());
            assertTrue(option(screen, "Show Freshness Tooltip").available());
        } finally {
            // Cleared in finally so remote mode does not leak into other tests that use the global
            // config.
            Pantry.config().clearRemoteGameplay();
        }
    }
}

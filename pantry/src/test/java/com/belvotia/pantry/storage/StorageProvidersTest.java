/*
 * Checks that registered environment providers and decay modifiers change the stored environment,
 * that diagnostics are recorded and then cleared when the server stops, and that turning
 * environment decay off leaves food normal. Environment providers are registered before
 * Pantry.initialize and the decay modifier after it. Every check goes through
 * StorageEnvironmentTest.stored.
 */
package com.belvotia.pantry.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.api.DecayModifierProvider;
import com.belvotia.pantry.api.PantryApi;
import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.api.StorageEnvironmentProvider;
import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.ServerStoppedContext;
import java.nio.file.Path;
import java.util.Optional;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StorageProvidersTest {
    /**
     * Wraps a lambda as a provider with a fixed id; sampling only delegates to the lambda.
     */
    private static StorageEnvironmentProvider environments(String id, BiFunction<Level, BlockPos, Optional<StorageEnvironment>> sample) {
        return new StorageEnvironmentProvider() {
            @Override
            public String id() {
                return id;
            }

            @Override
            public Optional<StorageEnvironment> sample(Level level, BlockPos pos) {
                return sample.apply(level, pos);
            }
        };
    }

    @Test
    void providersReplaceAndScaleTheEnvironmentAndStopLogsDiagnostics(@TempDir Path config) {
        // Throws on every sample at priority 100; the icebox checks below expect this failure not
        // to stop sampling.
        PantryApi.registerStorageEnvironmentProvider(environments("example:broken", (level, pos) -> {
            throw new IllegalStateException("broken provider");
        }), 100);
        // Supplies a 0.5 icebox only at x 7; at every other position it returns empty.
        PantryApi.registerStorageEnvironmentProvider(environments("example:icebox", (level, pos) -> pos.getX() == 7
                ? Optional.of(new StorageEnvironment("example:icebox", "Icebox", 0.5D)) : Optional.empty()), 10);
        Pantry.initialize(config);
        PantryApi.registerDecayModifierProvider(new DecayModifierProvider() {
            @Override
            public String id() {
                return "example:doubler";
            }

            @Override
            public double decayMultiplier(ItemStack stack, Level level, BlockPos pos, StorageEnvironment environment) {
                return pos.getZ() == 7 ? 2.0D : 1.0D;
            }
        });
        // Turned on before any sampling, so the stored calls below record diagnostic samples.
        Pantry.config().setBoolean("environmentDiagnosticsEnabled", true);
        ServerLevel level = new MinecraftServer().overworld();

        StorageEnvironment icebox = StorageEnvironmentTest.stored(level, new BlockPos(7, 64, 0));
        assertEquals("example:icebox", icebox.id());
        assertEquals(0.5D, icebox.decayMultiplier(), 1.0E-9D);
        // At x 7 and z 7 the icebox's 0.5 and the doubler's 2.0 give the expected 1.0.
        assertEquals(1.0D, StorageEnvironmentTest.stored(level, new BlockPos(7, 64, 7)).decayMultiplier(), 1.0E-9D);

        assertTrue(Pantry.freshnessService().environmentDiagnostics().hasSamples());
        // Stopping the server must clear the recorded samples.
        PantryEvents.fireServerStopped(new ServerStoppedContext(new MinecraftServer()));
        assertFalse(Pantry.freshnessService().environmentDiagnostics().hasSamples());

        // With environment decay off, even Nether storage, which otherwise takes the Nether rate,
        // must read normal.
        Pantry.config().setBoolean("environmentDecayEnabled", false);
        ServerLevel nether = new MinecraftServer().getLevel(Level.NETHER);
        assertTrue(StorageEnvironmentTest.stored(nether, new BlockPos(0, 64, 0)).isNormal());
    }
}

/*
 * Tests the Fabric entry points. Start registers items, blocks, fluids, the salting recipe
 * serializer, a dispenser behavior, item fluid storage and the config file. A leftover older
 * loader jar in the mods folder stops the start. Join, disconnect, tick and stop events drive
 * remote gameplay settings and PantryTime. The test creative tab and the tooltip callback follow
 * the config. Both initializers run once for the class against a temporary game directory set
 * through fabric.gameDir.
 */
package com.belvotia.pantry.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.item.StorageActivationHooks;
import com.belvotia.pantry.registry.PantryBlocks;
import com.belvotia.pantry.registry.PantryFluids;
import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.registry.PantryRecipeSerializers;
import com.belvotia.pantry.util.PantryTime;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PantryFabricStartTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() {
        System.setProperty("fabric.gameDir", gameDir.toString());
        new PantryFabric().onInitialize();
        new PantryFabricClient().onInitializeClient();
    }

    @Test
    void startRegistersTheContent() {
        assertSame(PantryItems.SALT_WATER_BUCKET, BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("pantry", "salt_water_bucket")));
        assertSame(PantryBlocks.SALT_WATER_CAULDRON, BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("pantry", "salt_water_cauldron")));
        assertSame(PantryFluids.FLOWING_SALT_WATER, BuiltInRegistries.FLUID.getValue(Identifier.fromNamespaceAndPath("pantry", "flowing_salt_water")));
        assertSame(PantryRecipeSerializers.SALTING, BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.fromNamespaceAndPath("pantry", "salting")));
        assertTrue(DispenserBlock.DISPENSER_REGISTRY.containsKey(PantryItems.SALT_WATER_BUCKET));
        ItemStack bottle = new ItemStack(PantryItems.SALT_WATER_BOTTLE);
        assertNotNull(FluidStorage.ITEM.find(bottle, ContainerItemContext.withConstant(bottle)));
        // The config file is written under the game directory's config folder.
        assertTrue(Files.exists(gameDir.resolve("config/pantry.properties")));
    }

    @Test
    void oldLoaderJarStopsTheStart(@TempDir Path otherGame) throws Exception {
        Files.createDirectories(otherGame.resolve("mods"));
        // An empty file named pantry-fabric-1.0.jar in a second game directory's mods folder is
        // enough to make start throw. The exception message must name that jar.
        Files.createFile(otherGame.resolve("mods/pantry-fabric-1.0.jar"));
        System.setProperty("fabric.gameDir", otherGame.toString());
        try {
            IllegalStateException stop = assertThrows(IllegalStateException.class, () -> new PantryFabric().onInitialize());
            assertTrue(stop.getMessage().contains("pantry-fabric-1.0.jar"), stop.getMessage());
        } finally {
            // Restored in finally so later tests keep the shared game directory.
            System.setProperty("fabric.gameDir", gameDir.toString());
        }
    }

    @Test
    void joinSendsGameplaySettingsAndDisconnectClearsThem() {
        MinecraftServer server = new MinecraftServer();
        server.overworld().setGameTime(4_321L);
        // Sets the multiplier to 2.0 before the join, so the join must carry it over as the remote
        // value "2.0".
        Pantry.config().setDouble("globalDecaySpeedMultiplier", 2.0D);
        Minecraft client = Minecraft.getInstance();
        // Other tests in the class set client.level to a ClientLevel, so the client state is reset
        // before the join.
        client.singleplayerServer = null;
        client.level = null;

        ServerPlayer player = new ServerPlayer(server.overworld());
        // The packet sender is a no-op lambda. The assertions read the shared Pantry.config() and
        // PantryTime directly.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), payload -> { }, server);
        assertTrue(Pantry.config().usesRemoteGameplay());
        assertEquals("2.0", Pantry.config().value("globalDecaySpeedMultiplier"));
        // The join also records the server overworld's time of 4321 in PantryTime.
        assertEquals(4_321L, PantryTime.latestWorldTime());

        // A client disconnect both ends remote gameplay and clears the stored world time.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(), client);
        assertFalse(Pantry.config().usesRemoteGameplay());
        assertFalse(PantryTime.isWorldTimeAvailable());
    }

    @Test
    void ticksUpdateWorldTimeAndStopClearsIt() {
        MinecraftServer server = new MinecraftServer();
        server.overworld().setGameTime(600L);
        // A server tick records the overworld's time of 600. The client tick that follows
        // overwrites it with 640 from the client level, so the last tick to run wins.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        assertEquals(600L, PantryTime.latestWorldTime());

        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel(Level.OVERWORLD);
        client.level.setGameTime(640L);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertEquals(640L, PantryTime.latestWorldTime());

        // Stopping the server clears the world time.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        assertFalse(PantryTime.isWorldTimeAvailable());
    }

    @Test
    void testTabHoldsFoodStagesOnlyWhenEnabled() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("pantry", "test_food_stages"));
        // The tab is rebuilt after each config change. When enabled it lists food stages including
        // bread; when disabled it is empty.
        Pantry.config().setBoolean("enableTestCreativeCategory", true);
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(null, false, null));
        assertFalse(tab.getDisplayItems().isEmpty());
        assertTrue(tab.getDisplayItems().stream().anyMatch(stack -> stack.is(Items.BREAD)));

        Pantry.config().setBoolean("enableTestCreativeCategory", false);
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(null, false, null));
        assertTrue(tab.getDisplayItems().isEmpty());
    }

    @Test
    void tooltipCallbackAddsPantryLines() {
        MinecraftServer server = new MinecraftServer();
        ItemStack bread = new ItemStack(Items.BREAD);
        // Activating carried food gives the bread its freshness data, and a client level is set
        // before the tooltip callback runs.
        StorageActivationHooks.activateCarriedFood(bread, server.overworld(), net.minecraft.core.BlockPos.ZERO);
        Minecraft.getInstance().level = new ClientLevel(Level.OVERWORLD);
        List<Component> lines = new ArrayList<>();
        ItemTooltipCallback.EVENT.invoker().getTooltip(bread, Item.TooltipContext.EMPTY, TooltipFlag.NORMAL, lines);
        // Freshly activated bread shows 100% and "Fresh" as the first added line.
        assertEquals("Freshness: 100% - Fresh", lines.get(0).getString());
    }
}

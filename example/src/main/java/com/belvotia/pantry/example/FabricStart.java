/*
 * Drives the mod through a Fabric-style startup outside a real launcher. It reads fabric.mod.json
 * from the classpath, builds every class listed under the main and client entrypoints by
 * reflection, and calls their initializers. It then fires server start, five tick pairs, a player
 * join, tooltip requests for bread of growing age, a glass bottle use over ocean water and server
 * stop through Fabric's event invokers, printing what each step gives. The overworld and client
 * level clocks are moved together, so both sides see the same time during ticks.
 */
package com.belvotia.pantry.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Does Fabric Loader's part: runs the entrypoints of fabric.mod.json, then fires what the game fires. */
public final class FabricStart {
    private FabricStart() {
    }

    public static void main(String[] args) throws Exception {
        // The first argument, if given, is the game directory. It is made absolute before being
        // published as fabric.gameDir, so later path lookups do not depend on the working
        // directory.
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run/fabric").toAbsolutePath();
        Files.createDirectories(gameDir);
        System.setProperty("fabric.gameDir", gameDir.toString());

        // All main entrypoints run before any client entrypoint. Each name must be a class that
        // implements the matching interface, or the cast throws and the run stops.
        JsonObject entrypoints = readModJson().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
        // The config is read only after every initializer has run. readAllLines throws if the file
        // does not exist at this point, so this step also checks that initialization produced it.
        Path configFile = gameDir.resolve("config/pantry.properties");
        System.out.println("config file: " + configFile + " (" + Files.readAllLines(configFile).size() + " lines)");

        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = server.overworld();
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        System.out.println("server starting");

        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel(Level.OVERWORLD);
        // Tick n sets both clocks to n * 20 before the end-of-tick events fire, so tick 5 leaves
        // the printed world time at 100.
        for (int tick = 1; tick <= 5; tick++) {
            overworld.setGameTime(tick * 20L);
            client.level.setGameTime(tick * 20L);
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        System.out.println("ticks: world time " + overworld.getGameTime());

        ServerPlayer player = new ServerPlayer(overworld);
        player.setPos(0.5D, 63.0D, 0.5D);
        // The join event gets a sender that drops every payload, so nothing a listener sends is
        // delivered anywhere here.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), payload -> { }, server);
        System.out.println("player joined: server settings sent to the client");

        // Each bread is stamped as carried since time 100, and carriedBread restores the overworld
        // clock afterwards. Only the client clock moves forward; for 5 days it is 100 + 5 * 24000
        // = 120100. The overworld stays at 100, so the client level is the only one showing the
        // elapsed days.
        for (int days : new int[] {0, 5, 10, 20}) {
            ItemStack bread = ExampleWorld.carriedBread(overworld, player.blockPosition());
            client.level.setGameTime(ExampleWorld.CARRIED_SINCE + days * 24_000L);
            List<Component> lines = new ArrayList<>();
            ItemTooltipCallback.EVENT.invoker().getTooltip(bread, Item.TooltipContext.EMPTY, TooltipFlag.NORMAL, lines);
            System.out.println("tooltip of bread carried " + days + " days: "
                    + lines.stream().map(Component::getString).toList());
        }

        // oceanUnder puts water under the player and a glass bottle in the main hand. The printed
        // result and hand contents show whether a listener acted on the bottle.
        ExampleWorld.oceanUnder(overworld, player);
        var result = UseItemCallback.EVENT.invoker().interact(player, overworld, InteractionHand.MAIN_HAND);
        System.out.println("glass bottle on ocean water: " + result + ", in hand: " + player.getItemInHand(InteractionHand.MAIN_HAND));

        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        System.out.println("server stopped");
    }

    /**
     * Parses the whole resource as one JSON value. getAsJsonObject throws if the top level is not
     * an object.
     */
    static JsonObject readModJson() throws Exception {
        try (var in = FabricStart.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Uses the declared no-argument constructor; a class without one fails with
     * NoSuchMethodException.
     */
    static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}

/*
 * Drives the mod through a NeoForge-style startup without the mod loader. It builds the two @Mod
 * classes by reflection, giving them a shared mod bus and a "pantry" container. It then posts
 * registration, payload, capability, tint, fluid model and creative tab events on that mod bus.
 * After that, game events go to NeoForge.EVENT_BUS in the order a session meets them: server
 * start, five ticks, login, tooltips for bread of growing age, a bottle right-click over ocean
 * water, recipe JSON changes, logout and server stop. Each step prints what it produced, and the
 * overworld and client clocks move together.
 */
package com.belvotia.pantry.example;

import com.google.gson.JsonElement;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.ModifyRecipeJsonsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Does FML's part: builds the two @Mod classes with a mod bus and container, then posts what the game posts. */
public final class NeoForgeStart {
    private NeoForgeStart() {
    }

    public static void main(String[] args) throws Exception {
        // The first argument, if given, is the game directory. It is made absolute before being
        // published as fml.gameDir, so later lookups do not depend on the working directory.
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run/neoforge").toAbsolutePath();
        Files.createDirectories(gameDir);
        System.setProperty("fml.gameDir", gameDir.toString());

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer("pantry");
        // Both classes get the same modBus, so listeners registered by either constructor receive
        // every later mod bus post.
        for (String name : List.of("com.belvotia.pantry.neoforge.PantryNeoForge", "com.belvotia.pantry.neoforge.PantryNeoForgeClient")) {
            Class<?> type = Class.forName(name);
            // Each class must carry @Mod; without it getAnnotation returns null and reading
            // value() throws.
            System.out.println("@Mod(\"" + type.getAnnotation(Mod.class).value() + "\") " + type.getSimpleName());
            // The first public constructor's parameter count picks the shape: one parameter means
            // (IEventBus), anything else means (IEventBus, ModContainer). getConstructors returns
            // no fixed order, so the choice is only certain when a class has a single public
            // constructor.
            if (type.getConstructors()[0].getParameterCount() == 1) {
                type.getConstructor(IEventBus.class).newInstance(modBus);
            } else {
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            }
        }
        System.out.println("config file: " + gameDir.resolve("config/pantry.properties"));

        // Fluid types are posted before fluids, and fluids and blocks before items, so each
        // registry is filled before any later one is posted.
        modBus.post(new RegisterEvent(NeoForgeRegistries.Keys.FLUID_TYPES, NeoForgeRegistries.FLUID_TYPES));
        modBus.post(new RegisterEvent(Registries.FLUID, BuiltInRegistries.FLUID));
        modBus.post(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(Registries.RECIPE_SERIALIZER, BuiltInRegistries.RECIPE_SERIALIZER));
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterColorHandlersEvent.ItemTintSources());
        modBus.post(new RegisterColorHandlersEvent.BlockTintSources());
        modBus.post(new RegisterFluidModelsEvent());
        List<ItemStack> ingredients = new ArrayList<>();
        // The tab event's output is ingredients::add, so whatever listeners add to the ingredients
        // tab is collected into this list for printing.
        modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.INGREDIENTS, ingredients::add));
        System.out.println("registered: " + BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("pantry", "salt_water_bucket"))
                + ", ingredients tab adds " + ingredients);
        // A constructor must have registered a config screen factory as a custom extension on the
        // container, or orElseThrow stops the run. The screen is created with a null parent.
        System.out.println("config screen: " + container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, null).getTitle().getString());

        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = server.overworld();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel(Level.OVERWORLD);
        // Tick n sets both clocks to n * 20 before the post-tick events, so after tick 5 the
        // printed world time is 100.
        for (int tick = 1; tick <= 5; tick++) {
            overworld.setGameTime(tick * 20L);
            client.level.setGameTime(tick * 20L);
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
        System.out.println("ticks: world time " + overworld.getGameTime());

        ServerPlayer player = new ServerPlayer(overworld);
        // pantry:gameplay_config is added to the connection's channel set before the login event,
        // so the player counts as able to receive that channel when listeners run.
        player.connection.channels().add(Identifier.fromNamespaceAndPath("pantry", "gameplay_config"));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("player logged in: server settings sent to the client");

        // Each bread is stamped as carried since time 100 by carriedBread, and only the client
        // clock moves forward. For 10 days the client time is 100 + 10 * 24000 = 240100.
        for (int days : new int[] {0, 5, 10, 20}) {
            ItemStack bread = ExampleWorld.carriedBread(overworld, player.blockPosition());
            client.level.setGameTime(ExampleWorld.CARRIED_SINCE + days * 24_000L);
            List<Component> lines = new ArrayList<>();
            NeoForge.EVENT_BUS.post(new ItemTooltipEvent(bread, null, lines));
            System.out.println("tooltip of bread carried " + days + " days: " + lines.stream().map(Component::getString).toList());
        }

        ExampleWorld.oceanUnder(overworld, player);
        // post hands back the event it was given, so getCancellationResult reads whatever
        // listeners set on it.
        PlayerInteractEvent.RightClickItem click = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        System.out.println("glass bottle on ocean water: " + click.getCancellationResult() + ", in hand: " + player.getItemInHand(InteractionHand.MAIN_HAND));

        // Listeners fill this empty map with recipe JSON keyed by identifier, and the printed key
        // set names the recipes they touched.
        Map<Identifier, JsonElement> recipes = new HashMap<>();
        NeoForge.EVENT_BUS.post(new ModifyRecipeJsonsEvent(recipes));
        System.out.println("recipe overrides: " + recipes.keySet());

        // The client logout is posted before the server stops, the reverse of the login and start
        // order.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        System.out.println("logged out, server stopped");
    }
}

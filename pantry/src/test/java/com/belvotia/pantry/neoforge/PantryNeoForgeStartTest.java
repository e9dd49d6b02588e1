/*
 * Boots the NeoForge entry points on a fresh mod bus and a temporary game folder, then checks what
 * their handlers do. The checks cover content registration, the stop on an old loader jar,
 * gameplay settings sent over the channel at login and cleared at logout, recipe JSON changes, the
 * config screen factory, tooltips, server ticks, salt water bottling on right-click, and fluid
 * capabilities. Setup runs once in @BeforeAll. The registries and the game event bus it touches
 * are static, so every test sees the state setup left. The test that points fml.gameDir elsewhere
 * puts it back before finishing.
 */
package com.belvotia.pantry.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.neoforge.registry.NeoForgePantryFluidTypes;
import com.belvotia.pantry.network.PantryGameplayConfigPayload;
import com.belvotia.pantry.registry.PantryFluids;
import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.registry.PantryRecipeSerializers;
import com.belvotia.pantry.util.PantryTime;
import com.google.gson.JsonElement;
import dev.isxander.yacl3.gui.YACLScreen;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ModifyRecipeJsonsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PantryNeoForgeStartTest {
    @TempDir
    static Path gameDir;
    /**
     * Setup hands this container to the client entry point, and the config screen test reads the
     * extension registered on it.
     */
    static final ModContainer CONTAINER = new ModContainer("pantry");

    @BeforeAll
    static void start() {
        // Must be set before PantryNeoForge is built. The registration test later expects
        // config/pantry.properties under this folder.
        System.setProperty("fml.gameDir", gameDir.toString());
        IEventBus modBus = BusBuilder.builder().build();
        // Both entry points subscribe to the same mod bus, so each event posted below reaches the
        // handlers of both.
        new PantryNeoForge(modBus);
        new PantryNeoForgeClient(modBus, CONTAINER);
        // Registration events are posted one registry at a time, fluid types before fluids and
        // blocks before items, then payload handler and capability registration.
        modBus.post(new RegisterEvent(NeoForgeRegistries.Keys.FLUID_TYPES, NeoForgeRegistries.FLUID_TYPES));
        modBus.post(new RegisterEvent(Registries.FLUID, BuiltInRegistries.FLUID));
        modBus.post(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(Registries.RECIPE_SERIALIZER, BuiltInRegistries.RECIPE_SERIALIZER));
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
    }

    /**
     * Builds an identifier in the pantry namespace for the registry lookups below.
     */
    private static Identifier pantry(String path) {
        return Identifier.fromNamespaceAndPath("pantry", path);
    }

    @Test
    void registrationEventsRegisterTheContent() {
        // assertSame checks that the registry holds the very objects exposed by the holder
        // classes, not equal copies.
        assertSame(NeoForgePantryFluidTypes.SALT_WATER, NeoForgeRegistries.FLUID_TYPES.getValue(pantry("salt_water")));
        assertSame(PantryFluids.SALT_WATER, BuiltInRegistries.FLUID.getValue(pantry("salt_water")));
        assertSame(PantryItems.SALT, BuiltInRegistries.ITEM.getValue(pantry("salt")));
        assertNotNull(BuiltInRegistries.BLOCK.getValue(pantry("salt_water_cauldron")));
        assertSame(PantryRecipeSerializers.SALTING, BuiltInRegistries.RECIPE_SERIALIZER.getValue(pantry("salting")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(pantry("test_food_stages")));
        // Start must also give the salt water bucket a dispenser behavior.
        assertTrue(DispenserBlock.DISPENSER_REGISTRY.containsKey(PantryItems.SALT_WATER_BUCKET));
        assertTrue(Files.exists(gameDir.resolve("config/pantry.properties")));
    }

    @Test
    void oldLoaderJarStopsTheStart(@TempDir Path otherGame) throws Exception {
        Files.createDirectories(otherGame.resolve("mods"));
        Files.createFile(otherGame.resolve("mods/Pantry-NeoForge-1.0.jar"));
        System.setProperty("fml.gameDir", otherGame.toString());
        try {
            assertThrows(IllegalStateException.class, () -> new PantryNeoForge(BusBuilder.builder().build()));
        } finally {
            System.setProperty("fml.gameDir", gameDir.toString());
        }
    }

    @Test
    void loginSendsSettingsOnlyOverTheChannelAndLogoutClearsThem() {
        MinecraftServer server = new MinecraftServer();
        server.overworld().setGameTime(777L);
        Minecraft.getInstance().singleplayerServer = null;
        ServerPlayer withoutMod = new ServerPlayer(server.overworld());
        // The connection of this player does not list the gameplay payload channel, so it gets no
        // settings and the config stays on local gameplay.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(withoutMod));
        assertFalse(Pantry.config().usesRemoteGameplay());

        ServerPlayer player = new ServerPlayer(server.overworld());
        // Adding the payload's channel id marks the connection as able to receive the gameplay
        // settings.
        player.connection.channels().add(PantryGameplayConfigPayload.TYPE.id());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertTrue(Pantry.config().usesRemoteGameplay());
        // Login also carries the world time, so the 777 set on the overworld becomes PantryTime's
        // latest value.
        assertEquals(777L, PantryTime.latestWorldTime());

        // The client logout event clears both the remote settings and the world time.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertFalse(Pantry.config().usesRemoteGameplay());
        assertFalse(PantryTime.isWorldTimeAvailable());
    }

    @Test
    void recipeJsonsGetTheShippedGoldenCarrot() {
        Map<Identifier, JsonElement> recipes = new HashMap<>();
        // The map starts empty, so the golden carrot entry can only come from the mod's handler.
        NeoForge.EVENT_BUS.post(new ModifyRecipeJsonsEvent(recipes));
        JsonElement carrot = recipes.get(Identifier.withDefaultNamespace("golden_carrot"));
        // The changed recipe keeps the vanilla result item id.
        assertEquals("minecraft:golden_carrot", carrot.getAsJsonObject().getAsJsonObject("result").get("id").getAsString());
    }

    @Test
    void containerConfigFactoryOpensTheConfigScreen() {
        // PantryNeoForgeClient registered this factory on the container during setup. Here it is
        // called with a null parent screen.
        assertInstanceOf(YACLScreen.class, CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(CONTAINER, null));
    }

    @Test
    void tooltipAndRightClickGoThroughTheGameEvents() {
        // The tooltip handler gets a client level, and the freshness is written against time 0
        // with the long overload.
        Minecraft.getInstance().level = new ClientLevel(Level.OVERWORLD);
        ItemStack bread = new ItemStack(Items.BREAD);
        Pantry.freshnessService().setDisplayedFreshness(bread, 90.0D, 0L);
        List<Component> lines = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(bread, null, lines));
        // The first tooltip line reads back 90% and the stage name for that value.
        assertEquals("Freshness: 90% - Fresh", lines.get(0).getString());

        MinecraftServer server = new MinecraftServer();
        server.overworld().setGameTime(1_234L);
        // A post tick copies the overworld's time, 1234 here, into PantryTime.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        assertEquals(1_234L, PantryTime.latestWorldTime());

        // An ocean biome, a water source at y 61 and a player at y 62 looking straight down (pitch
        // 90) put the bottle's target on ocean water.
        server.overworld().setBiome(null, Biomes.holder(Biomes.OCEAN));
        server.overworld().setBlockAndUpdate(new BlockPos(0, 61, 0), Blocks.WATER.defaultBlockState());
        ServerPlayer player = new ServerPlayer(server.overworld());
        player.setPos(0.5D, 62.0D, 0.5D);
        player.setXRot(90.0F);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GLASS_BOTTLE));
        PlayerInteractEvent.RightClickItem click = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        // The handler cancels the vanilla bottle use and swaps the glass bottle for a salt water
        // bottle.
        assertTrue(click.isCanceled());
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(PantryItems.SALT_WATER_BOTTLE));
    }

    @Test
    void bottleCapabilityHoldsSaltWaterAndTankClicksPassOnOtherItems() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer().overworld());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(PantryItems.SALT_WATER_BOTTLE));
        // The item capability wraps the stack in the main hand, so draining it writes the emptied
        // glass bottle back to that hand.
        ResourceHandler<FluidResource> bottle = Capabilities.Fluid.ITEM.getCapability(
                player.getItemInHand(InteractionHand.MAIN_HAND), ItemAccess.forHandInteraction(player, InteractionHand.MAIN_HAND));
        assertEquals(FluidResource.of(PantryFluids.SALT_WATER), bottle.getResource(0));
        // A request for 1000 drains exactly the amount slot 0 held.
        assertEquals(bottle.getAmountAsLong(0), bottle.extract(0, FluidResource.of(PantryFluids.SALT_WATER), 1000));
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.GLASS_BOTTLE));
        // Plain water is refused: inserting 333 moves 0.
        assertEquals(0, bottle.insert(0, FluidResource.of(net.minecraft.world.level.material.Fluids.WATER), 333));

        BlockPos tank = new BlockPos(0, 64, 0);
        player.level().setBlockAndUpdate(tank, Blocks.CAULDRON.defaultBlockState());
        // Gives the cauldron a block fluid capability backed by a water bucket, so there is a tank
        // to click.
        new RegisterCapabilitiesEvent().registerBlock(Capabilities.Fluid.BLOCK,
                (level, pos, state, entity, side) -> Capabilities.Fluid.ITEM.getCapability(new ItemStack(Items.WATER_BUCKET), ItemAccess.forHandInteraction(player, InteractionHand.OFF_HAND)),
                Blocks.CAULDRON);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        PlayerInteractEvent.RightClickBlock click = NeoForge.EVENT_BUS.post(
                new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, tank, Direction.UP));
        // A stick is not a fluid container, so the right-click handler leaves the event
        // uncanceled.
        assertFalse(click.isCanceled());
    }
}

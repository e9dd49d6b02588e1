/*
 * Checks the Fabric-side hookups after both the common and client initializers have run. The salt
 * water bottle exposes one bottle of salt water through Fabric's fluid transfer API and becomes a
 * glass bottle when drained. A click handler moves salt water between a held container and a fluid
 * storage. Item, fluid and cauldron rendering use the registered tints. fabric.gameDir points at a
 * temporary directory for the whole class.
 */
package com.belvotia.pantry.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.client.render.SmokedItemTintSource;
import com.belvotia.pantry.fabric.event.FabricPantryFluidContainerHandler;
import com.belvotia.pantry.preservation.FoodPreservationData;
import com.belvotia.pantry.registry.PantryBlocks;
import com.belvotia.pantry.registry.PantryFluids;
import com.belvotia.pantry.registry.PantryItems;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidConstants;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ARGB;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabricFluidInteropTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() {
        // Must be set before onInitialize, because start resolves its files and its mods folder
        // from this directory.
        System.setProperty("fabric.gameDir", gameDir.toString());
        new PantryFabric().onInitialize();
        new PantryFabricClient().onInitializeClient();
    }

    /** A tank that holds any amount of one fluid. */
    static final class Tank implements Storage<FluidVariant> {
        final List<FluidVariant> contents = new ArrayList<>();

        @Override
        public long insert(FluidVariant resource, long maxAmount) {
            contents.add(resource);
            return maxAmount;
        }

        @Override
        public long extract(FluidVariant resource, long maxAmount) {
            // List.remove(Object) removes the first equal variant, so each extract takes out at
            // most one entry.
            return contents.remove(resource) ? maxAmount : 0L;
        }

        @Override
        public Iterable<StorageView<FluidVariant>> nonEmptyViews() {
            // Yields one view per stored entry, and every view reports exactly one bottle.
            return contents.stream().<StorageView<FluidVariant>>map(fluid -> new StorageView<>() {
                @Override
                public FluidVariant getResource() {
                    return fluid;
                }

                @Override
                public long getAmount() {
                    return FluidConstants.BOTTLE;
                }
            }).toList();
        }
    }

    @Test
    void saltWaterBottleHoldsABottleOfSaltWaterAndEmptiesToAGlassBottle() {
        ItemStack bottle = new ItemStack(PantryItems.SALT_WATER_BOTTLE);
        // The constant context holds the bottle, and the drained result is read from
        // context.getItemStack.
        ContainerItemContext context = ContainerItemContext.withConstant(bottle);
        Storage<FluidVariant> storage = FluidStorage.ITEM.find(bottle, context);
        StorageView<FluidVariant> view = storage.nonEmptyViews().iterator().next();
        assertTrue(view.getResource().isOf(PantryFluids.SALT_WATER));
        assertEquals(FluidConstants.BOTTLE, view.getAmount());
        assertEquals(FluidConstants.BOTTLE, storage.extract(FluidVariant.of(PantryFluids.SALT_WATER), FluidConstants.BOTTLE));
        assertTrue(context.getItemStack().is(Items.GLASS_BOTTLE));
    }

    @Test
    void tankClicksMoveSaltWaterAndPassOnOtherItems() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer().overworld());
        Tank tank = new Tank();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        // A stick has no fluid storage, so the handler passes and leaves the tank alone.
        assertEquals(InteractionResult.PASS, FabricPantryFluidContainerHandler.tryInteract(tank, player, InteractionHand.MAIN_HAND));

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(PantryItems.SALT_WATER_BOTTLE));
        // A full salt water bottle is emptied into the tank. The hand ends up holding a glass
        // bottle, and the tank gains one salt water entry.
        assertEquals(InteractionResult.SUCCESS, FabricPantryFluidContainerHandler.tryInteract(tank, player, InteractionHand.MAIN_HAND));
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.GLASS_BOTTLE));
        assertEquals(List.of(FluidVariant.of(PantryFluids.SALT_WATER)), tank.contents);

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GLASS_BOTTLE, 2));
        // One of the two empty bottles is filled from the tank, which leaves 1 in hand. The filled
        // bottle goes into the inventory and the tank ends up empty.
        assertEquals(InteractionResult.SUCCESS, FabricPantryFluidContainerHandler.tryInteract(tank, player, InteractionHand.MAIN_HAND));
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertTrue(player.getInventory().contains(new ItemStack(PantryItems.SALT_WATER_BOTTLE)));
        assertTrue(tank.contents.isEmpty());
    }

    @Test
    void smokedFoodIsDrawnWithTheSmokedTint() throws Exception {
        JsonElement definition;
        // Reads the beef item definition from the classpath. Its first tint entry is then decoded
        // through ItemTintSources.ID_MAPPER, using the tint's type field.
        try (var in = getClass().getClassLoader().getResourceAsStream("assets/minecraft/items/beef.json")) {
            definition = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        JsonElement tintJson = definition.getAsJsonObject().getAsJsonObject("model").getAsJsonArray("tints").get(0);
        Identifier type = Identifier.parse(tintJson.getAsJsonObject().get("type").getAsString());
        ItemTintSource tint = ItemTintSources.ID_MAPPER.get(type).codec().parse(JsonOps.INSTANCE, tintJson).getOrThrow();

        ItemStack beef = new ItemStack(Items.BEEF);
        // Unsmoked beef is tinted opaque white. After markSmoked, the same tint source returns the
        // smoked default.
        assertEquals(ARGB.opaque(0xFFFFFF), tint.calculate(beef, null, null));
        FoodPreservationData.markSmoked(beef);
        assertEquals(ARGB.opaque(SmokedItemTintSource.DEFAULT_SMOKED_TINT), tint.calculate(beef, null, null));

        // Still and flowing salt water must share one fluid renderer. The salt water cauldron's
        // first color provider yields opaque 0x668999.
        assertEquals(FluidRenderingRegistry.get(PantryFluids.SALT_WATER), FluidRenderingRegistry.get(PantryFluids.FLOWING_SALT_WATER));
        assertEquals(ARGB.opaque(0x668999), BlockColorRegistry.get(PantryBlocks.SALT_WATER_CAULDRON).get(0).color());
    }
}

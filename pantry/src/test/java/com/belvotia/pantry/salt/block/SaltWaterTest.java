/*
 * Starts the Fabric entry point once, then checks salt water from end to end. It covers taking
 * salt water from ocean water by bucket, bottle, dispenser and cauldron, the salt budget a pool of
 * sources holds, how a capped scan is reconciled, saving and loading reservoir data, the shipped
 * salt smelting recipes, and placing and picking up the salt water block. Each test builds its own
 * server overworld. pool lays a row of water sources in a chosen biome, and lookingDownAtOrigin
 * aims a player straight down at its first source. Salinity settings are global, so the test that
 * changes them restores the defaults in finally.
 */
package com.belvotia.pantry.salt.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.fabric.PantryFabric;
import com.belvotia.pantry.registry.PantryBlocks;
import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.config.SalinitySettings;
import com.belvotia.pantry.salinity.SalinityConstants;
import com.belvotia.pantry.salinity.SalinityRuntimeSettings;
import com.belvotia.pantry.salinity.SalinityService;
import com.belvotia.pantry.salinity.SaltReservoirRecord;
import com.belvotia.pantry.salinity.SaltReservoirSavedData;
import com.belvotia.pantry.salt.SaltWaterBottleCollectionService;
import com.belvotia.pantry.salt.SaltContainerSpec;
import com.belvotia.pantry.salt.SaltWaterCauldronService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import com.belvotia.pantry.salt.SaltWaterCollectionService;
import com.belvotia.pantry.salt.fluid.PantrySaltWaterBlock;
import com.belvotia.pantry.salt.item.SaltWaterBucketItem;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.cauldron.CauldronInteractions;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaltWaterTest {
    @TempDir
    static Path gameDir;
    /**
     * A default behavior registered for glass bottles before the mod starts. Its dispensed list
     * shows whether the mod's bottle behavior handed a dispense back to it.
     */
    static final DefaultDispenseItemBehavior VANILLA_BOTTLE = new DefaultDispenseItemBehavior();

    @BeforeAll
    static void start() {
        DispenserBlock.registerBehavior(Items.GLASS_BOTTLE, VANILLA_BOTTLE);
        // The game folder must be set before onInitialize reads it.
        System.setProperty("fabric.gameDir", gameDir.toString());
        new PantryFabric().onInitialize();
    }

    /** A pool of water sources at y 61 from x 0 to x size-1, in an ocean or a plains world. */
    static ServerLevel pool(boolean ocean, int size) {
        ServerLevel level = new MinecraftServer().overworld();
        // Ocean water yields salt water here, while plains water gets PASS in
        // inlandFreshWaterGivesNoSaltWater.
        level.setBiome(null, Biomes.holder(ocean ? Biomes.OCEAN : Biomes.PLAINS));
        for (int x = 0; x < size; x++) {
            level.setBlockAndUpdate(new BlockPos(x, 61, 0), Blocks.WATER.defaultBlockState());
        }
        return level;
    }

    /**
     * Puts the player at the centre of the block above (0, 61, 0) with pitch 90, so the look ray
     * goes straight down onto the first source of pool.
     */
    static ServerPlayer lookingDownAtOrigin(ServerLevel level, Item held) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5D, 62.0D, 0.5D);
        player.setXRot(90.0F);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        return player;
    }

    @Test
    void bucketAndBottleCollectOceanSaltWaterUntilTheReservoirIsShort() {
        ServerLevel level = pool(true, 2);
        ServerPlayer player = lookingDownAtOrigin(level, Items.BUCKET);
        // With two ocean sources, the bucket removes the source at x 0. The reservoir, read at the
        // remaining source at x 1, is left with one bucket's worth of salt.
        assertTrue(SaltWaterCollectionService.tryCollect(level, player, InteractionHand.MAIN_HAND).consumesAction());
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(PantryItems.SALT_WATER_BUCKET));
        assertTrue(level.getBlockState(BlockPos.ZERO.offset(0, 61, 0)).isAir());
        assertEquals(SalinityService.BUCKET_SALT, SalinityService.saltRemaining(level, new BlockPos(1, 61, 0)));

        ServerPlayer drinker = lookingDownAtOrigin(level, Items.GLASS_BOTTLE);
        drinker.setPos(1.5D, 62.0D, 0.5D);
        // A bottle takes BOTTLE_SALT from that remainder and still succeeds.
        assertEquals(InteractionResult.SUCCESS, SaltWaterBottleCollectionService.tryCollect(level, drinker, InteractionHand.MAIN_HAND));
        assertTrue(drinker.getItemInHand(InteractionHand.MAIN_HAND).is(PantryItems.SALT_WATER_BOTTLE));

        ServerPlayer late = lookingDownAtOrigin(level, Items.BUCKET);
        late.setPos(1.5D, 62.0D, 0.5D);
        // After the bottle, less than BUCKET_SALT is left, so the bucket gets PASS and the player
        // keeps the empty bucket.
        assertEquals(InteractionResult.PASS, SaltWaterCollectionService.tryCollect(level, late, InteractionHand.MAIN_HAND));
        assertTrue(late.getItemInHand(InteractionHand.MAIN_HAND).is(Items.BUCKET));
    }

    @Test
    void aCappedScanIsReconciledOnTheNextTake() {
        // Caps the scan at 32 sources, far below the 100 laid below, so the first scan stops
        // early.
        SalinityRuntimeSettings.configure(new SalinitySettings(false, SalinityConstants.DEFAULT_SCAN_RADIUS, 32));
        try {
            ServerLevel level = new MinecraftServer().overworld();
            level.setBiome(null, Biomes.holder(Biomes.OCEAN));
            for (int x = 0; x < 10; x++) {
                for (int z = 0; z < 10; z++) {
                    level.setBlockAndUpdate(new BlockPos(x, 61, z), Blocks.WATER.defaultBlockState());
                }
            }
            // The first bottle taken from the corner records only 32 positions and flags the
            // record for reconciliation.
            SalinityService.tryTakeBottle(level, BlockPos.ZERO.offset(0, 61, 0));
            SaltReservoirSavedData data = SaltReservoirSavedData.get(level);
            SaltReservoirRecord capped = data.reservoirAt(BlockPos.ZERO.offset(0, 61, 0).asLong());
            assertEquals(32, capped.positions().size());
            assertTrue(capped.needsReconciliation());

            // The recorded source with the largest x + z lies at the edge of the capped scan. A
            // take there must leave more than 32 positions recorded across all reservoirs.
            long farthest = capped.positions().stream()
                    .max(java.util.Comparator.comparingInt(p -> BlockPos.of(p).getX() + BlockPos.of(p).getZ())).orElseThrow();
            SalinityService.tryTakeBottle(level, BlockPos.of(farthest));
            assertTrue(data.reservoirs().stream().mapToInt(r -> r.positions().size()).sum() > 32);
        } finally {
            // Puts back the default cap so later tests scan as usual.
            SalinityRuntimeSettings.configure(new SalinitySettings(false, SalinityConstants.DEFAULT_SCAN_RADIUS, SalinityConstants.DEFAULT_SOURCE_SCAN_CAP));
        }
    }

    @Test
    void shippedSmeltingRecipesGiveTheSaltTheContainerSpecSays() throws Exception {
        for (SaltContainerSpec spec : SaltContainerSpec.values()) {
            // Locale.ROOT keeps the lowercased enum name the same under every default locale.
            String name = "data/pantry/recipe/salt_from_salt_water_" + spec.name().toLowerCase(java.util.Locale.ROOT) + ".json";
            try (var in = getClass().getClassLoader().getResourceAsStream(name)) {
                JsonObject recipe = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                // Each recipe's result count and cooking time must match its spec, so editing only
                // one side fails here.
                assertEquals(spec.saltOutput(), recipe.getAsJsonObject("result").get("count").getAsInt());
                assertEquals(spec.cookingTicks(), recipe.get("cookingtime").getAsInt());
            }
        }
    }

    @Test
    void inlandFreshWaterGivesNoSaltWater() {
        ServerLevel level = pool(false, 1);
        ServerPlayer player = lookingDownAtOrigin(level, Items.BUCKET);
        assertEquals(InteractionResult.PASS, SaltWaterCollectionService.tryCollect(level, player, InteractionHand.MAIN_HAND));
        ServerPlayer drinker = lookingDownAtOrigin(level, Items.GLASS_BOTTLE);
        assertEquals(InteractionResult.PASS, SaltWaterBottleCollectionService.tryCollect(level, drinker, InteractionHand.MAIN_HAND));
    }

    @Test
    void reservoirsSaveAndLoadAndAnUnknownVersionLoadsEmpty() {
        ServerLevel level = pool(true, 3);
        // Three ocean sources with one bottle taken should leave 3 × BUCKET_SALT − BOTTLE_SALT,
        // whatever those constants are.
        SalinityService.tryTakeBottle(level, new BlockPos(0, 61, 0));
        SaltReservoirSavedData data = SaltReservoirSavedData.get(level);
        // Round-trips the data through its NBT codec. Any position in the reservoir, here x 2,
        // finds the same record.
        Tag saved = SaltReservoirSavedData.TYPE.codec().encodeStart(NbtOps.INSTANCE, data).getOrThrow();
        SaltReservoirSavedData loaded = SaltReservoirSavedData.TYPE.codec().parse(NbtOps.INSTANCE, saved).getOrThrow();
        long pos = new BlockPos(2, 61, 0).asLong();
        assertEquals(data.reservoirAt(pos).remainingSalt(), loaded.reservoirAt(pos).remainingSalt());
        assertEquals(data.reservoirAt(pos).positions(), loaded.reservoirAt(pos).positions());
        assertEquals(3 * SalinityService.BUCKET_SALT - SalinityService.BOTTLE_SALT, loaded.reservoirAt(pos).remainingSalt());

        CompoundTag future = (CompoundTag) saved.copy();
        // A version number the codec does not know loads as empty data rather than failing.
        future.putInt("version", 99);
        assertEquals(0, SaltReservoirSavedData.TYPE.codec().parse(NbtOps.INSTANCE, future).getOrThrow().reservoirCount());
    }

    @Test
    void placedSaltWaterJoinsTheSalinityAndPicksUpAsASaltWaterBucket() {
        ServerLevel level = new MinecraftServer().overworld();
        BlockPos pos = new BlockPos(4, 70, 4);
        // Empties the bucket with a null player and hit. The block becomes salt water and joins
        // the salinity with one bucket's worth of salt.
        assertTrue(((SaltWaterBucketItem) PantryItems.SALT_WATER_BUCKET).emptyContents(null, level, pos, null));
        assertTrue(level.getBlockState(pos).is(PantryBlocks.SALT_WATER));
        assertEquals(SalinityService.BUCKET_SALT, SalinityService.saltRemaining(level, pos));

        // Picking the block back up returns a salt water bucket and leaves air.
        ItemStack picked = ((PantrySaltWaterBlock) PantryBlocks.SALT_WATER).pickupBlock(null, level, pos, level.getBlockState(pos));
        assertTrue(picked.is(PantryItems.SALT_WATER_BUCKET));
        assertTrue(level.getBlockState(pos).isAir());
    }

    @Test
    void cauldronFillsTakesAndWashes() {
        ServerLevel level = new MinecraftServer().overworld();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
        ServerPlayer player = new ServerPlayer(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(PantryItems.SALT_WATER_BUCKET));
        // A salt water bucket on an empty cauldron fills it to level 3 and hands back the empty
        // bucket.
        assertTrue(SaltWaterCauldronService.tryFillEmptyCauldron(level.getBlockState(pos), level, pos, player, InteractionHand.MAIN_HAND).consumesAction());
        assertEquals(3, level.getBlockState(pos).getValue(LayeredCauldronBlock.LEVEL));
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.BUCKET));

        SaltWaterCauldronBlock cauldron = (SaltWaterCauldronBlock) PantryBlocks.SALT_WATER_CAULDRON;
        level.setBlockAndUpdate(pos, cauldron.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 1));
        ItemStack bottle = new ItemStack(Items.GLASS_BOTTLE);
        player.setItemInHand(InteractionHand.MAIN_HAND, bottle);
        // At level 1 the bottle takes the last level, so the block turns back into an empty plain
        // cauldron.
        cauldron.useItemOn(bottle, level.getBlockState(pos), level, pos, player, InteractionHand.MAIN_HAND, null);
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(PantryItems.SALT_WATER_BOTTLE));
        assertTrue(level.getBlockState(pos).is(Blocks.CAULDRON));

        List<ItemStack> washed = new ArrayList<>();
        Item banner = new BannerItem(Blocks.AIR, new Item.Properties());
        // A throwaway banner with an interaction, registered on the vanilla water cauldron, that
        // records each stack it is handed.
        CauldronInteractions.WATER.put(banner, (state, world, at, user, hand, stack) -> {
            washed.add(stack);
            return InteractionResult.SUCCESS;
        });
        ItemStack patterned = new ItemStack(banner);
        patterned.set(DataComponents.BANNER_PATTERNS, "stripes");
        BlockState full = cauldron.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3);
        // A patterned banner is forwarded to the water cauldron's interaction, which records it
        // exactly once.
        assertEquals(InteractionResult.SUCCESS, cauldron.useItemOn(patterned, full, level, pos, player, InteractionHand.MAIN_HAND, null));
        assertEquals(List.of(patterned), washed);
        // A banner with no patterns is not forwarded and gets TRY_WITH_EMPTY_HAND.
        assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, cauldron.useItemOn(new ItemStack(banner), full, level, pos, player, InteractionHand.MAIN_HAND, null));
    }

    @Test
    void dispensersFillCauldronsPlaceSaltWaterAndBottleIt() {
        ServerLevel level = pool(true, 1);
        BlockState facingEast = Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST);
        level.setBlockAndUpdate(new BlockPos(1, 64, 0), Blocks.CAULDRON.defaultBlockState());
        ItemStack bucket = new ItemStack(PantryItems.SALT_WATER_BUCKET);
        // A dispenser at (0, 64, 0) facing east targets the cauldron at (1, 64, 0), filling it to
        // level 3 and keeping the empty bucket.
        ItemStack left = DispenserBlock.DISPENSER_REGISTRY.get(PantryItems.SALT_WATER_BUCKET)
                .dispense(new BlockSource(level, new BlockPos(0, 64, 0), facingEast), bucket);
        assertTrue(left.is(Items.BUCKET));
        assertEquals(3, level.getBlockState(new BlockPos(1, 64, 0)).getValue(LayeredCauldronBlock.LEVEL));

        // At y 70 the block to the east is empty, so the bucket places a salt water source at (1,
        // 70, 0).
        DispenserBlock.DISPENSER_REGISTRY.get(PantryItems.SALT_WATER_BUCKET)
                .dispense(new BlockSource(level, new BlockPos(0, 70, 0), facingEast), new ItemStack(PantryItems.SALT_WATER_BUCKET));
        assertTrue(level.getBlockState(new BlockPos(1, 70, 0)).is(PantryBlocks.SALT_WATER));

        BlockState facingDown = facingEast.setValue(DispenserBlock.FACING, Direction.DOWN);
        ItemStack bottles = new ItemStack(Items.GLASS_BOTTLE, 2);
        // Facing down from (0, 62, 0) targets the ocean source at (0, 61, 0). One of the two
        // bottles is used and the vanilla behavior is never called.
        DispenserBlock.DISPENSER_REGISTRY.get(Items.GLASS_BOTTLE).dispense(new BlockSource(level, new BlockPos(0, 62, 0), facingDown), bottles);
        assertEquals(1, bottles.getCount());
        assertTrue(VANILLA_BOTTLE.dispensed.isEmpty());

        // Facing down from y 80 finds no water below, so the dispense goes on to the vanilla
        // behavior, which records it.
        DispenserBlock.DISPENSER_REGISTRY.get(Items.GLASS_BOTTLE).dispense(new BlockSource(level, new BlockPos(0, 80, 0), facingDown), bottles);
        assertEquals(1, VANILLA_BOTTLE.dispensed.size());
    }
}

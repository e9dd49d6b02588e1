/*
 * Keeps an item stack's freshness state as named keys in the Pantry custom data tag: a start
 * percent and timestamp for expiring food, or a non-expiring flag, plus an optional
 * creative-preview flag, storage environment and carried-heat start. Readers return a fixed
 * default when a key is absent, so a stack with no Pantry data reads as 100 percent, timestamp 0,
 * a "Normal" environment with multiplier 1.0, and not initialized. Each public writer routes its
 * change through PantryCustomData.update and a private tag helper, and the helpers clear
 * conflicting keys so that expiring and non-expiring states do not mix.
 */
package com.belvotia.pantry.freshness.data;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.freshness.FoodFreshnessMath;
import com.belvotia.pantry.storage.StorageEnvironmentTypes;
import com.belvotia.pantry.util.PantryCustomData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class FoodFreshnessData {
    public static final String START_PERCENT_KEY = "pantry_freshness_start_percent";
    public static final String TIMESTAMP_KEY = "pantry_freshness_timestamp";
    public static final String INITIALIZED_KEY = "pantry_initialized";
    public static final String NON_EXPIRING_KEY = "pantry_non_expiring";
    public static final String CREATIVE_PREVIEW_KEY = "pantry_creative_preview";
    public static final String ENVIRONMENT_ID_KEY = "pantry_environment_id";
    public static final String ENVIRONMENT_MULTIPLIER_KEY = "pantry_environment_decay_multiplier";
    public static final String ENVIRONMENT_LABEL_KEY = "pantry_environment_label";
    public static final String CARRIED_HEAT_START_KEY = "pantry_carried_heat_start";

    private FoodFreshnessData() {
    }

    public static boolean isInitialized(ItemStack stack) {
        return customTag(stack).getBooleanOr(INITIALIZED_KEY, false);
    }

    public static boolean isMarkedNonExpiring(ItemStack stack) {
        return customTag(stack).getBooleanOr(NON_EXPIRING_KEY, false);
    }

    public static boolean isCreativePreview(ItemStack stack) {
        return customTag(stack).getBooleanOr(CREATIVE_PREVIEW_KEY, false);
    }

    /**
     * The stored value is clamped on read as well as on write, so a tag edited outside this class
     * still yields a valid percent; an absent key reads as 100.
     */
    public static double startPercent(ItemStack stack) {
        return FoodFreshnessMath.clampPercent(customTag(stack).getDoubleOr(START_PERCENT_KEY, 100.0D));
    }

    public static long timestamp(ItemStack stack) {
        return customTag(stack).getLongOr(TIMESTAMP_KEY, 0L);
    }

    public static StorageEnvironment storageEnvironment(ItemStack stack) {
        return storageEnvironment(customTag(stack));
    }

    /**
     * Each field falls back on its own: a tag with only a label gets its id from
     * StorageEnvironmentTypes.idForDisplayName(label), and a tag with no environment keys at all
     * gets the "Normal" label, the id derived from that label, and multiplier 1.0.
     */
    static StorageEnvironment storageEnvironment(CompoundTag nbt) {
        String label = nbt.getStringOr(ENVIRONMENT_LABEL_KEY, "Normal");
        return new StorageEnvironment(
                nbt.getStringOr(ENVIRONMENT_ID_KEY, StorageEnvironmentTypes.idForDisplayName(label)),
                label,
                nbt.getDoubleOr(ENVIRONMENT_MULTIPLIER_KEY, 1.0D)
        );
    }

    public static double environmentMultiplier(ItemStack stack) {
        return storageEnvironment(stack).decayMultiplier();
    }

    public static long carriedHeatStart(ItemStack stack) {
        // -1 means no carried-heat start is recorded, which keeps it apart from a real timestamp
        // of 0.
        return customTag(stack).getLongOr(CARRIED_HEAT_START_KEY, -1L);
    }

    public static void writeExpiring(ItemStack stack, double startPercent, long timestamp) {
        PantryCustomData.update(stack, nbt -> writeExpiring(nbt, startPercent, timestamp));
    }

    /**
     * Both writes happen inside one update, so the freshness values and the environment are stored
     * together.
     */
    public static void writeExpiring(ItemStack stack, double startPercent, long timestamp, StorageEnvironment environment) {
        PantryCustomData.update(stack, nbt -> {
            writeExpiring(nbt, startPercent, timestamp);
            writeEnvironment(nbt, environment);
        });
    }

    public static void markNonExpiring(ItemStack stack) {
        PantryCustomData.update(stack, FoodFreshnessData::markNonExpiring);
    }

    public static void setCarriedHeatStart(ItemStack stack, long timestamp) {
        PantryCustomData.update(stack, nbt -> nbt.putLong(CARRIED_HEAT_START_KEY, timestamp));
    }

    public static void clearCarriedHeat(ItemStack stack) {
        PantryCustomData.update(stack, nbt -> nbt.remove(CARRIED_HEAT_START_KEY));
    }

    /**
     * The creative-preview flag is set after writeExpiring because writeExpiring removes that
     * flag; the other order would leave it unset. The timestamp is fixed at 0, and the environment
     * and carried-heat keys are dropped, so environment reads return the "Normal" defaults.
     */
    public static void writeCreativePreview(ItemStack stack, double freshness) {
        PantryCustomData.update(stack, nbt -> {
            writeExpiring(nbt, freshness, 0L);
            writeCreativePreview(nbt);
            nbt.remove(ENVIRONMENT_ID_KEY);
            nbt.remove(ENVIRONMENT_MULTIPLIER_KEY);
            nbt.remove(ENVIRONMENT_LABEL_KEY);
            nbt.remove(CARRIED_HEAT_START_KEY);
        });
    }

    /**
     * Unlike the two-argument form, this keeps the given timestamp and stores the environment, and
     * it only clears carried heat.
     */
    public static void writeCreativePreview(ItemStack stack, double freshness, long timestamp, StorageEnvironment environment) {
        PantryCustomData.update(stack, nbt -> {
            writeExpiring(nbt, freshness, timestamp);
            writeCreativePreview(nbt);
            writeEnvironment(nbt, environment);
            nbt.remove(CARRIED_HEAT_START_KEY);
        });
    }

    /**
     * Works on a raw tag rather than a stack and removes every key declared above, leaving any
     * other custom data in the tag as it is.
     */
    public static void removePantryKeys(CompoundTag nbt) {
        nbt.remove(START_PERCENT_KEY);
        nbt.remove(TIMESTAMP_KEY);
        nbt.remove(INITIALIZED_KEY);
        nbt.remove(NON_EXPIRING_KEY);
        nbt.remove(CREATIVE_PREVIEW_KEY);
        nbt.remove(ENVIRONMENT_ID_KEY);
        nbt.remove(ENVIRONMENT_MULTIPLIER_KEY);
        nbt.remove(ENVIRONMENT_LABEL_KEY);
        nbt.remove(CARRIED_HEAT_START_KEY);
    }

    /**
     * Resets freshness to 100 percent from the given time. Environment and carried-heat keys are
     * left as they were, because the two-argument writeExpiring does not touch them.
     */
    public static void refresh(ItemStack stack, long timestamp) {
        writeExpiring(stack, 100.0D, timestamp);
    }

    private static CompoundTag customTag(ItemStack stack) {
        return PantryCustomData.copyTag(stack);
    }

    /**
     * Setting INITIALIZED_KEY and removing both flags makes the stack an ordinary expiring food
     * again, whatever state it was in before.
     */
    private static void writeExpiring(CompoundTag nbt, double startPercent, long timestamp) {
        nbt.putDouble(START_PERCENT_KEY, FoodFreshnessMath.clampPercent(startPercent));
        nbt.putLong(TIMESTAMP_KEY, timestamp);
        nbt.putBoolean(INITIALIZED_KEY, true);
        nbt.remove(NON_EXPIRING_KEY);
        nbt.remove(CREATIVE_PREVIEW_KEY);
    }

    static void writeEnvironment(CompoundTag nbt, StorageEnvironment environment) {
        nbt.putString(ENVIRONMENT_ID_KEY, environment.id());
        nbt.putDouble(ENVIRONMENT_MULTIPLIER_KEY, environment.decayMultiplier());
        nbt.putString(ENVIRONMENT_LABEL_KEY, environment.displayName());
    }

    private static void writeCreativePreview(CompoundTag nbt) {
        nbt.putBoolean(CREATIVE_PREVIEW_KEY, true);
    }

    /**
     * INITIALIZED_KEY stays true so the stack counts as processed, while every timing and
     * environment key is removed, since a non-expiring stack has no use for them.
     */
    private static void markNonExpiring(CompoundTag nbt) {
        nbt.putBoolean(NON_EXPIRING_KEY, true);
        nbt.putBoolean(INITIALIZED_KEY, true);
        nbt.remove(START_PERCENT_KEY);
        nbt.remove(TIMESTAMP_KEY);
        nbt.remove(CREATIVE_PREVIEW_KEY);
        nbt.remove(ENVIRONMENT_ID_KEY);
        nbt.remove(ENVIRONMENT_MULTIPLIER_KEY);
        nbt.remove(ENVIRONMENT_LABEL_KEY);
        nbt.remove(CARRIED_HEAT_START_KEY);
    }
}

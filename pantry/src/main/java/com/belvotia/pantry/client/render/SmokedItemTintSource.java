/*
 * Chooses an item tint from how the stack was preserved. calculate reads the method from
 * FoodPreservationData, tintFor maps it to an RGB value, and ARGB.opaque adds full alpha. Only the
 * smoked case uses the record's configurable value. The codec reads that value from an optional
 * "value" field. Every other method maps to a fixed constant, and NONE and GILDED map to white.
 */
package com.belvotia.pantry.client.render;

import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.preservation.FoodPreservationData;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.ARGB;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public record SmokedItemTintSource(int value) implements ItemTintSource {
    public static final int DEFAULT_SMOKED_TINT = 0xC29A72;
    public static final int SALTED_TINT = 0xD1B99F;
    public static final int DRIED_TINT = 0xA99D91;
    public static final int SALTED_SMOKED_TINT = 0xC9AA86;
    public static final int SALTED_DRIED_TINT = 0xB9AEA2;
    /**
     * A model definition that omits "value" decodes to DEFAULT_SMOKED_TINT, so smoked stacks still
     * get a color without extra setup.
     */
    public static final MapCodec<SmokedItemTintSource> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ExtraCodecs.RGB_COLOR_CODEC.optionalFieldOf("value", DEFAULT_SMOKED_TINT).forGetter(SmokedItemTintSource::value)
    ).apply(instance, SmokedItemTintSource::new));

    @Override
    public int calculate(ItemStack itemStack, @Nullable ClientLevel level, @Nullable LivingEntity owner) {
        // The constants carry no alpha bits. opaque sets alpha to 0xFF, so 0xC29A72 becomes
        // 0xFFC29A72.
        return ARGB.opaque(tintFor(FoodPreservationData.method(itemStack)));
    }

    @Override
    public MapCodec<SmokedItemTintSource> type() {
        return MAP_CODEC;
    }

    private int tintFor(PreservationMethod method) {
        // The switch expression has no default, so adding a PreservationMethod constant stops
        // compilation until it is mapped here.
        return switch (method) {
            case SMOKED -> this.value;
            case SALTED -> SALTED_TINT;
            case DRIED -> DRIED_TINT;
            case SALTED_SMOKED -> SALTED_SMOKED_TINT;
            case SALTED_DRIED -> SALTED_DRIED_TINT;
            case NONE, GILDED -> 0xFFFFFF;
        };
    }
}

/*
 * Item tint source that colors food by its preservation method. The stack's method is read through
 * FoodPreservationData and selects a fixed RGB tint, or this record's configurable value for plain
 * smoked food; the chosen color is then made opaque. The value is read through MAP_CODEC and falls
 * back to the default smoked tint.
 */
package com.belvotia.pantry.fabric.render;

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
     * Reads an optional RGB "value" field; when it is absent, value becomes DEFAULT_SMOKED_TINT.
     */
    public static final MapCodec<SmokedItemTintSource> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        ExtraCodecs.RGB_COLOR_CODEC.optionalFieldOf("value", DEFAULT_SMOKED_TINT).forGetter(SmokedItemTintSource::value)
    ).apply(instance, SmokedItemTintSource::new));

    @Override
    public int calculate(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity holder) {
        // ARGB.opaque sets the alpha byte to full, since the tint constants hold only RGB.
        return ARGB.opaque(this.tintFor(FoodPreservationData.method(stack)));
    }

    @Override
    public MapCodec<SmokedItemTintSource> type() {
        return MAP_CODEC;
    }

    private int tintFor(PreservationMethod method) {
        return switch (method) {
            // White leaves the texture unchanged for unpreserved and gilded food; the switch has
            // no default, so each new method needs a case here.
            case NONE, GILDED -> 0xFFFFFF;
            case SMOKED -> this.value;
            case SALTED -> SALTED_TINT;
            case DRIED -> DRIED_TINT;
            case SALTED_SMOKED -> SALTED_SMOKED_TINT;
            case SALTED_DRIED -> SALTED_DRIED_TINT;
        };
    }
}

/*
 * Stores an item stack's preservation method as a serialized name in Pantry's custom data tag.
 * Reads fall back to the food definitions' inherent preservation when nothing, or NONE, is stored.
 * Each mark method reads the effective method, combines it with one treatment through the enum,
 * and writes the result back. Writing NONE removes the key instead of storing it. Cooking merges
 * the input's method into the output.
 */
package com.belvotia.pantry.preservation;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.util.PantryCustomData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;

public final class FoodPreservationData {
	public static final String METHOD_KEY = "pantry_preservation_method";

	private FoodPreservationData() {
	}

	public static PreservationMethod method(ItemStack stack) {
		return method(stack, Pantry.foodDefinitions());
	}

	public static PreservationMethod method(ItemStack stack, FoodDefinitionService definitions) {
		CompoundTag tag = PantryCustomData.copyTag(stack);
		// A missing key defaults to NONE's own serialized name, so an unset stack parses to NONE.
		PreservationMethod stored = PreservationMethod.fromSerializedName(tag.getStringOr(
			METHOD_KEY,
			PreservationMethod.NONE.serializedName()
		));
		// A stored NONE is treated the same as no entry, so an inherently preserved food still
		// reports its inherent method.
		return stored == PreservationMethod.NONE ? inferredMethod(stack, definitions) : stored;
	}

	public static boolean isSmoked(ItemStack stack) {
		return method(stack).isSmoked();
	}

	public static boolean isSalted(ItemStack stack) {
		return method(stack).isSalted();
	}

	public static boolean isDried(ItemStack stack) {
		return method(stack).isDried();
	}

	public static void markSmoked(ItemStack stack) {
		writeMethod(stack, method(stack).smoked());
	}

	public static void markSalted(ItemStack stack) {
		writeMethod(stack, method(stack).salted());
	}

	public static void markDried(ItemStack stack) {
		writeMethod(stack, method(stack).dried());
	}

	/**
	 * A smoker smokes the result it cooks when the result can be smoked; other furnaces leave it as
	 * assembled.
	 */
	public static void markSmokerResult(AbstractFurnaceBlockEntity furnace, ItemStack result) {
		if (furnace instanceof SmokerBlockEntity && Pantry.foodDefinitions().canSmoke(result.getItem())) {
			markSmoked(result);
		}
	}

	public static void setMethod(ItemStack stack, PreservationMethod method) {
		writeMethod(stack, method);
	}

	public static void applyCookingResult(ItemStack input, ItemStack output) {
		// Both values may be inferred rather than stored, because method() falls back to the
		// definitions.
		PreservationMethod result = method(output);
		PreservationMethod source = method(input);
		// With no method on either side the output tag is left untouched.
		if (result == PreservationMethod.NONE && source == PreservationMethod.NONE) {
			return;
		}
		// Smoking an already smoked food turns it into dried food.
		if (result.isSmoked() && source.isSmoked()) {
			// For example, a SMOKED input cooked into a SMOKED result gives DRIED, and a
			// SALTED_SMOKED input gives SALTED_DRIED.
			result = source.isSalted() ? PreservationMethod.SALTED_DRIED : PreservationMethod.DRIED;
		}
		// Salt always carries over from the input, whatever the result's method became above.
		if (source.isSalted()) {
			result = result.salted();
		}
		writeMethod(output, result);
	}

	private static void writeMethod(ItemStack stack, PreservationMethod method) {
		PantryCustomData.update(stack, tag -> writeMethod(tag, method));
	}

	private static void writeMethod(CompoundTag tag, PreservationMethod method) {
		// Since the key is removed, a later read returns the inferred method, which may not be
		// NONE.
		if (method == PreservationMethod.NONE) {
			tag.remove(METHOD_KEY);
			return;
		}
		tag.putString(METHOD_KEY, method.serializedName());
	}

	private static PreservationMethod inferredMethod(
		ItemStack stack,
		FoodDefinitionService definitions
	) {
		// With no definition service, inference gives NONE, so only stored methods count.
		return definitions == null ? PreservationMethod.NONE : definitions.inherentPreservation(stack);
	}
}

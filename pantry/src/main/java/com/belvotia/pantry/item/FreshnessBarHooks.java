/*
 * Supplies item-bar data for food stacks: whether a freshness value applies, the bar width for
 * that value, and a colour taken from its freshness stage. Only freshness() decides whether a
 * stack gets a value; barWidth and barColor just map a given number through the freshness service.
 */
package com.belvotia.pantry.item;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.api.freshness.FreshnessStage;
import com.belvotia.pantry.util.PantryTime;

import java.util.OptionalDouble;

import net.minecraft.world.item.ItemStack;

public final class FreshnessBarHooks {
	private FreshnessBarHooks() {
	}

	public static OptionalDouble freshness(ItemStack stack) {
		boolean visibleFood = Pantry.foodDefinitions().isVisibleFood(stack.getItem());
		boolean visibleIngredient = Pantry.foodDefinitions().isQuietIngredient(stack.getItem())
				&& Pantry.config().showIngredientFreshnessTooltip();
		// A stack needs to be visible food, or a quiet ingredient with the ingredient tooltip
		// option on, to get a value.
		if(!visibleFood && !visibleIngredient) {
			return OptionalDouble.empty();
		}
		// The value is a preview at the latest known world time.
		return Pantry.freshnessService().previewFreshnessAt(stack, PantryTime.latestWorldTime());
	}

	public static int barWidth(double freshness) {
		return Pantry.freshnessService().itemBarStep(freshness);
	}

	public static int barColor(double freshness) {
		FreshnessStage stage = Pantry.freshnessService().stage(freshness);
		return stage.barColor();
	}
}

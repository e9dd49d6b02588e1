/*
 * Applies salting, smoking or drying to a stack in a fixed order. It captures the previous method
 * and freshness, writes the combined method, then refreshes the preserved condition. Only a food
 * that had no method before gets its displayed freshness raised by the recovery policy. The other
 * public methods hand condition and recovery work straight to the condition service and the
 * policy.
 */
package com.belvotia.pantry.preservation;

import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.preservation.condition.PreservedConditionService;

import java.util.OptionalDouble;

import net.minecraft.world.item.ItemStack;

public final class FoodPreservationService {
	private final FoodFreshnessService freshnessService;
	private final PreservationRecoveryPolicy recoveryPolicy;
	private final PreservedConditionService conditionService;

	public FoodPreservationService(
		FoodFreshnessService freshnessService,
		PreservedConditionService conditionService
	) {
		this.freshnessService = freshnessService;
		this.conditionService = conditionService;
		// The policy has no state, so each service builds its own.
		this.recoveryPolicy = new PreservationRecoveryPolicy();
	}

	public void applySalted(ItemStack stack, long worldTime) {
		apply(stack, worldTime, PreservationMethod.SALTED);
	}

	public void applySmoked(ItemStack stack, long worldTime) {
		apply(stack, worldTime, PreservationMethod.SMOKED);
	}

	public void applyDried(ItemStack stack, long worldTime) {
		apply(stack, worldTime, PreservationMethod.DRIED);
	}

	private void apply(ItemStack stack, long worldTime, PreservationMethod treatment) {
		// Both values must be read before marking, because marking overwrites the stack's method.
		PreservationMethod previous = FoodPreservationData.method(stack);
		OptionalDouble freshness = this.freshnessService.freshnessAt(stack, worldTime);
		switch (treatment) {
			case PreservationMethod.SALTED -> FoodPreservationData.markSalted(stack);
			case PreservationMethod.SMOKED -> FoodPreservationData.markSmoked(stack);
			case PreservationMethod.DRIED -> FoodPreservationData.markDried(stack);
			// The three public entry points pass only SALTED, SMOKED or DRIED, so this branch is
			// reached only through other enum values.
			default -> throw new IllegalArgumentException("Unsupported treatment: " + treatment);
		}
		// This runs after the method is written, so the condition service works on the updated
		// method.
		this.conditionService.applyCurrentTreatment(stack);
		// Freshness is only recovered by the first treatment of an untreated food.
		if (previous == PreservationMethod.NONE && freshness.isPresent()) {
			// For example, freshness 50 with SALTED gives 50 + 50 × 0.08 = 54, which is then
			// capped to the stage of 50.
			double recovered = this.recoveryPolicy.recover(freshness.getAsDouble(), treatment);
			this.freshnessService.setDisplayedFreshness(stack, recovered, worldTime);
		}
	}

	public void applyConditionTreatment(ItemStack stack) {
		this.conditionService.applyCurrentTreatment(stack);
	}

	public double recoverFirstTreatment(double freshness, PreservationMethod method) {
		return this.recoveryPolicy.recover(freshness, method);
	}

	public double capToOriginalStage(double original, double candidate) {
		return this.recoveryPolicy.capToOriginalStage(original, candidate);
	}
}

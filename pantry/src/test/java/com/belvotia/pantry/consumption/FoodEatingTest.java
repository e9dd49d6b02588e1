/*
 * Fires the food-consumed event for a player and checks the effects that result. Spoiled raw meat
 * may give hunger and nausea depending on a random roll, while fresh meat gives nothing. Golden
 * carrots give a short regeneration. Salted rotten flesh shortens or removes the vanilla hunger.
 * The roll comes from FoodConsumptionRandom; a test may install a fixed source, and it is cleared
 * after each test. JUnit builds a new instance for each test, so every test gets its own level and
 * player and effects do not carry over.
 */
package com.belvotia.pantry.consumption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.FoodConsumedContext;
import com.belvotia.pantry.item.FoodEffectHooks;
import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FoodEatingTest {
    @TempDir
    static Path config;
    private final ServerLevel level = new MinecraftServer().overworld();
    private final ServerPlayer eater = new ServerPlayer(level);

    @BeforeAll
    static void start() {
        Pantry.initialize(config);
    }

    @AfterEach
    void clearRandom() {
        // Removes any fixed roll so the next test starts with the normal random source.
        FoodConsumptionRandom.clearTestSource();
    }

    private void eat(ItemStack food) {
        // The hunger effect read before the event goes into the context together with a copy of
        // the stack, so handlers get both the prior state and the eaten food.
        MobEffectInstance prior = FoodEffectHooks.priorHunger(eater);
        PantryEvents.fireFoodConsumed(new FoodConsumedContext(level, eater, food.copy(), prior));
    }

    private ItemStack aged(ItemStack stack, double freshness) {
        Pantry.freshnessService().setDisplayedFreshness(stack, freshness, level);
        return stack;
    }

    @Test
    void spoiledRawMeatGivesItsRiskEffectsAndFreshMeatNone() {
        // A roll of 0.0 is below any positive chance, so risky food always applies its effects.
        // Beef at 100% freshness still gives none, which means the risk only comes with spoilage.
        FoodConsumptionRandom.installTestSource(() -> 0.0D);
        eat(aged(new ItemStack(Items.BEEF), 100.0D));
        assertTrue(eater.getActiveEffects().isEmpty());

        eat(aged(new ItemStack(Items.BEEF), 5.0D));
        assertNotNull(eater.getEffect(MobEffects.HUNGER));
        assertNotNull(eater.getEffect(MobEffects.NAUSEA));
    }

    @Test
    void riskRollAboveTheChanceGivesNothing() {
        // A roll of 0.999 is above the chance for beef at 5%, so no effect is applied.
        FoodConsumptionRandom.installTestSource(() -> 0.999D);
        eat(aged(new ItemStack(Items.BEEF), 5.0D));
        assertTrue(eater.getActiveEffects().isEmpty());
    }

    @Test
    void goldenCarrotGivesBriefRegeneration() {
        // No roll is installed here. The expected duration is the handler's constant in seconds
        // times 20 ticks per second.
        eat(new ItemStack(Items.GOLDEN_CARROT));
        assertEquals(GoldenFoodConsumptionHandler.GOLDEN_CARROT_REGENERATION_SECONDS * 20,
                eater.getEffect(MobEffects.REGENERATION).getDuration());
        assertNull(eater.getEffect(MobEffects.HUNGER));
    }

    @Test
    void preservedConditionFoodShortensOrDropsTheVanillaHunger() {
        ItemStack flesh = new ItemStack(Items.ROTTEN_FLESH);
        // Salting gives the flesh a quality above zero, which makes the condition service treat it
        // as preserved.
        Pantry.preservationService().applySalted(flesh, level.getGameTime());
        assertTrue(Pantry.conditionService().quality(flesh) > 0.0D);
        MobEffectInstance prior = FoodEffectHooks.priorHunger(eater);
        // The 600-tick hunger is added after prior is captured. The handler must then either
        // remove it or set it to the condition service's duration.
        eater.addEffect(new MobEffectInstance(MobEffects.HUNGER, 600));
        PantryEvents.fireFoodConsumed(new FoodConsumedContext(level, eater, flesh, prior));

        MobEffectInstance hunger = eater.getEffect(MobEffects.HUNGER);
        int expected = Pantry.conditionService().hungerDurationSeconds(flesh) * 20;
        // Accepts either outcome, but the next line rules out an untouched 600 ticks. Both checks
        // can only pass if hungerDurationSeconds(flesh) times 20 is not 600, which means the
        // duration must not be 30 seconds.
        assertTrue(hunger == null || hunger.getDuration() == expected, String.valueOf(hunger));
        assertFalse(hunger != null && hunger.getDuration() == 600);
    }
}

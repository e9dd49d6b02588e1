// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> HUNGER = effect("hunger");
    public static final Holder<MobEffect> NAUSEA = effect("nausea");
    public static final Holder<MobEffect> POISON = effect("poison");
    public static final Holder<MobEffect> WEAKNESS = effect("weakness");
    public static final Holder<MobEffect> REGENERATION = effect("regeneration");

    private MobEffects() {
    }

    private static Holder<MobEffect> effect(String name) {
        // Direct holders here, not registry references as in Minecraft.
        return Holder.direct(new MobEffect(name));
    }
}

// Stand-in for Minecraft's CriteriaTriggers.
package net.minecraft.advancements.triggers;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class CriteriaTriggers {
    public static final FilledBucketTrigger FILLED_BUCKET = new FilledBucketTrigger();

    private CriteriaTriggers() {
    }

    public static final class FilledBucketTrigger {
        /**
         * No-op; Minecraft's grants matching advancement criteria.
         */
        public void trigger(ServerPlayer player, ItemStack stack) {
        }
    }
}

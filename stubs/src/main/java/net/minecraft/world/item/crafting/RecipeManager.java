// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.Optional;
import net.minecraft.server.level.ServerLevel;

public class RecipeManager {
    public interface CachedCheck<I, T> {
        Optional<RecipeHolder<T>> getRecipeFor(I input, ServerLevel level);
    }
}

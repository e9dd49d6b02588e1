// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    Identifier getKey(T value);

    T getValue(Identifier id);

    default T getValue(ResourceKey<T> key) {
        return getValue(key.identifier());
    }

    Optional<Holder.Reference<T>> get(Identifier id);

    boolean containsKey(Identifier id);

    <V extends T> V add(ResourceKey<T> key, V value);

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return registry.add(ResourceKey.create(registry.key(), id), value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return registry.add(key, value);
    }
}

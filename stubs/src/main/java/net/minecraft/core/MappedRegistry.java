// Stand-in for Minecraft's MappedRegistry.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public synchronized Identifier getKey(T value) {
        return byValue.get(value);
    }

    @Override
    public synchronized T getValue(Identifier id) {
        return byId.get(id);
    }

    @Override
    public synchronized Optional<Holder.Reference<T>> get(Identifier id) {
        T value = byId.get(id);
        return value == null ? Optional.empty()
                : Optional.of(new Holder.Reference<>(ResourceKey.create(key, id), value));
    }

    @Override
    public synchronized boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    @Override
    public synchronized <V extends T> V add(ResourceKey<T> resourceKey, V value) {
        // Only a repeated identifier fails here; Minecraft also refuses a repeated value and any
        // add once frozen.
        if (byId.containsKey(resourceKey.identifier())) {
            throw new IllegalStateException("Duplicate registration " + resourceKey.identifier());
        }
        byId.put(resourceKey.identifier(), value);
        byValue.put(value, resourceKey.identifier());
        return value;
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return java.util.List.copyOf(byId.values()).iterator();
    }
}

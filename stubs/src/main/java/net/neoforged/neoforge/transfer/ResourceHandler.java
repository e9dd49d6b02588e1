// Stand-in for NeoForge's ResourceHandler.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.resource.Resource;

/** Moves happen at once; this stand-in has no transactions. */
public interface ResourceHandler<T extends Resource> {
    int size();

    T getResource(int index);

    long getAmountAsLong(int index);

    boolean isValid(int index, T resource);

    int insert(int index, T resource, int amount);

    int extract(int index, T resource, int amount);
}

// Stand-in for Fabric API's Storage.
package net.fabricmc.fabric.api.transfer.v1.storage;

/** Moves happen at once; this stand-in has no transactions. */
public interface Storage<T> {
    long insert(T resource, long maxAmount);

    long extract(T resource, long maxAmount);

    Iterable<StorageView<T>> nonEmptyViews();
}

// Stand-in for NeoForge's ItemAccessResourceHandler.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.resource.Resource;

/** Contents stored in an item: a change exchanges the item for the one update gives. */
public abstract class ItemAccessResourceHandler<T extends Resource> implements ResourceHandler<T> {
    protected final ItemAccess itemAccess;
    protected final int size;

    protected ItemAccessResourceHandler(ItemAccess itemAccess, int size) {
        this.itemAccess = itemAccess;
        this.size = size;
    }

    protected abstract T getResourceFrom(ItemResource itemResource, int index);

    protected abstract int getAmountFrom(ItemResource itemResource, int index);

    protected abstract ItemResource update(ItemResource itemResource, int index, T resource, int newAmount);

    protected abstract int getCapacity(int index, T resource);

    @Override
    public int size() {
        return size;
    }

    @Override
    public T getResource(int index) {
        return getResourceFrom(itemAccess.getResource(), index);
    }

    @Override
    public long getAmountAsLong(int index) {
        return getAmountFrom(itemAccess.getResource(), index);
    }

    /**
     * Unlike NeoForge, insert and extract take no transaction, so the item is exchanged at once
     * and cannot be rolled back.
     */
    @Override
    public int insert(int index, T resource, int amount) {
        T current = getResource(index);
        if (!isValid(index, resource) || !current.isEmpty() && !current.equals(resource)) {
            return 0;
        }
        int stored = (int) getAmountAsLong(index);
        int inserted = Math.min(amount, getCapacity(index, resource) - stored);
        return inserted > 0 && exchange(index, resource, stored + inserted) ? inserted : 0;
    }

    @Override
    public int extract(int index, T resource, int amount) {
        // Returns 0 for an empty resource or a negative amount, whereas NeoForge rejects them by
        // throwing.
        if (resource.isEmpty() || !getResource(index).equals(resource)) {
            return 0;
        }
        int stored = (int) getAmountAsLong(index);
        int extracted = Math.min(amount, stored);
        return extracted > 0 && exchange(index, resource, stored - extracted) ? extracted : 0;
    }

    private boolean exchange(int index, T resource, int newAmount) {
        ItemResource changed = update(itemAccess.getResource(), index, resource, newAmount);
        return !changed.isEmpty() && itemAccess.exchange(changed, 1) == 1;
    }
}

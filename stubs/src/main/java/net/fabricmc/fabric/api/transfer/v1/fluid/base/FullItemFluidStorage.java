// Stand-in for Fabric API's FullItemFluidStorage.
package net.fabricmc.fabric.api.transfer.v1.fluid.base;

import java.util.List;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.minecraft.world.item.Item;

/** A full container: taking all of its fluid turns it into the empty item. */
public class FullItemFluidStorage implements Storage<FluidVariant>, StorageView<FluidVariant> {
    private final ContainerItemContext context;
    private final Item emptyItem;
    private final FluidVariant content;
    private final long amount;
    private boolean emptied;

    public FullItemFluidStorage(ContainerItemContext context, Item emptyItem, FluidVariant content, long amount) {
        this.context = context;
        this.emptyItem = emptyItem;
        this.content = content;
        this.amount = amount;
    }

    @Override
    public long insert(FluidVariant resource, long maxAmount) {
        return 0;
    }

    @Override
    public long extract(FluidVariant resource, long maxAmount) {
        // Tracks emptying with its own flag rather than checking the context still holds the full
        // item, as Fabric API does.
        if (emptied || !resource.equals(content) || maxAmount < amount) {
            return 0;
        }
        context.exchange(emptyItem);
        emptied = true;
        return amount;
    }

    @Override
    public Iterable<StorageView<FluidVariant>> nonEmptyViews() {
        return emptied ? List.of() : List.of(this);
    }

    @Override
    public FluidVariant getResource() {
        return content;
    }

    @Override
    public long getAmount() {
        return emptied ? 0 : amount;
    }
}

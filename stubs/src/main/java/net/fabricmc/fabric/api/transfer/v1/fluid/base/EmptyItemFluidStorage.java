// Stand-in for Fabric API's EmptyItemFluidStorage.
package net.fabricmc.fabric.api.transfer.v1.fluid.base;

import java.util.List;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

/** An empty container: filling it with exactly its amount of its fluid turns it into the full item. */
public class EmptyItemFluidStorage implements Storage<FluidVariant> {
    private final ContainerItemContext context;
    private final Item fullItem;
    private final Fluid insertableFluid;
    private final long insertableAmount;

    public EmptyItemFluidStorage(ContainerItemContext context, Item fullItem, Fluid insertableFluid, long insertableAmount) {
        this.context = context;
        this.fullItem = fullItem;
        this.insertableFluid = insertableFluid;
        this.insertableAmount = insertableAmount;
    }

    @Override
    public long insert(FluidVariant resource, long maxAmount) {
        if (!resource.isOf(insertableFluid) || maxAmount < insertableAmount) {
            return 0;
        }
        // Counts as filled without checking the exchange; Fabric API returns the amount only when
        // one item was exchanged.
        context.exchange(fullItem);
        return insertableAmount;
    }

    @Override
    public long extract(FluidVariant resource, long maxAmount) {
        return 0;
    }

    @Override
    public Iterable<StorageView<FluidVariant>> nonEmptyViews() {
        return List.of();
    }
}

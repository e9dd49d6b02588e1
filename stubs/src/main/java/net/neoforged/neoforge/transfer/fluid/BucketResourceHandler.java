// Stand-in for NeoForge's BucketResourceHandler.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.transfer.ItemAccessResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;

/** A bucket holds one bucket of its fluid; emptied it is a bucket. */
public class BucketResourceHandler extends ItemAccessResourceHandler<FluidResource> {
    public static final int BUCKET_VOLUME = 1000;

    public BucketResourceHandler(ItemAccess itemAccess) {
        super(itemAccess, 1);
    }

    @Override
    protected FluidResource getResourceFrom(ItemResource itemResource, int index) {
        return itemResource.value() instanceof BucketItem bucket ? FluidResource.of(bucket.getContent()) : FluidResource.EMPTY;
    }

    @Override
    protected int getAmountFrom(ItemResource itemResource, int index) {
        return getResourceFrom(itemResource, index).isEmpty() ? 0 : BUCKET_VOLUME;
    }

    @Override
    protected ItemResource update(ItemResource itemResource, int index, FluidResource resource, int newAmount) {
        if (newAmount == 0) {
            return ItemResource.of(Items.BUCKET);
        }
        return newAmount == BUCKET_VOLUME ? ItemResource.of(resource.value().getBucket()) : ItemResource.EMPTY;
    }

    @Override
    public boolean isValid(int index, FluidResource resource) {
        return !resource.isEmpty() && resource.value().getBucket() != Items.AIR;
    }

    @Override
    protected int getCapacity(int index, FluidResource resource) {
        return BUCKET_VOLUME;
    }
}

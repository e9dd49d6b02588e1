// Stand-in for Minecraft's BucketItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

/** Places its fluid's source block where the target is air or fluid; an empty bucket places nothing. */
public class BucketItem extends Item implements DispensibleContainerItem {
    private final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    public Fluid getContent() {
        return content;
    }

    @Override
    public boolean emptyContents(LivingEntity user, Level level, BlockPos pos, BlockHitResult hitResult) {
        // Unlike Minecraft, no nether evaporation, waterlogging or sound happens here.
        if (content == Fluids.EMPTY) {
            return false;
        }
        var target = level.getBlockState(pos);
        // Replaceable blocks such as grass count as solid here, unlike Minecraft.
        if (!target.isAir() && target.getFluidState().isEmpty()) {
            return hitResult != null && emptyContents(user, level, hitResult.getBlockPos().relative(hitResult.getDirection()), null);
        }
        return level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), 11);
    }
}

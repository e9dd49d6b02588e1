// Stand-in for Minecraft's CandleCakeBlock.
package net.minecraft.world.level.block;

public class CandleCakeBlock extends Block {
    public CandleCakeBlock(Properties properties) {
        super(properties);
    }
}

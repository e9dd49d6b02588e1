// Stand-in for Minecraft's IntegerProperty.
package net.minecraft.world.level.block.state.properties;

public final class IntegerProperty extends Property<Integer> {
    private IntegerProperty(String name) {
        super(name);
    }

    /**
     * Range is ignored; no checks.
     */
    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name);
    }
}

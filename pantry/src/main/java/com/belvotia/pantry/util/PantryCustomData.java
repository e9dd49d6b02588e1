package com.belvotia.pantry.util;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Reads and edits a stack's custom-data tag through copies, so a read never changes the stack.
 */
public final class PantryCustomData {
    private PantryCustomData() {}

    /** A copy of the stack's custom data, or an empty tag. */
    public static CompoundTag copyTag(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // copyTag returns a copy, so edits to the result do not reach the stack until update
        // stores them.
        return data == null ? new CompoundTag() : data.copyTag();
    }

    /** Applies the change to a copy and stores it back; an empty result removes the custom data. */
    public static void update(ItemStack stack, Consumer<CompoundTag> change) {
        CompoundTag tag = copyTag(stack);
        // If change throws, the stack keeps its old data, since only the copy was touched.
        change.accept(tag);
        if (tag.isEmpty()) {
            stack.remove(DataComponents.CUSTOM_DATA);
        } else {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
    }
}

/*
 * Carries the stack, the tooltip lines list that listeners append to, and the level.
 */
package com.belvotia.pantry.event.context;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record TooltipContext(ItemStack stack, List<Component> lines, Level world) {
}

/*
 * Client-side callback handed a TooltipContext, which on Fabric carries the stack, its tooltip
 * lines and the client level.
 */
package com.belvotia.pantry.event.listener;

import com.belvotia.pantry.event.context.TooltipContext;

/**
 * Receives client-side tooltip callbacks.
 */
@FunctionalInterface
public interface TooltipListener {
    void appendTooltip(TooltipContext context);
}

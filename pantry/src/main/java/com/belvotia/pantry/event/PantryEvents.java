/*
 * Holds one static PantryEventBus per event kind and a fire method for each that hands the given
 * context to that bus's listeners. Listeners are added through the public bus fields, as
 * PantryCommonEventRegistrar does, and the fire methods are the entry points for raising events.
 * Each fire method passes the same context instance to every listener that dispatch calls, so for
 * tooltips all listeners append into one shared lines list.
 */
package com.belvotia.pantry.event;

import com.belvotia.pantry.event.context.CookedOutputContext;
import com.belvotia.pantry.event.context.FoodConsumedContext;
import com.belvotia.pantry.event.context.ServerStoppedContext;
import com.belvotia.pantry.event.context.ServerTickContext;
import com.belvotia.pantry.event.context.TooltipContext;
import com.belvotia.pantry.event.listener.CookedOutputListener;
import com.belvotia.pantry.event.listener.FoodConsumedListener;
import com.belvotia.pantry.event.listener.ServerStoppedListener;
import com.belvotia.pantry.event.listener.ServerTickListener;
import com.belvotia.pantry.event.listener.TooltipListener;

public final class PantryEvents {
    public static final PantryEventBus<TooltipListener> TOOLTIP = new PantryEventBus<>();
    public static final PantryEventBus<FoodConsumedListener> FOOD_CONSUMED = new PantryEventBus<>();
    public static final PantryEventBus<CookedOutputListener> COOKED_OUTPUT = new PantryEventBus<>();
    public static final PantryEventBus<ServerTickListener> SERVER_TICK = new PantryEventBus<>();
    public static final PantryEventBus<ServerStoppedListener> SERVER_STOPPED = new PantryEventBus<>();

    private PantryEvents() {
    }

    public static void fireTooltip(TooltipContext context) {
        // The lambda adapts the bus's generic dispatch to the listener's own method name.
        TOOLTIP.dispatch(listener -> listener.appendTooltip(context));
    }

    public static void fireFoodConsumed(FoodConsumedContext context) {
        FOOD_CONSUMED.dispatch(listener -> listener.onFoodConsumed(context));
    }

    public static void fireCookedOutput(CookedOutputContext context) {
        COOKED_OUTPUT.dispatch(listener -> listener.onCookedOutput(context));
    }

    public static void fireServerTick(ServerTickContext context) {
        SERVER_TICK.dispatch(listener -> listener.onServerTick(context));
    }

    public static void fireServerStopped(ServerStoppedContext context) {
        SERVER_STOPPED.dispatch(listener -> listener.onServerStopped(context));
    }
}

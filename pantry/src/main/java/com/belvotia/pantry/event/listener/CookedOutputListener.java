/*
 * Single-method callback that receives a CookedOutputContext and can be supplied as a lambda.
 */
package com.belvotia.pantry.event.listener;

import com.belvotia.pantry.event.context.CookedOutputContext;

/**
 * Receives cooked-output callbacks.
 */
@FunctionalInterface
public interface CookedOutputListener {
    void onCookedOutput(CookedOutputContext context);
}

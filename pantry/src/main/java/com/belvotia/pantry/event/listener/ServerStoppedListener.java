/*
 * Callback taking a ServerStoppedContext; its one abstract method still lets a lambda implement
 * it.
 */
package com.belvotia.pantry.event.listener;

import com.belvotia.pantry.event.context.ServerStoppedContext;

/** Receives the stopped server. */
public interface ServerStoppedListener {
    void onServerStopped(ServerStoppedContext context);
}

// Stand-in for NeoForge's event bus's Event.
package net.neoforged.bus.api;

public abstract class Event {
    boolean canceled;
}

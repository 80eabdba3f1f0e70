/*
 * Stand-in for Fabric API's Event (the host's, not rebuilt): the listeners in the order they
 * registered; the host fires the event by calling each of them.
 */
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Host side: the listeners to call when the event fires. */
    public List<T> listeners() {
        return listeners;
    }
}

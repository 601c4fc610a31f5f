/*
 * Keeps ProgressListeners keyed by arbitrary objects in a concurrent Guava map with weak keys. An
 * entry drops out once its key is no longer strongly reachable, and keys are matched by identity
 * rather than equals.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import com.amazon.clouddrive.handlers.ProgressListener;
import com.google.common.collect.MapMaker;

import java.util.concurrent.ConcurrentMap;

/**
 * Holds a map of progress listeners whose keys are weakly held.
 */
public class NetworkProgressListeners {

    public final ConcurrentMap<Object, ProgressListener> listeners;

    public NetworkProgressListeners() {
        MapMaker mapMaker = new MapMaker();
        mapMaker.weakKeys();
        listeners = mapMaker.makeMap();
    }

    public ProgressListener get(Object key) {
        return listeners.get(key);
    }

    /**
     * Returns the listener previously stored for this key, or null if there was none.
     */
    public ProgressListener put(Object key, ProgressListener listener) {
        return listeners.put(key, listener);
    }
}

package com.amazon.gallery.framework.gallery.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands view changes on to the registered {@link ViewStateListener}s, in the order they were
 * added. A listener may remove itself while being notified.
 */
public class ViewNotificationManager {
    public final List<ViewStateListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Adding a listener that is already registered does nothing.
     */
    public void addListener(final ViewStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(final ViewStateListener listener) {
        listeners.remove(listener);
    }

    public boolean hasListener(final ViewStateListener listener) {
        return listeners.contains(listener);
    }

    public void notifyViewStateChange(final ViewDescriptor viewDescriptor, final boolean immersive) {
        for (final ViewStateListener listener : listeners) {
            listener.onViewStateChange(viewDescriptor, immersive);
        }
    }

    public void notifyFocusGained(final ViewDescriptor viewDescriptor) {
        for (final ViewStateListener listener : listeners) {
            listener.onFocusedGained(viewDescriptor);
        }
    }

    public void notifyFocusLost(final ViewDescriptor viewDescriptor) {
        for (final ViewStateListener listener : listeners) {
            listener.onFocusedLost(viewDescriptor);
        }
    }
}

/*
 * Broadcasts view, focus, full-screen and selection changes to ViewStateListeners in the order
 * they registered. Each notify loop iterates a copy-on-write snapshot taken when it starts, so a
 * listener added or removed during a callback does not change who is called in that round.
 * addListener keeps duplicates out.
 */
package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.foundation.ui.layout.LayoutType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands view changes on to the registered {@link ViewStateListener}s, in the order they were
 * added. A listener may remove itself while being notified.
 */
public class ViewNotificationManager {
    /**
     * Every add or remove copies the backing array; this suits lists that change rarely and are
     * read on every notification.
     */
    public final List<ViewStateListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Adding a listener that is already registered does nothing.
     */
    public void addListener(final ViewStateListener listener) {
        // Uses the listener's equals, so an equal listener is not added twice and is notified once
        // per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(final ViewStateListener listener) {
        // Removing a listener that is not registered does nothing.
        listeners.remove(listener);
    }

    public boolean hasListener(final ViewStateListener listener) {
        return listeners.contains(listener);
    }

    public void notifyViewStateChange(final ViewDescriptor viewDescriptor, final boolean immersive) {
        // Listeners are called one after another on the caller's thread; an exception from one
        // stops the rest of that round.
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

    /**
     * Gives the same answer as hasListener.
     */
    public boolean hasViewStateListener(final ViewStateListener listener) {
        return hasListener(listener);
    }

    /**
     * A copy of the listeners, to notify while listeners may register or leave.
     */
    public List<ViewStateListener> copyListeners() {
        // The returned ArrayList is a snapshot; later adds or removes on the manager leave it
        // unchanged.
        return new ArrayList<>(listeners);
    }

    public void notifyEnterFullScreen(final LayoutType layoutType) {
        for (final ViewStateListener listener : listeners) {
            listener.onEnterFullScreen(layoutType);
        }
    }

    public void notifyExitFullScreen(final LayoutType layoutType) {
        for (final ViewStateListener listener : listeners) {
            listener.onExitFullScreen(layoutType);
        }
    }

    public void notifySelectionModeChange(final ViewManager.StateMode stateMode, final boolean isLocalTag) {
        for (final ViewStateListener listener : listeners) {
            listener.onSelectionModeChange(stateMode, isLocalTag);
        }
    }

    public void notifySelectionSetChanged(final int selectedCount) {
        for (final ViewStateListener listener : listeners) {
            listener.onSelectionSetChanged(selectedCount);
        }
    }
}

package com.amazon.bueller.launcher.util;

import java.util.ArrayList;

/**
 * Keeps track of the user moving around in the launcher library.
 */
public final class UserNavigationTracker {

    private static final UserNavigationTracker sInstance = new UserNavigationTracker();

    private final ArrayList<OnUserNavigatedListener> mListeners = new ArrayList<OnUserNavigatedListener>();

    private UserNavigationTracker() { }

    public static UserNavigationTracker getInstance() {
        return sInstance;
    }

    /**
     * Report that an event just occurred that is significant from a user navigation
     * standpoint.
     */
    public final void reportUserNavigated() {
        // Each listener is read but not called, so reporting a navigation currently notifies
        // nobody.
        for (int i = 0; i < mListeners.size(); i++) {
            final OnUserNavigatedListener listener = mListeners.get(i);
        }
    }

    /**
     * Used to distinguish big navigations from small ones.
     */
    public enum NavigationSize {
        /**
         * MAJOR and MINOR separate big navigations from small ones. Nothing in this class uses
         * them yet.
         */
        MAJOR, MINOR
    }

}

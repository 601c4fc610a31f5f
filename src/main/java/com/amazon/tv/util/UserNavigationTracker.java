package com.amazon.tv.util;

import java.util.ArrayList;

/** Utility for reporting when the user navigates. */
public class UserNavigationTracker {

    /** Enum to denote the size of the navigation. */
    public enum NavigationSize {
        MAJOR,
        MINOR
    }

    /** Callback to relay when the user has navigated between two items. */
    public interface OnUserNavigatedListener {
        void onUserNavigated(NavigationSize size);
    }

    public static final UserNavigationTracker sInstance = new UserNavigationTracker();
    /**
     * Listeners are called in the order they were added.
     */
    public final ArrayList<OnUserNavigatedListener> mListeners = new ArrayList<>();

    /** @return a singleton {@link UserNavigationTracker} instance. */
    public static UserNavigationTracker getInstance() {
        return sInstance;
    }

    /**
     * Report that the user has navigated somewhere. All listeners are notified with the
     * given {@link NavigationSize}.
     */
    public void reportUserNavigated(NavigationSize size) {
        // The loop reads the size on every pass, so a listener added during dispatch is also
        // called in this same pass.
        for (int i = 0; i < mListeners.size(); ++i) {
            mListeners.get(i).onUserNavigated(size);
        }
    }
}

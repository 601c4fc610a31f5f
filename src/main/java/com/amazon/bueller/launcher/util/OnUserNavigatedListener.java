package com.amazon.bueller.launcher.util;

/**
 * Told by the {@link UserNavigationTracker} when the user navigates.
 */
public interface OnUserNavigatedListener {
    void onUserNavigated(UserNavigationTracker.NavigationSize size);
}

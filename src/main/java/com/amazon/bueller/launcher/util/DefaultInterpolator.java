/*
 * Shares one decelerating interpolator, created when the class loads, so animations reuse it
 * instead of allocating their own.
 */
package com.amazon.bueller.launcher.util;

import android.view.animation.DecelerateInterpolator;

public final class DefaultInterpolator extends DecelerateInterpolator {
    private static final DefaultInterpolator sInstance = new DefaultInterpolator();

    public static DefaultInterpolator getInstance() {
        return sInstance;
    }
}

/*
 * A DecelerateInterpolator with default settings. Loading the class constructs one instance.
 */
package com.amazon.tv.util;

import android.view.animation.DecelerateInterpolator;

public class DefaultInterpolator extends DecelerateInterpolator {
    static {
        new DefaultInterpolator();
    }
}

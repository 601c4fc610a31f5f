/*
 * Slideshow speeds, each tied to a title string resource that serves as both its button label and
 * its button view id; MEDIUM is the default.
 */
package com.amazon.bueller.photos.preference;

import com.amazon.bueller.photos.R;

public enum SlideSpeed {
    SLOW("SLOW", R.string.slow_speed),
    MEDIUM("MEDIUM", R.string.medium_speed),
    FAST("FAST", R.string.fast_speed);

    private String speed;
    public final int titleResourceId;

    private SlideSpeed(String speed, int resourceId) {
        this.speed = speed;
        this.titleResourceId = resourceId;
    }

    public static SlideSpeed getDefault() {
        return MEDIUM;
    }
}

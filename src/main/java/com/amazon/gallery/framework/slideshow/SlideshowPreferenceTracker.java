/*
 * Callbacks for reporting slideshow setting changes, chosen values, settings entry, starting
 * style, exit and start failure, implemented by SlideshowMetricsHelper, which turns each call into
 * metric events.
 */
package com.amazon.gallery.framework.slideshow;

import com.amazon.gallery.framework.preferences.SlideSpeed;
import com.amazon.gallery.framework.preferences.SlideStyle;

public interface SlideshowPreferenceTracker {

    public void trackStyleChange();

    public void trackSpeedChange();

    public void trackPreferredStyle(SlideStyle style);

    public void trackPreferredSpeed(SlideSpeed speed);

    public void trackShuffle(boolean preferred);

    public void trackSettingsEntry(SlideshowMode mode);

    public void trackStartingStyle(SlideStyle style);

    public void trackExit();

    public void trackFailToStart();
}

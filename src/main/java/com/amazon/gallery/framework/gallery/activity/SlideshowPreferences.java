/*
 * Reads the slideshow's animation and speed choices from private shared preferences named
 * "SlideshowPrefs", where each choice is stored as an index into one of the two fixed tables
 * below.
 */
package com.amazon.gallery.framework.gallery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.framework.gallery.slideshow.SlideshowAnimation;
import com.amazon.gallery.framework.gallery.slideshow.SlideshowCollectionAnimation;
import com.amazon.gallery.framework.gallery.slideshow.SlideshowFadeAnimation;
import com.amazon.gallery.framework.gallery.slideshow.SlideshowSlideAnimation;
import com.amazon.gallery.framework.gallery.slideshow.SlideshowZoomPanAndFadeAnimation;

public final class SlideshowPreferences {

    /**
     * Indexed by the stored "SpeedIndex", which defaults to 1 and so gives 5000.
     */
    public static final int[] SPEED_VALUES = {
            7000, 5000, 3000
    };

    /**
     * These instances are created once and shared, so every getAnimation call with the same index
     * returns the same object. Any state set on it carries over between slideshows. A stored index
     * outside 0–3 throws ArrayIndexOutOfBoundsException.
     */
    public static final SlideshowAnimation[] ANIMATION_VALUES = {
            new SlideshowFadeAnimation(), new SlideshowZoomPanAndFadeAnimation(), new SlideshowCollectionAnimation(),
            new SlideshowSlideAnimation()
    };

    private SharedPreferences sharedPreferences;

    public SlideshowPreferences(final Activity activity) {
        sharedPreferences = activity.getSharedPreferences("SlideshowPrefs", Context.MODE_PRIVATE);
    }

    public final SlideshowAnimation getAnimation() {
        return ANIMATION_VALUES[this.sharedPreferences.getInt("AnimationIndex", 0)];
    }

    public final int getSpeed() {
        return SPEED_VALUES[this.sharedPreferences.getInt("SpeedIndex", 1)];
    }

}

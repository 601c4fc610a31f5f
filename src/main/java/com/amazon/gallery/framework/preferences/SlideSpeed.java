/*
 * Three slideshow speed choices, each carrying the string resource for its title, with MEDIUM as
 * the default. Stored preferences are matched by the enum's built-in toString, which returns the
 * constant name such as "MEDIUM".
 */
package com.amazon.gallery.framework.preferences;

import com.amazon.bueller.photos.R;

public enum SlideSpeed implements ControlOption {
    SLOW("SLOW",
            R.string.adrive_gallery_firetv_screesaver_preference_speed_title_slow),
    MEDIUM("MEDIUM",
            R.string.adrive_gallery_firetv_screesaver_preference_speed_title_medium),
    FAST("FAST",
            R.string.adrive_gallery_firetv_screesaver_preference_speed_title_fast);

    private SlideSpeed(String name, int titleResourceId) {
        this.titleResourceId = titleResourceId;
    }

    public final int titleResourceId;

    public int getTitleResourceId() {
        return titleResourceId;
    }

    public static SlideSpeed getDefault() {
        return MEDIUM;
    }
}

package com.amazon.gallery.thor.app.activity;

import com.amazon.bueller.photos.R;

/**
 * What the navigation button of a gallery toolbar shows: a back arrow, a cancel cross, or nothing.
 */
public enum GalleryNavigationSetting {
    BACK(R.drawable.ic_arrow_back),
    CANCEL(R.drawable.ic_cancel_action),
    NONE(0);

    /**
     * The icon of the navigation button; 0 hides the button.
     */
    public final int iconRes;

    GalleryNavigationSetting(int iconRes) {
        this.iconRes = iconRes;
    }
}

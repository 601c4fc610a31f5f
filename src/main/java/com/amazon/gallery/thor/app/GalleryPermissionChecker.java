package com.amazon.gallery.thor.app;

import android.content.Context;

/**
 * Checks the app's runtime permissions for the gallery screens.
 */
public class GalleryPermissionChecker {
    private final Context context;

    public GalleryPermissionChecker(Context context) {
        this.context = context;
    }
}

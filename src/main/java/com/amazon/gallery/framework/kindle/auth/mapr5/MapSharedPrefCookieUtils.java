package com.amazon.gallery.framework.kindle.auth.mapr5;

import android.content.Context;

/**
 * The MAP cookies kept in the app's shared preferences. The account state manager is handed one;
 * it holds it for the application's lifetime and calls nothing on it yet.
 */
public class MapSharedPrefCookieUtils {
    private final Context context;

    public MapSharedPrefCookieUtils(Context context) {
        this.context = context;
    }
}

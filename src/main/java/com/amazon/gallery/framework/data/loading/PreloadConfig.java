package com.amazon.gallery.framework.data.loading;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.content.Loader;

import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;

/**
 * Loading a screen's first items before all of them: the preload arguments say how many items
 * from which position are loaded first, and are sent as "limit" and "offset" query parameters of
 * the content URI.
 */
public abstract class PreloadConfig {

    public static final String PRELOAD_LIMIT = "preload_limit";
    public static final String PRELOAD_OFFSET = "preload_offset";

    private boolean preloading;

    /**
     * @return the preload arguments of the screen, or null when it loads everything at once
     */
    public abstract Bundle getPreloadArgs();

    public static Bundle createBundle(int limit) {
        return createBundle(limit, 0);
    }

    public static Bundle createBundle(int limit, int offset) {
        Bundle bundle = new Bundle();
        bundle.putInt(PRELOAD_LIMIT, limit);
        bundle.putInt(PRELOAD_OFFSET, offset);
        return bundle;
    }

    public static boolean isPreloadEnabled(Bundle args) {
        return args != null && args.containsKey(PRELOAD_LIMIT);
    }

    /**
     * @return the configuration with its URI limited to the preloaded items
     */
    public static MediaContentConfiguration createPreloadContentConfiguration(MediaContentConfiguration config, Bundle args) {
        return new MediaContentConfiguration.Builder().from(config).overrideUri(preloadUri(config.getContentUri(), args)).build();
    }

    private static Uri preloadUri(Uri uri, Bundle args) {
        return uri.buildUpon()
                .appendQueryParameter("limit", String.valueOf(args.getInt(PRELOAD_LIMIT)))
                .appendQueryParameter("offset", String.valueOf(args.getInt(PRELOAD_OFFSET)))
                .build();
    }

    public Uri getPreloadUri(Uri uri, Bundle args) {
        return preloadUri(uri, args);
    }

    public boolean isPreloading() {
        return preloading;
    }

    public void setIsPreloading(boolean preloading) {
        this.preloading = preloading;
    }

    public boolean isPreloadCursor(Loader<Cursor> loader) {
        return loader instanceof GalleryCursorLoader && ((GalleryCursorLoader) loader).isPreloadCursor();
    }
}

/*
 * Opens the detail screen of one library place, passed in the "content" extra, and injects itself
 * through the gallery component.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Context;
import android.content.Intent;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.thor.dagger.GalleryComponent;

/**
 * Detail screen of one place of the library, opened from the places collection.
 */
public class GalleryLocationDetailActivity extends BaseLocationDetailActivity<GalleryLocation> {

    /**
     * The location is put in the "content" extra of an explicit intent, started from the given
     * context.
     */
    public static void start(Context context, GalleryLocation location) {
        final Intent intent = new Intent(context, GalleryLocationDetailActivity.class);
        intent.putExtra("content", location);
        context.startActivity(intent);
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) {
        galleryComponent.inject(this);
    }
}

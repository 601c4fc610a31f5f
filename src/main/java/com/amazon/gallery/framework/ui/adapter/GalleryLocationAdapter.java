/*
 * Adapter for searchable location collections; it adds only the masthead image shown above the
 * list and inherits everything else from SearchableContentCollectionAdapter.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.ui.controller.ViewController;

/**
 * Adapter for Locations
 */
public class GalleryLocationAdapter extends SearchableContentCollectionAdapter<GalleryLocation> {

    public GalleryLocationAdapter(Context context, ViewFactory<GalleryLocation> viewFactory,
                                  ViewController<GalleryLocation> viewController) {

        super(context, viewFactory, viewController);
    }

    @Override
    public int getHeaderImage() {
        // Returns a drawable resource id, not a loaded image.
        return R.drawable.location_masthead;
    }
}

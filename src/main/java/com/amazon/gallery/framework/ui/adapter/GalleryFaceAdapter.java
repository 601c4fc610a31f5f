/*
 * Adapter for searchable face collections; it adds only the masthead image shown above the list
 * and inherits everything else from SearchableContentCollectionAdapter.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.controller.ViewController;

/**
 * Adapter for faces
 */
public class GalleryFaceAdapter extends SearchableContentCollectionAdapter<GalleryFace> {

    public GalleryFaceAdapter(Context context,
                              ViewFactory<GalleryFace> viewFactory,
                              ViewController<GalleryFace> viewController) {

        super(context, viewFactory, viewController);
    }

    @Override
    public int getHeaderImage() {
        // Returns a drawable resource id, not a loaded image.
        return R.drawable.faces_masthead;
    }
}

/*
 * Tells Glide how to turn a GalleryCollectionItem into an InputStream. The cache key is built from
 * the collection id, its cover photo and the requested size, and a
 * GalleryCollectionItemDataFetcher does the loading. The nested Factory is what gets registered
 * with Glide and holds no state.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;

/**
 * Model loader for a collection; the collection is shown by its cover photo.
 */
public class GalleryCollectionItemModelLoader implements ModelLoader<GalleryCollectionItem, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(GalleryCollectionItem item, int width, int height, Options options) {
        // Keyed by the cover photo, so a new cover is loaded anew.
        Key key = new ObjectKey(String.format(Locale.US, "%s-%s-%s@%dx%d", item.getCollectionId(),
                item.getCoverPhotoNodeId(), item.getCoverPhotoOwnerId(), width, height));
        // No alternate keys. For example, collection c with cover n owned by o at 200x200 is
        // cached under c-n-o@200x200, so each size gets its own entry. Locale.US keeps the digits
        // ASCII.
        return new LoadData<>(key, Collections.<Key>emptyList(), new GalleryCollectionItemDataFetcher(item, width, height));
    }

    @Override
    public boolean handles(GalleryCollectionItem item) {
        // Accepts every collection item, so for this model type loading never falls through to
        // another loader.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GalleryCollectionItem, InputStream> {

        @Override
        public ModelLoader<GalleryCollectionItem, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build call returns a new loader; none is shared.
            return new GalleryCollectionItemModelLoader();
        }

        @Override
        public void teardown() {
            // No teardown required.
        }
    }
}

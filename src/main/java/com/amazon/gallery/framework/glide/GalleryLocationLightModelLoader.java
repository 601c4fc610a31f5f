/*
 * Turns a GalleryLocationLight and a target size into a Glide load backed by a
 * GalleryLocationLightDataFetcher, keyed only by location id and size. Its Factory returns a new
 * loader on each build.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocationLight;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;

public class GalleryLocationLightModelLoader implements ModelLoader<GalleryLocationLight, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(GalleryLocationLight locationLight, int width, int height, Options options) {
        // Example: location id "loc42" at 300x200 gives "loc42@300x200"; any two light objects
        // with the same id share the cache entry at that size.
        Key key = new ObjectKey(String.format(Locale.US, "%s@%dx%d", locationLight.getLocationId(), width, height));
        return new LoadData<>(key, Collections.<Key>emptyList(), new GalleryLocationLightDataFetcher(locationLight, width, height));
    }

    @Override
    public boolean handles(GalleryLocationLight galleryLocationLight) {
        // Every instance is accepted, so this loader is always tried for GalleryLocationLight
        // models.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GalleryLocationLight, InputStream> {

        @Override
        public ModelLoader<GalleryLocationLight, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GalleryLocationLightModelLoader();
        }

        @Override
        public void teardown() {
            // No teardown required.
        }
    }
}

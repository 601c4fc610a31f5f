/*
 * Turns a GalleryLocation and a target size into a Glide load backed by a
 * GalleryLocationDataFetcher; its Factory returns a new loader on each build.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;

public class GalleryLocationModelLoader implements ModelLoader<GalleryLocation, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(GalleryLocation galleryLocation, int width, int height, Options options) {
        // Example: item "i1", node "n1", owner "o1" at 300x200 gives "i1-n1-o1@300x200". The light
        // loader keys by location id alone, so one location reached through both loaders is cached
        // twice.
        String key = String.format(Locale.US, "%s-%s-%s@%dx%d", galleryLocation.getItemId(), galleryLocation.getNodeId(), galleryLocation.getNodeOwnerId(), width, height);
        return new LoadData<InputStream>(new ObjectKey(key), Collections.<Key>emptyList(),
                new GalleryLocationDataFetcher(galleryLocation, width, height));
    }

    @Override
    public boolean handles(GalleryLocation galleryLocation) {
        // Every GalleryLocation is accepted.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GalleryLocation, InputStream> {

        @Override
        public ModelLoader<GalleryLocation, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GalleryLocationModelLoader();
        }

        @Override
        public void teardown() {
            // No teardown required.
        }
    }
}

package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFaceClusterId;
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
 * Model loader for a person known only by its cluster id. The fetch finds the person's face first.
 */
public class GalleryFaceClusterIdModelLoader implements ModelLoader<GalleryFaceClusterId, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(GalleryFaceClusterId clusterId, int width, int height, Options options) {
        // The key holds only the cluster id and the size, for example "cluster1@200x200".
        Key key = new ObjectKey(String.format(Locale.US, "%s@%dx%d", clusterId.getClusterId(), width, height));
        return new LoadData<>(key, Collections.<Key>emptyList(), new GalleryFaceClusterIdFetcher(clusterId, width, height));
    }

    @Override
    public boolean handles(GalleryFaceClusterId clusterId) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GalleryFaceClusterId, InputStream> {

        @Override
        public ModelLoader<GalleryFaceClusterId, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GalleryFaceClusterIdModelLoader();
        }

        @Override
        public void teardown() {
            // No teardown required.
        }
    }
}

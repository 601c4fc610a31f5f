/*
 * Turns a GalleryFace and a requested size into a Glide load: a cache key built from the face's
 * cluster id, node id, original image owner id and size, plus a GalleryFaceDataFetcher that
 * produces the stream. The nested Factory gives Glide a new loader each time one is built.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;

public class GalleryFaceModelLoader implements ModelLoader<GalleryFace, InputStream> {

    public final String populateId(GalleryFace face, int width, int height) {
        String clusterId = face.getClusterId();
        // Only the part of the cluster id before '#' is used in the cache key
        int idx = face.getClusterId().indexOf('#');
        // A '#' at index 0 or no '#' at all (index -1) keeps the whole id, so "abc#2" becomes
        // "abc" but "#2" stays "#2".
        if (idx > 0) {
            clusterId = face.getClusterId().substring(0, idx);
        }
        // Example: cluster "abc", node "n1", owner "o1" at 200x100 gives "abc-n1-o1@200x100", so
        // each size is cached separately.
        return String.format(Locale.US, "%s-%s-%s@%dx%d", clusterId, face.getNodeId(), face.getOriginalImageNodeOwnerId(), width, height);
    }

    @Override
    public LoadData<InputStream> buildLoadData(GalleryFace galleryFace, int width, int height, Options options) {
        Key key = new ObjectKey(populateId(galleryFace, width, height));
        // No alternate keys; the fetcher gets the same face and size that built the key.
        return new LoadData<>(key, Collections.<Key>emptyList(), new GalleryFaceDataFetcher(galleryFace, width, height));
    }

    @Override
    public boolean handles(GalleryFace galleryFace) {
        // Every GalleryFace is accepted, so Glide never skips this loader for one.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GalleryFace, InputStream> {

        @Override
        public ModelLoader<GalleryFace, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GalleryFaceModelLoader();
        }

        @Override
        public void teardown() {
            // No teardown required.
        }
    }
}

/*
 * Plugs GalleryNodeFace models into Glide. The Factory hands Glide a loader, and for each request
 * the loader builds LoadData from the face and the requested size, with a string cache key and a
 * GalleryNodeFaceDataFetcher that produces the InputStream. The loader keeps no state between
 * requests.
 */
package com.amazon.gallery.framework.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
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
 * Glide Model loader for GalleryNodeFace objects
 */
public class GalleryNodeFaceModelLoader implements ModelLoader<GalleryNodeFace, InputStream>{
    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GalleryNodeFace galleryNodeFace, int width, int height, @NonNull Options options) {
        // The key folds in cluster id, node id and target size, so one face at two sizes caches
        // twice; for example, cluster c1, node n2 at 100x80 gives gnf-c1-n2@100x80, with Locale.US
        // keeping the digits ASCII.
        Key signature = new ObjectKey(String.format(Locale.US, "gnf-%s-%s@%dx%d", galleryNodeFace.getClusterId(),
                galleryNodeFace.getNodeId(), width, height));
        // With no alternate keys, this signature is the only cache identity for the fetched data.
        return new LoadData<>(signature, Collections.emptyList(), new GalleryNodeFaceDataFetcher(galleryNodeFace, width, height));
    }

    @Override
    public boolean handles(@NonNull GalleryNodeFace faceMetadata) {
        // Every face is accepted, so Glide always routes GalleryNodeFace models to this loader.
        return true;
    }


    /**
     * build ignores the MultiModelLoaderFactory, and teardown has nothing to release because the
     * loader holds no resources.
     */
    public static class Factory implements ModelLoaderFactory<GalleryNodeFace, InputStream> {

        @NonNull
        @Override
        public ModelLoader<GalleryNodeFace, InputStream> build(@NonNull MultiModelLoaderFactory unused) {
            return new GalleryNodeFaceModelLoader();
        }

        @Override
        public void teardown() {
            /* no op */
        }
    }
}

/*
 * Connects MediaItem models to Glide by building a cache key and a MediaItemDataFetcher for each
 * request. The key joins an identity string for the item with the final width and height. The same
 * item at different sizes therefore gets separate cache entries. A non-positive requested size is
 * replaced by the item's stored size, except for GIFs.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.foundation.utils.file.MimeTypeUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;

public class MediaItemModelLoader implements ModelLoader<MediaItem, InputStream> {

    /**
     * Builds the cache identifier from the local path and file size when a local file exists,
     * otherwise from the object id, falling back to the item name.
     */
    public String getLoadIdentifier(MediaItem model) {
        // -1 means no usable local file; a zero-length file counts the same, since only a length
        // above 0 is used.
        long imageSizeWithoutSuffix = -1;

        if (model.getLocalPath() != null) {
            File localImageFileWithSuffix = new File(model.getLocalPath());
            if (localImageFileWithSuffix.exists()) {
                imageSizeWithoutSuffix = localImageFileWithSuffix.length();
            }
        }

        // Example: a local file at /a/b.jpg of 2048 bytes gives "/a/b.jpg2048", so replacing the
        // file with one of another size changes the key.
        return imageSizeWithoutSuffix > 0 ? model.getLocalPath() + Long.toString(imageSizeWithoutSuffix) :
                model.getObjectId() != null ? model.getObjectId().toString() : model.getName();
    }

    @Override
    public LoadData<InputStream> buildLoadData(MediaItem model, int width, int height, Options options) {

        boolean fullySized;

        // GIF requests keep whatever width and height were asked for, even non-positive ones.
        if (!MimeTypeUtil.isGifImageMimeType(model.getMIMEType())) {
            // A width of 0 or less means no target width was given, so the item's stored width is
            // used; height is handled the same way below.
            fullySized = width <= 0;

            if (fullySized) {
                width = model.getWidth();
            }

            fullySized = height <= 0;
            if (fullySized) {
                height = model.getHeight();
            }
        }

        MediaItemDataFetcher mediaItemDataFetcher = new MediaItemDataFetcher(model, width, height);
        // Example: identifier "abc" at 600x600 becomes the key "abc@600x600".
        Key myKey = new ObjectKey(String.format(Locale.US,  "%s@%dx%d", getLoadIdentifier(model), width, height));
        return new LoadData <>(myKey, Collections.<Key>emptyList(), mediaItemDataFetcher);
    }

    @Override
    public boolean handles(MediaItem model) {
        // Every MediaItem is accepted.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<MediaItem, InputStream> {
        @Override
        public ModelLoader<MediaItem, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader; the loader keeps no state between requests.
            return new MediaItemModelLoader();
        }


        @Override
        public void teardown() {
            // Do Nothing. Part of interface contract.
        }
    }

}

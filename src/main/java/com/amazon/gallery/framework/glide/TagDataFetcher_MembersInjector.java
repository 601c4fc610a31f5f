/*
 * Sets a TagDataFetcher's public assetLoader and mediaItemDao fields directly, one method for each
 * field, so they can be filled from outside the class.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;

public final class TagDataFetcher_MembersInjector {
    public static void injectAssetLoader(TagDataFetcher instance, AssetLoader assetLoader) {
        instance.assetLoader = assetLoader;
    }

    public static void injectMediaItemDao(TagDataFetcher instance, MediaItemDao mediaItemDao) {
        instance.mediaItemDao = mediaItemDao;
    }
}

/*
 * Sets a MediaItemDataFetcher's public assetLoader field directly, so the field can be filled from
 * outside the class.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;

public final class MediaItemDataFetcher_MembersInjector {
    public static void injectAssetLoader(MediaItemDataFetcher instance, AssetLoader assetLoader) {
        instance.assetLoader = assetLoader;
    }
}

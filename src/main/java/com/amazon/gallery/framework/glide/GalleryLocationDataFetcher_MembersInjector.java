/*
 * Assigns the injected AssetLoader to the public field that GalleryLocationDataFetcher reads when
 * loading.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;

public final class GalleryLocationDataFetcher_MembersInjector {
  public static void injectAssetLoader(GalleryLocationDataFetcher instance,
      AssetLoader assetLoader) {
    instance.assetLoader = assetLoader;
  }
}

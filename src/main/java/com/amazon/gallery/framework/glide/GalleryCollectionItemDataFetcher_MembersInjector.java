package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;

/**
 * Field injector for GalleryCollectionItemDataFetcher; it assigns the value as given, so a null
 * stays null.
 */
public final class GalleryCollectionItemDataFetcher_MembersInjector {
  public static void injectAssetLoader(GalleryCollectionItemDataFetcher instance, AssetLoader assetLoader) {
    instance.assetLoader = assetLoader;
  }
}

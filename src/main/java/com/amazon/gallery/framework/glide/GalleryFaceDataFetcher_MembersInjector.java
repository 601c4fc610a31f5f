package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;

/**
 * Field injector for GalleryFaceDataFetcher; it assigns the value as given, so a null stays null.
 */
public final class GalleryFaceDataFetcher_MembersInjector {
  public static void injectAssetLoader(GalleryFaceDataFetcher instance, AssetLoader assetLoader) {
    instance.assetLoader = assetLoader;
  }
}

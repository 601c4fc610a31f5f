/*
 * Assigns the injected AssetLoader to the public field that GalleryNodeFaceDataFetcher uses for
 * its cropped loads.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;

public final class GalleryNodeFaceDataFetcher_MembersInjector {
  public static void injectAssetLoader(GalleryNodeFaceDataFetcher instance,
      AssetLoader assetLoader) {
    instance.assetLoader = assetLoader;
  }
}

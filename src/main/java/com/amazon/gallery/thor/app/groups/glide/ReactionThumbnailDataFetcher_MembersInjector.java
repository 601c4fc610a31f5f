/*
 * Assigns the AssetLoader dependency straight into the package-private field of a
 * ReactionThumbnailDataFetcher.
 */
package com.amazon.gallery.thor.app.groups.glide;

import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReactionThumbnailDataFetcher_MembersInjector {
  public static void injectAssetLoader(ReactionThumbnailDataFetcher instance,
      AssetLoader assetLoader) {
    instance.assetLoader = assetLoader;
  }
}

/*
 * Static setter that dependency-injection code calls to fill a GroupDataFetcher's asset loader
 * field.
 */
package com.amazon.gallery.thor.app.groups.glide;

import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;

public final class GroupDataFetcher_MembersInjector {
  public static void injectAssetLoader(GroupDataFetcher instance, AssetLoader assetLoader) {
    instance.assetLoader = assetLoader;
  }
}

/*
 * Static setters that dependency-injection code calls to write each injected value straight into a
 * GroupContactDataFetcher's public fields.
 */
package com.amazon.gallery.thor.app.groups.glide;

import android.content.Context;

import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;

public final class GroupContactDataFetcher_MembersInjector {
  public static void injectAssetLoader(GroupContactDataFetcher instance, AssetLoader assetLoader) {
    instance.assetLoader = assetLoader;
  }

  public static void injectContext(GroupContactDataFetcher instance, Context context) {
    instance.context = context;
  }
}

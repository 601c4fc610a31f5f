/*
 * Static setter that dependency-injection code calls to fill a GroupMemberDataFetcher's asset
 * loader field.
 */
package com.amazon.gallery.thor.app.groups.glide;

import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;

public final class GroupMemberDataFetcher_MembersInjector {
  public static void injectAssetLoader(GroupMemberDataFetcher instance, AssetLoader assetLoader) {
    instance.assetLoader = assetLoader;
  }
}

/*
 * Static helpers that each store one dependency directly into the matching public field of a
 * NotificationImageFetcherImpl. They are what allow the target to leave those fields unguarded and
 * without setters. Each field must stay visible to this class, and each helper simply overwrites
 * whatever value was there before.
 */
package com.amazon.gallery.notification;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

public final class NotificationImageFetcherImpl_MembersInjector {
  public static void injectBffClient(NotificationImageFetcherImpl instance,
      BffClient bffClient) {
    instance.bffClient = bffClient;
  }

  public static void injectAssetLoader(NotificationImageFetcherImpl instance,
      AssetLoader assetLoader) {
    instance.assetLoader = assetLoader;
  }

  public static void injectProfiler(NotificationImageFetcherImpl instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectGroupsDAO(NotificationImageFetcherImpl instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }

  public static void injectContext(NotificationImageFetcherImpl instance, Context context) {
    instance.context = context;
  }
}

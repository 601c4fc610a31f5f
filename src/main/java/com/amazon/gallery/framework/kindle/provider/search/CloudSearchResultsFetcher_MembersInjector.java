/*
 * Static helpers, each of which assigns one injected dependency to a public field of
 * CloudSearchResultsFetcher.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public final class CloudSearchResultsFetcher_MembersInjector {
  /**
   * Each helper overwrites the field directly with no null check, so the value passed here is the
   * one getPage later uses.
   */
  public static void injectCdsManager(
      CloudSearchResultsFetcher instance, CloudDriveServiceClientManager cdsManager) {
    instance.cdsManager = cdsManager;
  }

  public static void injectAppContext(CloudSearchResultsFetcher instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectProfiler(CloudSearchResultsFetcher instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectFamilyMembersCache(
      CloudSearchResultsFetcher instance, FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }
}

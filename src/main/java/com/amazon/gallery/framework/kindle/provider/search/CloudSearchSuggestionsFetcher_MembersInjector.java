/*
 * Static helpers that assign the suggestion fetcher's injected CDS client manager and application
 * context.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.Context;

import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public final class CloudSearchSuggestionsFetcher_MembersInjector {
  public static void injectCdsManager(
      CloudSearchSuggestionsFetcher instance, CloudDriveServiceClientManager cdsManager) {
    instance.cdsManager = cdsManager;
  }

  public static void injectAppContext(
      CloudSearchSuggestionsFetcher instance, Context appContext) {
    instance.appContext = appContext;
  }
}

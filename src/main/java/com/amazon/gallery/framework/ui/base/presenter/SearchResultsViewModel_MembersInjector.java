/*
 * Assigns the injected fields of SearchResultsViewModel directly, one static method per field. All
 * three fields are read when update builds a paged list, so each setter must run before the first
 * update.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.concurrent.Executor;

public final class SearchResultsViewModel_MembersInjector {
  public static void injectDataSourceProvider(SearchResultsViewModel instance,
      DataSourceProvider<MediaItem, StoreSearchKey> dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectMainThreadExecutor(SearchResultsViewModel instance,
      Executor mainThreadExecutor) {
    instance.mainThreadExecutor = mainThreadExecutor;
  }

  public static void injectBackgroundThreadExecutor(SearchResultsViewModel instance,
      Executor backgroundThreadExecutor) {
    instance.backgroundThreadExecutor = backgroundThreadExecutor;
  }
}

/*
 * Static setters, each assigning one injected field of BaseNodeFaceProgressDialogFragment by a
 * direct write. None checks its argument, so a null argument stores null, and the three can run in
 * any order.
 */
package com.amazon.gallery.framework.gallery.actions;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;
import com.nytimes.android.external.store3.base.impl.Store;

/**
 * Sets the injected fields of BaseNodeFaceProgressDialogFragment directly; each field stays as it
 * is until its setter runs.
 */
public final class BaseNodeFaceProgressDialogFragment_MembersInjector {
  public static void injectSearchStore(
      BaseNodeFaceProgressDialogFragment instance,
      Store<SearchKeyResponse, StoreSearchKey> searchStore) {
    // Replaces any store set earlier; the progress handler clears whichever one is set last.
    instance.searchStore = searchStore;
  }

  public static void injectCdsClientManager(
      BaseNodeFaceProgressDialogFragment instance,
      CloudDriveServiceClientManager cdsClientManager) {
    instance.cdsClientManager = cdsClientManager;
  }

  public static void injectMetricsHelper(
      BaseNodeFaceProgressDialogFragment instance, EditTagsMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }
}

package com.amazon.gallery.framework.kindle.activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.ui.adapter.DividerTagAdapter;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

/**
 * Field injectors; each one only assigns the value it is given to the public field of the same
 * name, and none checks for null.
 */
public final class DeviceAlbumsActivity_MembersInjector {
  public static void injectDataManager(DeviceAlbumsActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectTagAdapter(DeviceAlbumsActivity instance, DividerTagAdapter tagAdapter) {
    instance.tagAdapter = tagAdapter;
  }

  /**
   * Takes the device empty view (GalleryModule.provideDeviceEmptyView).
   */
  public static void injectEmptyView(DeviceAlbumsActivity instance, ContentEmptyView emptyView) {
    instance.emptyView = emptyView;
  }

  public static void injectProfiler(DeviceAlbumsActivity instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectGlobalBusHelper(
      DeviceAlbumsActivity instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}

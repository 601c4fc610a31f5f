/*
 * Dagger factory that builds a CloudFolderView from four providers. It reads each provider again
 * on every get and passes the values straight to the constructor.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.ui.adapter.CloudFolderAdapter;
import com.amazon.gallery.framework.ui.base.presenter.CloudFolderPresenter;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudFolderView_Factory implements Factory<CloudFolderView> {
  /**
   * The providers are read in newCloudFolderView's argument order: presenter, adapter, empty view,
   * bus helper.
   */
  @Override
  public CloudFolderView get() {
    return newCloudFolderView(provideCloudFolderPresenterProvider.get(), provideCloudFolderAdapterProvider.get(), provideContentEmptyViewProvider.get(), globalBusHelperProvider.get());
  }

  private final Provider<CloudFolderPresenter> provideCloudFolderPresenterProvider;
  private final Provider<CloudFolderAdapter> provideCloudFolderAdapterProvider;
  private final Provider<ContentEmptyView> provideContentEmptyViewProvider;
  private final Provider<GlobalBusHelper> globalBusHelperProvider;

  /**
   * Stores the four providers without calling them, so nothing is resolved until get runs.
   */
  public CloudFolderView_Factory(Provider<CloudFolderPresenter> provideCloudFolderPresenterProvider,
      Provider<CloudFolderAdapter> provideCloudFolderAdapterProvider,
      Provider<ContentEmptyView> provideContentEmptyViewProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.provideCloudFolderPresenterProvider = provideCloudFolderPresenterProvider;
    this.provideCloudFolderAdapterProvider = provideCloudFolderAdapterProvider;
    this.provideContentEmptyViewProvider = provideContentEmptyViewProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  /**
   * Static helper that builds a CloudFolderView from ready values without providers. The third
   * argument becomes the view's empty view.
   */
  public static CloudFolderView newCloudFolderView(
      CloudFolderPresenter cloudFolderPresenter,
      CloudFolderAdapter cloudFolderAdapter,
      ContentEmptyView cloudFolderNoContentView,
      GlobalBusHelper globalBusHelper) {
    return new CloudFolderView(cloudFolderPresenter, cloudFolderAdapter, cloudFolderNoContentView, globalBusHelper);
  }
}

/*
 * Dagger factory for ShareDialogAppListView. get delegates to provideInstance, which resolves the
 * view model and metrics recorder providers and passes them to the constructor. create stores the
 * providers, and newShareDialogAppListView takes values that are already built.
 */
package com.amazon.gallery.framework.gallery.actions.share;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ShareDialogAppListView on each get() call, from the current value of each
 * provider.
 */
public final class ShareDialogAppListView_Factory implements Factory<ShareDialogAppListView> {
  /**
   * Resolved only in provideInstance, once per get call.
   */
  public final Provider<ShareDialogAppListViewModel> shareDialogAppListViewModelProvider;

  public final Provider<ShareDialogMetricsRecorder> shareDialogMetricsRecorderProvider;

  public ShareDialogAppListView_Factory(
      Provider<ShareDialogAppListViewModel> shareDialogAppListViewModelProvider,
      Provider<ShareDialogMetricsRecorder> shareDialogMetricsRecorderProvider) {
    this.shareDialogAppListViewModelProvider = shareDialogAppListViewModelProvider;
    this.shareDialogMetricsRecorderProvider = shareDialogMetricsRecorderProvider;
  }

  @Override
  public ShareDialogAppListView get() {
    return provideInstance(shareDialogAppListViewModelProvider, shareDialogMetricsRecorderProvider);
  }

  public static ShareDialogAppListView provideInstance(
      Provider<ShareDialogAppListViewModel> shareDialogAppListViewModelProvider,
      Provider<ShareDialogMetricsRecorder> shareDialogMetricsRecorderProvider) {
    // Each call gives a new view object, with no listener or intent until attach is called on it.
    return new ShareDialogAppListView(shareDialogAppListViewModelProvider.get(), shareDialogMetricsRecorderProvider.get());
  }

  public static ShareDialogAppListView_Factory create(
      Provider<ShareDialogAppListViewModel> shareDialogAppListViewModelProvider,
      Provider<ShareDialogMetricsRecorder> shareDialogMetricsRecorderProvider) {
    // No provider is asked yet.
    return new ShareDialogAppListView_Factory(shareDialogAppListViewModelProvider, shareDialogMetricsRecorderProvider);
  }

  /**
   * Passing anything other than a ShareDialogAppListViewModel makes the cast throw
   * ClassCastException, while null passes the cast.
   */
  public static ShareDialogAppListView newShareDialogAppListView(
      Object shareDialogAppListViewModel, ShareDialogMetricsRecorder shareDialogMetricsRecorder) {
    // The view model type may not be visible to the component, which passes it as an Object.
    return new ShareDialogAppListView((ShareDialogAppListViewModel) shareDialogAppListViewModel, shareDialogMetricsRecorder);
  }
}

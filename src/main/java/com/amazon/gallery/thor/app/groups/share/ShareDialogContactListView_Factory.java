/*
 * Dagger factory for the contact list view. get reads each of the six providers once per call and
 * hands the values to the static creation method, which calls the constructor. The view model
 * arrives there typed as Object and is cast back to ShareDialogContactListViewModel.
 */
package com.amazon.gallery.thor.app.groups.share;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.groups.comment.Toaster;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareDialogContactListView_Factory implements Factory<ShareDialogContactListView> {
  private final Provider<ShareDialogContactListViewModel> viewModelProvider;
  private final Provider<GroupsShareDialogMetricsRecorder> profilerProvider;
  private final Provider<AlexaContactsOptInHelper> alexaContactsOptInHelperProvider;
  private final Provider<AlexaContactsMetricsRecorder> metricsRecorderProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<Toaster> toasterProvider;

  public ShareDialogContactListView_Factory(
	  Provider<ShareDialogContactListViewModel> viewModelProvider,
	  Provider<GroupsShareDialogMetricsRecorder> profilerProvider,
	  Provider<AlexaContactsOptInHelper> alexaContactsOptInHelperProvider,
	  Provider<AlexaContactsMetricsRecorder> metricsRecorderProvider,
	  Provider<Logger> loggerProvider,
	  Provider<Toaster> toasterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.profilerProvider = profilerProvider;
    this.alexaContactsOptInHelperProvider = alexaContactsOptInHelperProvider;
    this.metricsRecorderProvider = metricsRecorderProvider;
    this.loggerProvider = loggerProvider;
    this.toasterProvider = toasterProvider;
  }

  /**
   * Each call yields a new view built from the providers' current values; attach must still be
   * called before the view is used.
   */
  @Override
  public ShareDialogContactListView get() {
    return newShareDialogContactListView(
	viewModelProvider.get(),
	profilerProvider.get(),
	alexaContactsOptInHelperProvider.get(),
	metricsRecorderProvider.get(),
	loggerProvider.get(),
	toasterProvider.get());
  }

  /**
   * Only the constructor arguments are set here; views, navigator and layout values stay unset
   * until attach.
   */
  public static ShareDialogContactListView newShareDialogContactListView(
	  Object viewModel,
	  GroupsShareDialogMetricsRecorder profiler,
	  AlexaContactsOptInHelper alexaContactsOptInHelper,
	  AlexaContactsMetricsRecorder metricsRecorder, Logger logger,
	  Toaster toaster) {
    return new ShareDialogContactListView((ShareDialogContactListViewModel) viewModel, profiler, alexaContactsOptInHelper, metricsRecorder, logger, toaster);
  }
}

/*
 * Builds MediaUploadAction instances for Dagger from six injected providers. The instance method
 * get hands the stored providers to the static provideInstance. That method pulls one value from
 * each provider and passes them to the MediaUploadAction constructor in the order it takes them,
 * so each call yields a new action object. The static create method is the other entry point. It
 * only wraps the six providers in a factory and resolves nothing until get runs.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaUploadAction_Factory
  implements Factory<MediaUploadAction>
{
  /**
   * Providers are kept as given and resolved only inside get, so their values are fetched when an
   * action is built rather than when the factory is built.
   */
  public final Provider<Activity> activityProvider;
  public final Provider<NetworkConnectivity> networkConnectivityProvider;
  public final Provider<Profiler> profilerProvider;
  public final Provider<ManualUploadHelper> uploadHelperProvider;
  public final Provider<SyncManager> syncManagerProvider;
  public final Provider<UploadStatusTracker> uploadStatusTrackerProvider;
  
  public MediaUploadAction_Factory(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider, Provider<ManualUploadHelper> uploadHelperProvider, Provider<SyncManager> syncManagerProvider, Provider<UploadStatusTracker> uploadStatusTrackerProvider)
  {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.profilerProvider = profilerProvider;
    this.uploadHelperProvider = uploadHelperProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.uploadStatusTrackerProvider = uploadStatusTrackerProvider;
  }
  
  @Override
  public MediaUploadAction get()
  {
    // Delegates to the static method so factory calls and direct static calls share one
    // construction path.
    return provideInstance(activityProvider, networkConnectivityProvider, profilerProvider, uploadHelperProvider, syncManagerProvider, uploadStatusTrackerProvider);
  }
  
  public static MediaUploadAction provideInstance(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider, Provider<ManualUploadHelper> uploadHelperProvider, Provider<SyncManager> syncManagerProvider, Provider<UploadStatusTracker> uploadStatusTrackerProvider)
  {
    // Argument order must match the MediaUploadAction constructor: activity, connectivity,
    // profiler, upload helper, sync manager, tracker. Java evaluates the get calls left to right
    // in that order.
    return new MediaUploadAction(activityProvider.get(), networkConnectivityProvider.get(), profilerProvider.get(), uploadHelperProvider.get(), syncManagerProvider.get(), uploadStatusTrackerProvider.get());
  }
  
  public static MediaUploadAction_Factory create(Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<Profiler> profilerProvider, Provider<ManualUploadHelper> uploadHelperProvider, Provider<SyncManager> syncManagerProvider, Provider<UploadStatusTracker> uploadStatusTrackerProvider)
  {
    return new MediaUploadAction_Factory(activityProvider, networkConnectivityProvider, profilerProvider, uploadHelperProvider, syncManagerProvider, uploadStatusTrackerProvider);
  }
}

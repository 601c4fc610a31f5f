/*
 * Dagger factory for CreateAlbumAction. It keeps seven providers; get() resolves each of them
 * through provideInstance and passes the values to the constructor, so every call yields a
 * separate action. create() only wraps providers into a factory. newCreateAlbumAction skips
 * providers and builds from values the caller already holds.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CreateAlbumAction on each get() call, from the current value of each provider.
 */
public final class CreateAlbumAction_Factory implements Factory<CreateAlbumAction> {
  /**
   * Providers are stored unresolved, so no dependency is fetched until an action is built.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<AlbumUploadHelper> albumUploadHelperProvider;

  public CreateAlbumAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AlbumUploadHelper> albumUploadHelperProvider) {
    // The constructor checks nothing. A null provider fails later, with a NullPointerException
    // inside provideInstance when get() runs.
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.albumUploadHelperProvider = albumUploadHelperProvider;
  }

  @Override
  public CreateAlbumAction get() {
    // Goes through the static method, so the instance path and any static caller build the action
    // the same way.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider, albumUploadHelperProvider);
  }

  public static CreateAlbumAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AlbumUploadHelper> albumUploadHelperProvider) {
    // Java evaluates the arguments left to right, so activityProvider.get() runs first and
    // albumUploadHelperProvider.get() last. A provider that throws stops the later ones, and no
    // action is built.
    return new CreateAlbumAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), familyMembersCacheProvider.get(), dataManagerProvider.get(), albumUploadHelperProvider.get());
  }

  /**
   * Resolves nothing; it only wraps the providers, so any failure in a provider appears on the
   * first get().
   */
  public static CreateAlbumAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AlbumUploadHelper> albumUploadHelperProvider) {
    return new CreateAlbumAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider, albumUploadHelperProvider);
  }

  /**
   * The arguments go to the constructor in the same order. The title is not among them, because
   * the constructor always passes R.string.adrive_gallery_create_album_create to the base class.
   */
  public static CreateAlbumAction newCreateAlbumAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      AuthenticationManager authenticationManager,
      Profiler profiler,
      FamilyMembersCache familyMembersCache,
      DataManager dataManager,
      AlbumUploadHelper albumUploadHelper) {
    return new CreateAlbumAction(activity, networkConnectivity, authenticationManager, profiler, familyMembersCache, dataManager, albumUploadHelper);
  }
}

/*
 * Builds AddToAlbumAction instances for dependency injection from nine providers, one per
 * constructor argument. create stores the providers, and get hands them to provideInstance, which
 * pulls one value from each and calls the constructor. newAddToAlbumAction takes values that are
 * already resolved. Nothing is cached, so each get() yields a new action with freshly requested
 * dependencies.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AddToAlbumAction on each get() call, from the current value of each provider.
 */
public final class AddToAlbumAction_Factory implements Factory<AddToAlbumAction> {
  /**
   * Each provider is queried only inside provideInstance, so building the factory resolves
   * nothing.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * The DAO provider sits fourth, between authentication and profiler. This matches the
   * constructor, not AddPhotoAction's order.
   */
  public final Provider<TagDao> tagDaoProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<DataManager> dataManagerProvider;

  /**
   * The sync manager and upload helper come last, as in the constructor.
   */
  public final Provider<SyncManager> syncManagerProvider;

  public final Provider<AlbumUploadHelper> albumUploadHelperProvider;

  /**
   * Stores the providers as given; a null one is noticed only when get() runs.
   */
  public AddToAlbumAction_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AlbumUploadHelper> albumUploadHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.profilerProvider = profilerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.albumUploadHelperProvider = albumUploadHelperProvider;
  }

  @Override
  public AddToAlbumAction get() {
    // Passes the stored providers in the order the static builder expects.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, tagDaoProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider, syncManagerProvider, albumUploadHelperProvider);
  }

  public static AddToAlbumAction provideInstance(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AlbumUploadHelper> albumUploadHelperProvider) {
    // Calls get() once on each provider, left to right: activity, connectivity, authentication,
    // tag DAO, profiler, family cache, data manager, sync manager, upload helper. This order must
    // follow the constructor's parameter list exactly.
    return new AddToAlbumAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), tagDaoProvider.get(), profilerProvider.get(), familyMembersCacheProvider.get(), dataManagerProvider.get(), syncManagerProvider.get(), albumUploadHelperProvider.get());
  }

  /**
   * The wiring entry point; it only wraps the nine providers in a new factory.
   */
  public static AddToAlbumAction_Factory create(
      Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TagDao> tagDaoProvider,
      Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AlbumUploadHelper> albumUploadHelperProvider) {
    return new AddToAlbumAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, tagDaoProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider, syncManagerProvider, albumUploadHelperProvider);
  }

  /**
   * Bypasses providers for callers that already hold every dependency; the result is built the
   * same way as from get().
   */
  public static AddToAlbumAction newAddToAlbumAction(
      Activity activity,
      NetworkConnectivity networkConnectivity,
      AuthenticationManager authenticationManager,
      TagDao tagDao,
      Profiler profiler,
      FamilyMembersCache familyMembersCache,
      DataManager dataManager,
      SyncManager syncManager,
      AlbumUploadHelper albumUploadHelper) {
    // No validation happens here; the constructor stores tagDao, syncManager and albumUploadHelper
    // as given.
    return new AddToAlbumAction(activity, networkConnectivity, authenticationManager, tagDao, profiler, familyMembersCache, dataManager, syncManager, albumUploadHelper);
  }
}

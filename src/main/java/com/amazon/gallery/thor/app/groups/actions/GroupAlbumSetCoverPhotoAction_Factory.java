/*
 * Supplies GroupAlbumSetCoverPhotoAction objects through Dagger's Factory interface. Eight
 * javax.inject Providers are kept, one per constructor argument. get() forwards them to the static
 * provideInstance, which pulls one value from each provider and calls the constructor. create() is
 * the static way to build the factory itself, and nothing is fetched from any provider until get()
 * or provideInstance runs.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupAlbumSetCoverPhotoAction_Factory implements Factory<GroupAlbumSetCoverPhotoAction> {
  /**
   * Its value is passed as the first constructor argument and goes on to SetCoverPhotoAction.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  /**
   * Its value backs the ownership test in canExecute, and it is the only dependency not passed on
   * to SetCoverPhotoAction.
   */
  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  /**
   * The constructor only stores the eight references, so no dependency is resolved when the
   * factory is created.
   */
  public GroupAlbumSetCoverPhotoAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
  }

  @Override
  public GroupAlbumSetCoverPhotoAction get() {
    // Each get() yields a new action, with one fresh get() on every one of the eight providers.
    return provideInstance(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider, mediaItemDaoProvider, groupMemberHelperProvider);
  }

  public static GroupAlbumSetCoverPhotoAction provideInstance(
      Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider, Provider<DataManager> dataManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<GroupMemberHelper> groupMemberHelperProvider) {
    // The arguments follow the constructor's order: activity, connectivity, authentication
    // manager, profiler, family members cache, data manager, media item DAO, then member helper.
    // Any reordering of that constructor must be mirrored here.
    return new GroupAlbumSetCoverPhotoAction(activityProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), profilerProvider.get(), familyMembersCacheProvider.get(), dataManagerProvider.get(), mediaItemDaoProvider.get(), groupMemberHelperProvider.get());
  }

  public static GroupAlbumSetCoverPhotoAction_Factory create(
      Provider<Activity> activityProvider, Provider<NetworkConnectivity> networkConnectivityProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Profiler> profilerProvider, Provider<FamilyMembersCache> familyMembersCacheProvider, Provider<DataManager> dataManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<GroupMemberHelper> groupMemberHelperProvider) {
    // Returns a new factory on every call. Two factories built from the same providers still
    // produce separate action objects.
    return new GroupAlbumSetCoverPhotoAction_Factory(activityProvider, networkConnectivityProvider, authenticationManagerProvider, profilerProvider, familyMembersCacheProvider, dataManagerProvider, mediaItemDaoProvider, groupMemberHelperProvider);
  }
}

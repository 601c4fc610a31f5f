/*
 * Builds GroupAddToAlbumAction from ten Providers. get delegates to the static provideInstance,
 * which reads every provider once and calls the constructor, so each get returns a new action
 * built from fresh provider lookups. create is a static wrapper around the constructor that stores
 * the providers.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one Provider for each constructor parameter, so nothing is resolved until get is called.
 */
public final class GroupAddToAlbumAction_Factory implements Factory<GroupAddToAlbumAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<TagDao> tagDaoProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  public final Provider<AlbumUploadHelper> albumUploadHelperProvider;

  /**
   * Only stores the providers; none is read here, so building the factory has no side effects on
   * the dependencies.
   */
  public GroupAddToAlbumAction_Factory(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TagDao> tagDaoProvider, Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<AlbumUploadHelper> albumUploadHelperProvider) {
    this.activityProvider = activityProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.profilerProvider = profilerProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
    this.albumUploadHelperProvider = albumUploadHelperProvider;
  }

  @Override
  public GroupAddToAlbumAction get() {
    // Delegates to provideInstance, so instance and static construction share one path.
    return provideInstance(
      activityProvider,
      networkConnectivityProvider,
      authenticationManagerProvider,
      tagDaoProvider,
      profilerProvider,
      familyMembersCacheProvider,
      dataManagerProvider,
      syncManagerProvider,
      groupMemberHelperProvider,
      albumUploadHelperProvider);
  }

  /**
   * Lets callers build the action from providers without keeping a factory instance.
   */
  public static GroupAddToAlbumAction provideInstance(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TagDao> tagDaoProvider, Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<AlbumUploadHelper> albumUploadHelperProvider) {
    // The argument order must match the constructor: activity, connectivity, authentication, tag
    // DAO, profiler, family cache, data manager, sync manager, group member helper, then album
    // upload helper. The last two are the reverse of the order the constructor passes to its
    // parent.
    return new GroupAddToAlbumAction(activityProvider.get(), networkConnectivityProvider.get(),
        authenticationManagerProvider.get(), tagDaoProvider.get(), profilerProvider.get(),
        familyMembersCacheProvider.get(), dataManagerProvider.get(), syncManagerProvider.get(),
        groupMemberHelperProvider.get(), albumUploadHelperProvider.get());
  }

  /**
   * Same as calling the constructor; it returns a new factory on each call.
   */
  public static GroupAddToAlbumAction_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TagDao> tagDaoProvider, Provider<Profiler> profilerProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider,
      Provider<GroupMemberHelper> groupMemberHelperProvider,
      Provider<AlbumUploadHelper> albumUploadHelperProvider) {
    return new GroupAddToAlbumAction_Factory(activityProvider, networkConnectivityProvider,
        authenticationManagerProvider, tagDaoProvider, profilerProvider, familyMembersCacheProvider,
        dataManagerProvider, syncManagerProvider, groupMemberHelperProvider,
        albumUploadHelperProvider);
  }
}

/*
 * Builds GroupSettingsMembersView instances for the dependency graph. get reads the context,
 * members presenter, adapter and group providers on every call and passes them to
 * newGroupSettingsMembersView, so each call yields a new view. A null group from its provider
 * makes the view constructor throw IllegalArgumentException.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;

import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSettingsMembersView_Factory implements Factory<GroupSettingsMembersView> {
  private final Provider<Context> contextProvider;

  private final Provider<GroupMembersPresenter> presenterProvider;

  private final Provider<GroupMembersShowAllAdapter> adapterProvider;

  private final Provider<GalleryGroup> groupProvider;

  public GroupSettingsMembersView_Factory(Provider<Context> contextProvider,
      Provider<GroupMembersPresenter> presenterProvider,
      Provider<GroupMembersShowAllAdapter> adapterProvider,
      Provider<GalleryGroup> groupProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.groupProvider = groupProvider;
  }

  @Override
  public GroupSettingsMembersView get() {
    return newGroupSettingsMembersView(contextProvider.get(), presenterProvider.get(), adapterProvider.get(), groupProvider.get());
  }

  public static GroupSettingsMembersView newGroupSettingsMembersView(Context context,
      GroupMembersPresenter presenter, GroupMembersShowAllAdapter adapter,
      GalleryGroup group) {
    return new GroupSettingsMembersView(context, presenter, adapter, group);
  }
}

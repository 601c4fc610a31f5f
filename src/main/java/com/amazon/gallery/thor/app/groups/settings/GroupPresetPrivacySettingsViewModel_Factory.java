/*
 * Dagger factory that builds a new GroupPresetPrivacySettingsViewModel on each get call from four
 * providers. The static method builds the view model from already-resolved arguments, and get
 * delegates to it.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;

import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPresetPrivacySettingsViewModel_Factory
    implements Factory<GroupPresetPrivacySettingsViewModel> {
  public final Provider<GroupsDAO> daoProvider;

  public final Provider<GalleryGroup> groupProvider;

  public final Provider<Context> contextProvider;

  public final Provider<GroupViewMetricsHelper> helperProvider;

  public GroupPresetPrivacySettingsViewModel_Factory(Provider<GroupsDAO> daoProvider,
      Provider<GalleryGroup> groupProvider, Provider<Context> contextProvider,
      Provider<GroupViewMetricsHelper> helperProvider) {
    this.daoProvider = daoProvider;
    this.groupProvider = groupProvider;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public GroupPresetPrivacySettingsViewModel get() {
    // The providers are read in constructor-parameter order; every call yields a fresh view model
    // with its own subjects and streams, so instances never share fetch or patch state.
    return newGroupPresetPrivacySettingsViewModel(daoProvider.get(), groupProvider.get(),
        contextProvider.get(), helperProvider.get());
  }

  public static GroupPresetPrivacySettingsViewModel newGroupPresetPrivacySettingsViewModel(
      GroupsDAO dao, GalleryGroup group, Context context, GroupViewMetricsHelper helper) {
    return new GroupPresetPrivacySettingsViewModel(dao, group, context, helper);
  }
}

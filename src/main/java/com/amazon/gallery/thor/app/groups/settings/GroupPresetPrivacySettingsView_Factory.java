/*
 * Dagger factory that creates a fresh GroupPresetPrivacySettingsView on each get call from a
 * context provider and a view-model provider, through the static helper.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPresetPrivacySettingsView_Factory
    implements Factory<GroupPresetPrivacySettingsView> {
  public final Provider<Context> contextProvider;

  public final Provider<GroupPresetPrivacySettingsViewModel> modelProvider;

  public GroupPresetPrivacySettingsView_Factory(Provider<Context> contextProvider,
      Provider<GroupPresetPrivacySettingsViewModel> modelProvider) {
    this.contextProvider = contextProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public GroupPresetPrivacySettingsView get() {
    // Whether several views share one view model depends only on how modelProvider is scoped; this
    // factory adds no caching.
    return newGroupPresetPrivacySettingsView(contextProvider.get(), modelProvider.get());
  }

  public static GroupPresetPrivacySettingsView newGroupPresetPrivacySettingsView(
      Context context, GroupPresetPrivacySettingsViewModel model) {
    return new GroupPresetPrivacySettingsView(context, model);
  }
}

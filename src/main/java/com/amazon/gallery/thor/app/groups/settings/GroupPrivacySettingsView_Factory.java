/*
 * Dagger factory that builds a new GroupPrivacySettingsView on each get call from a presenter
 * provider and a metrics-helper provider.
 */
package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPrivacySettingsView_Factory
    implements Factory<GroupPrivacySettingsView> {
  private final Provider<GroupSettingsPresenter> presenterProvider;

  private final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  public GroupPrivacySettingsView_Factory(Provider<GroupSettingsPresenter> presenterProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
  }

  @Override
  public GroupPrivacySettingsView get() {
    return newGroupPrivacySettingsView(presenterProvider.get(), groupViewMetricsHelperProvider.get());
  }

  /**
   * The presenter parameter is typed Object and cast, so any non-null argument that is not a
   * GroupSettingsPresenter throws ClassCastException before the view is built.
   */
  public static GroupPrivacySettingsView newGroupPrivacySettingsView(
      Object presenter, GroupViewMetricsHelper groupViewMetricsHelper) {
    return new GroupPrivacySettingsView((GroupSettingsPresenter) presenter, groupViewMetricsHelper);
  }
}

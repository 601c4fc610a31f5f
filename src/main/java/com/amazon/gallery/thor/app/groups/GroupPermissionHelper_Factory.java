/*
 * Dagger factory that builds a GroupPermissionHelper from a weblab-helper provider and a DAO
 * provider. Each call to get asks both providers again and constructs a new helper, so whether
 * instances are shared depends on the providers. The static create and newGroupPermissionHelper
 * give the component direct entry points.
 */
package com.amazon.gallery.thor.app.groups;

import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsWeblabHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPermissionHelper_Factory
    implements Factory<GroupPermissionHelper> {
  private final Provider<GroupPrivacySettingsWeblabHelper>
      privacySettingsWeblabHelperProvider;

  private final Provider<GroupsDAO> groupsDAOProvider;

  public GroupPermissionHelper_Factory(
      Provider<GroupPrivacySettingsWeblabHelper> privacySettingsWeblabHelperProvider,
      Provider<GroupsDAO> groupsDAOProvider) {
    this.privacySettingsWeblabHelperProvider = privacySettingsWeblabHelperProvider;
    this.groupsDAOProvider = groupsDAOProvider;
  }

  @Override
  public GroupPermissionHelper get() {
    // The providers are resolved here, not in the constructor, so each helper gets whatever the
    // providers return at that moment.
    return newGroupPermissionHelper(privacySettingsWeblabHelperProvider.get(), groupsDAOProvider.get());
  }

  public static GroupPermissionHelper_Factory create(
      Provider<GroupPrivacySettingsWeblabHelper> privacySettingsWeblabHelperProvider,
      Provider<GroupsDAO> groupsDAOProvider) {
    return new GroupPermissionHelper_Factory(privacySettingsWeblabHelperProvider, groupsDAOProvider);
  }

  public static GroupPermissionHelper newGroupPermissionHelper(
      GroupPrivacySettingsWeblabHelper privacySettingsWeblabHelper,
      GroupsDAO groupsDAO) {
    return new GroupPermissionHelper(privacySettingsWeblabHelper, groupsDAO);
  }
}

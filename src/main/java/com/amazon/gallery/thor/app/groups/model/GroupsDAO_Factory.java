/*
 * Hands GroupsDAO instances to the dependency graph by pulling a client manager, a share helper
 * and a logger from three providers and passing them to the GroupsDAO constructor in that order.
 * The providers are read on every get(), never cached here, so whether two DAOs share a client
 * manager depends only on how those providers are scoped. create builds the factory from
 * providers, and newGroupsDAO skips providers for callers that already hold the three
 * dependencies.
 */
package com.amazon.gallery.thor.app.groups.model;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory; every get() builds a new GroupsDAO.
 */
public final class GroupsDAO_Factory implements Factory<GroupsDAO> {
  /**
   * Providers rather than values are kept so that each get() asks for its dependencies afresh.
   */
  private final Provider<CloudDriveServiceClientManager> clientManagerProvider;
  private final Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider;
  private final Provider<Logger> loggerProvider;

  public GroupsDAO_Factory(Provider<CloudDriveServiceClientManager> clientManagerProvider, Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider, Provider<Logger> loggerProvider) {
    this.clientManagerProvider = clientManagerProvider;
    this.groupAlexaShareHelperProvider = groupAlexaShareHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GroupsDAO get() {
    // Each provider's get() runs once per call, left to right, before the DAO is built.
    return newGroupsDAO(clientManagerProvider.get(), groupAlexaShareHelperProvider.get(), loggerProvider.get());
  }

  public static GroupsDAO_Factory create(Provider<CloudDriveServiceClientManager> clientManagerProvider, Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider, Provider<Logger> loggerProvider) {
    return new GroupsDAO_Factory(clientManagerProvider, groupAlexaShareHelperProvider, loggerProvider);
  }

  /**
   * Takes ready values, so no provider lookups happen on this path.
   */
  public static GroupsDAO newGroupsDAO(CloudDriveServiceClientManager clientManager, GroupAlexaShareHelper groupAlexaShareHelper, Logger logger) {
    return new GroupsDAO(clientManager, groupAlexaShareHelper, logger);
  }
}

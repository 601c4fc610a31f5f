/*
 * Supplies GroupsReactionDao instances to Dagger: get() pulls a CloudDriveServiceClientManager
 * from the provider and passes it to the constructor, and the static methods build the factory or
 * the DAO directly.
 */
package com.amazon.gallery.thor.app.groups.model;

import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsReactionDao_Factory implements Factory<GroupsReactionDao> {
  private final Provider<CloudDriveServiceClientManager> clientManagerProvider;

  public GroupsReactionDao_Factory(Provider<CloudDriveServiceClientManager> clientManagerProvider) {
    this.clientManagerProvider = clientManagerProvider;
  }

  @Override
  public GroupsReactionDao get() {
    // The provider is queried on every get(), so each call yields a new DAO.
    return newGroupsReactionDao(clientManagerProvider.get());
  }

  public static GroupsReactionDao_Factory create(Provider<CloudDriveServiceClientManager> clientManagerProvider) {
    return new GroupsReactionDao_Factory(clientManagerProvider);
  }

  public static GroupsReactionDao newGroupsReactionDao(CloudDriveServiceClientManager manager) {
    return new GroupsReactionDao(manager);
  }
}

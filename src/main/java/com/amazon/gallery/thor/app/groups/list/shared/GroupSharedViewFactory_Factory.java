/*
 * Supplies GroupSharedViewFactory instances to the injection graph. get() reads the helper
 * provider and constructs a new factory on every call, so nothing is cached here. create wraps a
 * provider, and newGroupSharedViewFactory builds a factory straight from a helper without any
 * provider.
 */
package com.amazon.gallery.thor.app.groups.list.shared;

import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GroupSharedViewFactory on each get() call, from the current value of each provider.
 */
public final class GroupSharedViewFactory_Factory implements Factory<GroupSharedViewFactory> {
  public final Provider<GroupMemberHelper> groupMemberHelperProvider;

  public GroupSharedViewFactory_Factory(Provider<GroupMemberHelper> groupMemberHelperProvider) {
    this.groupMemberHelperProvider = groupMemberHelperProvider;
  }

  @Override
  public GroupSharedViewFactory get() {
    return provideInstance(groupMemberHelperProvider);
  }

  public static GroupSharedViewFactory provideInstance(
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    // The provider is read on every call, so its own scoping decides whether factories share one
    // helper.
    return new GroupSharedViewFactory(groupMemberHelperProvider.get());
  }

  public static GroupSharedViewFactory_Factory create(
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    return new GroupSharedViewFactory_Factory(groupMemberHelperProvider);
  }

  public static GroupSharedViewFactory newGroupSharedViewFactory(
      GroupMemberHelper groupMemberHelper) {
    return new GroupSharedViewFactory(groupMemberHelper);
  }
}

/*
 * Dagger factory for the customer id. Each get() first resolves a GroupMemberHelper from its
 * Provider, then passes it to the module's provideCustomerId. A null result is rejected by
 * Preconditions.checkNotNull. Nothing is cached here, so every request asks the helper again.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryGroupModelModule_ProvideCustomerIdFactory implements Factory<String> {
  private final GalleryGroupModelModule module;

  private final Provider<GroupMemberHelper> groupMemberHelperProvider;

  public GalleryGroupModelModule_ProvideCustomerIdFactory(GalleryGroupModelModule module,
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    this.module = module;
    this.groupMemberHelperProvider = groupMemberHelperProvider;
  }

  @Override
  public String get() {
    return provideInstance(module, groupMemberHelperProvider);
  }

  public static String provideInstance(GalleryGroupModelModule module,
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    // The helper is fetched from its Provider on each call, so whether the same helper instance is
    // reused depends on how that Provider was bound.
    return proxyProvideCustomerId(module, groupMemberHelperProvider.get());
  }

  public static GalleryGroupModelModule_ProvideCustomerIdFactory create(GalleryGroupModelModule module,
      Provider<GroupMemberHelper> groupMemberHelperProvider) {
    return new GalleryGroupModelModule_ProvideCustomerIdFactory(module, groupMemberHelperProvider);
  }

  public static String proxyProvideCustomerId(GalleryGroupModelModule instance,
      GroupMemberHelper groupMemberHelper) {
    return Preconditions.checkNotNull(instance.provideCustomerId(groupMemberHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

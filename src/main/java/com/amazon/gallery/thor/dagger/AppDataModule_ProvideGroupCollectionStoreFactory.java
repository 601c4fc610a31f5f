/*
 * Builds a Store typed Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>
 * from a single GroupsDAO. get() goes to provideInstance, which reads the GroupsDAO provider once
 * and passes the value to proxyProvideGroupCollectionStore. That method calls the module's
 * provideGroupCollectionStore and throws on null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for Store, from AppDataModule.provideGroupCollectionStore.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideGroupCollectionStoreFactory implements Factory<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>> {
  public final AppDataModule module;

  /**
   * The single dependency. Whether separate builds share one GroupsDAO depends on this provider.
   */
  public final Provider<GroupsDAO> groupsDAOProvider;

  public AppDataModule_ProvideGroupCollectionStoreFactory(
      AppDataModule module, Provider<GroupsDAO> groupsDAOProvider) {
    this.module = module;
    this.groupsDAOProvider = groupsDAOProvider;
  }

  /**
   * The factory keeps no Store, so two get() calls make two module calls. Whether they return the
   * same Store depends on the module.
   */
  @Override
  public Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> get() {
    return provideInstance(module, groupsDAOProvider);
  }

  public static Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> provideInstance(
      AppDataModule module, Provider<GroupsDAO> groupsDAOProvider) {
    // The DAO is obtained before the module is called, so a failure in the DAO provider means the
    // module never runs.
    return proxyProvideGroupCollectionStore(module, groupsDAOProvider.get());
  }

  public static AppDataModule_ProvideGroupCollectionStoreFactory create(
      AppDataModule module, Provider<GroupsDAO> groupsDAOProvider) {
    return new AppDataModule_ProvideGroupCollectionStoreFactory(module, groupsDAOProvider);
  }

  public static Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> proxyProvideGroupCollectionStore(
      AppDataModule instance, GroupsDAO groupsDAO) {
    // A null Store from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGroupCollectionStore(groupsDAO), "Cannot return null from a non-@Nullable @Provides method");
  }
}

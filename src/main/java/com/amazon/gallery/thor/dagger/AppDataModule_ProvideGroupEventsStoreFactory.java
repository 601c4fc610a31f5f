/*
 * Builds a Store typed Store<ListGroupEventsResponse, GroupEventsQuery> from one GroupsDAO. get()
 * sends the module and DAO provider to provideInstance, which reads the DAO once and calls
 * proxyProvideGroupEventsStore. That method invokes the module's provideGroupEventsStore and
 * rejects null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.extended.model.ListGroupEventsResponse;
import com.amazon.gallery.thor.app.groups.events.GroupEventsLoader.GroupEventsQuery;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for Store, from AppDataModule.provideGroupEventsStore.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideGroupEventsStoreFactory implements Factory<Store<ListGroupEventsResponse, GroupEventsQuery>> {
  public final AppDataModule module;

  /**
   * The GroupsDAO source, read again on every build.
   */
  public final Provider<GroupsDAO> groupsDAOProvider;

  public AppDataModule_ProvideGroupEventsStoreFactory(
      AppDataModule module, Provider<GroupsDAO> groupsDAOProvider) {
    this.module = module;
    this.groupsDAOProvider = groupsDAOProvider;
  }

  @Override
  public Store<ListGroupEventsResponse, GroupEventsQuery> get() {
    return provideInstance(module, groupsDAOProvider);
  }

  public static Store<ListGroupEventsResponse, GroupEventsQuery> provideInstance(
      AppDataModule module, Provider<GroupsDAO> groupsDAOProvider) {
    // The DAO is read first, and the module is called only after that read returns.
    return proxyProvideGroupEventsStore(module, groupsDAOProvider.get());
  }

  public static AppDataModule_ProvideGroupEventsStoreFactory create(
      AppDataModule module, Provider<GroupsDAO> groupsDAOProvider) {
    // Same as the constructor. The DAO provider is not touched here.
    return new AppDataModule_ProvideGroupEventsStoreFactory(module, groupsDAOProvider);
  }

  public static Store<ListGroupEventsResponse, GroupEventsQuery> proxyProvideGroupEventsStore(
      AppDataModule instance, GroupsDAO groupsDAO) {
    // Preconditions.checkNotNull turns a null Store into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGroupEventsStore(groupsDAO), "Cannot return null from a non-@Nullable @Provides method");
  }
}

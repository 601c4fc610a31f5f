/*
 * Supplies GroupCollectionViewModel instances through Dagger's Factory interface. The factory
 * keeps six providers, and get() reads one value from each and passes them in a fixed order to the
 * view model's constructor. Nothing is cached, so every call builds a new view model and calls
 * get() on every provider again; whether those dependencies are shared depends on each provider's
 * own binding. create builds the factory from providers. provideInstance and
 * newGroupCollectionViewModel build a view model from providers or from values already in hand.
 */
package com.amazon.gallery.thor.app.groups.single.group.collections;

import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.nytimes.android.external.store3.base.impl.Store;
import java.util.concurrent.Executor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GroupCollectionViewModel on each get() call, from the current value of each
 * provider.
 */
public final class GroupCollectionViewModel_Factory implements Factory<GroupCollectionViewModel> {
  /**
   * Source of the first Executor argument. executorProvider and executor2Provider have the same
   * type, so only their position in the constructor call tells them apart.
   */
  public final Provider<Executor> executorProvider;

  public final Provider<Executor> executor2Provider;

  /**
   * Yields the Store typed by ListCollectionNodesResponse and
   * GroupCollectionFetcher.CollectionQuery that the view model is built with.
   */
  public final Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>> storeProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public final Provider<GalleryGroup> galleryGroupProvider;

  /**
   * Last constructor argument. It is a plain String binding, so its meaning rests entirely on
   * whatever binding supplies it.
   */
  public final Provider<String> stringProvider;

  public GroupCollectionViewModel_Factory(
      Provider<Executor> executorProvider,
      Provider<Executor> executor2Provider,
      Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>> storeProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<GalleryGroup> galleryGroupProvider,
      Provider<String> stringProvider) {
    // Only the providers are stored. No value is read from any of them until get() or
    // provideInstance runs.
    this.executorProvider = executorProvider;
    this.executor2Provider = executor2Provider;
    this.storeProvider = storeProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.galleryGroupProvider = galleryGroupProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public GroupCollectionViewModel get() {
    return provideInstance(executorProvider, executor2Provider, storeProvider, familyMembersCacheProvider, galleryGroupProvider, stringProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are read in the listed order, and one
   * that throws stops construction before any later provider is read.
   */
  public static GroupCollectionViewModel provideInstance(
      Provider<Executor> executorProvider,
      Provider<Executor> executor2Provider,
      Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>> storeProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<GalleryGroup> galleryGroupProvider,
      Provider<String> stringProvider) {
    return new GroupCollectionViewModel(executorProvider.get(), executor2Provider.get(), storeProvider.get(), familyMembersCacheProvider.get(), galleryGroupProvider.get(), stringProvider.get());
  }

  /**
   * Wraps the providers without reading them; each get() on the result then builds a fresh view
   * model.
   */
  public static GroupCollectionViewModel_Factory create(
      Provider<Executor> executorProvider,
      Provider<Executor> executor2Provider,
      Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>> storeProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<GalleryGroup> galleryGroupProvider,
      Provider<String> stringProvider) {
    return new GroupCollectionViewModel_Factory(executorProvider, executor2Provider, storeProvider, familyMembersCacheProvider, galleryGroupProvider, stringProvider);
  }

  /**
   * Takes ready values instead of providers and passes them to the constructor in the same order
   * that provideInstance uses.
   */
  public static GroupCollectionViewModel newGroupCollectionViewModel(
      Executor executor,
      Executor executor2,
      Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> store,
      FamilyMembersCache familyMembersCache,
      GalleryGroup galleryGroup,
      String string) {
    return new GroupCollectionViewModel(executor, executor2, store, familyMembersCache, galleryGroup, string);
  }
}

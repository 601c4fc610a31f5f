/*
 * Dagger factory for ListCollectionsPresenter with a single BffClient provider. get delegates to
 * the static provideInstance, which pulls a client from the provider and constructs a new
 * presenter on every call. create wraps a provider in a new factory.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListCollectionsPresenter_Factory implements Factory<ListCollectionsPresenter> {
  public final Provider<BffClient> clientProvider;

  public ListCollectionsPresenter_Factory(Provider<BffClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ListCollectionsPresenter get() {
    return provideInstance(clientProvider);
  }

  public static ListCollectionsPresenter provideInstance(Provider<BffClient> clientProvider) {
    return new ListCollectionsPresenter(clientProvider.get());
  }

  public static ListCollectionsPresenter_Factory create(Provider<BffClient> clientProvider) {
    return new ListCollectionsPresenter_Factory(clientProvider);
  }
}

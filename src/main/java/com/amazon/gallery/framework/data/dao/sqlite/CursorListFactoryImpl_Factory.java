/*
 * Lets the injector build CursorListFactoryImpl objects from a provider of the connection manager.
 * create only stores the provider. get goes through the static provideInstance, which generated
 * code can also call without a factory instance.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new CursorListFactoryImpl over the connection manager on every get
 * call.
 */
public final class CursorListFactoryImpl_Factory<E> implements Factory<CursorListFactoryImpl<E>> {
  public final Provider<GalleryDBConnectionManager> connectionManagerProvider;

  public CursorListFactoryImpl_Factory(Provider<GalleryDBConnectionManager> connectionManagerProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public CursorListFactoryImpl<E> get() {
    return provideInstance(connectionManagerProvider);
  }

  public static <E> CursorListFactoryImpl<E> provideInstance(Provider<GalleryDBConnectionManager> connectionManagerProvider) {
    // The provider is asked again on every call, so each new factory holds whichever connection
    // manager the provider returns at that moment.
    return new CursorListFactoryImpl<E>(connectionManagerProvider.get());
  }

  public static <E> CursorListFactoryImpl_Factory<E> create(Provider<GalleryDBConnectionManager> connectionManagerProvider) {
    return new CursorListFactoryImpl_Factory<E>(connectionManagerProvider);
  }
}

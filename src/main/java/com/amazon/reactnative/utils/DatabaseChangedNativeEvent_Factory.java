/*
 * Dagger Factory that builds DatabaseChangedNativeEvent from three providers. get hands its stored
 * providers to the static provideInstance, which resolves each one and calls the constructor with
 * the DAO, the initializer and the logger in that order. create wraps providers in a new factory,
 * and newDatabaseChangedNativeEvent builds an event straight from values already resolved.
 */
package com.amazon.reactnative.utils;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.reactnative.ReactInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DatabaseChangedNativeEvent on each get() call, from the current value of each
 * provider.
 */
public final class DatabaseChangedNativeEvent_Factory implements Factory<DatabaseChangedNativeEvent> {
  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<ReactInitializer> reactInitializerProvider;

  public final Provider<Logger> loggerProvider;

  public DatabaseChangedNativeEvent_Factory(
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<ReactInitializer> reactInitializerProvider,
      Provider<Logger> loggerProvider) {
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.reactInitializerProvider = reactInitializerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DatabaseChangedNativeEvent get() {
    // Delegating keeps one construction path, so an event built through the static method and one
    // built through the factory get their arguments the same way.
    return provideInstance(mediaItemDaoProvider, reactInitializerProvider, loggerProvider);
  }

  public static DatabaseChangedNativeEvent provideInstance(
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<ReactInitializer> reactInitializerProvider,
      Provider<Logger> loggerProvider) {
    // The three get calls run left to right before the constructor; if any of them throws, no
    // event is built.
    return new DatabaseChangedNativeEvent(mediaItemDaoProvider.get(), reactInitializerProvider.get(), loggerProvider.get());
  }

  public static DatabaseChangedNativeEvent_Factory create(
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<ReactInitializer> reactInitializerProvider,
      Provider<Logger> loggerProvider) {
    return new DatabaseChangedNativeEvent_Factory(mediaItemDaoProvider, reactInitializerProvider, loggerProvider);
  }

  public static DatabaseChangedNativeEvent newDatabaseChangedNativeEvent(
      MediaItemDao mediaItemDao, ReactInitializer reactInitializer, Logger logger) {
    // No provider is consulted here; the caller supplies the finished values.
    return new DatabaseChangedNativeEvent(mediaItemDao, reactInitializer, logger);
  }
}

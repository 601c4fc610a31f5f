/*
 * Dagger Factory for MediaItemViewManager: get and provideInstance resolve the data manager and
 * logger providers and pass the values to the constructor, create wraps providers in a factory,
 * and newMediaItemViewManager takes values already resolved.
 */
package com.amazon.reactnative.views;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MediaItemViewManager on each get() call, from the current value of each provider.
 */
public final class MediaItemViewManager_Factory implements Factory<MediaItemViewManager> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<Logger> loggerProvider;

  public MediaItemViewManager_Factory(
      Provider<DataManager> dataManagerProvider, Provider<Logger> loggerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MediaItemViewManager get() {
    // Both get and callers of the static method reach the same provideInstance, so construction is
    // done in one place.
    return provideInstance(dataManagerProvider, loggerProvider);
  }

  public static MediaItemViewManager provideInstance(
      Provider<DataManager> dataManagerProvider, Provider<Logger> loggerProvider) {
    // Provider values are read on every call, so each manager gets whatever each provider returns
    // at that moment.
    return new MediaItemViewManager(dataManagerProvider.get(), loggerProvider.get());
  }

  public static MediaItemViewManager_Factory create(
      Provider<DataManager> dataManagerProvider, Provider<Logger> loggerProvider) {
    return new MediaItemViewManager_Factory(dataManagerProvider, loggerProvider);
  }

  public static MediaItemViewManager newMediaItemViewManager(
      DataManager dataManager, Logger logger) {
    return new MediaItemViewManager(dataManager, logger);
  }
}

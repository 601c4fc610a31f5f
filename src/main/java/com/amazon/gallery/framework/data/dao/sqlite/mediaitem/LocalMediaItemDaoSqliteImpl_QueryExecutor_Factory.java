/*
 * Supplies LocalMediaItemDaoSqliteImpl.QueryExecutor instances over a connection manager. get
 * forwards the stored provider to provideInstance, which wraps that provider's current value in a
 * new executor. create builds the factory itself.
 */
package com.amazon.gallery.framework.data.dao.sqlite.mediaitem;

import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new query executor over the connection manager on every get call.
 */
public final class LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory implements Factory<LocalMediaItemDaoSqliteImpl.QueryExecutor> {
  public final Provider<GalleryDBConnectionManager> connectionManagerProvider;

  public LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory(Provider<GalleryDBConnectionManager> connectionManagerProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public LocalMediaItemDaoSqliteImpl.QueryExecutor get() {
    return provideInstance(connectionManagerProvider);
  }

  public static LocalMediaItemDaoSqliteImpl.QueryExecutor provideInstance(Provider<GalleryDBConnectionManager> connectionManagerProvider) {
    // A new executor is made on each call; any sharing comes only from the connection manager the
    // provider returns.
    return new LocalMediaItemDaoSqliteImpl.QueryExecutor(connectionManagerProvider.get());
  }

  public static LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory create(Provider<GalleryDBConnectionManager> connectionManagerProvider) {
    return new LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory(connectionManagerProvider);
  }
}

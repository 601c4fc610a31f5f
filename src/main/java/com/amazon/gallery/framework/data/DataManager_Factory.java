/*
 * Builds DataManager instances for Dagger. The create method wraps six providers in a factory. get
 * hands those providers to provideInstance, which pulls one value from each and passes them to the
 * DataManager constructor. Nothing is cached here, so each get call builds a fresh DataManager.
 * Whether the dependencies themselves are shared between calls depends on how each provider is
 * scoped.
 */
package com.amazon.gallery.framework.data;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.squareup.sqlbrite2.SqlBrite;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new DataManager on every get call, resolving its dependencies at
 * that time.
 */
public final class DataManager_Factory implements Factory<DataManager> {
  /**
   * The providers are only stored at construction and read when get runs. A dependency that cannot
   * be resolved therefore fails on the first get, not when the factory is created.
   */
  public final Provider<Context> contextProvider;

  public final Provider<SqlBrite> sqlBriteProvider;

  public final Provider<GalleryDBConnectionManager> connectionManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TagDao> tagDaoProvider;

  public final Provider<GroupsDAO> groupsDAOProvider;

  public DataManager_Factory(Provider<Context> contextProvider, Provider<SqlBrite> sqlBriteProvider,
      Provider<GalleryDBConnectionManager> connectionManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagDao> tagDaoProvider, Provider<GroupsDAO> groupsDAOProvider) {
    this.contextProvider = contextProvider;
    this.sqlBriteProvider = sqlBriteProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.groupsDAOProvider = groupsDAOProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(contextProvider, sqlBriteProvider, connectionManagerProvider, mediaItemDaoProvider,
        tagDaoProvider, groupsDAOProvider);
  }

  /**
   * Static so generated code can build a DataManager from providers without holding a factory
   * instance.
   */
  public static DataManager provideInstance(Provider<Context> contextProvider, Provider<SqlBrite> sqlBriteProvider,
      Provider<GalleryDBConnectionManager> connectionManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagDao> tagDaoProvider, Provider<GroupsDAO> groupsDAOProvider) {
    // Providers are called in constructor-argument order. If any provider throws, no DataManager
    // is built and the exception reaches the caller of get.
    return new DataManager(contextProvider.get(), sqlBriteProvider.get(), connectionManagerProvider.get(),
        mediaItemDaoProvider.get(), tagDaoProvider.get(), groupsDAOProvider.get());
  }

  /**
   * The usual way to obtain the factory. Only the references are kept, and no provider is called
   * yet.
   */
  public static DataManager_Factory create(Provider<Context> contextProvider, Provider<SqlBrite> sqlBriteProvider,
      Provider<GalleryDBConnectionManager> connectionManagerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagDao> tagDaoProvider, Provider<GroupsDAO> groupsDAOProvider) {
    return new DataManager_Factory(contextProvider, sqlBriteProvider, connectionManagerProvider, mediaItemDaoProvider,
        tagDaoProvider, groupsDAOProvider);
  }
}

/*
 * Builds LocalMediaItemDaoSqliteImpl instances for dependency injection with Dagger. The
 * constructor stores seven providers, and get passes them to the static provideInstance, which
 * asks each provider for its value and hands the seven values to the DAO constructor. create is
 * the static route to a factory over the same providers. Nothing is cached here, so each get
 * yields a new DAO, while each provider decides for itself whether the value it returns is shared.
 */
package com.amazon.gallery.framework.data.dao.sqlite.mediaitem;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.sqlite.CursorListFactoryImpl;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new LocalMediaItemDaoSqliteImpl on every get call, resolving its
 * seven dependencies at that time.
 */
public final class LocalMediaItemDaoSqliteImpl_Factory implements Factory<LocalMediaItemDaoSqliteImpl> {
  /**
   * The provider fields are set once by the constructor and read again on every get, so a
   * provider's current value is taken at each call rather than at factory creation.
   */
  public final Provider<CursorListFactoryImpl<MediaItem>> cursorListFactoryProvider;

  public final Provider<LocalTagDao> tagDaoProvider;

  public final Provider<FamilySharedPrefs> familySharedPrefsProvider;

  public final Provider<Context> contextProvider;

  public final Provider<GalleryDBConnectionManager> connectionManagerProvider;

  /**
   * The executor comes from its own provider; whether it and the DAO see the same connection
   * manager depends on how connectionManagerProvider is scoped.
   */
  public final Provider<LocalMediaItemDaoSqliteImpl.QueryExecutor> queryExecutorProvider;

  public final Provider<GroupUploadsDestinationUtil> groupUploadsDestinationUtilProvider;

  public LocalMediaItemDaoSqliteImpl_Factory(Provider<CursorListFactoryImpl<MediaItem>> cursorListFactoryProvider,
      Provider<LocalTagDao> tagDaoProvider, Provider<FamilySharedPrefs> familySharedPrefsProvider,
      Provider<Context> contextProvider, Provider<GalleryDBConnectionManager> connectionManagerProvider,
      Provider<LocalMediaItemDaoSqliteImpl.QueryExecutor> queryExecutorProvider,
      Provider<GroupUploadsDestinationUtil> groupUploadsDestinationUtilProvider) {
    this.cursorListFactoryProvider = cursorListFactoryProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.familySharedPrefsProvider = familySharedPrefsProvider;
    this.contextProvider = contextProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.queryExecutorProvider = queryExecutorProvider;
    this.groupUploadsDestinationUtilProvider = groupUploadsDestinationUtilProvider;
  }

  @Override
  public LocalMediaItemDaoSqliteImpl get() {
    // get and the static provideInstance share one construction path, so a change to the DAO's
    // constructor needs only the provideInstance call updated.
    return provideInstance(cursorListFactoryProvider, tagDaoProvider, familySharedPrefsProvider, contextProvider,
        connectionManagerProvider, queryExecutorProvider, groupUploadsDestinationUtilProvider);
  }

  public static LocalMediaItemDaoSqliteImpl provideInstance(Provider<CursorListFactoryImpl<MediaItem>> cursorListFactoryProvider,
      Provider<LocalTagDao> tagDaoProvider, Provider<FamilySharedPrefs> familySharedPrefsProvider,
      Provider<Context> contextProvider, Provider<GalleryDBConnectionManager> connectionManagerProvider,
      Provider<LocalMediaItemDaoSqliteImpl.QueryExecutor> queryExecutorProvider,
      Provider<GroupUploadsDestinationUtil> groupUploadsDestinationUtilProvider) {
    // Values are taken in constructor parameter order, one provider after another; if any provider
    // throws, no DAO is built and the exception reaches the caller of get.
    return new LocalMediaItemDaoSqliteImpl(cursorListFactoryProvider.get(), tagDaoProvider.get(), familySharedPrefsProvider.get(),
        contextProvider.get(), connectionManagerProvider.get(), queryExecutorProvider.get(),
        groupUploadsDestinationUtilProvider.get());
  }

  /**
   * create checks none of its providers, so a null provider shows up only later, as a
   * NullPointerException in get.
   */
  public static LocalMediaItemDaoSqliteImpl_Factory create(Provider<CursorListFactoryImpl<MediaItem>> cursorListFactoryProvider,
      Provider<LocalTagDao> tagDaoProvider, Provider<FamilySharedPrefs> familySharedPrefsProvider,
      Provider<Context> contextProvider, Provider<GalleryDBConnectionManager> connectionManagerProvider,
      Provider<LocalMediaItemDaoSqliteImpl.QueryExecutor> queryExecutorProvider,
      Provider<GroupUploadsDestinationUtil> groupUploadsDestinationUtilProvider) {
    return new LocalMediaItemDaoSqliteImpl_Factory(cursorListFactoryProvider, tagDaoProvider, familySharedPrefsProvider,
        contextProvider, connectionManagerProvider, queryExecutorProvider, groupUploadsDestinationUtilProvider);
  }
}

/*
 * Declares the Dagger 1 bindings for the app's data layer: local SQLite DAOs for media items and
 * tags, separate content-provider-backed DAOs under the "content provider" and "tag content
 * provider" qualifiers, the disk cache and combined network store, and the screen-saver, CMS,
 * media-store and content-query objects built on top of them. Because the module is declared with
 * complete = false, inputs such as Context, AuthenticationManager, RestClient and Profiler are
 * supplied by other modules in the same graph. Most providers are @Singleton, so a single DAO or
 * store instance is shared by every consumer that asks for the same type and qualifier.
 */
package com.amazon.bueller.photos.dagger;

import android.content.Context;

import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.cms.ElizaCMSConnectionCallback;
import com.amazon.bueller.photos.contentProvider.ElizaProviderNotificationService;
import com.amazon.bueller.photos.data.ElizaTagDao;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.StockMediaItemDao;
import com.amazon.bueller.photos.diskcache.ElizaDiskCache;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.ContentLoaderFactory;
import com.amazon.bueller.photos.metadata.ContentQueryFactory;
import com.amazon.bueller.photos.network.CloudFrontNetworkStore;
import com.amazon.bueller.photos.network.CloudFrontWhisperPlayNetworkStore;
import com.amazon.bueller.photos.network.CombinedCloudNetworkStore;
import com.amazon.bueller.photos.network.UnauthenticatedHttpFactory;
import com.amazon.bueller.photos.parentalcontrols.ControlledScreenSaverAlbumProvider;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;
import com.amazon.bueller.photos.screensaver.album.cloud.CloudFrontManifestDao;
import com.amazon.bueller.photos.screensaver.album.cloud.ManifestDao;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDaoImpl;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.LocalStateDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelperImpl;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreImageHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreVideoHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.TagAwareMediaStoreSyncProviderImpl;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagDaoSqliteImpl;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.dao.tag.TagDaoImpl;
import com.amazon.gallery.framework.data.provider.MediaItemDaoProviderImpl;
import com.amazon.gallery.framework.data.provider.TagDaoProviderImpl;
import com.amazon.gallery.framework.kindle.KindleGalleryDBConnectionManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.framework.network.disk.CloudDriveNetworkStore;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandlerFactory;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Module(complete = false)
public class DataModule {

    /**
     * Every SQLite-backed DAO in this module receives this one connection manager, because it is a
     * singleton in the graph.
     */
    @Provides @Singleton
    public GalleryDBConnectionManager provideGalleryDBConnectionManager(Context context, AuthenticationManager authenticationManager) {
        return new KindleGalleryDBConnectionManager(context, authenticationManager);
    }

    /**
     * The tag DAO is attached through a setter rather than the constructor. provideTagDao
     * completes the reverse link by giving the tag DAO this media item DAO, so the two singletons
     * end up referring to each other without a constructor cycle.
     */
    @Provides @Singleton
    public LocalMediaItemDaoSqliteImpl provideLocalMediaItemDaoSqliteImpl(Context context, GalleryDBConnectionManager dbManager, LocalTagDao tagDao) {
        LocalMediaItemDaoSqliteImpl localDao = new LocalMediaItemDaoSqliteImpl(context, dbManager);
        localDao.setTagDao(tagDao);
        return localDao;
    }

    /**
     * This unqualified binding wraps the local SQLite DAO. It is the MediaItemDao injected
     * wherever no qualifier is given, for example into the network store, the CMS-related
     * factories and the media store helpers.
     */
    @Provides @Singleton
    public MediaItemDao provideMediaItemDao(LocalMediaItemDaoSqliteImpl localMediaItemDao) {
        return new MediaItemDaoImpl(localMediaItemDao);
    }

    /**
     * This overload is told apart from the unqualified one only by its qualifier. It reads through
     * a content provider instead of the local DAO, and it depends on the "tag content provider"
     * TagDao, so both qualified DAOs use the same notification service class.
     */
    @ApplicationModule.Named("content provider")
    @Provides @Singleton
    public MediaItemDao provideMediaItemDao(Context context, @ApplicationModule.Named("tag content provider") TagDao tagDao) {
        return new MediaItemDaoProviderImpl(context, tagDao, ElizaProviderNotificationService.class);
    }

    @ApplicationModule.Named("tag content provider")
    @Provides @Singleton
    public TagDao provideTagDao(Context context) {
        return new TagDaoProviderImpl(context, ElizaProviderNotificationService.class);
    }

    /**
     * ElizaTagDao needs only the connection manager and does not need a media item DAO, so
     * provideLocalMediaItemDaoSqliteImpl can take it as an input without creating a dependency
     * loop.
     */
    @Provides @Singleton
    public LocalTagDao provideLocalTagDao(GalleryDBConnectionManager dbManager) {
        return new ElizaTagDao(dbManager);
    }

    /**
     * The cast requires the LocalTagDao binding to be a TagDaoSqliteImpl; any other implementation
     * throws ClassCastException here. The back-link to the media item DAO is set only in this
     * method, so the local tag DAO has none until the unqualified TagDao is first requested.
     */
    @Provides @Singleton
    public TagDao provideTagDao(LocalTagDao localTagDao, LocalMediaItemDaoSqliteImpl localMediaItemDao) {
        ((TagDaoSqliteImpl)localTagDao).setMediaItemDao(localMediaItemDao);
        return new TagDaoImpl(localTagDao);
    }

    //
    // Networking
    //

    @Provides @Singleton
    DiskStore provideDiskCache(Context context) {
        // The cache lives under the app's cache directory, which Android may clear when storage
        // runs low, so only data that can be fetched again belongs here.
        return new ElizaDiskCache(context, context.getCacheDir());
    }

    /**
     * Three stores are built and merged: a CloudDrive store that uses the authenticated
     * RestClient, plus two CloudFront stores that use unauthenticated HTTP. All three share the
     * same disk cache and profiler, and the combined store also receives the unqualified
     * MediaItemDao.
     */
    @Provides @Singleton
    NetworkStore provideNetworkStore(RestClient restClient,
                                     DiskStore diskCache,
                                     MediaItemDao mediaItemDao,
                                     NetworkExecutor networkExecutor,
                                     Profiler profiler,
                                     UnauthenticatedHttpFactory httpFactory,
                                     Context context) {
        CloudDriveNetworkStore cloudDriveNetworkStore = new CloudDriveNetworkStore(restClient, diskCache, mediaItemDao);
        cloudDriveNetworkStore.setProfiler(profiler);
        cloudDriveNetworkStore.setNetworkExecutor(networkExecutor);

        // getHttpClient(context) is called once for each CloudFront store, so whether the two
        // stores share a client depends on UnauthenticatedHttpFactory.
        CloudFrontNetworkStore cloudFrontStore = new CloudFrontNetworkStore(diskCache, httpFactory.getHttpClient(context), profiler);
        CloudFrontWhisperPlayNetworkStore whisperPlayNetworkStore = new CloudFrontWhisperPlayNetworkStore(diskCache, httpFactory.getHttpClient(context), profiler);
        return new CombinedCloudNetworkStore(cloudDriveNetworkStore, cloudFrontStore, whisperPlayNetworkStore, mediaItemDao);
    }

    @Provides @Singleton
    ManifestDao provideManifestDao(Context context) {
        return new CloudFrontManifestDao(context);
    }

    /**
     * The CloudFrontConfig injected here comes from NetworkModule and is Staging or Production
     * depending on the build type.
     */
    @Provides @Singleton
    StockMediaItemDao provideStockMediaItemDao(Context context, ManifestDao manifestDao, CloudFrontConfig config) {
        return new StockMediaItemDao(manifestDao, config, context);
    }


    //
    // ScreenSaver
    //

    @Provides @Singleton
    ScreenSaverAlbumProvider provideScreenSaverAlbumProvider(Context context, StockMediaItemDao stockMediaItemDao, ContentCursorFactory contentCursorFactory, PhotosSortOrderManager photosSortOrderManager, RetailDemoIdentifier retailDemoIdentifier) {
        // Consumers that ask for ScreenSaverAlbumProvider always receive the Controlled
        // implementation, which combines stock items, content cursors, the sort order and the
        // retail demo check.
        return new ControlledScreenSaverAlbumProvider(context, stockMediaItemDao, contentCursorFactory, photosSortOrderManager, retailDemoIdentifier);
    }

    /**
     * This binding is not scoped, so each injection point gets its own factory, all built on the
     * same unqualified MediaItemDao.
     */
    @Provides MediaItemIdErrorHandlerFactory provideMediaItemIdErrorHandlerFactory(MediaItemDao mediaItemDao) {
        return new MediaItemIdErrorHandlerFactory(mediaItemDao);
    }

    //
    // Cloud Integration Layer
    //

    @Provides @Singleton
    ElizaCMSClient provideElizaCMSClient(Context context,
                                         AuthenticationManager authenticationManager,
                                         DiskStore diskCache,
                                         NetworkStore networkStore,
                                         ElizaCMSConnectionCallback elizaCMSConnectionCallback,
                                         PhotosSortOrderManager photosSortOrderManager,
                                         ContentCursorFactory contentCursorFactory) {
        // The callback is attached before start() is called, so it is already in place from the
        // moment the client starts.
        ElizaCMSClient cmsClient = new ElizaCMSClient(context, authenticationManager, diskCache, networkStore, photosSortOrderManager, contentCursorFactory);
        cmsClient.setCMSConnectionCallBack(elizaCMSConnectionCallback);

        // When the CMS feature is disabled, the client is still built and injected but is never
        // started here.
        if(FeatureManager.isFeatureEnabled(ElizaFeatureName.CMS)) {
            cmsClient.start();
        }

        return cmsClient;
    }

    /**
     * This binding is unscoped and creates a new callback for each request. Because ElizaCMSClient
     * is a singleton, the instance it receives is created only once.
     */
    @Provides ElizaCMSConnectionCallback provideElizaCMSConnectionCallback(Context context) {
        ElizaCMSConnectionCallback elizaCMSConnectionCallback =
                new ElizaCMSConnectionCallback();
        elizaCMSConnectionCallback.initWithContext(context);
        return elizaCMSConnectionCallback;
    }

    @Provides @Singleton
    MediaStoreHelper provideMediaStoreHelper(Context context, TagDao tagDao, MediaItemDao mediaItemDao) {
        // The capacity of 2 matches the two helpers added below, one for images first and one for
        // videos second. Both share the same context and the same unqualified tag and media item
        // DAOs.
        int capacity = 2;
        List<MediaStoreHelper> helpers = new ArrayList<MediaStoreHelper>(capacity);
        helpers.add(new MediaStoreImageHelper().setContext(context)
            .setTagDao(tagDao)
            .setMediaItemDao(mediaItemDao));
        helpers.add(new MediaStoreVideoHelper().setContext(context)
                .setTagDao(tagDao)
                .setMediaItemDao(mediaItemDao));
        // MediaStoreHelperImpl takes the list in that order and receives its own context through
        // the chained setter.
        return new MediaStoreHelperImpl(helpers).setContext(context);
    }

    @Provides @Singleton
    MediaStoreSyncProvider provideTagAwareMediaStoreSyncProviderImpl(Context context, TagDao tagDao, MediaItemDao mediaItemDao, MediaStoreHelper mediaStoreHelper) {
        TagAwareMediaStoreSyncProviderImpl tagAwareMediaStoreSyncProvider = new TagAwareMediaStoreSyncProviderImpl();
        tagAwareMediaStoreSyncProvider.setTagDao(tagDao);
        tagAwareMediaStoreSyncProvider.setLocalDao(mediaItemDao);
        // A new LocalStateDao is built here instead of being injected, so this sync provider is
        // its only holder.
        tagAwareMediaStoreSyncProvider.setLocalStateDB(new LocalStateDao(context));
        tagAwareMediaStoreSyncProvider.setMediaStoreHelper(mediaStoreHelper);
        return tagAwareMediaStoreSyncProvider;
    }

    //
    // Content Infrastructure
    //

    @Provides @Singleton
    public ContentQueryFactory provideContentQueryFactory(Context context, AuthenticationManager authenticationManager) {
        // The cursor and loader factories below share this single query factory, so both build
        // queries in the same way.
        return new ContentQueryFactory(context, authenticationManager);
    }

    @Provides @Singleton
    public ContentCursorFactory provideContentCursorFactory(ContentQueryFactory contentQueryFactory) {
        return new ContentCursorFactory(contentQueryFactory);
    }

    @Provides @Singleton
    public ContentLoaderFactory provideContentLoaderFactory(Context context, ContentQueryFactory contentQueryFactory) {
        return new ContentLoaderFactory(context, contentQueryFactory);
    }

}

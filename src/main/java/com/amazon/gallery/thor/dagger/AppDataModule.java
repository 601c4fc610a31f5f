/*
 * Builds and wires the gallery's data layer: SQLite-backed DAOs, media-store scanning helpers,
 * file and tag utilities, caches, the location and faces search repositories, and in-memory
 * response stores for groups and "This Day" collections. Each provider method receives its
 * dependencies as parameters, and most return a fresh object on every call. The exceptions are the
 * local tag DAO and the local media item DAO, which reference each other. They are built together
 * once by initDaoSingletons and kept in the two public fields. Higher-level providers such as
 * provideMediaItemDao and provideTagDao wrap those shared local DAOs, so every wrapper works on
 * the same pair.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.clouddrive.extended.model.ListGroupEventsResponse;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.file.FileUtils;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.GalleryStore;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.consistency.AutoSaveUploadConsistencyCheck;
import com.amazon.gallery.framework.data.dao.DigestDeduplicater;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.TagPropertyDao;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.data.dao.deduplicate.CloudDeduplicater;
import com.amazon.gallery.framework.data.dao.deduplicate.CutDeduplicater;
import com.amazon.gallery.framework.data.dao.deduplicate.PathDeduplicater;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDaoImpl;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.AbstractMediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.CompositeMediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.LocalStateDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreImageHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreVideoHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.TagAwareMediaStoreSyncProviderImpl;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagDaoSqliteImpl;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagFactory;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.dao.tag.TagDaoImpl;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.lenticular.GalleryLenticularHelper;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.framework.gallery.share.CloudDriveShareStore;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.view.ViewDescriptorQuery;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.gallery.widget.pipeline.NetworkProgressListeners;
import com.amazon.gallery.framework.kindle.KindleGalleryDBConnectionManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.CloudFacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.CloudLocationsRepository;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.LocationRepository;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.autosave.AutoSaveSyncStatusProvider;
import com.amazon.gallery.framework.network.bff.operations.GetCollectionContentsResponse;
import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandlerFactory;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.reupdate.ReUpdateNodeFetcherJobService;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteActions;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteCustomerMetrics;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCacheImpl;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCacheImpl;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.FreeTimeTagFactory;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.app.groups.events.GroupEventsFetcher;
import com.amazon.gallery.thor.app.groups.events.GroupEventsLoader.GroupEventsQuery;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher;
import com.amazon.gallery.thor.app.permissions.PermissionsManagerImpl;
import com.amazon.gallery.thor.app.thisday.model.ThisDayGetCollectionContentsFetcher;
import com.amazon.gallery.thor.app.thisday.model.ThisDayListCollectionFetcher;
import com.amazon.gallery.thor.camera.SystemPathProvider;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.TagCursorConverter;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.discovery.DiscoveryIntegrationWeblabHelper;
import com.amazon.gallery.thor.guidedview.GuidedViewHelper;
import com.amazon.gallery.thor.mfa.MfaManager;
import com.amazon.gallery.thor.mfa.MfaPreferences;
import com.amazon.gallery.thor.mfa.MfaSubscriptionHelper;
import com.amazon.gallery.thor.mfa.MfaWeblabHelper;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManagerWrapper;
import com.amazon.gallery.thor.settings.MetadataSyncPreferencesManager;
import com.amazon.gallery.thor.uploader.UploaderIntegrationWeblabHelper;
import com.amazon.gallery.thor.util.ServiceSwitchOverHelper;
import com.amazon.gallery.thor.util.SystemUtil;
import com.amazon.gallery.weblab.WeblabManager;
import com.google.common.base.Function;
import com.google.common.base.Supplier;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;
import com.nytimes.android.external.store3.base.impl.RealStoreBuilder;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;
import com.squareup.sqlbrite2.SqlBrite;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AppDataModule {

    /**
     * Shared local tag DAO, filled lazily by initDaoSingletons and returned by provideLocalTagDao
     * on every later call.
     */
    public LocalTagDao localTagDao = null;
    /**
     * Shared local media item DAO, filled lazily together with localTagDao. Its null check in
     * provideLocalMediaItemDaoSqliteImpl decides whether the pair still has to be built.
     */
    public LocalMediaItemDaoSqliteImpl localMediaItemDao = null;

    /**
     * Creates both local DAOs over the same connection manager and links them, so the tag DAO can
     * reach media items and the media item DAO can reach tags. Calling it again replaces both
     * fields with new objects. The null checks in the two provideLocal methods therefore keep it
     * to a single run once the fields are set.
     */
    public final void initDaoSingletons(Context context, GalleryDBConnectionManager galleryDBConnectionManager) {
        // The tag DAO is built first so its property DAO can be attached before the media item DAO
        // is created and handed this tag DAO.
        localTagDao = new TagDaoSqliteImpl(context, galleryDBConnectionManager);
        ((TagDaoSqliteImpl) localTagDao).setMediaItemDao(localMediaItemDao);
        ((TagDaoSqliteImpl) localTagDao).setPropDao(new TagPropertyDao());
        // The media item DAO gets its own QueryExecutor on the shared connection manager, so both
        // DAOs query the same database connections.
        localMediaItemDao = new LocalMediaItemDaoSqliteImpl(context, galleryDBConnectionManager,
                new LocalMediaItemDaoSqliteImpl.QueryExecutor(galleryDBConnectionManager));
        // Completes the two-way link. provideTagDao later sets the tag DAO's media item DAO again,
        // using the injected instance.
        localMediaItemDao.setTagDao(localTagDao);
    }

    /**
     * Wraps the shared local media item DAO in a MediaItemDaoImpl and registers four deduplicaters
     * in a fixed order: cut, cloud, path, then digest. All deduplicaters that take preferences
     * share one FamilySharedPrefs instance built here from the context.
     */
    public MediaItemDao provideMediaItemDao(LocalMediaItemDaoSqliteImpl localMediaItemDao, Profiler profiler,
                                            Context context, DigestTypeResolver digestTypeResolver, Logger log,
                                            VisualDigestWeblabHelper visualDigestWeblabHelper) {
        MediaItemDaoImpl mediaItemDao = new MediaItemDaoImpl(localMediaItemDao, profiler);
        // One FamilySharedPrefs instance per call is passed to the cut, cloud and digest
        // deduplicaters, so they read the same family-sharing preferences object.
        FamilySharedPrefs familySharedPrefs = new FamilySharedPrefs(context);
        // The deduplicaters receive the wrapper rather than the local DAO, so any lookups they
        // make go through MediaItemDaoImpl.
        mediaItemDao.addDeduplicater(new CutDeduplicater(mediaItemDao, familySharedPrefs));
        mediaItemDao.addDeduplicater(new CloudDeduplicater(mediaItemDao, familySharedPrefs, profiler));
        mediaItemDao.addDeduplicater(new PathDeduplicater(mediaItemDao));
        // The digest deduplicater is tagged with the MediaItemDao duplication source. Its digest
        // type comes from digestTypeResolver, and visual-digest behaviour is gated by
        // visualDigestWeblabHelper.
        mediaItemDao.addDeduplicater(new DigestDeduplicater(mediaItemDao, familySharedPrefs, profiler,
                        digestTypeResolver, log, visualDigestWeblabHelper, DigestDeduplicater.DuplicationSource.MediaItemDao, false));

        return mediaItemDao;
    }

    /**
     * Requires localTagDao to be a TagDaoSqliteImpl; any other LocalTagDao implementation makes
     * the cast throw ClassCastException. Before wrapping, it points the tag DAO at the injected
     * media item DAO.
     */
    public TagDao provideTagDao(LocalTagDao localTagDao, LocalMediaItemDaoSqliteImpl localMediaItemDao) {
        ((TagDaoSqliteImpl) localTagDao).setMediaItemDao(localMediaItemDao);
        // A new TagDaoImpl wrapper is returned on each call, but every wrapper delegates to the
        // same local tag DAO passed in.
        return new TagDaoImpl(localTagDao);
    }

    /**
     * Creates the Kindle-specific connection manager, which is given the authentication manager so
     * it can tie its database to the signed-in account. A profiler is attached before the manager
     * is handed out.
     */
    public GalleryDBConnectionManager provideGalleryDBConnectionManager(Context context, AuthenticationManager authenticationManager,
                                                                        Profiler profiler, GlobalBusHelper globalBusHelper) {
        GalleryDBConnectionManager galleryDBConnectionManager = new KindleGalleryDBConnectionManager(context, authenticationManager);
        // Set before returning, so database work done through the manager is profiled from its
        // first use.
        galleryDBConnectionManager.setProfiler(profiler);
        return galleryDBConnectionManager;
    }

    /**
     * Returns a new DynamicAlbumDao on the shared connection manager for each call.
     */
    public DynamicAlbumDao provideDynamicAlbumDao(Context context, GalleryDBConnectionManager galleryDBConnectionManager) {
        return new DynamicAlbumDao(galleryDBConnectionManager, context);
    }

    /**
     * Each call builds a separate LocalStateDao. provideTagAwareMediaStoreSyncProviderImpl also
     * builds its own rather than using this one.
     */
    public LocalStateDao provideLocalStateDao(Context context) {
        return new LocalStateDao(context);
    }

    /**
     * Lazily builds the DAO pair on first request and then returns the cached media item DAO.
     * Later calls ignore their arguments because the field is already set.
     */
    public LocalMediaItemDaoSqliteImpl provideLocalMediaItemDaoSqliteImpl(Context context,
                                                                          GalleryDBConnectionManager galleryDBConnectionManager) {
        // If only this field were null, initDaoSingletons would rebuild both DAOs, replacing an
        // existing tag DAO as well.
        if (null == localMediaItemDao) {
            initDaoSingletons(context, galleryDBConnectionManager);
        }
        return localMediaItemDao;
    }

    /**
     * Same lazy pattern as the media item provider, keyed on localTagDao. Either provider triggers
     * construction of both DAOs, and the other then finds its field already set.
     */
    public LocalTagDao provideLocalTagDao(Context context, GalleryDBConnectionManager galleryDBConnectionManager) {
        if (null == localTagDao) {
            initDaoSingletons(context, galleryDBConnectionManager);
        }
        return localTagDao;
    }

    public GuidedViewHelper provideGuidedViewHelper(SharedPreferences sharedPreferences) {
        return new GuidedViewHelper(sharedPreferences);
    }

    /**
     * The error-handler factory is built on the deduplicating MediaItemDao wrapper, despite the
     * parameter name.
     */
    public MediaItemIdErrorHandlerFactory provideMediaItemIdErrorHandlerFactory(MediaItemDao localMediaItemDao) {
        return new MediaItemIdErrorHandlerFactory(localMediaItemDao);
    }

    /**
     * Builds an MfaManager with a fresh MfaSubscriptionHelper and a component profiler, so each
     * call yields an independent manager.
     */
    public MfaManager provideMfaManager(MfaWeblabHelper mfaWeblabHelper, CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                        MfaPreferences mfaPreferences, Profiler profiler) {
        MfaSubscriptionHelper mfaSubscriptionHelper = new MfaSubscriptionHelper();
        // The profiler is scoped under the fixed name "MfaMetrics" rather than a class, so MFA
        // metrics are grouped under that label.
        ComponentProfiler mfaHandlerProfiler = new ComponentProfiler(profiler, "MfaMetrics");
        return new MfaManager(mfaWeblabHelper, cloudDriveServiceClientManager, mfaPreferences, mfaHandlerProfiler, mfaSubscriptionHelper);
    }

    /**
     * Each weblab helper gets a ComponentProfiler scoped to its own class, which keeps its metrics
     * separate from other components that share the base profiler.
     */
    public DiscoveryIntegrationWeblabHelper provideDiscoveryIntegrationWeblabHelper(WeblabManager weblabManager,
                                                                                    Profiler profiler) {
        ComponentProfiler componentProfiler = new ComponentProfiler(profiler, DiscoveryIntegrationWeblabHelper.class);
        return new DiscoveryIntegrationWeblabHelper(weblabManager, componentProfiler);
    }

    public UploaderIntegrationWeblabHelper provideUploaderIntegrationWeblabHelper(WeblabManager weblabManager,
                                                                                    Profiler profiler, Logger logger) {
        ComponentProfiler componentProfiler = new ComponentProfiler(profiler, UploaderIntegrationWeblabHelper.class);
        return new UploaderIntegrationWeblabHelper(weblabManager, componentProfiler, logger);
    }

    /**
     * Builds the media-store sync provider. Constructor arguments cover context, connectivity,
     * permissions, system utilities and preferences. The DAOs, media store helper and profiler are
     * then attached through setters, so the object is complete only after all five setter calls
     * below.
     */
    public MediaStoreSyncProvider provideTagAwareMediaStoreSyncProviderImpl(Context context, TagDao tagDao,
                                                                            MediaItemDao localMediaItemDao,
                                                                            MediaStoreHelper mediaStoreHelper,
                                                                            Profiler profiler,
                                                                            SharedPreferences sharedPreferences,
                                                                            NetworkConnectivity networkConnectivity,
                                                                            Logger logger,
                                                                            SystemUtil systemUtil) {
        // The supplier creates a new ReUpdateNodeFetcherJobService each time it is asked, so the
        // sync provider never gets a shared fetcher instance from here.
        Supplier nodeFetcherSupplier = () -> new ReUpdateNodeFetcherJobService();
        // Wraps the permission check as a Function of a permission string. The lambda captures
        // this method's context, so checks always run against it.
        Function<String, Boolean> hasPermissions = permission -> PermissionsManagerImpl.hasPermission(context, permission);
        TagAwareMediaStoreSyncProviderImpl instance = new TagAwareMediaStoreSyncProviderImpl(
                context,
                networkConnectivity,
                nodeFetcherSupplier,
                hasPermissions,
                systemUtil,
                sharedPreferences,
                200,
                logger);
        // The injected tag DAO and deduplicating media item DAO are attached after construction.
        // Any work the instance does before these setters run would not have them.
        instance.setTagDao(tagDao);
        instance.setLocalDao(localMediaItemDao);
        // A private LocalStateDao is created for this provider instead of the one returned by
        // provideLocalStateDao.
        instance.setLocalStateDB(new LocalStateDao(context));
        instance.setMediaStoreHelper(mediaStoreHelper);
        instance.setProfiler(profiler);
        return instance;
    }

    /**
     * Returns a new wrapper object on each call, so callers needing a single shared
     * removable-storage view must receive it from one provider call.
     */
    public RemovableStorageManager providesRemovableStorageManager() {
        return new RemovableStorageManagerWrapper();
    }

    /**
     * Resolves the "lenticular_frames" directory under app-private storage. Android's getDir
     * creates it if it does not yet exist, and MODE_PRIVATE keeps it readable only by this app.
     */
    public GalleryLenticularHelper provideLenticularHelper(Context context, MediaItemDao mediaItemDao) {
        File lenticularFramesDir = context.getDir("lenticular_frames", Context.MODE_PRIVATE);
        return new GalleryLenticularHelper(lenticularFramesDir, mediaItemDao, context);
    }

    /**
     * Gives FileUtils the set of shared directory paths. That set holds at most one entry: the
     * absolute path of the app's external Pictures directory when it is available.
     */
    public FileUtils provideFileUtils(FreeTime freeTime, Logger logger, TagFactory tagFactory, Context context) {
        File sharedFilesDirectory = getSharedFilesDirectory(context);
        // External storage may be unavailable, in which case there is no shared directory to report
        Set<String> sharedPaths = sharedFilesDirectory == null ? Collections.<String>emptySet()
                : Collections.singleton(sharedFilesDirectory.getAbsolutePath());
        return new FileUtils(logger, freeTime, tagFactory, sharedPaths);
    }

    /**
     * Builds a FreeTime-aware tag factory and seeds it with the camera directory paths for
     * internal and removable storage. Both are computed once here by a throwaway
     * SystemPathProvider.
     */
    public TagFactory provideTagFactory(TagDao tagDao, FreeTime freeTime, RemovableStorageManager removableStorageManager) {
        SystemPathProvider systemPathProvider = new SystemPathProvider(freeTime, removableStorageManager);
        TagFactory tagFactory = new FreeTimeTagFactory(tagDao, freeTime, removableStorageManager);
        // Both camera paths are read once at creation time. A later change in storage, such as a
        // card being inserted, is not reflected in this factory.
        tagFactory.setCameraDirPath(systemPathProvider.getCameraDirPath());
        tagFactory.setRemovableCameraDirPath(systemPathProvider.getRemovableCameraDirPath());
        return tagFactory;
    }

    /**
     * Builds one media-store helper per media type and combines them in a
     * CompositeMediaStoreHelper. The photo and video helpers receive the same DAOs, tag factory,
     * FreeTime, storage manager, file utilities and profiler.
     */
    public MediaStoreHelper provideMediaStoreHelper(Context context, TagDao tagDao, MediaItemDao mediaItemDao, RemovableStorageManager removableStorageManager, FreeTime freeTime,
                                                    GalleryLenticularHelper lenticularHelper, Profiler profiler,
                                                    TagFactory tagFactory, FileUtils fileUtils) {
        // A LinkedHashMap keeps insertion order, so the composite sees the photo helper before the
        // video helper whenever it iterates the map.
        Map<MediaType, MediaStoreHelper> helpers = new LinkedHashMap<>();
        MediaStoreImageHelper imageStoreHelper = new MediaStoreImageHelper();
        // Lenticular and rewind-photo handling are enabled only on the image helper. The video
        // helper below gets neither.
        imageStoreHelper.enableLenticular(lenticularHelper);
        imageStoreHelper.enableRewindPhotos();
        imageStoreHelper.setContext(context);
        imageStoreHelper.setTagDao(tagDao);
        imageStoreHelper.setMediaItemDao(mediaItemDao);
        imageStoreHelper.setTagFactory(tagFactory);
        imageStoreHelper.setFreeTime(freeTime);
        imageStoreHelper.setRemovableStorageManager(removableStorageManager);
        imageStoreHelper.setFileUtils(fileUtils);
        imageStoreHelper.setProfiler(profiler);
        // Keyed by MediaType, so the composite can route each media type to its helper. A second
        // put for the same type would replace the first helper.
        helpers.put(MediaType.PHOTO, imageStoreHelper);

        AbstractMediaStoreHelper videoStoreHelper = new MediaStoreVideoHelper();
        videoStoreHelper.setContext(context);
        videoStoreHelper.setTagDao(tagDao);
        videoStoreHelper.setMediaItemDao(mediaItemDao);
        videoStoreHelper.setTagFactory(tagFactory);
        videoStoreHelper.setFreeTime(freeTime);
        videoStoreHelper.setFileUtils(fileUtils);
        videoStoreHelper.setRemovableStorageManager(removableStorageManager);
        videoStoreHelper.setProfiler(profiler);
        helpers.put(MediaType.VIDEO, videoStoreHelper);

        // The composite receives the map built above, so both helpers must be fully configured
        // before this point.
        CompositeMediaStoreHelper compositeMediaStoreHelper = new CompositeMediaStoreHelper((helpers));
        compositeMediaStoreHelper.setContext(context);
        // Registers the app's own external Pictures directory as excluded on the composite helper.
        // This is the same directory provideFileUtils reports as shared. The call may pass null
        // when external storage is unavailable.
        compositeMediaStoreHelper.addExcludedDirectory(getSharedFilesDirectory(context));

        return compositeMediaStoreHelper;
    }

    /**
     * Returns the app-specific external Pictures directory. Android returns null for it when
     * shared storage is not available, which is why callers guard or tolerate null.
     */
    public final File getSharedFilesDirectory(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Builds the asset loader. It takes the family members cache and a service switch-over helper
     * along with network progress listeners and connectivity.
     */
    public AssetLoader assetLoader(Context context, CloudDriveServiceClientManager cloudDriveServiceClientManager, NetworkProgressListeners networkProgressListeners,
                                   FamilyMembersCache cache, ServiceSwitchOverHelper switchOverHelper, NetworkConnectivity connectivity) {
        return new AssetLoader(context, cloudDriveServiceClientManager, networkProgressListeners, cache, switchOverHelper, connectivity);
    }

    public TagCursorConverter provideTagCursorConverter(Context context, AuthenticationManager authenticationManager, TagDao tagDao) {
        // The converter receives the localized "your cloud drive" directory label resolved from
        // resources at creation time, so a later locale change does not update an existing
        // converter.
        return new TagCursorConverter(context, authenticationManager, tagDao, context.getString(R.string.adrive_gallery_common_dir_your_cloud_drive));
    }

    /**
     * The This Day info provider reads through the deduplicating MediaItemDao and the shared
     * connection manager, with visual-digest behaviour gated by the weblab helper.
     */
    public ThisDayDBInfoProvider provideThisDayInfoProvider(Context context, MediaItemDao dao, GalleryDBConnectionManager connectionManager, VisualDigestWeblabHelper visualDigestWeblabHelper) {
        return new ThisDayDBInfoProvider(context, dao, connectionManager, visualDigestWeblabHelper);
    }

    public ShareStore provideShareStore(Context context, GalleryLenticularHelper lenticularHelper,
                                        NetworkConnectivity connectivity, AssetLoader assetLoader) {
        // Same directory as getSharedFilesDirectory, fetched directly, so the share store's root
        // may be null when external storage is unavailable.
        File externalStorageRoot = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new CloudDriveShareStore(context, externalStorageRoot, lenticularHelper, connectivity, assetLoader);
    }

    public ViewDescriptorQuery provideViewDescriptorQuery() {
        return new ViewDescriptorQuery();
    }

    public PrepareMediaItemsHelper providePrepareMediaItemsHelper(Context context, RestClient clients3RestClient, ShareStore shareStore,
                                                                  NetworkConnectivity connectivity, CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                                                  FamilyMembersCache familyMembersCache, DataManager dataManager, Profiler profiler) {

        // The helper uses the process-wide NetworkExecutor instance, so its network work shares
        // that executor with every other user of getInstance.
        return new PrepareMediaItemsHelper(context, NetworkExecutor.getInstance(), clients3RestClient, shareStore, connectivity, cloudDriveServiceClientManager, familyMembersCache, dataManager, profiler);
    }

    public SqlBrite provideSqlBrite() {
        // Built with the builder's defaults. Each call creates a separate SqlBrite instance.
        return new SqlBrite.Builder().build();

    }

    public GalleryFacesCache provideGalleryFacesCache() {
        return new GalleryFacesCacheImpl();
    }

    /**
     * The family members cache combines the data manager, the Cloud Drive client, authentication
     * and account state, and uses the global bus helper for messaging.
     */
    public FamilyMembersCache provideFamilyMembersCache(DataManager dataManager, CloudDriveServiceClientManager cloudDriveServiceClientManager, AuthenticationManager authenticationManager,
                                                        AccountStateManager accountStateManager, GlobalBusHelper globalBusHelper) {
        return new FamilyMembersCacheImpl(dataManager, cloudDriveServiceClientManager, authenticationManager, accountStateManager, globalBusHelper);
    }

    public AutoSaveFolderSettingsMigrator provideAutoSaveFolderSettingsMigrator() {
        return new AutoSaveFolderSettingsMigrator();
    }

    /**
     * Location search is layered: CloudLocationsRepository fetches from Cloud Drive,
     * LocationMetadataStoreProvider caches it under remote configuration, and LocationRepository
     * combines that with the search key store.
     */
    public CloudLocationsRepository provideCloudLocationProvider(CloudDriveServiceClientManager cloudDriveServiceClientManager) {
        return new CloudLocationsRepository(cloudDriveServiceClientManager);
    }

    public LocationMetadataStoreProvider provideLocationMetadataStoreProvider(CloudLocationsRepository cloudLocationsRepository,
                                                                              RemoteConfigurationPrefs remoteConfigurationPrefs) {
        return new LocationMetadataStoreProvider(cloudLocationsRepository, remoteConfigurationPrefs);
    }

    /**
     * The search key store passed here is the same type of store the faces repository takes, so
     * location and faces search can share one search key cache if the caller injects the same
     * instance.
     */
    public SearchableContentCollectionProvider<GalleryLocation> provideGalleryLocationProvider(LocationMetadataStoreProvider locationMetadataStoreProvider,
                                                                                               Store<SearchKeyResponse, StoreSearchKey> searchKeyStore,
                                                                                               AuthenticationManager authenticationManager) {
        return new LocationRepository(locationMetadataStoreProvider, searchKeyStore, authenticationManager);
    }

    public RecentViewedItemUtil provideRecentViewedItemUtil(Context context) {
        return new RecentViewedItemUtil(context.getContentResolver());
    }

    public MetadataSyncPreferencesManager provideMetadataSyncPreferencesManager(Context context) {
        return new MetadataSyncPreferencesManager(context);
    }

    /**
     * Face search is layered in the same way: this cloud repository feeds the aggregation store
     * provider, whose store in turn feeds the hero image provider.
     */
    public CloudFacesRepository provideCloudFaceRepository(CloudDriveServiceClientManager cloudDriveServiceClientManager) {
        return new CloudFacesRepository(cloudDriveServiceClientManager);
    }

    public AggregationMetadataStoreProvider provideAggregationMetadataStoreProvider(CloudFacesRepository cloudFacesRepository,
                                                                                    RemoteConfigurationPrefs remoteConfigurationPrefs) {
        return new AggregationMetadataStoreProvider(cloudFacesRepository, remoteConfigurationPrefs);
    }

    public HeroImageMetadataStoreProvider provideHeroImageMetadataStoreProvider(CloudFacesRepository cloudFacesRepository,
                                                                            AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
                                                                            RemoteConfigurationPrefs remoteConfigurationPrefs) {
        // The hero image provider takes the aggregation store itself, so hero image lookups build
        // on the already aggregated face data rather than on a separate copy.
        return new HeroImageMetadataStoreProvider(cloudFacesRepository, aggregationMetadataStoreProvider.getAggregationStore(),
                remoteConfigurationPrefs);
    }

    /**
     * Combines aggregation and hero image metadata with the search key store. Authentication and
     * the image recognition features manager are passed alongside, so the repository can act on
     * account and feature state.
     */
    public FacesRepository provideFacesRepository(AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
                                              HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                                              Store<SearchKeyResponse, StoreSearchKey> searchKeyStore,
                                              AuthenticationManager authenticationManager,
                                              ImageRecFeaturesManager imageRecFeaturesManager) {
        return new FacesRepository(aggregationMetadataStoreProvider, heroImageMetadataStoreProvider, searchKeyStore, authenticationManager,
                imageRecFeaturesManager);
    }

    /**
     * Builds an in-memory store of group event responses keyed by GroupEventsQuery, fetched
     * through GroupsDAO. Because no parser is set, the raw and parsed types are the same response
     * class.
     */
    public Store<ListGroupEventsResponse, GroupEventsQuery> provideGroupEventsStore(GroupsDAO groupsDAO) {
        RealStoreBuilder<ListGroupEventsResponse, ListGroupEventsResponse, GroupEventsQuery> storeBuilder = StoreBuilder.key();
        storeBuilder.fetcher(new GroupEventsFetcher(groupsDAO));

        MemoryPolicy.MemoryPolicyBuilder memoryPolicyBuilder = MemoryPolicy.builder();
        // Keeps at most 30 queries in memory. Each cached response expires 10 hours after it is
        // written and is then fetched again on the next request.
        memoryPolicyBuilder.setMemorySize(30L);
        memoryPolicyBuilder.setExpireAfterWrite(10L);
        memoryPolicyBuilder.setExpireAfterTimeUnit(TimeUnit.HOURS);
        storeBuilder.memoryPolicy(memoryPolicyBuilder.build());
        Store<ListGroupEventsResponse, GroupEventsQuery> store = storeBuilder.open();
        // The opened store is wrapped in GalleryStore, and callers only see the wrapper through
        // the Store interface.
        return new GalleryStore<>(store);
    }

    /**
     * Same configuration as the group events store (30 entries, 10-hour expiry after write), but
     * keyed by collection query and filled by GroupCollectionFetcher.
     */
    public Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> provideGroupCollectionStore(GroupsDAO groupsDAO) {
        RealStoreBuilder<ListCollectionNodesResponse, ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> storeBuilder = StoreBuilder.key();
        storeBuilder.fetcher(new GroupCollectionFetcher(groupsDAO));

        MemoryPolicy.MemoryPolicyBuilder memoryPolicyBuilder = MemoryPolicy.builder();
        memoryPolicyBuilder.setMemorySize(30L);
        memoryPolicyBuilder.setExpireAfterWrite(10L);
        memoryPolicyBuilder.setExpireAfterTimeUnit(TimeUnit.HOURS);
        storeBuilder.memoryPolicy(memoryPolicyBuilder.build());
        Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> store = storeBuilder.open();
        return new GalleryStore<>(store);
    }

    /**
     * Builds the This Day collection list store on the BFF client. Responses expire 24 hours after
     * being written, and no memory size is set, so the store library's default size limit applies.
     */
    public Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query> providesThisDayListCollectionStore(BffClient bffClient) {
        RealStoreBuilder<ListCollectionsResponse, ListCollectionsResponse, ThisDayListCollectionFetcher.Query> builder = StoreBuilder.key();
        builder.fetcher(new ThisDayListCollectionFetcher(bffClient));

        MemoryPolicy.MemoryPolicyBuilder memoryPolicyBuilder = MemoryPolicy.builder();
        memoryPolicyBuilder.setExpireAfterWrite(24);
        memoryPolicyBuilder.setExpireAfterTimeUnit(TimeUnit.HOURS);
        builder.memoryPolicy(memoryPolicyBuilder.build());

        Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query> store = builder.open();
        return new GalleryStore<>(store);
    }

    /**
     * Mirrors the This Day list store with the same 24-hour write expiry, caching collection
     * contents per ThisDayGetCollectionContentsFetcher query.
     */
    public Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> providesThisDayGetCollectionContentsStore(BffClient bffClient) {
        RealStoreBuilder<GetCollectionContentsResponse, GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> builder = StoreBuilder.key();
        builder.fetcher(new ThisDayGetCollectionContentsFetcher(bffClient));

        MemoryPolicy.MemoryPolicyBuilder memoryPolicyBuilder = MemoryPolicy.builder();
        memoryPolicyBuilder.setExpireAfterWrite(24);
        memoryPolicyBuilder.setExpireAfterTimeUnit(TimeUnit.HOURS);
        builder.memoryPolicy(memoryPolicyBuilder.build());

        Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> store = builder.open();
        return new GalleryStore<>(store);
    }

    /**
     * The sync status provider reads auto-save state through the shared tag DAO and deduplicating
     * media item DAO.
     */
    public AutoSaveSyncStatusProvider provideAutoSaveSyncStatusProvider(TagDao tagDao, MediaItemDao mediaItemDao) {
        return new AutoSaveSyncStatusProvider(tagDao, mediaItemDao);
    }

    /**
     * The customer-metrics trigger gets a profiler scoped to its own class, separate from the
     * upload batch actions that consume it.
     */
    public UploadBatchCompleteCustomerMetrics provideUploadBatchCompleteCustomerMetricsTrigger(UploadCustomerMetrics uploadCustomerMetrics,
                                                                                               Logger logger,
                                                                                               Profiler profiler) {
        return new UploadBatchCompleteCustomerMetrics(uploadCustomerMetrics, logger,
                new ComponentProfiler(profiler, UploadBatchCompleteCustomerMetrics.class));
    }

    /**
     * Upload batch completion collects the sync status provider, the consistency check and the
     * customer metrics into one object, each built by the providers in this class.
     */
    public UploadBatchCompleteActions provideUploadBatchCompleteActions(GlobalBusHelper globalBusHelper,
                                                                        Logger logger,
                                                                        Profiler profiler,
                                                                        AutoSaveSyncStatusProvider autoSaveSyncStatusProvider,
                                                                        AutoSaveUploadConsistencyCheck autoSaveUploadConsistencyCheck,
                                                                        UploadBatchCompleteCustomerMetrics uploadBatchCompleteCustomerMetrics) {
        return new UploadBatchCompleteActions(globalBusHelper, logger,
                new ComponentProfiler(profiler, UploadBatchCompleteActions.class), autoSaveSyncStatusProvider,
                autoSaveUploadConsistencyCheck, uploadBatchCompleteCustomerMetrics);
    }

    public AutoSaveUploadConsistencyCheck provideAutoSaveUploadConsistencyCheck(Context context, Profiler profiler,
                                                                                Logger logger,
                                                                                NetworkConnectivity networkConnectivity) {
        // Reads the named preferences file "galleryKindleSharedPrefs" in private mode instead of
        // using an injected SharedPreferences, so the consistency check keeps its state in that
        // specific file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);
        return new AutoSaveUploadConsistencyCheck(sharedPreferences,
            new ComponentProfiler(profiler, AutoSaveUploadConsistencyCheck.class), logger, networkConnectivity);
    }
}

package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.v2.CompositeMetrics;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator_MembersInjector;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemConfirmation;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemConfirmation_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemSelectionDialogFragment;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemSelectionDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.DeleteTagConfirmation;
import com.amazon.gallery.framework.gallery.actions.DeleteTagConfirmation_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaItemConfirmation;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaItemConfirmation_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.SetAlbumCoverConfirmation;
import com.amazon.gallery.framework.gallery.actions.SetAlbumCoverConfirmation_MembersInjector;
import com.amazon.gallery.framework.gallery.dialog.AppRatingDialog;
import com.amazon.gallery.framework.gallery.dialog.AppRatingDialog_MembersInjector;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.glide.GalleryNodeFaceDataFetcher;
import com.amazon.gallery.framework.glide.GalleryNodeFaceDataFetcher_MembersInjector;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletBaseCommandHandler_MembersInjector;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletNormalCommandHandler;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletNormalCommandHandler_MembersInjector;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.widget.DebugPopup;
import com.amazon.gallery.framework.kindle.widget.DebugPopup_MembersInjector;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.kindle.zordon.ZordonLocalContentObserver;
import com.amazon.gallery.framework.kindle.zordon.ZordonLocalContentObserver_MembersInjector;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.activity.ActionSendActivity;
import com.amazon.gallery.thor.app.activity.ActionSendActivity_PrepareMediaItemsAndUploadDialog_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupDialogFragment;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupDialogFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.LeaveGroupDialogFragment;
import com.amazon.gallery.thor.app.groups.actions.LeaveGroupDialogFragment_MembersInjector;
import com.amazon.gallery.thor.app.jobs.MediaStoreContentChangeJob;
import com.amazon.gallery.thor.app.jobs.MediaStoreContentChangeJob_MembersInjector;
import com.amazon.gallery.thor.app.jobs.PhotosJobService_MembersInjector;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.app.service.AlarmRefreshService;
import com.amazon.gallery.thor.app.service.AlarmRefreshService_MembersInjector;
import com.amazon.gallery.thor.cds.CDSSyncManager;
import com.amazon.gallery.thor.cds.CDSSyncManager_MembersInjector;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.ColdBootMetricsHelper;
import com.amazon.gallery.thor.cds.DefaultColdBootUIHandler;
import com.amazon.gallery.thor.cds.DefaultColdBootUIHandler_MembersInjector;
import com.amazon.gallery.thor.cleanup.Cleaner;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.cleanup.CleanupService;
import com.amazon.gallery.thor.cleanup.CleanupService_MembersInjector;
import com.amazon.gallery.thor.config.control.RemoteConfigurationJob;
import com.amazon.gallery.thor.config.control.RemoteConfigurationJob_MembersInjector;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.config.control.RemoteConfigurationService;
import com.amazon.gallery.thor.config.control.RemoteConfigurationService_MembersInjector;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.gallery.thor.settings.MetadataSyncPreferencesManager;
import com.amazon.gallery.thor.settings.MetadataSyncPreferencesManager_MembersInjector;
import com.amazon.reactnative.ReactInitializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.DoubleCheck;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Holds one Provider field per binding, and each inject method below copies values from these
 * fields onto an already-built instance. These classes are created by the Android framework or by
 * other code, and this component then fills their members. Every field must be assigned before any
 * inject method runs. An unset field throws a NullPointerException at the first get().
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  public Provider<AccountStateManager> provideAccountStateModuleProvider;

  public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  public Provider<AutoSaveFolderSettingsMigrator> provideAutoSaveFolderSettingsMigratorProvider;

  public Provider<Cleaner> provideCleanerProvider;

  public Provider<CleanupScheduler> provideCleanupSchedulerProvider;

  public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;

  public Provider<ColdBootMetricsHelper> provideColdBootMetricsHelperProvider;

  public Provider<Context> provideContextProvider;

  public Provider<DialogManager> provideDialogManagerProvider;

  public Provider<DigestTypeResolver> provideDigestTypeResolverProvider;

  public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;

  public Provider<ForYouCardManager> provideForYouCardManagerProvider;

  public Provider<GalleryDBConnectionManager> provideGalleryDBConnectionManagerProvider;

  public Provider<GalleryDeviceContextManager> provideGalleryDeviceContextManagerProvider;

  public Provider<SharedPreferences> provideGalleryKindleSharedPreferencesProvider;

  public Provider<GalleryUploadManager> provideGalleryUploadManagerProvider;

  public Provider<GlobalBusHelper> provideGlobalBusHelperProvider;

  public Provider<Scheduler> provideIoSchedulerProvider;

  public Provider<Logger> provideLoggerProvider;

  public Provider<MediaItemDao> provideMediaItemDaoProvider;

  public Provider<MediaStoreHelper> provideMediaStoreHelperProvider;

  public Provider<PhotosAppDisablePreferences> providePhotosAppDisablePreferencesProvider;

  public Provider<PrefetchManager> providePrefetchManagerProvider;

  public Provider<ReactInitializer> provideReactInitializerProvider;

  public Provider<ScheduledJobsManager> provideScheduledJobsProvider;

  public Provider<Store<SearchKeyResponse, StoreSearchKey>> provideSearchStoreProvider;

  public Provider<SyncManager> provideSyncManagerProvider;

  public Provider<MediaStoreSyncProvider> provideTagAwareMediaStoreSyncProviderImplProvider;

  public Provider<TagDao> provideTagDaoProvider;

  public Provider<CompositeMetrics> providesCompositeMetricsProvider;

  public Provider<NetworkConnectivity> providesNetworkConnectivityProvider;

  public Provider<ObjectMapper> providesObjectMapperProvider;

  public Provider<Profiler> providesProfilerProvider;

  public Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  public Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  /**
   * Fills the base job members and then this job's sync provider, authentication manager and
   * logger. Returns the same instance it was given.
   */
  public final MediaStoreContentChangeJob injectMediaStoreContentChangeJob(MediaStoreContentChangeJob mediaStoreContentChangeJob) 
  {
    // The scheduled jobs manager is passed as a Lazy built with DoubleCheck, not as an instance.
    // Nothing is created until the job first calls get(), and every later call returns that same
    // instance. Calling get() on the provider here would build the manager eagerly, even for job
    // runs that never use it.
    PhotosJobService_MembersInjector.injectScheduledJobsManager(mediaStoreContentChangeJob,
        DoubleCheck.lazy(provideScheduledJobsProvider));
    // The PhotosJobService members come first because they belong to the shared base type. The
    // subclass-specific members follow, which matches how Dagger injects supertype members before
    // subtype members.
    PhotosJobService_MembersInjector.injectProfiler(mediaStoreContentChangeJob, providesProfilerProvider.get());
    MediaStoreContentChangeJob_MembersInjector.injectMediaStoreSyncProvider(mediaStoreContentChangeJob,
        provideTagAwareMediaStoreSyncProviderImplProvider.get());
    MediaStoreContentChangeJob_MembersInjector.injectAuthenticationManager(mediaStoreContentChangeJob,
        provideAuthenticationManagerProvider.get());
    MediaStoreContentChangeJob_MembersInjector.injectLogger(mediaStoreContentChangeJob, provideLoggerProvider.get());
    return mediaStoreContentChangeJob;
  }

  /**
   * Fills the base job members and then the remote configuration prefs, manager and IO scheduler
   * for this job.
   */
  public final RemoteConfigurationJob injectRemoteConfigurationJob(RemoteConfigurationJob remoteConfigurationJob) 
  {
    // This uses the same lazy scheduled-jobs handle as the media store job. Both jobs share the
    // base-class injector, so a change to the base members affects both methods together.
    PhotosJobService_MembersInjector.injectScheduledJobsManager(remoteConfigurationJob,
        DoubleCheck.lazy(provideScheduledJobsProvider));
    PhotosJobService_MembersInjector.injectProfiler(remoteConfigurationJob, providesProfilerProvider.get());
    RemoteConfigurationJob_MembersInjector.injectRemotePrefs(remoteConfigurationJob,
        remoteConfigurationPrefsProvider.get());
    RemoteConfigurationJob_MembersInjector.injectRemoteConfigurationManager(remoteConfigurationJob,
        remoteConfigurationManagerProvider.get());
    // Each get() call reflects the provider's scope. Unscoped bindings give a fresh instance every
    // time, and DoubleCheck-wrapped ones return a shared singleton. The choice is made where these
    // fields are assigned, not in this method.
    RemoteConfigurationJob_MembersInjector.injectIoScheduler(remoteConfigurationJob, provideIoSchedulerProvider.get());
    return remoteConfigurationJob;
  }

  /**
   * Only the remote configuration manager is injected. The service gets nothing from the job base
   * class.
   */
  public final RemoteConfigurationService injectRemoteConfigurationService(RemoteConfigurationService remoteConfigurationService) 
  {
    RemoteConfigurationService_MembersInjector.injectRemoteConfigurationManager(remoteConfigurationService,
        remoteConfigurationManagerProvider.get());
    return remoteConfigurationService;
  }

  /**
   * Injects the sync manager, connectivity, cold boot metrics helper and bus helper that the cold
   * boot UI handler reads.
   */
  public final DefaultColdBootUIHandler injectDefaultColdBootUIHandler(DefaultColdBootUIHandler defaultColdBootUIHandler) 
  {
    DefaultColdBootUIHandler_MembersInjector.injectMSyncManager(defaultColdBootUIHandler,
        provideSyncManagerProvider.get());
    DefaultColdBootUIHandler_MembersInjector.injectNetworkConnectivity(defaultColdBootUIHandler,
        providesNetworkConnectivityProvider.get());
    DefaultColdBootUIHandler_MembersInjector.injectMetricsHelper(defaultColdBootUIHandler,
        provideColdBootMetricsHelperProvider.get());
    DefaultColdBootUIHandler_MembersInjector.injectGlobalBusHelper(defaultColdBootUIHandler,
        provideGlobalBusHelperProvider.get());
    return defaultColdBootUIHandler;
  }

  public final DeleteGroupDialogFragment injectDeleteGroupDialogFragment(DeleteGroupDialogFragment deleteGroupDialogFragment) 
  {
    // These helpers come from component methods rather than Provider fields, so their lifetime is
    // decided by those methods and not by a field's scope.
    DeleteGroupDialogFragment_MembersInjector.injectGroupViewMetricsHelper(deleteGroupDialogFragment,
        getGroupViewMetricsHelper());
    DeleteGroupDialogFragment_MembersInjector.injectGroupAlexaShareHelper(deleteGroupDialogFragment,
        getGroupAlexaShareHelper());
    return deleteGroupDialogFragment;
  }

  public final LeaveGroupDialogFragment injectLeaveGroupDialogFragment(LeaveGroupDialogFragment leaveGroupDialogFragment) 
  {
    // The member helper comes from a provide method on the component rather than from a field.
    LeaveGroupDialogFragment_MembersInjector.injectMemberHelper(leaveGroupDialogFragment, provideGroupMemberHelper());
    LeaveGroupDialogFragment_MembersInjector.injectGroupViewMetricsHelper(leaveGroupDialogFragment,
        getGroupViewMetricsHelper());
    return leaveGroupDialogFragment;
  }

  /**
   * Fills the dialog manager, profiler and bus helper for the media item delete selection dialog.
   */
  public final DeleteMediaItemSelectionDialogFragment injectDeleteMediaItemSelectionDialogFragment(
      DeleteMediaItemSelectionDialogFragment deleteMediaItemSelectionDialogFragment) 
  {
    DeleteMediaItemSelectionDialogFragment_MembersInjector.injectDialogManager(
        deleteMediaItemSelectionDialogFragment, provideDialogManagerProvider.get());
    DeleteMediaItemSelectionDialogFragment_MembersInjector.injectProfiler(
        deleteMediaItemSelectionDialogFragment, providesProfilerProvider.get());
    DeleteMediaItemSelectionDialogFragment_MembersInjector.injectGlobalBusHelper(
        deleteMediaItemSelectionDialogFragment, provideGlobalBusHelperProvider.get());
    return deleteMediaItemSelectionDialogFragment;
  }

  /**
   * This needs the widest set of dependencies in the component, covering DAOs, the search store,
   * cloud drive client, upload manager, media store helper, digest resolver and shared prefs. Each
   * one is fetched separately at injection time.
   */
  public final DeleteMediaItemConfirmation injectDeleteMediaItemConfirmation(DeleteMediaItemConfirmation dialogFragment) 
  {
    DeleteMediaItemConfirmation_MembersInjector.injectProfiler(dialogFragment, providesProfilerProvider.get());
    DeleteMediaItemConfirmation_MembersInjector.injectDialogManager(dialogFragment,
        provideDialogManagerProvider.get());
    DeleteMediaItemConfirmation_MembersInjector.injectMediaItemDao(dialogFragment, provideMediaItemDaoProvider.get());
    DeleteMediaItemConfirmation_MembersInjector.injectTagDao(dialogFragment, provideTagDaoProvider.get());
    // This is a Store keyed by StoreSearchKey that yields a SearchKeyResponse. It is injected
    // alongside the DAOs the confirmation uses.
    DeleteMediaItemConfirmation_MembersInjector.injectSearchStore(dialogFragment, provideSearchStoreProvider.get());
    DeleteMediaItemConfirmation_MembersInjector.injectCdsClientManager(dialogFragment,
        provideCloudDriveServiceClientManagerProvider.get());
    DeleteMediaItemConfirmation_MembersInjector.injectUploadManager(dialogFragment,
        provideGalleryUploadManagerProvider.get());
    DeleteMediaItemConfirmation_MembersInjector.injectMediaStoreHelper(dialogFragment,
        provideMediaStoreHelperProvider.get());
    DeleteMediaItemConfirmation_MembersInjector.injectDigestTypeResolver(dialogFragment,
        provideDigestTypeResolverProvider.get());
    DeleteMediaItemConfirmation_MembersInjector.injectSharedPrefs(dialogFragment,
        provideGalleryKindleSharedPreferencesProvider.get());
    return dialogFragment;
  }

  /**
   * Injects only the cloud drive client and the two DAOs.
   */
  public final SetAlbumCoverConfirmation injectSetAlbumCoverConfirmation(SetAlbumCoverConfirmation dialogFragment) 
  {
    SetAlbumCoverConfirmation_MembersInjector.injectCdsClientManager(dialogFragment,
        provideCloudDriveServiceClientManagerProvider.get());
    SetAlbumCoverConfirmation_MembersInjector.injectMediaItemDao(dialogFragment, provideMediaItemDaoProvider.get());
    SetAlbumCoverConfirmation_MembersInjector.injectTagDao(dialogFragment, provideTagDaoProvider.get());
    return dialogFragment;
  }

  /**
   * Fills the profiler, dialog manager, DAOs, media store helper and composite metrics for tag
   * deletion.
   */
  public final DeleteTagConfirmation injectDeleteTagConfirmation(DeleteTagConfirmation dialogFragment) 
  {
    DeleteTagConfirmation_MembersInjector.injectProfiler(dialogFragment, providesProfilerProvider.get());
    DeleteTagConfirmation_MembersInjector.injectDialogManager(dialogFragment, provideDialogManagerProvider.get());
    DeleteTagConfirmation_MembersInjector.injectMediaItemDao(dialogFragment, provideMediaItemDaoProvider.get());
    DeleteTagConfirmation_MembersInjector.injectTagDao(dialogFragment, provideTagDaoProvider.get());
    DeleteTagConfirmation_MembersInjector.injectMediaStoreHelper(dialogFragment,
        provideMediaStoreHelperProvider.get());
    DeleteTagConfirmation_MembersInjector.injectCompositeMetrics(dialogFragment,
        providesCompositeMetricsProvider.get());
    return dialogFragment;
  }

  public final RemoveMediaItemConfirmation injectRemoveMediaItemConfirmation(RemoveMediaItemConfirmation dialogFragment) 
  {
    // The data manager is built through a component method, not a Provider field.
    RemoveMediaItemConfirmation_MembersInjector.injectDataManager(dialogFragment, getDataManager());
    RemoveMediaItemConfirmation_MembersInjector.injectDialogManager(dialogFragment,
        provideDialogManagerProvider.get());
    RemoveMediaItemConfirmation_MembersInjector.injectFamilyMembersCache(dialogFragment,
        provideFamilyMembersCacheProvider.get());
    return dialogFragment;
  }

  /**
   * The rating dialog manager comes from a component method.
   */
  public final AppRatingDialog injectAppRatingDialog(AppRatingDialog appRatingDialog) 
  {
    AppRatingDialog_MembersInjector.injectAppRatingDialogManager(appRatingDialog, getAppRatingDialogManager());
    return appRatingDialog;
  }

  /**
   * Only the media item DAO is injected into this nested dialog class of the activity.
   */
  public final ActionSendActivity.PrepareMediaItemsAndUploadDialog injectPrepareMediaItemsAndUploadDialog(
      ActionSendActivity.PrepareMediaItemsAndUploadDialog dialog) {
    ActionSendActivity_PrepareMediaItemsAndUploadDialog_MembersInjector.injectMediaItemDao(dialog,
        provideMediaItemDaoProvider.get());
    return dialog;
  }

  /**
   * Injects the DB connection manager, folder settings migrator, connectivity, profiler,
   * app-disable prefs and logger.
   */
  public final CDSSyncManager injectCDSSyncManager(CDSSyncManager cDSSyncManager) 
  {
    CDSSyncManager_MembersInjector.injectDbConnectionManager(cDSSyncManager,
        provideGalleryDBConnectionManagerProvider.get());
    // The migrator is taken from its own provider, and the migrator in turn receives the same DB
    // connection manager binding. That sharing holds only when the binding is scoped.
    CDSSyncManager_MembersInjector.injectAutoSaveFolderSettingsMigrator(cDSSyncManager,
        provideAutoSaveFolderSettingsMigratorProvider.get());
    CDSSyncManager_MembersInjector.injectNetworkConnectivity(cDSSyncManager,
        providesNetworkConnectivityProvider.get());
    CDSSyncManager_MembersInjector.injectProfiler(cDSSyncManager, providesProfilerProvider.get());
    CDSSyncManager_MembersInjector.injectPhotosAppDisablePreferences(cDSSyncManager,
        providePhotosAppDisablePreferencesProvider.get());
    CDSSyncManager_MembersInjector.injectLogger(cDSSyncManager, provideLoggerProvider.get());
    return cDSSyncManager;
  }

  /**
   * Fills the context, authentication manager and DB connection manager on a migrator instance
   * created elsewhere.
   */
  public final AutoSaveFolderSettingsMigrator injectAutoSaveFolderSettingsMigrator(
      AutoSaveFolderSettingsMigrator autoSaveFolderSettingsMigrator) 
  {
    AutoSaveFolderSettingsMigrator_MembersInjector.injectContext(autoSaveFolderSettingsMigrator,
        provideContextProvider.get());
    AutoSaveFolderSettingsMigrator_MembersInjector.injectAuthenticationManager(autoSaveFolderSettingsMigrator,
        provideAuthenticationManagerProvider.get());
    AutoSaveFolderSettingsMigrator_MembersInjector.injectDbConnectionManager(autoSaveFolderSettingsMigrator,
        provideGalleryDBConnectionManagerProvider.get());
    return autoSaveFolderSettingsMigrator;
  }

  /**
   * Only the profiler is injected.
   */
  public final MetadataSyncPreferencesManager injectMetadataSyncPreferencesManager(
      MetadataSyncPreferencesManager metadataSyncPreferencesManager) 
  {
    MetadataSyncPreferencesManager_MembersInjector.injectProfiler(metadataSyncPreferencesManager,
        providesProfilerProvider.get());
    return metadataSyncPreferencesManager;
  }

  /**
   * The This Day alarm manager comes from a component method, and the remaining members come from
   * provider fields.
   */
  public final AlarmRefreshService injectAlarmRefreshService(AlarmRefreshService alarmRefreshService) 
  {
    AlarmRefreshService_MembersInjector.injectForYouCardManager(alarmRefreshService,
        provideForYouCardManagerProvider.get());
    AlarmRefreshService_MembersInjector.injectThisDayAlarmManager(alarmRefreshService, getThisDayAlarmManager());
    AlarmRefreshService_MembersInjector.injectCleanupScheduler(alarmRefreshService,
        provideCleanupSchedulerProvider.get());
    AlarmRefreshService_MembersInjector.injectAccountStateManager(alarmRefreshService,
        provideAccountStateModuleProvider.get());
    return alarmRefreshService;
  }

  /**
   * The asset loader comes from a component method.
   */
  public final GalleryNodeFaceDataFetcher injectGalleryNodeFaceDataFetcher(
      GalleryNodeFaceDataFetcher galleryNodeFaceDataFetcher) 
  {
    GalleryNodeFaceDataFetcher_MembersInjector.injectAssetLoader(galleryNodeFaceDataFetcher, getAssetLoader());
    return galleryNodeFaceDataFetcher;
  }

  /**
   * Injects the prefetch manager, cleanup scheduler and React initializer.
   */
  public final DebugPopup injectDebugPopup(DebugPopup debugPopup) 
  {
    DebugPopup_MembersInjector.injectPrefetchManager(debugPopup, providePrefetchManagerProvider.get());
    DebugPopup_MembersInjector.injectCleanupScheduler(debugPopup, provideCleanupSchedulerProvider.get());
    DebugPopup_MembersInjector.injectReactInitializer(debugPopup, provideReactInitializerProvider.get());
    return debugPopup;
  }

  /**
   * Injects the cleaner and a Jackson ObjectMapper.
   */
  public final CleanupService injectCleanupService(CleanupService cleanupService) 
  {
    CleanupService_MembersInjector.injectCleaner(cleanupService, provideCleanerProvider.get());
    CleanupService_MembersInjector.injectObjectMapper(cleanupService, providesObjectMapperProvider.get());
    return cleanupService;
  }

  /**
   * Injects the media item DAO and device context manager.
   */
  public final ZordonLocalContentObserver injectZordonLocalContentObserver(ZordonLocalContentObserver zordonLocalContentObserver) 
  {
    ZordonLocalContentObserver_MembersInjector.injectMediaItemDao(zordonLocalContentObserver,
        provideMediaItemDaoProvider.get());
    ZordonLocalContentObserver_MembersInjector.injectGalleryDeviceContextManager(zordonLocalContentObserver,
        provideGalleryDeviceContextManagerProvider.get());
    return zordonLocalContentObserver;
  }

  public final AospTabletNormalCommandHandler injectAospTabletNormalCommandHandler(
      AospTabletNormalCommandHandler aospTabletNormalCommandHandler) 
  {
    // The base command handler metrics are injected before the subclass account state manager,
    // which keeps the supertype-first order used throughout this component.
    AospTabletBaseCommandHandler_MembersInjector.injectMetrics(aospTabletNormalCommandHandler, getDeepLinkMetrics());
    AospTabletNormalCommandHandler_MembersInjector.injectAccountStateManager(aospTabletNormalCommandHandler,
        provideAccountStateModuleProvider.get());
    return aospTabletNormalCommandHandler;
  }
}

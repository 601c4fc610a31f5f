package com.amazon.gallery.thor.dagger;
import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;
import com.amazon.gallery.foundation.metrics.minerva.AppVersionDimensionProvider;
import com.amazon.gallery.foundation.metrics.minerva.ArcusDimensionValidator;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;
import com.amazon.gallery.foundation.utils.file.FileUtils;
import com.amazon.gallery.foundation.utils.log.ExtraLogCollector;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager_Factory;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.consistency.AutoSaveUploadConsistencyCheck;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO_Factory;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.gallery.messaging.CurrentGroupContextFetcher;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.AnimationUploadingBadgeEventHandler;
import com.amazon.gallery.framework.glide.ImageLoadMetricsProfiler;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.kindle.provider.search.CloudFacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.CloudLocationsRepository;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.util.DeepLinkMetricsHelper;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.network.DownloadManagerRetryWatchdog;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveSyncStatusProvider;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.cds.CloudDriveServiceClientFactory;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.network.uploadservice.GalleryFileUploadProgressStatus;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadMetricsTracker;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatusTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.notification.GalleryNotificationConfig;
import com.amazon.gallery.notification.GalleryNotificationMetricRecorder_Factory;
import com.amazon.gallery.notification.GalleryNotificationsSettingTracker;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.GalleryPermissionChecker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.AospPreferences;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsWeblabHelper;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToAlbumForUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao_Factory;
import com.amazon.gallery.thor.app.model.OnboardingDao_Factory;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.campaign.LauncherOperationsProvider_Factory;
import com.amazon.gallery.thor.cdasdk.CdaSdkBridge;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.ColdBootMetricsHelper;
import com.amazon.gallery.thor.cds.WhisperCacheContentChangeListener;
import com.amazon.gallery.thor.cleanup.Cleaner;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.cleanup.CleanupService_IntentProvider_Factory;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.discovery.DiscoveryModuleBridge;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidancePreferences;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceStep;
import com.amazon.gallery.thor.gettingstarted.GettingStartedMetricsHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedNotificationUtil_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedAutoSaveStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedHasUploadedStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedNewToTabletStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedSignInStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedStorageAccessStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedUploadMoreStep;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedWallpaperStep;
import com.amazon.gallery.thor.guidedview.GuidedViewHelper;
import com.amazon.gallery.thor.metrics.AmazonMobileAdsHelper;
import com.amazon.gallery.thor.metrics.CrashDetailsCollector;
import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;
import com.amazon.gallery.thor.mfa.MfaPreferences;
import com.amazon.gallery.thor.mfa.MfaWeblabHelper;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper_Factory;
import com.amazon.gallery.thor.prefetch.prefetchers.FamilyPrefetcher;
import com.amazon.gallery.thor.uploader.UploaderServiceBinder;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences_Factory;
import com.amazon.gallery.thor.util.DetermineCustomerStatus_Factory;
import com.amazon.photos.gallery.framework.installreferrer.GooglePlayAdsInstallReferrer;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;
import com.amazon.reactnative.utils.ActiveActivityTracker;
import com.amazon.reactnative.utils.DatabaseChangedNativeEvent;
import com.amazon.reactnative.views.MediaItemViewManager_Factory;
import com.amazon.uitoolkit.GalleryReactPackage_Factory;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.nytimes.android.external.store3.base.impl.Store;
import com.amazon.clouddrive.extended.model.ListGroupEventsResponse;
import com.amazon.gallery.thor.app.groups.events.GroupEventsLoader.GroupEventsQuery;
import io.reactivex.Scheduler;
import java.util.List;
import javax.inject.Provider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.logger.LogObfuscator;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.minerva.MetricsFilter;
import com.amazon.gallery.foundation.utils.perf.PerformanceTracker;
import com.amazon.gallery.foundation.utils.perf.TrafficReporter;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.consistency.NodeVerifier;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagFactory;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.lenticular.GalleryLenticularHelper;
import com.amazon.gallery.framework.gallery.messaging.MediaItemConfigurationContentFetcher;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.widget.pipeline.NetworkProgressListeners;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.amazon.NoWifiDialogFactory;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.auth.mapr5.MapSharedPrefCookieUtils;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.kindle.zordon.SimClientWrapper;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandlerFactory;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatistics;
import com.amazon.gallery.framework.network.uploadservice.MediaItemsUpdater;
import com.amazon.gallery.framework.network.uploadservice.SkipToNotSyncStateUpdateAgent;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteActions;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteCustomerMetrics;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueMetricsProvider;
import com.amazon.gallery.framework.preferences.NonMemberPreferencesMigrationHelper;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.framework.slideshow.SlideshowPreferenceTracker;
import com.amazon.gallery.notification.NotificationImageFetcher;
import com.amazon.gallery.thor.app.ProfileHelper;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfig;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.app.prints.PrintsLaunchMetricsHelper;
import com.amazon.gallery.thor.camera.SystemPathProvider;
import com.amazon.gallery.thor.cds.MetaDataSyncStateListener;
import com.amazon.gallery.thor.cds.MetaDataSyncStateSynthesizer;
import com.amazon.gallery.thor.cds.ReadyCompletedUploadCustomerMetricsTrigger;
import com.amazon.gallery.thor.cds.SyncDoneObserver;
import com.amazon.gallery.thor.cds.ThorEventIdStore;
import com.amazon.gallery.thor.metrics.TuneMetrics;
import com.amazon.gallery.thor.mfa.MfaManager;
import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.gallery.thor.prefetch.PrefetchSyncObserver;
import com.amazon.gallery.thor.prefetch.prefetchers.NoopPrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.PeoplePrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.PlacePrefetcher;
import com.amazon.gallery.thor.settings.MetadataSyncPreferencesManager;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.gallery.thor.uploader.UploaderAppDatabaseProvider;
import com.amazon.gallery.thor.uploader.UploaderDataHelper;
import com.amazon.gallery.thor.util.SystemUtil;
import com.amazon.reactnative.NativeModuleOptionsProvider;
import com.amazon.reactnative.ReactInitializer;
import com.squareup.sqlbrite2.SqlBrite;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.RecordMetricsLifecycleNotifier;
import com.amazon.gallery.foundation.metrics.v2.CompositeMetrics;
import com.amazon.gallery.foundation.metrics.v2.CustomerMetrics;
import com.amazon.gallery.foundation.metrics.v2.DcmMetrics;
import com.amazon.gallery.foundation.metrics.v2.DefaultPivotProvider;
import com.amazon.gallery.foundation.metrics.v2.MetricsSession;
import com.amazon.gallery.framework.data.FamilyVaultSettingsDataSource;
import com.amazon.gallery.framework.data.consistency.LocalContentCheckService;
import com.amazon.gallery.framework.gallery.dialog.AppRatingDialogManager;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;
import com.amazon.gallery.framework.gallery.messaging.ViewContextFetcher;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.gallery.view.ViewDescriptorQuery;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkMetrics;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.zordon.ZordonLocalContentObserver;
import com.amazon.gallery.framework.kindle.zordon.ZordonParserInfo;
import com.amazon.gallery.framework.network.bff.operations.GetCollectionContentsResponse;
import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.network.bff.operations.OnBoardingMetricsHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.HttpConfig;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.framework.network.panda.PandaMetrics;
import com.amazon.gallery.framework.network.reupdate.ReUpdateDao;
import com.amazon.gallery.framework.network.reupdate.ReUpdateStartupManager;
import com.amazon.gallery.framework.network.uploadservice.UploadsCleaner;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;
import com.amazon.gallery.framework.ui.navigation.PageManager;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.DateTextHelper_Clock_Factory;
import com.amazon.gallery.thor.app.groups.DateTextHelper_Factory;
import com.amazon.gallery.thor.app.groups.DateTextHelper_TextConfig_Factory;
import com.amazon.gallery.thor.app.groups.GetPreferencesPresenter;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper_Factory;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;
import com.amazon.gallery.thor.app.groups.sqlite.AlbumGroupRetriever;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility_Factory;
import com.amazon.gallery.thor.app.photocontest.PhotoContestWeblabHelper;
import com.amazon.gallery.thor.app.photocontest.PhotoContestWeblabHelper_Factory;
import com.amazon.gallery.thor.app.thisday.model.ThisDayGetCollectionContentsFetcher;
import com.amazon.gallery.thor.app.thisday.model.ThisDayListCollectionFetcher;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.cds.SourceInfoRefreshProcessor;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.gettingstarted.SignInReminderExperiment;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper;
import com.amazon.gallery.thor.prefetch.prefetchers.YoursPrefetcher;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.thisday.ThisDayAlarmManager_Factory;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBannerPowerManager;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBannerPreferences;
import com.amazon.gallery.thor.uploader.UploaderModuleBridge;
import com.amazon.gallery.thor.uploader.UploaderProgressPublisher;
import com.amazon.gallery.thor.uploader.UploaderQueueCache;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.thor.upsell.UpsellWeblabHelper;
import com.amazon.gallery.thor.util.ServiceSwitchOverHelper;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.reactnative.ThumbnailInterceptingWebViewManager_Factory;
import com.amazon.reactnative.views.ReactErrorHelper;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs_Factory;
import dagger.internal.DoubleCheck;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver_IntentProvider_Factory;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidancePreferences_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedMetricsHelper_Factory;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper_Factory;
import com.amazon.gallery.thor.gettingstarted.SignInReminderExperiment_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedAutoSaveStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedHasUploadedStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedNewToTabletStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedSignInStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedStorageAccessStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedUploadMoreStep_Factory;
import com.amazon.gallery.thor.gettingstarted.steps.GettingStartedWallpaperStep_Factory;
import com.amazon.reactnative.utils.DatabaseChangedNativeEvent_Factory;
import com.amazon.reactnative.views.ReactErrorHelper_Factory;
import com.amazon.gallery.framework.network.reupdate.ReUpdateStartupManager_Factory;
import com.amazon.gallery.thor.mfa.MfaPreferences_Factory;
import com.amazon.gallery.thor.mfa.MfaWeblabHelper_Factory;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBannerPowerManager_Factory;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBannerPreferences_Factory;
import com.amazon.gallery.thor.util.ServiceSwitchOverHelper_Factory;
import com.amazon.gallery.weblab.ForegroundServiceWeblabHelper_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBOpenHelper;
import com.amazon.gallery.framework.glide.GalleryGlideModule;
import com.amazon.gallery.framework.glide.MediaItemDataFetcher;
import com.amazon.gallery.framework.glide.TagDataFetcher;
import com.amazon.gallery.framework.glide.cache.BaseMediaWhisperCacheService;
import com.amazon.gallery.framework.glide.cache.MediaWhisperCacheService;
import com.amazon.gallery.framework.glide.cache.TagWhisperCacheService;
import com.amazon.gallery.framework.kindle.KindleNetworkConnectivity;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher;
import com.amazon.gallery.thor.albums.AlbumCoverPhotoRetriever;
import com.amazon.gallery.thor.albums.AlbumMediaItemRetriever;
import com.amazon.gallery.thor.app.ThorGalleryApplication;
import com.amazon.gallery.thor.app.groups.glide.GroupDataFetcher;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberDataFetcher;
import com.amazon.gallery.thor.app.groups.glide.ReactionThumbnailDataFetcher;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsWeblabHelper_Factory;
import com.amazon.gallery.thor.app.service.ThisDayNotificationService;
import com.amazon.gallery.thor.cds.GalleryMetadataSyncService;
import com.amazon.gallery.thor.cds.MetadataProcessingService;
import com.amazon.gallery.thor.cds.SharedPreferenceSourceInfoCache;
import com.amazon.gallery.thor.di.ApplicationBeans;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManagerCommon;
import com.amazon.gallery.thor.settings.ThorBackupAgent;
import com.amazon.uitoolkit.JsonLoaderNativeModule;
import com.amazon.gallery.framework.gallery.actions.BaseNodeFaceConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.BaseNodeFaceProgressDialogFragment;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemConfirmation;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemSelectionDialogFragment;
import com.amazon.gallery.framework.gallery.actions.DeleteTagConfirmation;
import com.amazon.gallery.framework.gallery.actions.FTUEPromptDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceMergeConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceMergeProgressDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceRenameConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceRenameProgressDialogFragment;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaItemConfirmation;
import com.amazon.gallery.framework.gallery.actions.SetAlbumCoverConfirmation;
import com.amazon.gallery.framework.gallery.actions.family.PersistentFamilyAction;
import com.amazon.gallery.framework.gallery.dialog.AppRatingDialog;
import com.amazon.gallery.framework.gallery.dialog.DpsFinishPersonalizingDialog;
import com.amazon.gallery.framework.gallery.dialog.FeedbackRequestDialog;
import com.amazon.gallery.framework.gallery.dialog.LikeDislikeAppDialog;
import com.amazon.gallery.framework.gallery.dialog.RatingRequestDialog;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.glide.AvatarModelLoader;
import com.amazon.gallery.framework.glide.GalleryCollectionItemDataFetcher;
import com.amazon.gallery.framework.glide.GalleryFaceClusterIdFetcher;
import com.amazon.gallery.framework.glide.GalleryFaceDataFetcher;
import com.amazon.gallery.framework.glide.GalleryLocationDataFetcher;
import com.amazon.gallery.framework.glide.GalleryLocationLightDataFetcher;
import com.amazon.gallery.framework.glide.GalleryNodeFaceDataFetcher;
import com.amazon.gallery.framework.glide.ThumbnailLinkModelLoader;
import com.amazon.gallery.framework.kindle.activity.Page;
import com.amazon.gallery.framework.kindle.activity.PrintsLaunchPage;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletColdBootCommandHandler;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletNormalCommandHandler;
import com.amazon.gallery.framework.kindle.fragment.AbstractSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.AutoSaveFragment;
import com.amazon.gallery.framework.kindle.fragment.BaseFragment;
import com.amazon.gallery.framework.kindle.fragment.FamilyVaultSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.NotificationSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.slideshow.DissolveFragment;
import com.amazon.gallery.framework.kindle.fragment.slideshow.PanAndZoomFragment;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchSuggestionsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.CollectionContentResultsFetcher;
import com.amazon.gallery.framework.kindle.util.uri.VideoUriFetcher;
import com.amazon.gallery.framework.kindle.widget.DebugPopup;
import com.amazon.gallery.framework.network.reupdate.ReUpdateNodeFetcherJobService;
import com.amazon.gallery.framework.network.reupdate.upload.ReUpdateNodeUploadService;
import com.amazon.gallery.notification.NotificationBroadcastReceiver;
import com.amazon.gallery.notification.NotificationImageFetcherImpl;
import com.amazon.gallery.notification.ReportNotificationEnabledStateJobService;
import com.amazon.gallery.thor.app.activity.ActionSendActivity;
import com.amazon.gallery.thor.app.activity.PatternRecognitionActivity;
import com.amazon.gallery.thor.app.activity.ReferralActivity;
import com.amazon.gallery.thor.app.activity.UpsellActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManagementJobService;
import com.amazon.gallery.thor.app.contacts.ContactsListFragment;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupDialogFragment;
import com.amazon.gallery.thor.app.groups.actions.LeaveGroupDialogFragment;
import com.amazon.gallery.thor.app.groups.glide.GroupContactDataFetcher;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagSearchResultsFetcher;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.TagContentResultsFetcher;
import com.amazon.gallery.thor.app.jobs.MediaStoreContentChangeJob;
import com.amazon.gallery.thor.app.jobs.NetworkChangeJobService;
import com.amazon.gallery.thor.app.jobs.OnboardingReminderNotificationService;
import com.amazon.gallery.thor.app.jobs.PermissionAutoResetCheckJob;
import com.amazon.gallery.thor.app.service.AlarmRefreshService;
import com.amazon.gallery.thor.camera.ThorLaunchCamera;
import com.amazon.gallery.thor.cds.CDSSyncManager;
import com.amazon.gallery.thor.cds.ColdBootSyncService;
import com.amazon.gallery.thor.cds.DefaultColdBootUIHandler;
import com.amazon.gallery.thor.cds.SourceInfoRefreshEventReceiver;
import com.amazon.gallery.thor.cleanup.CleanupService;
import com.amazon.gallery.thor.config.control.RemoteConfigurationJob;
import com.amazon.gallery.thor.config.control.RemoteConfigurationService;
import com.amazon.gallery.thor.device.ThorDeviceAttributeStore;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAlarmIntentService;
import com.amazon.gallery.thor.gettingstarted.GettingStartedNotificationClickedIntentService;
import com.amazon.gallery.thor.onboarding.ConnectDeviceOnboardingFragment;
import com.amazon.gallery.thor.onboarding.GetStartedOnboardingFragment;
import com.amazon.gallery.thor.reactnative.FamilyNativeModule;
import com.amazon.reactnative.nativemodule.AddPhotosNativeModule;
import com.amazon.reactnative.nativemodule.ContactPickerNativeModule;
import com.amazon.reactnative.nativemodule.ExternalAppShareNativeModule;
import com.amazon.reactnative.nativemodule.FeatureFlagsNativeModule;
import com.amazon.reactnative.nativemodule.LegalNativeModule;
import com.amazon.reactnative.nativemodule.LocaleNativeModule;
import com.amazon.reactnative.nativemodule.LogUploaderNativeModule;
import com.amazon.reactnative.nativemodule.MetricsNativeModule;
import com.amazon.reactnative.nativemodule.NavigationNativeModule;
import com.amazon.reactnative.nativemodule.OnBoardingNativeModule;
import com.amazon.reactnative.nativemodule.ThisDayDataNativeModule;
import com.amazon.reactnative.nativemodule.UploadPhotoNativeModule;
import com.amazon.reactnative.nativemodule.WeblabNativeModule;
import android.content.ClipboardManager;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.consistency.AlarmBasedLocalContentCheckScheduler;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkCommandHandler;
import com.amazon.gallery.framework.kindle.zordon.ZordonDeepLinkParser;
import com.amazon.gallery.framework.ui.base.presenter.FamilyVaultSettingsPresenter;
import com.amazon.gallery.thor.metrics.NavigationMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDayAlarmManager;
import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.activity.BaseTagDetailsActivity;
import com.amazon.bueller.photos.activity.PhotosAppDisabledActivity;
import com.amazon.bueller.photos.activity.PhotosAppDisconnectedActivity;
import com.amazon.bueller.photos.activity.PhotosAppSettingsActivity;
import com.amazon.bueller.photos.metrics.FullScreenDialogFragmentMetricsHelper;
import com.amazon.bueller.photos.metrics.TakeoverActivityMetricsHelper;
import com.amazon.bueller.photos.metrics.TakeoverChooserMetricsHelper;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder;
import com.amazon.gallery.framework.network.panda.PandaCalls;
import com.amazon.gallery.framework.preferences.SettingsMenuManager;
import com.amazon.gallery.framework.ui.view.GalleryGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.GroupsGridGalleryContentView;
import com.amazon.gallery.framework.ui.view.PhotoDisplayInfoProvider;
import com.amazon.gallery.framework.ui.view.SearchResultsGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.TagGridGalleryContentView;
import com.amazon.gallery.thor.LegacyFiretvAppDataCleanupTask;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao_Factory;
import com.amazon.gallery.thor.app.service.ThisDayRecommendationsService;
import com.amazon.gallery.thor.app.ui.widget.GroupsDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.ThisDayDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewFragment;
import com.amazon.gallery.framework.PhotosApplication_MembersInjector;
import com.amazon.gallery.framework.kindle.KindleNetworkConnectivity_MembersInjector;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher_MembersInjector;
import com.amazon.gallery.thor.albums.AlbumCoverPhotoRetriever_MembersInjector;
import com.amazon.gallery.thor.albums.AlbumMediaItemRetriever_MembersInjector;
import com.amazon.gallery.thor.app.ThorGalleryApplication_MembersInjector;
import com.amazon.gallery.thor.di.ApplicationBeans_MembersInjector;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBOpenHelper_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.family.PersistentFamilyAction_MembersInjector;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory_MembersInjector;
import com.amazon.gallery.framework.glide.GalleryGlideModule_MembersInjector;
import com.amazon.gallery.framework.glide.MediaItemDataFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.TagDataFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.cache.BaseMediaWhisperCacheService_MembersInjector;
import com.amazon.gallery.framework.glide.cache.MediaWhisperCacheService_MembersInjector;
import com.amazon.gallery.framework.glide.cache.TagWhisperCacheService_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.BaseFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchSuggestionsFetcher_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.GroupContactDataFetcher_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.GroupDataFetcher_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberDataFetcher_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.ReactionThumbnailDataFetcher_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagSearchResultsFetcher_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.TagContentResultsFetcher_MembersInjector;
import com.amazon.gallery.thor.app.service.ThisDayNotificationService_MembersInjector;
import com.amazon.gallery.thor.cds.GalleryMetadataSyncService_MembersInjector;
import com.amazon.gallery.thor.cds.MetadataProcessingService_MembersInjector;
import com.amazon.gallery.thor.cds.SharedPreferenceSourceInfoCache_MembersInjector;
import com.amazon.gallery.thor.device.ThorDeviceAttributeStore_MembersInjector;
import com.amazon.gallery.thor.reactnative.FamilyNativeModule_MembersInjector;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManagerCommon_MembersInjector;
import com.amazon.gallery.thor.settings.ThorBackupAgent_MembersInjector;
import com.amazon.uitoolkit.JsonLoaderNativeModule_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.FaceMergeConfirmationDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.FaceMergeProgressDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.FaceRenameConfirmationDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.FaceRenameProgressDialogFragment_MembersInjector;
import com.amazon.gallery.framework.glide.GalleryFaceClusterIdFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.GalleryFaceDataFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.GalleryLocationDataFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.GalleryLocationLightDataFetcher_MembersInjector;
import com.amazon.gallery.framework.kindle.util.uri.VideoUriFetcher_MembersInjector;
import com.amazon.gallery.notification.GalleryNotificationConfig_MembersInjector;
import com.amazon.gallery.notification.NotificationBroadcastReceiver_MembersInjector;
import com.amazon.gallery.notification.NotificationImageFetcherImpl_MembersInjector;
import com.amazon.gallery.thor.app.contacts.ContactsListFragment_MembersInjector;
import com.amazon.gallery.thor.cds.ColdBootSyncService_MembersInjector;
import com.amazon.reactnative.nativemodule.AddPhotosNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.ContactPickerNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.ExternalAppShareNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.FeatureFlagsNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.LegalNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.LocaleNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.LogUploaderNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.MetricsNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.NavigationNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.OnBoardingNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.ThisDayDataNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.UploadPhotoNativeModule_MembersInjector;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemConfirmation_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemSelectionDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.DeleteTagConfirmation_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaItemConfirmation_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.SetAlbumCoverConfirmation_MembersInjector;
import com.amazon.gallery.framework.gallery.dialog.AppRatingDialog_MembersInjector;
import com.amazon.gallery.framework.glide.GalleryNodeFaceDataFetcher_MembersInjector;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletBaseCommandHandler_MembersInjector;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletNormalCommandHandler_MembersInjector;
import com.amazon.gallery.framework.kindle.widget.DebugPopup_MembersInjector;
import com.amazon.gallery.framework.kindle.zordon.ZordonLocalContentObserver_MembersInjector;
import com.amazon.gallery.thor.app.activity.ActionSendActivity_PrepareMediaItemsAndUploadDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupDialogFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.LeaveGroupDialogFragment_MembersInjector;
import com.amazon.gallery.thor.app.jobs.MediaStoreContentChangeJob_MembersInjector;
import com.amazon.gallery.thor.app.jobs.PhotosJobService_MembersInjector;
import com.amazon.gallery.thor.app.service.AlarmRefreshService_MembersInjector;
import com.amazon.gallery.thor.cds.CDSSyncManager_MembersInjector;
import com.amazon.gallery.thor.cds.DefaultColdBootUIHandler_MembersInjector;
import com.amazon.gallery.thor.cleanup.CleanupService_MembersInjector;
import com.amazon.gallery.thor.config.control.RemoteConfigurationJob_MembersInjector;
import com.amazon.gallery.thor.config.control.RemoteConfigurationService_MembersInjector;
import com.amazon.gallery.thor.settings.MetadataSyncPreferencesManager_MembersInjector;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.data.consistency.LocalContentCheckService_MembersInjector;
import com.amazon.gallery.framework.gallery.dialog.FeedbackRequestDialog_MembersInjector;
import com.amazon.gallery.framework.gallery.dialog.LikeDislikeAppDialog_MembersInjector;
import com.amazon.gallery.framework.gallery.dialog.RatingRequestDialog_MembersInjector;
import com.amazon.gallery.framework.glide.GalleryCollectionItemDataFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.TemplinkModelLoader_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.Page_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.PrintsLaunchPage_MembersInjector;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletColdBootCommandHandler_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.AdapterFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.provider.search.CollectionContentResultsFetcher_MembersInjector;
import com.amazon.gallery.framework.network.reupdate.ReUpdateNodeFetcherJobService_MembersInjector;
import com.amazon.gallery.framework.network.reupdate.upload.ReUpdateNodeUploadService_MembersInjector;
import com.amazon.gallery.thor.app.activity.UpsellActivity_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManagementJobService_MembersInjector;
import com.amazon.gallery.thor.app.jobs.NetworkChangeJobService_MembersInjector;
import com.amazon.gallery.thor.app.jobs.OnboardingReminderNotificationService_MembersInjector;
import com.amazon.gallery.thor.camera.ThorLaunchCamera_MembersInjector;
import com.amazon.gallery.thor.cds.SourceInfoRefreshEventReceiver_MembersInjector;
import com.amazon.gallery.thor.cds.SourceInfoRefreshProcessor_MembersInjector;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAlarmIntentService_MembersInjector;
import com.amazon.gallery.thor.gettingstarted.GettingStartedNotificationClickedIntentService_MembersInjector;
import com.amazon.reactnative.nativemodule.WeblabNativeModule_MembersInjector;
import com.amazon.bueller.photos.GalleryApplication_MembersInjector;
import com.amazon.bueller.photos.activity.BaseTagDetailsActivity_TagLoadPresenter_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.BaseNodeFaceConfirmationDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.BaseNodeFaceProgressDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.FTUEPromptDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.dialog.DpsFinishPersonalizingDialog_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.AbstractSettingsFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.AutoSaveFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.FamilyVaultSettingsFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.NotificationSettingsFragment_MembersInjector;
import com.amazon.gallery.framework.preferences.SettingsMenuManager_MembersInjector;
import com.amazon.gallery.framework.ui.view.TagGridGalleryContentView_MembersInjector;
import com.amazon.gallery.notification.ReportNotificationEnabledStateJobService_MembersInjector;
import com.amazon.gallery.thor.app.activity.PatternRecognitionActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.ReferralActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper_Factory;
import com.amazon.gallery.thor.app.jobs.PermissionAutoResetCheckJob_MembersInjector;
import com.amazon.gallery.thor.onboarding.ConnectDeviceOnboardingFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.GetStartedOnboardingFragment_MembersInjector;
import com.amazon.bueller.photos.activity.PhotosAppDisabledActivity_MembersInjector;
import com.amazon.bueller.photos.activity.PhotosAppDisconnectedActivity_MembersInjector;
import com.amazon.bueller.photos.activity.PhotosAppSettingsActivity_MembersInjector;
import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager_MembersInjector;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences_MembersInjector;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences_MembersInjector;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayServer;
import com.amazon.bueller.photos.service.AppUpgradeNotificationService;
import com.amazon.bueller.photos.service.AppUpgradeNotificationService_MembersInjector;
import com.amazon.bueller.photos.metrics.AppUpgradeNotificationMetricsHelper;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayServer_MembersInjector;
import com.amazon.bueller.photos.activity.WhisperPlayConnectActivity;
import com.amazon.bueller.photos.activity.WhisperPlayConnectActivity_MembersInjector;
import com.amazon.gallery.framework.ui.view.AbstractGridPhotoContentView_MembersInjector;
import com.amazon.gallery.framework.ui.view.GroupsGridGalleryContentView_MembersInjector;
import com.amazon.gallery.framework.ui.view.PeopleGridSearchableContentView;
import com.amazon.gallery.framework.ui.view.PhotoDisplayInfoProvider_MembersInjector;
import com.amazon.gallery.framework.ui.view.PlacesGridSearchableContentView;
import com.amazon.gallery.thor.LegacyFiretvAppDataCleanupTask_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.service.ThisDayRecommendationsService_MembersInjector;
import com.amazon.gallery.thor.app.ui.widget.GroupsDashboardRow_MembersInjector;
import com.amazon.gallery.thor.app.ui.widget.PeopleDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.PlacesDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.ThisDayDashboardRow_MembersInjector;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewFragment_MembersInjector;
import com.amazon.reactnative.nativemodule.CarouselNativeModule;
import dagger.internal.Preconditions;

/**
 * Holds the object graph for TvAppComponent as one field per binding. Every Provider field is read
 * through Provider.get(). Whether get() returns a shared instance or a new one is set where the
 * field is assigned, not by its declared type.
 *
 * Holds one Provider per binding of TvAppComponent. The class declares no constructor or
 * initializers, so every field starts null. Whoever builds the component must set each field
 * before anything calls get() on it.
 *
 * Component for the TV app built from Builder; each public Provider field supplies one dependency,
 * and each getX method builds its object from these fields.
 *
 * Dagger component for the TV app: every binding is a Provider field wired once in initialize2,
 * and consumers pull instances through these fields.
 *
 * Dagger component for the TV app. Each field holds the provider for one binding, and all of them
 * are built once in the initializeN methods. A field wrapped in DoubleCheck.provider hands out one
 * shared instance for the life of this component. A field holding a bare *_Factory builds a new
 * object on every get().
 *
 * Object graph for the TV app. Each public Provider field is a binding, and components that cannot
 * be constructor-injected are filled through the inject overloads below.
 *
 * Dagger component for the TV app. Each inject overload fills the members of one type, and each
 * getter exposes one binding through its Provider. The instance holds no other state, so calling
 * the same inject method twice injects the same target again.
 *
 * Dagger-style component for the TV app: each getter satisfies TvAppComponent by returning what
 * its Provider field yields, so whether a caller gets a shared instance or a fresh one depends on
 * how that Provider was built, not on the getter.
 *
 * Implements TvAppComponent by handing out objects from the Provider fields below. No field is
 * assigned in this class, so each one stays null until something outside sets it. Calling a getter
 * whose provider is still unset throws NullPointerException. Whether repeated calls return the
 * same instance depends on how each provider was built, not on these methods.
 *
 * Injects members into Thor gallery objects using the providers held by the component.
 *
 * Dagger component for the TV app. Each injectX method fills the injectable members of an object
 * that was built elsewhere, for example by the platform or by Glide, and returns that same
 * instance so the caller can chain the call. No injectX method constructs anything itself. A
 * dependency is resolved from its provider when the method runs, so every Provider field has to be
 * assigned before the first injectX call, or the get() call throws a NullPointerException.
 *
 * Members-injection methods for native modules, notification classes, fetchers,
 *
 * dialog fragments and a few other app classes, wiring them to the providers
 *
 * held in this component.
 *
 * Holds one Provider field per binding, and each inject method below copies values from these
 * fields onto an already-built instance. These classes are created by the Android framework or by
 * other code, and this component then fills their members. Every field must be assigned before any
 * inject method runs. An unset field throws a NullPointerException at the first get().
 *
 * Members-injection methods that push dependencies into app components such as
 * activities, services, fragments and dialogs, plus the provider fields they read from.
 *
 * Dagger component for the TV app: each inject method fills an already-constructed object's fields
 * from the providers held here and returns that same instance, so callers can chain it. It never
 * constructs the target itself, so the instance must exist before the call.
 *
 * Component for the TV app. Each inject method fills an object that already exists: it never
 * constructs the target and returns the same instance it was given, so the caller can chain on the
 * result. Members are set one at a time in the order listed, and each value comes from a call to
 * its provider at that moment. Whether two targets share an instance therefore depends on how that
 * binding is scoped, not on this class.
 */
public final class DaggerTvAppComponent implements TvAppComponent {

  /**
   * The first four fields feed Glide's memory cache, bitmap pool, disk cache and resize executor.
   * Anything that builds Glide's configuration reads these, so they must be assigned before image
   * loading starts.
   */
  public Provider<LruResourceCache> provideGlideResourceCacheProvider;

  public Provider<LruBitmapPool> provideGlideBitmapPoolProvider;

  public Provider<DiskCache.Factory> provideGlideDiskCacheFactoryProvider;

  public Provider<GlideExecutor> provideGlideResizeServiceProvider;

  public Provider<GalleryDownloadManager> provideGalleryDownloadManagerProvider;

  public Provider<GalleryUploadManager> provideGalleryUploadManagerProvider;

  /**
   * This module instance is kept as a field, not only as Providers. Bindings that call the module
   * directly rely on it staying non-null for the life of the component.
   *
   * Kept past initialization because later bindings call this module directly instead of going
   * through a Provider.
   *
   * Passed as the receiver to AppDataModule factory calls such as the PrepareMediaItemsHelper
   * proxy; it must be set before those getters run.
   *
   * Module instances copied from the Builder. They are kept on the component so that bindings
   * declared in them can be reached after build.
   */
  public AppDataModule appDataModule;

  public Provider<GlobalBusHelper> provideGlobalBusHelperProvider;

  public Provider<Scheduler> provideIoSchedulerProvider;

  /**
   * Read directly by getDbConnectionManager and again inside getDataManager; both go through this
   * one Provider.
   */
  public Provider<GalleryDBConnectionManager> provideGalleryDBConnectionManagerProvider;

  public Provider<DialogManager> provideDialogManagerProvider;

  public Provider<DynamicAlbumDao> provideDynamicAlbumDaoProvider;

  /**
   * Many bindings below take a Context. This provider needs a value before any of them is first
   * asked for one.
   *
   * Shared by many getters that build objects directly, so it must be assigned before any of them
   * is called.
   *
   * Used directly when building GroupMemberHelper and PandaCalls. It must be set before either of
   * those methods is called.
   *
   * The fields are public and not final, so any code can reassign a provider. Whether two
   * injected objects receive the same instance depends on the provider's own scoping, not on
   * this class. Replacing a field changes what every later injectX call hands out.
   *
   * Every provider field is public and is only read here, never assigned, so each one must
   * already be set before any inject method runs; a field that is still null makes that method
   * throw NullPointerException on its first get() call.
   */
  public Provider<Context> provideContextProvider;

  /**
   * There are four SharedPreferences providers in this class: default, gallery kindle, CDA SDK,
   * account and getting started. Their types are identical, so only the field a caller reads
   * decides which preferences file it gets. Swapping two of them still compiles but mixes up
   * stored settings.
   */
  public Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;

  public Provider<SharedPreferences> provideGalleryKindleSharedPreferencesProvider;

  public Provider<CrashDetailsCollector> provideCrashDetailsCollectorProvider;

  public Provider<ExtraLogCollector> provideExtraLogCollectorProvider;

  /**
   * This yields the whole list of account-change listeners as one value. Adding a listener means
   * changing what this provider returns, not adding another field.
   *
   * Hands out a List of listeners. Callers get whatever list the provider returns, so changing
   * that list may be visible to later callers if the provider reuses it.
   */
  public Provider<List<AccountChangeListener>> provideAccountChangeListenersProvider;

  /**
   * The metrics module instance backs the Arcus, DCM and Minerva providers that follow it.
   *
   * Copied from the builder in initialize2 so this module stays reachable after the Builder is
   * gone.
   */
  public AppMetricsModule appMetricsModule;

  public Provider<AppVersionDimensionProvider> provideAppVersionDimensionProvider;

  public Provider<ArcusSamplingRateControllerProvider> provideArcusSamplingRateControllerProvider;

  public Provider<ArcusDimensionValidator> provideArcusDimensionValidatorProvider;

  public Provider<DCMMetricsFilter> provideDcmMetricsFilterProvider;

  /**
   * Same type as provideMinervaMetricsFilterProvider; the Arcus-filtered and Minerva-filtered
   * metrics instances are distinct and must not be swapped when editing injectGalleryApplication.
   */
  public Provider<FilteredMinervaMetrics> provideFilteredMetricsForArcusManagerProvider;

  /**
   * Two providers share the MinervaMetrics type. The unfiltered one is kept apart from
   * provideCompositeMinervaMetricsProvider, and the names suggest the latter is the filtered path.
   * Pick the field deliberately, because they are not interchangeable despite the matching type.
   */
  public Provider<MinervaMetrics> provideCompositeUnfilteredMinervaMetricsProvider;

  public Provider<MinervaMetrics> provideCompositeMinervaMetricsProvider;

  public Provider<BuildFlavorUtil> provideBuildFlavorUtilProvider;

  /**
   * The app version code is exposed as a plain String, not a number. Consumers must not assume it
   * parses.
   *
   * The version code is supplied as a String, not a number.
   */
  public Provider<String> provideAppVersionCodeProvider;

  public Provider<GalleryNotificationConfig> provideGalleryNotificationConfigProvider;

  /**
   * Used as the receiver for the ApplicationModule proxy calls (clipboard, deep link parser,
   * command handler); those getters depend on it being set.
   *
   * Held as the module itself rather than as a provider, because getPandaCalls calls the module's
   * method on every request. It must be non-null before that method runs.
   */
  public ApplicationModule applicationModule;

  /**
   * Some bindings are held as their concrete _Factory class rather than as Provider<T>. Assigning
   * a different Provider implementation here would need the field type changed too.
   *
   * Stored as the concrete factory type and never wrapped in DoubleCheck, so each get() asks the
   * module again.
   */
  public ApplicationModule_ProvideAlarmManagerFactory provideAlarmManagerProvider;

  /**
   * Customer status and its shared-preferences helper are kept as separate factories. The status
   * logic and its storage can be obtained independently.
   */
  public DetermineCustomerStatus_Factory determineCustomerStatusProvider;

  public DetermineCustomerStatusSharedPreferences_Factory
      determineCustomerStatusSharedPreferencesProvider;

  public Provider<GalleryNotificationsSettingTracker>
      provideGalleryNotificationSettingTrackerProvider;

  public Provider<AnimationUploadingBadgeEventHandler>
      provideAnimationUploadingBadgeEventHandlerProvider;

  public Provider<GalleryFacesCache> provideGalleryFacesCacheProvider;

  public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;

  public Provider<ImageLoadMetricsProfiler> provideImageLoaderProfilerProvider;

  public Provider<LaunchSourceMetrics> provideLaunchSourceMetricsProvider;

  public Provider<FreeTime> provideFreeTimeProvider;

  public Provider<GalleryDeviceContextManager> provideGalleryDeviceContextManagerProvider;

  public Provider<GuidedViewHelper> provideGuidedViewHelperProvider;

  public Provider<CloudDriveServiceClientFactory> provideCloudDriveServiceClientFactoryProvider;

  /**
   * Both GroupsDAO and GroupsReactionDao are built over this one client manager. Each call asks
   * the provider again, rather than caching the result here.
   */
  public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;

  public Provider<Cleaner> provideCleanerProvider;

  public Provider<SharedPreferences> provideCdaSdkSharedPreferencesProvider;

  public Provider<CdaSdkBridge> provideCdaSdkBridgeProvider;

  public Provider<GalleryFileUploadProgressStatus> provideGalleryFileUploadProgressStatusProvider;

  public Provider<Cache> provideExoPlayerVideoCacheProvider;

  public Provider<DeepLinkMetricsHelper> provideDeepLinkMetricsHelperProvider;

  public Provider<ColdBootMetricsHelper> provideColdBootMetricsHelperProvider;

  public Provider<CurrentGroupContextFetcher> provideCurrentGroupContextFetcherProvider;

  public Provider<CleanupScheduler> provideCleanupSchedulerProvider;

  public Provider<GooglePlayAdsInstallReferrer> provideGooglePlayAdsInstallReferrerProvider;

  public Provider<DeviceAttributeStore> provideDeviceAttributeStoreProvider;

  public Provider<DownloadManagerRetryWatchdog> provideDownloadManagerRetryWatchdogProvider;

  public Provider<ImgLyLauncher> provideLaunchImglyProvider;

  public Provider<AutoSaveManager> provideAutoSaveManagerProvider;

  public Provider<AutoSaveSyncStatusProvider> provideAutoSaveSyncStatusProvider;

  public Provider<DiscoveryModuleBridge> provideDiscoveryModuleBridgeProvider;

  /**
   * This provider returns a searchable collection typed to GalleryLocation. It is separate from
   * provideCloudLocationProvider, which returns CloudLocationsRepository.
   *
   * Shares its name with the provideGalleryLocationProvider() method; see the note there.
   */
  public Provider<SearchableContentCollectionProvider<GalleryLocation>>
      provideGalleryLocationProvider;

  /**
   * Two face sources exist: a general FacesRepository and a cloud-specific one. Callers choose by
   * field, not by type inference.
   */
  public Provider<FacesRepository> provideFacesRepositoryProvider;

  public Provider<CloudFacesRepository> provideCloudFaceRepositoryProvider;

  public Provider<CloudLocationsRepository> provideCloudLocationProvider;

  public Provider<ProcessImageEditsUtil> provideImageEditUtilProvider;

  public Provider<AmazonMobileAdsHelper> provideAmazonMobileAdsHelperProvider;

  public Provider<ImageRecFeaturesManager> provideImageRecFeaturesManagerProvider;

  public Provider<FTUEPermissionAutoResetHelper> provideFTUEPermissionAutoResetHelperProvider;

  /**
   * Two SharedPreferences providers exist (account and gallery-kindle); they are told apart only
   * by field name, so swapping them in an inject method still compiles and silently hands over the
   * wrong preferences.
   */
  public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;

  /**
   * The field name says "Module" but the provided type is AccountStateManager.
   *
   * Holds the AccountStateManager, despite the "Module" in its name. GroupMemberHelper takes it as
   * its fifth constructor argument.
   *
   * One provider per binding. Every injection calls get() on these again instead of caching a
   * value in the component.
   */
  public Provider<AccountStateManager> provideAccountStateModuleProvider;

  public Provider<AospPreferences> provideAospPreferencesProvider;

  public Provider<UploaderServiceBinder> provideAospUploadServiceBinderOperationProvider;

  public GalleryNotificationMetricRecorder_Factory galleryNotificationMetricRecorderProvider;

  /**
   * This is not wrapped in DoubleCheck, so each get() builds a fresh asset loader. Consumers that
   * take this provider do not share one instance.
   */
  public AppDataModule_AssetLoaderFactory assetLoaderProvider;

  /**
   * The name does not follow the provideX pattern, but this field is used like the others. It
   * supplies the content-change listener that MetadataProcessingService receives as its whisper
   * cache listener.
   */
  public Provider<WhisperCacheContentChangeListener> processorContentChangeListenerProvider;

  /**
   * The seven step providers below are individual getting-started steps.
   * provideGettingStartedGuidanceStepsProvider exposes them as one list, so a new step also needs
   * to appear in that list to be seen by consumers of the list.
   */
  public Provider<GettingStartedHasUploadedStep> gettingStartedHasUploadedStepProvider;

  public Provider<GettingStartedStorageAccessStep> gettingStartedStorageAccessStepProvider;

  public Provider<GettingStartedAutoSaveStep> gettingStartedAutoSaveStepProvider;

  public Provider<GettingStartedWallpaperStep> gettingStartedWallpaperStepProvider;

  public Provider<GettingStartedUploadMoreStep> gettingStartedUploadMoreStepProvider;

  public Provider<GettingStartedSignInStep> gettingStartedSignInStepProvider;

  public Provider<GettingStartedNewToTabletStep> gettingStartedNewToTabletStepProvider;

  /**
   * The list's order is whatever this provider produces. Code iterating the steps sees them in
   * that order.
   */
  public Provider<List<GettingStartedGuidanceStep>> provideGettingStartedGuidanceStepsProvider;

  public Provider<SharedPreferences> provideGettingStartedSharedPreferencesProvider;

  public Provider<GettingStartedGuidancePreferences> gettingStartedGuidancePreferencesProvider;

  public Provider<GridViewNavigationLoadTimeMetrics> provideGridViewNavigationLoadTimeMetricsProvider;

  public Provider<DigestTypeResolver> provideDigestTypeResolverProvider;

  public CleanupService_IntentProvider_Factory intentProvider;

  public Provider<GalleryUploadStatusTracker> provideGalleryUploadStatusTrackerProvider;

  public Provider<HeroImageMetadataStoreProvider> provideHeroImageMetadataStoreProvider;

  public Provider<AggregationMetadataStoreProvider> provideAggregationMetadataStoreProvider;

  public DataManager_Factory dataManagerProvider;

  public Provider<FileUtils> provideFileUtilsProvider;

  public Provider<AutoSaveFolderSettingsMigrator>
      provideAutoSaveFolderSettingsMigratorProvider;

  public Provider<BffClient> provideBffClientProvider;

  public Provider<AutoSaveDialogManager> provideAutoSaveDialogManagerProvider;

  public Provider<AutoSaveUploadConsistencyCheck>
      provideAutoSaveUploadConsistencyCheckProvider;

  public Provider<GalleryUploadMetricsTracker> provideGalleryUploadMetricsTrackerProvider;

  public AlbumUploadsDestinationUtil_Factory albumUploadsDestinationUtilProvider;

  public GroupUploadsDestinationUtil_Factory groupUploadsDestinationUtilProvider;

  public GroupAlexaShareHelper_Factory groupAlexaShareHelperProvider;

  public Provider<AppAutoSaveReminderManager> provideAppAutoSaveReminderManagerProvider;

  public Provider<CloudFrontConfig> provideCloudFrontConfigProvider;

  public Provider<CustomerMetricsInfo> provideCustomerMetricsInfoProvider;

  /**
   * The store is keyed by GroupCollectionFetcher.CollectionQuery and yields
   * ListCollectionNodesResponse. Queries that are equal map to the same cached entry in the Store.
   */
  public Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>>
      provideGroupCollectionStoreProvider;

  public GroupLocalCaptionUtil_Factory groupLocalCaptionUtilProvider;

  public AddToAlbumForUploadHelper_Factory addToAlbumForUploadHelperProvider;

  public AddToGroupsForUploadsHelper_Factory addToGroupsForUploadsHelperProvider;

  /**
   * Each provider field is read when an inject method runs, so every field must be assigned before
   * the first injection call; an unassigned field fails with a NullPointerException at the first
   * get().
   */
  public Provider<DatabaseChangedNativeEvent> databaseChangedNativeEventProvider;

  public Provider<ActiveActivityTracker> provideActiveActivityTrackerProvider;

  public LauncherOperationsProvider_Factory launcherOperationsProvider;

  public OnboardingDao_Factory onboardingDaoProvider;

  public DevicePersonalizationDao_Factory devicePersonalizationDaoProvider;

  public GalleryReactPackage_Factory galleryReactPackageProvider;

  public MediaItemViewManager_Factory mediaItemViewManagerProvider;

  public Provider<FeedbackMetricsHelper> provideFeedbackMetricsHelperProvider;

  public OnboardingSetupMetricsHelper_Factory onboardingSetupMetricsHelperProvider;

  public DevicePersonalizationMetricsHelper_Factory devicePersonalizationMetricsHelperProvider;

  public Provider<FamilyPrefetcher> provideFamilyPrefetcherProvider;

  public GroupsDAO_Factory groupsDAOProvider;

  public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  public Provider<GettingStartedMetricsHelper> gettingStartedMetricsHelperProvider;

  public GettingStartedNotificationUtil_Factory gettingStartedNotificationUtilProvider;

  /**
   * Each dependency is read through a Provider on every injection. Whether callers share one
   * object or get a fresh one depends on how that provider was built, not on these methods.
   */
  public Provider<GettingStartedGuidanceManager> gettingStartedGuidanceManagerProvider;

  public Provider<FeatureChecker> provideFeatureCheckerProvider;

  public Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider;

  public Provider<GalleryPermissionChecker> provideGalleryPermissionCheckerProvider;

  public Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider;

  /**
   * Plain factory fields, not DoubleCheck-wrapped, so each get() builds a new instance.
   */
  public Customer3PAppInfoDAO_Factory customer3PAppInfoDAOProvider;

  public Provider<MfaWeblabHelper> mfaWeblabHelperProvider;

  public Provider<MfaPreferences> mfaPreferencesProvider;

  public Provider<GroupPrivacySettingsWeblabHelper> groupPrivacySettingsWeblabHelperProvider;

  public Provider<FacebookHelper> provideFacebookHelperProvider;

  public Provider<ForYouCardManager> provideForYouCardManagerProvider;

  /**
   * The field name is spelled "Manger" while the type is PhotosDemoManager. Search for this exact
   * spelling when locating usages.
   *
   * The field name's spelling is referenced as it stands. GroupMemberHelper takes the value as its
   * last constructor argument.
   */
  public Provider<PhotosDemoManager> provideDemoMangerProvider;

  public Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;

  /**
   * provideMinervaMetricsProvider, provideMetricsProvider and
   * provideMetricsForArcusManagerProvider share the type Provider<Metrics>. Only the field tells
   * them apart, so swapping assignments between them still compiles but routes metrics to the
   * wrong sink.
   */
  public Provider<Metrics> provideMinervaMetricsProvider;

  /**
   * This is typed as FilteredMinervaMetrics rather than Metrics. It keeps the filtered sink
   * separate from the plain Metrics providers above.
   */
  public Provider<FilteredMinervaMetrics> provideMinervaMetricsFilterProvider;

  public Provider<ShareStore> provideShareStoreProvider;

  public Provider<NoWifiDialogFactory> provideNoWifiDialogFactoryProvider;

  /**
   * The provider returns a List of filters. It may legitimately yield an empty list, so consumers
   * should not assume at least one filter is present.
   */
  public Provider<List<MetricsFilter>> provideMetricsFilterProvider;

  public Provider<Metrics> provideMetricsProvider;

  public Provider<Metrics> provideMetricsForArcusManagerProvider;

  /**
   * This is the MinervaMetrics-typed counterpart of provideMetricsForArcusManagerProvider. The two
   * are separate fields and are not tied to the same instance by anything in this class.
   */
  public Provider<MinervaMetrics> provideMinervaMetricsForArcusManagerProvider;

  public Provider<UploadCustomerMetrics> provideUploadCustomerMetricsProvider;

  public Provider<UploadStatusTracker> provideUploadStatusTrackerProvider;

  public Provider<NetworkProgressListeners> provideProgressListenersProvider;

  public Provider<UploadQueueMetricsProvider> provideUploadQueueMetricsProvider;

  /**
   * Shared by getLogger and by the GroupsDAO and PandaCalls builders. Replacing it changes the
   * logger for all three paths.
   */
  public Provider<Logger> provideLoggerProvider;

  public Provider<SqlBrite> provideSqlBriteProvider;

  public Provider<MediaStoreHelper> provideMediaStoreHelperProvider;

  public Provider<ParentalControl> provideParentalControlProvider;

  public Provider<UploaderAppDatabaseProvider> provideUploaderAppDatabaseProvider;

  public Provider<UploaderDataHelper> provideUploaderDataHelperProvider;

  public Provider<NonMemberPreferencesMigrationHelper> provideNonMemberPreferencesMigrationHelperProvider;

  /**
   * provideUploaderMigrationSharedPreferencesProvider,
   * provideRemoteConfigSharedPreferencesProvider and provideMfaPreferencesProvider share the type
   * Provider<SharedPreferences>. Each must be wired to its own preferences source, because the
   * type system will not catch a mix-up.
   */
  public Provider<SharedPreferences> provideUploaderMigrationSharedPreferencesProvider;

  public Provider<UploadManagerProvider> provideUploadManagerProvider;

  public Provider<LocationMetadataStoreProvider> provideLocationMetadataStoreProvider;

  public Provider<RecentViewedItemUtil> provideRecentViewedItemUtilProvider;

  /**
   * The concrete LocalMediaItemDaoSqliteImpl is exposed next to the MediaItemDao interface on the
   * following field. Callers needing only the interface should use provideMediaItemDaoProvider.
   */
  public Provider<LocalMediaItemDaoSqliteImpl> provideLocalMediaItemDaoSqliteImplProvider;

  public Provider<MediaItemDao> provideMediaItemDaoProvider;

  /**
   * LocalTagDao and TagDao follow the same split between a local type and a general type as the
   * media item DAOs above.
   */
  public Provider<LocalTagDao> provideLocalTagDaoProvider;

  public Provider<TagDao> provideTagDaoProvider;

  /**
   * The provider returns a List of listeners. An empty list is a valid value and means no
   * sync-state listeners receive updates.
   */
  public Provider<List<MetaDataSyncStateListener>> provideMetaDataSyncStateListenersProvider;

  public Provider<MetaDataSyncStateSynthesizer> provideMetaDataSyncStateSynthesizerProvider;

  public Provider<ThisDayDBInfoProvider> provideThisDayInfoProvider;

  public Provider<ThorEventIdStore> provideThorEventIdStoreProvider;

  public Provider<ThisDaySharedPrefsManager> provideThisDaySharedPrefsManagerProvider;

  public Provider<ThisDayMetricsHelper> provideThisDayMetricsHelperProvider;

  public Provider<SharedPreferences> provideRemoteConfigSharedPreferencesProvider;

  public Provider<SyncManager> provideSyncManagerProvider;

  /**
   * The Store is keyed by StoreSearchKey and yields SearchKeyResponse. The generic arguments are
   * in value-then-key order, as Store declares them.
   *
   * Keyed by StoreSearchKey and giving back SearchKeyResponse; getSearchStore hands this Store
   * straight to callers.
   *
   * Generic provider. The key type StoreSearchKey and the response type SearchKeyResponse must
   * match what MediaWhisperCacheService expects to receive through injectSearchDataStore.
   */
  public Provider<Store<SearchKeyResponse, StoreSearchKey>> provideSearchStoreProvider;

  public Provider<TuneMetrics> provideTuneMetricsProvider;

  public Provider<ReadyCompletedUploadCustomerMetricsTrigger> provideReadyCompletedUploadCustomerMetricsTriggerProvider;

  public Provider<SyncDoneObserver> provideSyncDoneObserverProvider;

  /**
   * This field holds the concrete ApplicationModule_ProvideThreadpoolExecutorFactory rather than a
   * Provider interface. Only an instance of that exact class can be assigned here.
   */
  public ApplicationModule_ProvideThreadpoolExecutorFactory provideThreadpoolExecutorProvider;

  public Provider<SkipToNotSyncStateUpdateAgent> provideSkipToNotSyncStateUpdateAgentProvider;

  public Provider<ProfileHelper> provideProfileHelperProvider;

  public Provider<MediaItemIdErrorHandlerFactory> provideMediaItemIdErrorHandlerFactoryProvider;

  public Provider<PhotosAppDisablePreferences> providePhotosAppDisablePreferencesProvider;

  public Provider<PhotosAppAccessibilityManager> providePhotosAppAccessibilityManagerProvider;

  public Provider<ResumedActivityTracker> provideResumedActivityTrackerProvider;

  public Provider<ScreenModeManager> provideScreenModeManagerProvider;

  public Provider<PrintsCheckoutWebViewHelper> providePrintsCheckoutWebViewHelperProvider;

  public Provider<PrintsLaunchHelper> providePrintsLaunchHelperProvider;

  public Provider<PrintsCheckoutConfig> providePrintsCheckoutConfigProvider;

  public Provider<PrintsLaunchMetricsHelper> providePrintsLaunchMetricsHelperProvider;

  public Provider<GalleryLenticularHelper> provideLenticularHelperProvider;

  public Provider<NotificationImageFetcher> provideNotificationImageFetcherProvider;

  public Provider<SharedPreferences> provideMfaPreferencesProvider;

  public Provider<MfaManager> provideMfaManagerProvider;

  public Provider<MapSharedPrefCookieUtils> provideMapSharedPrefCookieUtilsProvider;

  /**
   * These Provider fields are public and are not set anywhere in this class. Each one must be
   * assigned before its matching getter is called, or that getter throws a NullPointerException.
   * Whether get() returns a shared instance or a new one depends on how the binding is scoped,
   * not on this class.
   */
  public Provider<LaunchTimeMetrics> provideLaunchTimeMetricsProvider;

  public Provider<ScheduledJobsManager> provideScheduledJobsProvider;

  /**
   * PlacePrefetcher, PeoplePrefetcher and NoopPrefetcher each have their own provider, separate
   * from providePrefetchManagerProvider. The manager's provider does not share instances with
   * these fields through anything in this class.
   */
  public Provider<PlacePrefetcher> providePlacesPrefetcherProvider;

  public Provider<PeoplePrefetcher> providePeoplePrefetcherProvider;

  public Provider<NoopPrefetcher> provideNoopPrefetcherProvider;

  public Provider<PrefetchManager> providePrefetchManagerProvider;

  public Provider<MetadataSyncPreferencesManager> provideMetadataSyncPreferencesManagerProvider;

  public Provider<MediaItemsUpdater> provideMediaItemsUpdaterProvider;

  public Provider<LogObfuscator> provideLogObfuscatorProvider;

  public Provider<PrefetchSyncObserver> providePrefetchSyncObserverProvider;

  public Provider<NodeVerifier> provideNodeVerifierProvider;

  /**
   * This is typed as the concrete ApplicationModule_ProvideSingleThreadedExecutorFactory, like the
   * thread-pool executor field. A generic Provider cannot be substituted here.
   */
  public ApplicationModule_ProvideSingleThreadedExecutorFactory provideSingleThreadedExecutorProvider;

  public Provider<GalleryUploadStatistics> provideUploadStatisticsProvider;

  public Provider<NavigationMetrics> provideNavigationMetricsProvider;

  public Provider<TagFactory> provideTagFactoryProvider;

  /**
   * The field name mentions the tag-aware implementation, but the declared type is the
   * MediaStoreSyncProvider interface. Any MediaStoreSyncProvider can be assigned.
   */
  public Provider<MediaStoreSyncProvider> provideTagAwareMediaStoreSyncProviderImplProvider;

  public Provider<MediaItemConfigurationContentFetcher> provideMediaItemConfigurationContentFetcherProvider;

  public Provider<SimClientWrapper> provideSimClientWrapperProvider;

  public Provider<TrafficReporter> provideTrafficReporterProvider;

  public Provider<SystemPathProvider> provideSystemPathProvider;

  public Provider<TvUpsellMetricsHelper> provideTvUpsellMetricsHelperProvider;

  public Provider<SlideshowPreferenceTracker> provideSlideshowPreferenceTrackerProvider;

  /**
   * The field name ends in "Trigger", but the provided type is UploadBatchCompleteCustomerMetrics.
   * Go by the type when wiring.
   */
  public Provider<UploadBatchCompleteCustomerMetrics> provideUploadBatchCompleteCustomerMetricsTriggerProvider;

  public Provider<UploadBatchCompleteActions> provideUploadBatchCompleteActionsProvider;

  /**
   * provideSystemUtilProvider2 is a Provider<SystemUtil>. It is a different field from
   * provideSystemUtilProvider further down, which has a concrete MinervaMetricsModule factory
   * type. Nothing here ties the two to the same SystemUtil instance.
   *
   * Passed as the last argument when PandaCalls is built. Keep the argument order matching the
   * module method.
   *
   * The trailing 2 is part of the field name as it stands; this is the SystemUtil provider used by
   * injectPermissionAutoResetCheckJob.
   */
  public Provider<SystemUtil> provideSystemUtilProvider2;

  public Provider<NativeModuleOptionsProvider> provideNativeModuleOptionsProvider;

  public Provider<ReactInitializer> provideReactInitializerProvider;

  /**
   * The writer factories below each have their own concrete MinervaMetricsModule factory type, one
   * per event stream. Each field accepts only its matching factory class.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveExtendedClientEventsFactory
      provideMinervaMetricsWriterCloudDriveExtendedClientEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveSdkEndpointEventsFactory
      provideMinervaMetricsWriterCloudDriveSdkEndpointEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterBFFClientEventsFactory
      provideMinervaMetricsWriterBFFClientEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterImageRecEventsFactory
      provideMinervaMetricsWriterImageRecEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterArcusEventsFactory
      provideMinervaMetricsWriterArcusEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootEventsFactory
      provideMinervaMetricsWriterColdBootEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootFailureEventsFactory
      provideMinervaMetricsWriterColdBootFailureEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterVoiceControlIntentsFactory
      provideMinervaMetricsWriterVoiceControlIntentsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterVoiceShowIntentsFactory
      provideMinervaMetricsWriterVoiceShowIntentsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterFireTVSessionFactory
      provideMinervaMetricsWriterFireTVSessionProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterThisDayEventsFactory
      provideMinervaMetricsWriterThisDayEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterFaceClusteringEventsFactory
      provideMinervaMetricsWriterFaceClusteringEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterGroupsEventsFactory
      provideMinervaMetricsWriterGroupsEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterSearchEventsFactory
      provideMinervaMetricsWriterSearchEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterNativeSlideshowEventsFactory
      provideMinervaMetricsWriterNativeSlideshowEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterAplSlideshowEventsFactory
      provideMinervaMetricsWriterAplSlideshowEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterMetadataSyncEventsFactory
      provideMinervaMetricsWriterMetadataSyncEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterVideoEventsFactory
      provideMinervaMetricsWriterVideoEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterOnboardingEventsFactory
      provideMinervaMetricsWriterOnboardingEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterImageLoadingEventsFactory
      provideMinervaMetricsWriterImageLoadingEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterImageCacheEventsFactory
      provideMinervaMetricsWriterImageCacheEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterGridViewNavigationEventsFactory
      provideMinervaMetricsWriterGridViewNavigationEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsWriterLaunchTimeEventsFactory
      provideMinervaMetricsWriterLaunchTimeEventsProvider;

  /**
   * The MinervaMetrics factories below pair by event name with the writer factories above. Adding
   * an event stream means declaring both a writer field and a metrics field. The pairing is by
   * name only; this class does not enforce it.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsImageRecEventsFactory
      provideMinervaMetricsImageRecEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsArcusEventsFactory
      provideMinervaMetricsArcusEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsThisDayEventsFactory
      provideMinervaMetricsThisDayEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsFaceClusteringEventsFactory
      provideMinervaMetricsFaceClusteringEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsGroupsEventsFactory
      provideMinervaMetricsGroupsEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsSearchEventsFactory
      provideMinervaMetricsSearchEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsVoiceControlIntentsFactory
      provideMinervaMetricsVoiceControlIntentsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsVoiceShowIntentsFactory
      provideMinervaMetricsVoiceShowIntentsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsFireTVSessionFactory
      provideMinervaMetricsFireTVSessionProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsNativeSlideshowEventsFactory
      provideMinervaMetricsNativeSlideshowEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsAplSlideshowEventsFactory
      provideMinervaMetricsAplSlideshowEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsMetadataSyncEventsFactory
      provideMinervaMetricsMetadataSyncEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsVideoEventsFactory
      provideMinervaMetricsVideoEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsOnboardingEventsFactory
      provideMinervaMetricsOnboardingEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsColdBootEventsFactory
      provideMinervaMetricsColdBootEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsColdBootFailureEventsFactory
      provideMinervaMetricsColdBootFailureEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsLaunchTimeEventsFactory
      provideMinervaMetricsLaunchTimeEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsImageLoadingEventsFactory
      provideMinervaMetricsImageLoadingEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsImageCacheEventsFactory
      provideMinervaMetricsImageCacheEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsGridViewNavigationEventsFactory
      provideMinervaMetricsGridViewNavigationEventsProvider;

  /**
   * The CloudDriveSdkEndpoint events have metrics fields for both the retrieved-from-cache case
   * and the retrieved-from-cloud case. Above them, a single SdkEndpointEvents writer field covers
   * that endpoint.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventFactory
      provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventFactory
      provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsTimeSinceMetadataLastRetrievedEventFactory
      provideMinervaMetricsTimeSinceMetadataLastRetrievedEventProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventFactory
      provideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenMetadataSyncsEventFactory
      provideMinervaMetricsTimeBetweenMetadataSyncsEventProvider;

  /**
   * BFF operation success and failure have separate metrics fields. Above them, a single
   * BFFClientEvents writer field covers both.
   */
  public MinervaMetricsModule_ProvideMinervaMetricsBFFOperationSuccessEventsFactory
      provideMinervaMetricsBFFOperationSuccessEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsBFFOperationFailureEventsFactory
      provideMinervaMetricsBFFOperationFailureEventsProvider;

  public MinervaMetricsModule_ProvideMinervaMetricsGetFamilyChangesEventsFactory
      provideMinervaMetricsGetFamilyChangesEventsProvider;

  /**
   * Unlike provideSystemUtilProvider2, this field is typed as the concrete
   * MinervaMetricsModule_ProvideSystemUtilFactory.
   */
  public MinervaMetricsModule_ProvideSystemUtilFactory provideSystemUtilProvider;

  /**
   * providePerformanceTrackerProvider is declared after all the metrics factories. This class does
   * not use field order for anything, so the position carries no meaning.
   */
  public Provider<PerformanceTracker> providePerformanceTrackerProvider;

  public Provider<UploaderModuleBridge> provideUploaderModuleBridgeProvider;

  public Provider<RestClient> providesRestClientProvider;

  public ThumbnailInterceptingWebViewManager_Factory thumbnailInterceptingWebViewManagerProvider;

  public Provider<ObjectMapper> providesObjectMapperProvider;

  public Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  public Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  public Provider<ZordonLocalContentObserver> provideZordonLocalContentObserverProvider;

  public Provider<YoursPrefetcher> provideYoursPrefetcherProvider;

  public Provider<SignInReminderExperiment> signInReminderExperimentProvider;

  public Provider<HttpFactory> providesHttpFactoryProvider;

  public Provider<UserAgent> provideUserAgentProvider;

  public Provider<MetricsSession> providesMetricsSessionProvider;

  public Provider<CompositeMetrics> providesCompositeMetricsProvider;

  public Provider<DcmMetrics> providesDcmMetricsProvider;

  public Provider<CustomerMetrics> providesCustomerMetricsProvider;

  public MinervaMetricsModule_ProvidesAmazonMinervaFactory providesAmazonMinervaProvider;

  public AppMetricsModule_ProvidesMetricsFactoryFactory providesMetricsFactoryProvider;

  /**
   * Read only through Provider.get(), and only by the three takeover and dialog metrics methods.
   * Every helper they build shares whatever profiler this provider returns.
   */
  public Provider<Profiler> providesProfilerProvider;

  public Provider<DefaultPivotProvider> providesDefaultPivotProvider;

  public Provider<RecordMetricsLifecycleNotifier> providesRecordMetricsLifecycleNotifierProvider;

  public Provider<WhisperConnectPreferences> provideWhisperplayConnectPreferenceManagerProvider;

  public Provider<NetworkConnectivity> providesNetworkConnectivityProvider;

  public Provider<ViewContextFetcher> provideViewContextFetcherProvider;

  public Provider<ServiceSwitchOverHelper> serviceSwitchOverHelperProvider;

  public Provider<ViewDescriptorQuery> provideViewDescriptorQueryProvider;

  public Provider<HttpConfig> providesHttpConfigProvider;

  public Provider<OnboardingManager> providesOnboardingManagerProvider;

  public Provider<RemovableStorageManager> providesRemovableStorageManagerProvider;

  public Provider<Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query>> providesThisDayGetCollectionContentsStoreProvider;

  public Provider<Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query>> providesThisDayListCollectionStoreProvider;

  public Provider<SourceInfoRefreshProcessor> providesSourceInfoRefreshProcessorProvider;

  public Provider<WeblabManager> provideWeblabManagerProvider;

  public Provider<UpgradeTypeProvider> providesUpgradeProvider;

  public Provider<UpsellWeblabHelper> providesUpsellWeblabHelperProvider;

  public Provider<ReferralEligibilityManager> providesReferralEligibilityManagerProvider;

  public Provider<YoursUploadBannerPreferences> yoursUploadBannerPreferencesProvider;

  public Provider<YoursUploadBannerPowerManager> yoursUploadBannerPowerManagerProvider;

  public Provider<PageManager> providesPageManagerProvider;

  public Provider<UploaderQueueCache> provideUploaderQueueCacheProvider;

  public Provider<UploaderProgressPublisher> provideUploaderProgressPublisherProvider;

  public Provider<UserManager> provideUserManagerProvider;

  public Provider<UploadsCleaner> provideUploadsCleanerProvider;

  public Provider<SharedPreferences> provideUploaderModuleSharedPreferencesProvider;

  public Provider<SharedPreferences> provideYoursUploadBannerPreferencesProvider;

  public Provider<ReUpdateStartupManager> reUpdateStartupManagerProvider;

  public Provider<ReactErrorHelper> reactErrorHelperProvider;

  public Provider<UiReadyExecutor> uiReadyExecutorProvider;

  public Provider<VisualDigestWeblabHelper> provideVisualDigestWeblabHelperProvider;

  public Provider<DevicePersonalizationDeepLinkModalHelper> providesDevicePersonalizationDeepLinkModalHelperProvider;

  public ThisDayAlarmManager_Factory thisDayAlarmManagerProvider;

  /**
   * Held as the module itself for the same reason: the three metrics-helper methods pass it to
   * their module calls each time. It must be non-null before those methods run.
   */
  public TvAppMetricsModule tvAppMetricsModule;

  /**
   * The four initialize steps run in this order because later steps may read provider fields
   * that earlier steps assign. Reordering them can leave a field null when a later step wires a
   * provider that depends on it.
   */
  private DaggerTvAppComponent(Builder builder) {
        initialize(builder);
        initialize2(builder);
        initialize3(builder);
        initialize4(builder);
    }

  /**
   * The only way to obtain a component, since the constructor is private; all provider fields
   * are set once construction through the four initialize steps completes.
   */
  public static Builder builder() {
        return new Builder();
    }

  /**
   * Not cached: each call asks the module for a factory using the current Context from
   * provideContextProvider. Whether the result is shared depends on AppMetricsModule.
   */
  public final MetricsFactory getMetricsFactory() {
        return AppMetricsModule_ProvidesMetricsFactoryFactory.proxyProvidesMetricsFactory(appMetricsModule, provideContextProvider.get());
    }

  /**
   * Builds a new retriever on every call. The groups DAO comes from provideGroupsDAO() rather
   * than a provider field, so it is resolved each time this runs.
   */
  public final AlbumGroupRetriever getAlbumGroupRetriever() {
        return new AlbumGroupRetriever(provideContextProvider.get(), provideAuthenticationManagerProvider.get(), provideTagDaoProvider.get(), provideGroupsDAO(), provideAccountStateModuleProvider.get());
    }

  /**
   * Delegates to AppDataModule with six dependencies read from providers at call time;
   * appDataModule must already be set, or the module call fails.
   */
  public final AssetLoader getAssetLoader() {
        return AppDataModule_AssetLoaderFactory.proxyAssetLoader(appDataModule, provideContextProvider.get(), provideCloudDriveServiceClientManagerProvider.get(), provideProgressListenersProvider.get(), provideFamilyMembersCacheProvider.get(), serviceSwitchOverHelperProvider.get(), providesNetworkConnectivityProvider.get());
    }

  /**
   * The metrics helpers below all take the shared Profiler from providesProfilerProvider; each
   * call creates a new helper object, while the Profiler may be the same instance.
   */
  public final OnBoardingMetricsHelper getOnBoardingMetricsHelper() {
        return new OnBoardingMetricsHelper(providesProfilerProvider.get());
    }

  public final SearchMetrics getSearchMetrics() {
        return new SearchMetrics(providesProfilerProvider.get());
    }

  public final GroupViewMetricsHelper getGroupViewMetricsHelper() {
        return new GroupViewMetricsHelper(providesProfilerProvider.get());
    }

  /**
   * Built through its generated factory from the current WeblabManager and Profiler; a new
   * instance on every call.
   */
  public final GroupAlexaShareHelper getGroupAlexaShareHelper() {
        return GroupAlexaShareHelper_Factory.newGroupAlexaShareHelper(provideWeblabManagerProvider.get(), providesProfilerProvider.get());
    }

  /**
   * Reads the remote-config SharedPreferences, not the account preferences used by the photo
   * contest and Alexa contacts helpers.
   */
  public final AppRatingDialogManager getAppRatingDialogManager() {
        return new AppRatingDialogManager(provideRemoteConfigSharedPreferencesProvider.get());
    }

  public final DeepLinkMetrics getDeepLinkMetrics() {
        return new DeepLinkMetrics(providesProfilerProvider.get());
    }

  public final PhotoContestWeblabHelper getPhotoContestWeblabHelper() {
        return PhotoContestWeblabHelper_Factory.newPhotoContestWeblabHelper(provideWeblabManagerProvider.get(), providesProfilerProvider.get());
    }

  /**
   * Calls getPhotoContestWeblabHelper() directly, so each eligibility object gets its own new
   * weblab helper rather than a shared one.
   */
  public final PhotoContestEligibility getPhotoContestEligibility() {
        return PhotoContestEligibility_Factory.newPhotoContestEligibility(getPhotoContestWeblabHelper(), provideAccountSharedPreferencesProvider.get(), provideBuildFlavorUtilProvider.get());
    }

  /**
   * Both DAO arguments come from provider fields set during initialization; this method must not
   * run before construction completes.
   */
  public final ReUpdateDao getReUpdateDao() {
        return new ReUpdateDao(provideGalleryDBConnectionManagerProvider.get(), provideMediaItemDaoProvider.get());
    }

  public final GetPreferencesPresenter getGetPreferencesPresenter() {
        return new GetPreferencesPresenter(provideCloudDriveServiceClientManagerProvider.get());
    }

  /**
   * Like getAlbumGroupRetriever, gets its groups DAO from provideGroupsDAO() on each call,
   * paired with the account SharedPreferences.
   */
  public final AlexaContactsOptInHelper getAlexaContactsOptInHelper() {
        return new AlexaContactsOptInHelper(provideGroupsDAO(), provideAccountSharedPreferencesProvider.get());
    }

  public final EditTagsMetricsHelper getEditTagsMetricsHelper() {
        return new EditTagsMetricsHelper(providesProfilerProvider.get());
    }

  public final OnboardingSetupMetricsHelper getOnboardingSetupMetricsHelper() {
        return new OnboardingSetupMetricsHelper(providesProfilerProvider.get());
    }

  public final DevicePersonalizationMetricsHelper getDevicePersonalizationMetricsHelper() {
        return new DevicePersonalizationMetricsHelper(providesProfilerProvider.get());
    }

  /**
   * Combines SqlBrite, the cloud drive client manager and the family members cache; the object
   * is newly built on each call.
   */
  public final FamilyVaultSettingsDataSource getFamilyVaultSettingsDataSource() {
        return new FamilyVaultSettingsDataSource(provideContextProvider.get(), provideSqlBriteProvider.get(), provideCloudDriveServiceClientManagerProvider.get(), provideFamilyMembersCacheProvider.get());
    }

  /**
   * Wraps a new StartJobIntentServiceReceiver.IntentProvider on every call; no dependency from
   * the graph is used.
   */
  public final LocalContentCheckService.IntentProvider getIntentProvider() {
        return new LocalContentCheckService.IntentProvider(new StartJobIntentServiceReceiver.IntentProvider());
    }

  /**
   * The module combines the resumed-activity tracker with the account state manager;
   * applicationModule must be set by the builder.
   */
  public final ZordonParserInfo getZordonParserInfo() {
        return ApplicationModule_ProvideZordonActivityInfoFactory.proxyProvideZordonActivityInfo(applicationModule, provideResumedActivityTrackerProvider.get(), provideAccountStateModuleProvider.get());
    }

  public final PandaMetrics getPandaMetrics() {
        return ApplicationModule_ProvidePandaMetricsFactory.proxyProvidePandaMetrics(applicationModule, providesProfilerProvider.get());
    }

  /**
   * Group list sorting takes Context and the Profiler, while getGroupMediaSortHelper below needs
   * only Context.
   */
  public final GroupSortHelper getGroupSortHelper() {
        return GroupSortHelper_Factory.newGroupSortHelper(provideContextProvider.get(), providesProfilerProvider.get());
    }

  public final GroupMediaSortHelper getGroupMediaSortHelper() {
        return new GroupMediaSortHelper(provideContextProvider.get());
    }

  /**
   * Declared as Object rather than the text config type; the result is only passed on to
   * DateTextHelper_Factory in getDateTextHelper. Each call creates its own Clock.
   */
  public final Object getTextConfig() {
        return DateTextHelper_TextConfig_Factory.newTextConfig(provideContextProvider.get(), DateTextHelper_Clock_Factory.newClock());
    }

  /**
   * Two separate Clock instances are created here: one goes inside the text config from
   * getTextConfig(), and the other is passed directly to the helper.
   */
  public final DateTextHelper getDateTextHelper() {
        return DateTextHelper_Factory.newDateTextHelper((DateTextHelper.TextConfig) getTextConfig(), DateTextHelper_Clock_Factory.newClock());
    }

  public final CollectionSortHelper getCollectionSortHelper() {
        return new CollectionSortHelper(provideContextProvider.get(), providesProfilerProvider.get());
    }

  /**
   * Builds the whole provider graph from the modules held by the builder. Nothing here calls get,
   * so no object is created yet; each one is built lazily the first time something asks for it.
   * The method must run once, before any accessor on the component is used.
   */
  public final void initialize(Builder builder) {
    // Providers are assigned strictly in dependency order: each factory's create call receives
    // provider fields that must already be assigned, so moving an assignment above one of its
    // inputs would hand the factory a null provider. DoubleCheck.provider wraps a factory so its
    // value is built once, on first get, and the same instance is returned afterwards, with a lock
    // guarding that first build; wrapped bindings are component-wide singletons.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.provideUserAgentProvider = DoubleCheck.provider(AppNetworkModule_ProvideUserAgentFactory.create(builder.appNetworkModule, provideContextProvider));
    // Left unwrapped, so each get asks the module for a new metrics factory rather than reusing
    // one instance.
    this.providesMetricsFactoryProvider =
        AppMetricsModule_ProvidesMetricsFactoryFactory.create(builder.appMetricsModule, provideContextProvider);
    this.providesDefaultPivotProvider = DoubleCheck.provider(AppMetricsModule_ProvidesDefaultPivotProviderFactory.create(builder.appMetricsModule));
    this.provideMetricsProvider = DoubleCheck.provider(ApplicationModule_ProvideMetricsFactory.create(builder.applicationModule));
    this.provideLogObfuscatorProvider = DoubleCheck.provider(ApplicationModule_ProvideLogObfuscatorFactory.create(builder.applicationModule, provideMetricsProvider));
    // Nearly every later binding takes this logger, so it sits early in the chain and its provider
    // must be assigned before any of them.
    this.provideLoggerProvider = DoubleCheck.provider(ApplicationModule_ProvideLoggerFactory.create(builder.applicationModule, provideLogObfuscatorProvider));
    this.provideDcmMetricsFilterProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideDcmMetricsFilterFactory.create(
                builder.appMetricsModule, provideLoggerProvider));
    // One profiler is shared by the network, data and account bindings further down; it needs the
    // metrics factory, pivot provider, logger and DCM filter, all of which are assigned above.
    this.providesProfilerProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvidesProfilerFactory.create(
                builder.appMetricsModule,
                providesMetricsFactoryProvider,
                providesDefaultPivotProvider,
                provideLoggerProvider,
                provideDcmMetricsFilterProvider));
    this.provideDeviceAttributeStoreProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideDeviceAttributeStoreFactory.create(
                builder.appMetricsModule, provideContextProvider));
    // Unwrapped, so every writer that pulls from it gets its own value from the module rather than
    // a shared instance.
    this.providesAmazonMinervaProvider =
        MinervaMetricsModule_ProvidesAmazonMinervaFactory.create(
            builder.minervaMetricsModule, provideContextProvider, provideDeviceAttributeStoreProvider);
    this.provideAppVersionDimensionProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideAppVersionDimensionProviderFactory.create(
                builder.minervaMetricsModule));
    // Unwrapped as well. The Arcus validator and the sampling rate controller each receive
    // whatever this factory returns on their own get.
    this.provideSystemUtilProvider =
        MinervaMetricsModule_ProvideSystemUtilFactory.create(builder.minervaMetricsModule);
    // The Arcus event writer does not take the dimension validator, because the validator itself
    // reports through the Arcus manager metrics built from this writer; feeding the validator in
    // here would make the graph circular.
    this.provideMinervaMetricsWriterArcusEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterArcusEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsArcusEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsArcusEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterArcusEventsProvider);
    // Arcus manager metrics are built in a chain: the Arcus events metrics, then a filtered
    // wrapper, then a plain Metrics view. The validator and the sampling rate controller both
    // depend on the end of this chain.
    this.provideMinervaMetricsForArcusManagerProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideMinervaMetricsForArcusManagerFactory.create(
                builder.minervaMetricsModule,
                provideLoggerProvider,
                provideMinervaMetricsArcusEventsProvider));
    this.provideFilteredMetricsForArcusManagerProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideFilteredMetricsForArcusManagerFactory.create(
                builder.minervaMetricsModule, provideMinervaMetricsForArcusManagerProvider));
    this.provideMetricsForArcusManagerProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideMetricsForArcusManagerFactory.create(
                builder.minervaMetricsModule, provideFilteredMetricsForArcusManagerProvider));
    // Each event writer from here on takes this validator, so it must be assigned before the first
    // of them.
    this.provideArcusDimensionValidatorProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideArcusDimensionValidatorFactory.create(
                builder.minervaMetricsModule,
                provideContextProvider,
                provideLoggerProvider,
                provideSystemUtilProvider,
                provideMetricsForArcusManagerProvider));
    // The blocks below share one pattern: a writer is built from the Minerva client, the app
    // version dimension, the validator and the logger, and then an events provider wraps that
    // writer. Each events provider must follow its writer.
    this.provideMinervaMetricsWriterFireTVSessionProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterFireTVSessionFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsFireTVSessionProvider =
        MinervaMetricsModule_ProvideMinervaMetricsFireTVSessionFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterFireTVSessionProvider);
    this.provideMinervaMetricsWriterLaunchTimeEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterLaunchTimeEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsLaunchTimeEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsLaunchTimeEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterLaunchTimeEventsProvider);
    this.provideMinervaMetricsWriterColdBootEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsColdBootEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsColdBootEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterColdBootEventsProvider);
    this.provideMinervaMetricsWriterColdBootFailureEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterColdBootFailureEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsColdBootFailureEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsColdBootFailureEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterColdBootFailureEventsProvider);
    this.provideMinervaMetricsWriterImageLoadingEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterImageLoadingEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsImageLoadingEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsImageLoadingEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterImageLoadingEventsProvider);
    this.provideMinervaMetricsWriterImageCacheEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterImageCacheEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsImageCacheEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsImageCacheEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterImageCacheEventsProvider);
    this.provideMinervaMetricsWriterVideoEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterVideoEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsVideoEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsVideoEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterVideoEventsProvider);
    // The failure and success BFF events share this one writer.
    this.provideMinervaMetricsWriterBFFClientEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterBFFClientEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsBFFOperationFailureEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsBFFOperationFailureEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterBFFClientEventsProvider);
    // Only some event types are sampled: BFF success, family changes, the metadata sync timing
    // events and endpoint-from-cache. They take this controller, while the other event types do
    // not.
    this.provideArcusSamplingRateControllerProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideArcusSamplingRateControllerProviderFactory.create(
                builder.minervaMetricsModule,
                provideContextProvider,
                provideSystemUtilProvider,
                provideLoggerProvider,
                provideMetricsForArcusManagerProvider));
    // Unlike the failure events above, the success events also go through the sampling rate
    // controller, so they can be recorded at a different rate from failures.
    this.provideMinervaMetricsBFFOperationSuccessEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsBFFOperationSuccessEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterBFFClientEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideMinervaMetricsWriterCloudDriveExtendedClientEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveExtendedClientEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsGetFamilyChangesEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsGetFamilyChangesEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterCloudDriveExtendedClientEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideMinervaMetricsWriterFaceClusteringEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterFaceClusteringEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsFaceClusteringEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsFaceClusteringEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterFaceClusteringEventsProvider);
    this.provideMinervaMetricsWriterImageRecEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterImageRecEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsImageRecEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsImageRecEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterImageRecEventsProvider);
    this.provideMinervaMetricsWriterNativeSlideshowEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterNativeSlideshowEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsNativeSlideshowEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsNativeSlideshowEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterNativeSlideshowEventsProvider);
    this.provideMinervaMetricsWriterAplSlideshowEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterAplSlideshowEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsAplSlideshowEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsAplSlideshowEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterAplSlideshowEventsProvider);
    this.provideMinervaMetricsWriterSearchEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterSearchEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsSearchEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsSearchEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterSearchEventsProvider);
    this.provideMinervaMetricsWriterOnboardingEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterOnboardingEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsOnboardingEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsOnboardingEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterOnboardingEventsProvider);
    this.provideMinervaMetricsWriterVoiceShowIntentsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterVoiceShowIntentsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsVoiceShowIntentsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsVoiceShowIntentsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterVoiceShowIntentsProvider);
    this.provideMinervaMetricsWriterVoiceControlIntentsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterVoiceControlIntentsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsVoiceControlIntentsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsVoiceControlIntentsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterVoiceControlIntentsProvider);
    this.provideMinervaMetricsWriterGridViewNavigationEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterGridViewNavigationEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsGridViewNavigationEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsGridViewNavigationEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterGridViewNavigationEventsProvider);
    this.provideMinervaMetricsWriterMetadataSyncEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterMetadataSyncEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsMetadataSyncEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsMetadataSyncEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterMetadataSyncEventsProvider);
    // The three metadata timing events reuse the metadata sync writer and add sampling on top of
    // it.
    this.provideMinervaMetricsTimeBetweenMetadataSyncsEventProvider =
        MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenMetadataSyncsEventFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterMetadataSyncEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideMinervaMetricsTimeSinceMetadataLastRetrievedEventProvider =
        MinervaMetricsModule_ProvideMinervaMetricsTimeSinceMetadataLastRetrievedEventFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterMetadataSyncEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider =
        MinervaMetricsModule_ProvideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterMetadataSyncEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideMinervaMetricsWriterThisDayEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterThisDayEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsThisDayEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsThisDayEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterThisDayEventsProvider);
    this.provideMinervaMetricsWriterGroupsEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterGroupsEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsGroupsEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsGroupsEventsFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterGroupsEventsProvider);
    // All filtered event streams are gathered into one composite. A new event type must be added
    // both to this argument list and to the module method, or its events are never routed.
    this.provideCompositeMinervaMetricsProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideCompositeMinervaMetricsFactory.create(
                builder.minervaMetricsModule,
                provideLoggerProvider,
                provideMinervaMetricsFireTVSessionProvider,
                provideMinervaMetricsLaunchTimeEventsProvider,
                provideMinervaMetricsColdBootEventsProvider,
                provideMinervaMetricsColdBootFailureEventsProvider,
                provideMinervaMetricsImageLoadingEventsProvider,
                provideMinervaMetricsImageCacheEventsProvider,
                provideMinervaMetricsVideoEventsProvider,
                provideMinervaMetricsBFFOperationFailureEventsProvider,
                provideMinervaMetricsBFFOperationSuccessEventsProvider,
                provideMinervaMetricsGetFamilyChangesEventsProvider,
                provideMinervaMetricsFaceClusteringEventsProvider,
                provideMinervaMetricsImageRecEventsProvider,
                provideMinervaMetricsNativeSlideshowEventsProvider,
                provideMinervaMetricsAplSlideshowEventsProvider,
                provideMinervaMetricsSearchEventsProvider,
                provideMinervaMetricsOnboardingEventsProvider,
                provideMinervaMetricsVoiceShowIntentsProvider,
                provideMinervaMetricsVoiceControlIntentsProvider,
                provideMinervaMetricsGridViewNavigationEventsProvider,
                provideMinervaMetricsMetadataSyncEventsProvider,
                provideMinervaMetricsTimeBetweenMetadataSyncsEventProvider,
                provideMinervaMetricsTimeSinceMetadataLastRetrievedEventProvider,
                provideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEventProvider,
                provideMinervaMetricsThisDayEventsProvider,
                provideMinervaMetricsGroupsEventsProvider));
    // The filter wraps only the composite above. The cloud drive SDK endpoint events are kept out
    // of it and go into the unfiltered composite below.
    this.provideMinervaMetricsFilterProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideMinervaMetricsFilterFactory.create(
                builder.minervaMetricsModule, provideCompositeMinervaMetricsProvider));
    this.provideMinervaMetricsWriterCloudDriveSdkEndpointEventsProvider =
        MinervaMetricsModule_ProvideMinervaMetricsWriterCloudDriveSdkEndpointEventsFactory.create(
            builder.minervaMetricsModule,
            providesAmazonMinervaProvider,
            provideAppVersionDimensionProvider,
            provideArcusDimensionValidatorProvider,
            provideLoggerProvider);
    this.provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider =
        MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterCloudDriveSdkEndpointEventsProvider);
    // Events for endpoints read from the cache are sampled, while events for endpoints fetched
    // from the cloud are not.
    this.provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider =
        MinervaMetricsModule_ProvideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventFactory.create(
            builder.minervaMetricsModule,
            provideLoggerProvider,
            provideMinervaMetricsWriterCloudDriveSdkEndpointEventsProvider,
            provideArcusSamplingRateControllerProvider);
    this.provideCompositeUnfilteredMinervaMetricsProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideCompositeUnfilteredMinervaMetricsFactory.create(
                builder.minervaMetricsModule,
                provideLoggerProvider,
                provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEventProvider,
                provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEventProvider));
    // The single Minerva metrics instance joins the filtered and unfiltered streams; the cloud
    // drive client factory and the BFF client record through it.
    this.provideMinervaMetricsProvider =
        DoubleCheck.provider(
            MinervaMetricsModule_ProvideMinervaMetricsFactory.create(
                builder.minervaMetricsModule,
                provideLoggerProvider,
                provideMinervaMetricsFilterProvider,
                provideCompositeUnfilteredMinervaMetricsProvider));
    // This factory depends on the whole metrics graph and the user agent, so it cannot move above
    // the Minerva assignments.
    this.provideCloudDriveServiceClientFactoryProvider =
        DoubleCheck.provider(
            AppNetworkModule_ProvideCloudDriveServiceClientFactoryFactory.create(
                builder.appNetworkModule,
                provideContextProvider,
                provideUserAgentProvider,
                providesProfilerProvider,
                provideMinervaMetricsProvider,
                provideLoggerProvider));
    this.provideCloudDriveServiceClientManagerProvider =
        DoubleCheck.provider(
            AppNetworkModule_ProvideCloudDriveServiceClientManagerFactory.create(
                builder.appNetworkModule,
                provideCloudDriveServiceClientFactoryProvider,
                provideContextProvider));
    this.provideSqlBriteProvider = DoubleCheck.provider(AppDataModule_ProvideSqlBriteFactory.create(builder.appDataModule));
    this.provideAuthenticationManagerProvider =
        DoubleCheck.provider(AppAccountModule_ProvideAuthenticationManagerFactory.create(builder.appAccountModule, provideContextProvider));
    this.provideGlobalBusHelperProvider =
        DoubleCheck.provider(ApplicationModule_ProvideGlobalBusHelperFactory.create(builder.applicationModule));
    // The database connection manager needs authentication and the global bus, which are assigned
    // just above it.
    this.provideGalleryDBConnectionManagerProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideGalleryDBConnectionManagerFactory.create(
                builder.appDataModule,
                provideContextProvider,
                provideAuthenticationManagerProvider,
                providesProfilerProvider,
                provideGlobalBusHelperProvider));
    this.provideLocalMediaItemDaoSqliteImplProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideLocalMediaItemDaoSqliteImplFactory.create(
                builder.appDataModule, provideContextProvider, provideGalleryDBConnectionManagerProvider));
    // The weblab manager is built from the cloud drive client manager, so it must come after that
    // manager.
    this.provideWeblabManagerProvider =
        DoubleCheck.provider(
            AppAccountModule_ProvideWeblabManagerFactory.create(
                builder.appAccountModule,
                provideContextProvider,
                providesProfilerProvider,
                provideLoggerProvider,
                provideCloudDriveServiceClientManagerProvider));
    // The digest resolver and the media item DAO both need this helper, so it is created before
    // either of them.
    this.provideVisualDigestWeblabHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideVisualDigestWeblabHelperFactory.create(
                builder.applicationModule,
                provideWeblabManagerProvider,
                providesProfilerProvider));
    this.provideDigestTypeResolverProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDigestTypeResolverFactory.create(
                builder.applicationModule, provideVisualDigestWeblabHelperProvider));
    // The media item DAO is built on the local SQLite implementation and also takes the digest
    // resolver and weblab helper, so all of these must be ready first.
    this.provideMediaItemDaoProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideMediaItemDaoFactory.create(
                builder.appDataModule,
                provideLocalMediaItemDaoSqliteImplProvider,
                providesProfilerProvider,
                provideContextProvider,
                provideDigestTypeResolverProvider,
                provideLoggerProvider,
                provideVisualDigestWeblabHelperProvider));
    this.provideLocalTagDaoProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideLocalTagDaoFactory.create(
                builder.appDataModule, provideContextProvider, provideGalleryDBConnectionManagerProvider));
    // The tag DAO combines the local tag DAO with the local media item SQLite DAO and shares that
    // same singleton instance with the media item DAO.
    this.provideTagDaoProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideTagDaoFactory.create(
                builder.appDataModule, provideLocalTagDaoProvider, provideLocalMediaItemDaoSqliteImplProvider));
    // Plain factories with no scope: each get creates a new helper and a new groups DAO.
    this.groupAlexaShareHelperProvider =
        GroupAlexaShareHelper_Factory.create(
            provideWeblabManagerProvider, providesProfilerProvider);
    this.groupsDAOProvider =
        GroupsDAO_Factory.create(
            provideCloudDriveServiceClientManagerProvider,
            groupAlexaShareHelperProvider,
            provideLoggerProvider);
    // The data manager is unscoped too, so each injection builds a new DataManager over the shared
    // singleton DAOs and connection manager.
    this.dataManagerProvider =
        DataManager_Factory.create(
            provideContextProvider,
            provideSqlBriteProvider,
            provideGalleryDBConnectionManagerProvider,
            provideMediaItemDaoProvider,
            provideTagDaoProvider,
            groupsDAOProvider);
    this.provideAccountSharedPreferencesProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAccountSharedPreferencesFactory.create(builder.applicationModule));
    this.provideBffClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideBffClientFactory.create(
                builder.applicationModule,
                provideContextProvider,
                provideAuthenticationManagerProvider,
                providesProfilerProvider,
                provideMinervaMetricsProvider,
                provideLoggerProvider));
    this.provideSimClientWrapperProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSimClientWrapperFactory.create(builder.applicationModule));
    this.provideGalleryDeviceContextManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGalleryDeviceContextManagerFactory.create(
                builder.applicationModule, provideSimClientWrapperProvider));
    // Unscoped, so each get returns whatever executor the module produces on that call instead of
    // a shared one.
    this.provideSingleThreadedExecutorProvider =
        ApplicationModule_ProvideSingleThreadedExecutorFactory.create(builder.applicationModule);
    this.provideMapSharedPrefCookieUtilsProvider =
        DoubleCheck.provider(AppAccountModule_ProvideMapSharedPrefCookieUtilsFactory.create(builder.appAccountModule, provideContextProvider));
    this.provideCloudFaceRepositoryProvider =
        DoubleCheck.provider(AppDataModule_ProvideCloudFaceRepositoryFactory.create(builder.appDataModule, provideCloudDriveServiceClientManagerProvider));
    this.remoteConfigurationPrefsProvider =
        DoubleCheck.provider(RemoteConfigurationPrefs_Factory.create(provideContextProvider));
    // The hero image store depends on the aggregation store, so the aggregation store is assigned
    // first. Both read the remote configuration prefs assigned above.
    this.provideAggregationMetadataStoreProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideAggregationMetadataStoreProviderFactory.create(
                builder.appDataModule,
                provideCloudFaceRepositoryProvider,
                remoteConfigurationPrefsProvider));
    this.provideHeroImageMetadataStoreProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideHeroImageMetadataStoreProviderFactory.create(
                builder.appDataModule,
                provideCloudFaceRepositoryProvider,
                provideAggregationMetadataStoreProvider,
                remoteConfigurationPrefsProvider));
    this.provideCloudLocationProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideCloudLocationProviderFactory.create(
                builder.appDataModule, provideCloudDriveServiceClientManagerProvider));
  }

  /**
   * Assigns provider fields in dependency order. A factory's create() only captures the Provider
   * references it is given, so each field passed in must already be assigned when its consumer
   * is built. Passing a field that is still null stores that null, and the failure appears on
   * first get(), not here. Fields this method reads but does not assign, such as
   * provideContextProvider, provideAuthenticationManagerProvider, provideLoggerProvider and
   * remoteConfigurationPrefsProvider, must be set before this method runs.
   */
  public final void initialize2(Builder builder) {
        // Depends on provideCloudLocationProvider and remoteConfigurationPrefsProvider, which are
        // assigned before this method, not within it.
        provideLocationMetadataStoreProvider = DoubleCheck.provider(AppDataModule_ProvideLocationMetadataStoreProviderFactory.create(builder.appDataModule, this.provideCloudLocationProvider, this.remoteConfigurationPrefsProvider));
        // Assigned before the account-state binding, which takes it as an argument.
        this.provideAospPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideAospPreferencesFactory.create(builder.applicationModule, this.provideContextProvider));
        // Not wrapped in DoubleCheck, so every get() goes back to the module method instead of
        // reusing one executor.
        this.provideThreadpoolExecutorProvider = ApplicationModule_ProvideThreadpoolExecutorFactory.create(builder.applicationModule);
        this.provideLocalBroadcastManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideLocalBroadcastManagerFactory.create(builder.applicationModule, this.provideContextProvider));
        // Takes nineteen providers. provideAospPreferencesProvider,
        // provideThreadpoolExecutorProvider, provideLocalBroadcastManagerProvider and
        // provideLocationMetadataStoreProvider are set just above, so moving this line earlier
        // would pass nulls.
        this.provideAccountStateModuleProvider = DoubleCheck.provider(AppAccountModule_ProvideAccountStateModuleFactory.create(builder.appAccountModule, this.provideAuthenticationManagerProvider, this.provideCloudDriveServiceClientManagerProvider, this.providesProfilerProvider, this.provideAccountSharedPreferencesProvider, this.provideBffClientProvider, this.providesMetricsFactoryProvider, this.provideGalleryDeviceContextManagerProvider, this.provideWeblabManagerProvider, this.provideSingleThreadedExecutorProvider, this.provideMapSharedPrefCookieUtilsProvider, this.provideAggregationMetadataStoreProvider, this.provideHeroImageMetadataStoreProvider, this.provideLocationMetadataStoreProvider, this.provideAospPreferencesProvider, this.provideThreadpoolExecutorProvider, this.provideLocalBroadcastManagerProvider, this.provideGlobalBusHelperProvider, this.provideLoggerProvider));
        // Must come after the account-state binding it consumes.
        this.provideFamilyMembersCacheProvider = DoubleCheck.provider(AppDataModule_ProvideFamilyMembersCacheFactory.create(builder.appDataModule, this.dataManagerProvider, this.provideCloudDriveServiceClientManagerProvider, this.provideAuthenticationManagerProvider, this.provideAccountStateModuleProvider, this.provideGlobalBusHelperProvider));
        this.provideNoWifiDialogFactoryProvider = DoubleCheck.provider(AmazonDependencyModule_ProvideNoWifiDialogFactoryFactory.create(builder.amazonDependencyModule));
        this.provideCustomerMetricsInfoProvider = DoubleCheck.provider(AppMetricsModule_ProvideCustomerMetricsInfoFactory.create(builder.appMetricsModule, this.provideContextProvider, this.provideAuthenticationManagerProvider));
        // Stored as a field in addition to being passed to the factories below.
        this.appMetricsModule = builder.appMetricsModule;
        this.provideDynamicAlbumDaoProvider = DoubleCheck.provider(AppDataModule_ProvideDynamicAlbumDaoFactory.create(builder.appDataModule, this.provideContextProvider, this.provideGalleryDBConnectionManagerProvider));
        this.providesRemovableStorageManagerProvider = DoubleCheck.provider(AppDataModule_ProvidesRemovableStorageManagerFactory.create(builder.appDataModule));
        this.uiReadyExecutorProvider = DoubleCheck.provider(ApplicationModule_UiReadyExecutorFactory.create(builder.applicationModule, this.provideLoggerProvider));
        // uiReadyExecutorProvider must be assigned first; it is set on the previous line.
        this.provideFreeTimeProvider = DoubleCheck.provider(AppAccountModule_ProvideFreeTimeFactory.create(builder.appAccountModule, this.provideContextProvider, this.provideTagDaoProvider, this.providesProfilerProvider, this.uiReadyExecutorProvider));
        this.provideLenticularHelperProvider = DoubleCheck.provider(AppDataModule_ProvideLenticularHelperFactory.create(builder.appDataModule, this.provideContextProvider, this.provideMediaItemDaoProvider));
        // Order matters here: FreeTime, then TagFactory, then FileUtils, then MediaStoreHelper,
        // because each is an input to the next.
        this.provideTagFactoryProvider = DoubleCheck.provider(AppDataModule_ProvideTagFactoryFactory.create(builder.appDataModule, this.provideTagDaoProvider, this.provideFreeTimeProvider, this.providesRemovableStorageManagerProvider));
        this.provideFileUtilsProvider = DoubleCheck.provider(AppDataModule_ProvideFileUtilsFactory.create(builder.appDataModule, this.provideFreeTimeProvider, this.provideLoggerProvider, this.provideTagFactoryProvider, this.provideContextProvider));
        // Needs the lenticular helper, tag factory and file utils providers assigned above.
        this.provideMediaStoreHelperProvider = DoubleCheck.provider(AppDataModule_ProvideMediaStoreHelperFactory.create(builder.appDataModule, this.provideContextProvider, this.provideTagDaoProvider, this.provideMediaItemDaoProvider, this.providesRemovableStorageManagerProvider, this.provideFreeTimeProvider, this.provideLenticularHelperProvider, this.providesProfilerProvider, this.provideTagFactoryProvider, this.provideFileUtilsProvider));
        this.provideGalleryKindleSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideGalleryKindleSharedPreferencesFactory.create(builder.applicationModule));
        this.providesNetworkConnectivityProvider = DoubleCheck.provider(AppNetworkModule_ProvidesNetworkConnectivityFactory.create(builder.appNetworkModule, this.provideContextProvider));
        this.provideSystemUtilProvider2 = DoubleCheck.provider(ApplicationModule_ProvideSystemUtilFactory.create(builder.applicationModule));
        // Needs the media store helper and system util providers from the lines just before.
        this.provideTagAwareMediaStoreSyncProviderImplProvider = DoubleCheck.provider(AppDataModule_ProvideTagAwareMediaStoreSyncProviderImplFactory.create(builder.appDataModule, this.provideContextProvider, this.provideTagDaoProvider, this.provideMediaItemDaoProvider, this.provideMediaStoreHelperProvider, this.providesProfilerProvider, this.provideGalleryKindleSharedPreferencesProvider, this.providesNetworkConnectivityProvider, this.provideLoggerProvider, this.provideSystemUtilProvider2));
        this.provideUserManagerProvider = DoubleCheck.provider(AppAccountModule_ProvideUserManagerFactory.create(builder.appAccountModule, this.provideContextProvider, this.provideAuthenticationManagerProvider));
        this.provideDemoMangerProvider = DoubleCheck.provider(AppAccountModule_ProvideDemoMangerFactory.create(builder.appAccountModule, this.provideContextProvider));
        this.provideColdBootMetricsHelperProvider = DoubleCheck.provider(AppMetricsModule_ProvideColdBootMetricsHelperFactory.create(builder.appMetricsModule, this.providesProfilerProvider, this.provideMinervaMetricsProvider, this.provideLoggerProvider));
        // Sync manager combines user manager, demo manager, cold-boot metrics and tag-aware sync,
        // so all four must already be assigned.
        this.provideSyncManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideSyncManagerFactory.create(builder.applicationModule, this.provideContextProvider, this.provideMediaItemDaoProvider, this.provideUserManagerProvider, this.uiReadyExecutorProvider, this.provideDemoMangerProvider, this.provideAuthenticationManagerProvider, this.provideTagAwareMediaStoreSyncProviderImplProvider, this.provideColdBootMetricsHelperProvider, this.remoteConfigurationPrefsProvider));
        this.provideGalleryPermissionCheckerProvider = DoubleCheck.provider(ApplicationModule_ProvideGalleryPermissionCheckerFactory.create(builder.applicationModule, this.provideContextProvider));
        // Unscoped: each get() returns a new instance.
        this.groupUploadsDestinationUtilProvider = GroupUploadsDestinationUtil_Factory.create(this.provideContextProvider);
        this.provideUploaderAppDatabaseProvider = DoubleCheck.provider(FlavorModule_ProvideUploaderAppDatabaseProviderFactory.create(builder.flavorModule));
        this.provideUploaderDataHelperProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploaderDataHelperFactory.create(builder.appNetworkModule, this.provideUploaderAppDatabaseProvider, this.providesProfilerProvider));
        // Upload manager needs the uploader data helper and group-upload destination util created
        // just above.
        this.provideGalleryUploadManagerProvider = DoubleCheck.provider(AppNetworkModule_ProvideGalleryUploadManagerFactory.create(builder.appNetworkModule, this.provideContextProvider, this.provideAuthenticationManagerProvider, this.remoteConfigurationPrefsProvider, this.providesProfilerProvider, this.groupUploadsDestinationUtilProvider, this.provideDigestTypeResolverProvider, this.provideMediaItemDaoProvider, this.provideLoggerProvider, this.provideVisualDigestWeblabHelperProvider, this.provideUploaderDataHelperProvider));
        this.provideFeatureCheckerProvider = DoubleCheck.provider(ApplicationModule_ProvideFeatureCheckerFactory.create(builder.applicationModule, this.provideContextProvider, this.provideDemoMangerProvider));
        this.provideParentalControlProvider = DoubleCheck.provider(AppAccountModule_ProvideParentalControlFactory.create(builder.appAccountModule));
        this.provideDialogManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideDialogManagerFactory.create(builder.applicationModule));
        this.providesHttpConfigProvider = DoubleCheck.provider(AppNetworkModule_ProvidesHttpConfigFactory.create(builder.appNetworkModule, this.provideAuthenticationManagerProvider));
        this.providesHttpFactoryProvider = DoubleCheck.provider(AppNetworkModule_ProvidesHttpFactoryFactory.create(builder.appNetworkModule, this.provideUserAgentProvider, this.provideContextProvider, this.providesProfilerProvider));
        this.provideMediaItemIdErrorHandlerFactoryProvider = DoubleCheck.provider(AppDataModule_ProvideMediaItemIdErrorHandlerFactoryFactory.create(builder.appDataModule, this.provideMediaItemDaoProvider));
        // REST client depends on HTTP config, HTTP factory and the media-item error-handler
        // factory assigned on the preceding lines.
        this.providesRestClientProvider = DoubleCheck.provider(AppNetworkModule_ProvidesRestClientFactory.create(builder.appNetworkModule, this.provideContextProvider, this.providesHttpConfigProvider, this.providesNetworkConnectivityProvider, this.provideUserManagerProvider, this.providesHttpFactoryProvider, this.provideAuthenticationManagerProvider, this.provideMediaItemIdErrorHandlerFactoryProvider, this.provideDeviceAttributeStoreProvider, this.providesProfilerProvider, this.provideCloudDriveServiceClientManagerProvider, this.provideDemoMangerProvider));
        this.provideDownloadManagerRetryWatchdogProvider = DoubleCheck.provider(AppNetworkModule_ProvideDownloadManagerRetryWatchdogFactory.create(builder.appNetworkModule));
        // Download manager reuses the REST client and retry watchdog providers, which are assigned
        // first.
        this.provideGalleryDownloadManagerProvider = DoubleCheck.provider(AppNetworkModule_ProvideGalleryDownloadManagerFactory.create(builder.appNetworkModule, this.provideContextProvider, this.providesRestClientProvider, this.providesNetworkConnectivityProvider, this.provideTagAwareMediaStoreSyncProviderImplProvider, this.provideMediaItemDaoProvider, this.provideDownloadManagerRetryWatchdogProvider));
        this.provideViewDescriptorQueryProvider = DoubleCheck.provider(AppDataModule_ProvideViewDescriptorQueryFactory.create(builder.appDataModule));
        this.provideAutoSaveDialogManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideAutoSaveDialogManagerFactory.create(builder.applicationModule, this.provideContextProvider, this.provideTagDaoProvider, this.providesRemovableStorageManagerProvider));
        this.provideAutoSaveFolderSettingsMigratorProvider = DoubleCheck.provider(AppDataModule_ProvideAutoSaveFolderSettingsMigratorFactory.create(builder.appDataModule));
        // Auto-save manager needs the upload manager, dialog manager and folder-settings migrator
        // assigned above.
        this.provideAutoSaveManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideAutoSaveManagerFactory.create(builder.applicationModule, this.provideContextProvider, this.provideMediaItemDaoProvider, this.provideTagDaoProvider, this.provideAuthenticationManagerProvider, this.provideGalleryUploadManagerProvider, this.provideAutoSaveDialogManagerProvider, this.provideAutoSaveFolderSettingsMigratorProvider, this.remoteConfigurationPrefsProvider, this.uiReadyExecutorProvider, this.providesProfilerProvider, this.provideLoggerProvider, this.provideDigestTypeResolverProvider, this.provideGlobalBusHelperProvider, this.provideVisualDigestWeblabHelperProvider));
        this.provideGalleryFacesCacheProvider = DoubleCheck.provider(AppDataModule_ProvideGalleryFacesCacheFactory.create(builder.appDataModule));
        this.provideNavigationMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvideNavigationMetricsFactory.create(builder.appMetricsModule, this.providesProfilerProvider));
        // Held in a local so the same factory object is stored in the field and also handed to
        // GalleryReactPackage_Factory below.
        MediaItemViewManager_Factory mediaItemViewManagerFactory = MediaItemViewManager_Factory.create(this.dataManagerProvider, this.provideLoggerProvider);
        this.mediaItemViewManagerProvider = mediaItemViewManagerFactory;
        ThumbnailInterceptingWebViewManager_Factory thumbnailWebViewManagerFactory = ThumbnailInterceptingWebViewManager_Factory.create(this.provideMediaItemDaoProvider);
        this.thumbnailInterceptingWebViewManagerProvider = thumbnailWebViewManagerFactory;
        // Unscoped: each get() builds a package around the two view-manager factories it was
        // given.
        this.galleryReactPackageProvider = GalleryReactPackage_Factory.create(mediaItemViewManagerFactory, thumbnailWebViewManagerFactory);
        this.reactErrorHelperProvider = DoubleCheck.provider(ReactErrorHelper_Factory.create(this.provideWeblabManagerProvider, this.providesProfilerProvider));
        // Raw Provider type. The local is reused below so the database-change event gets the same
        // scoped instance as the field.
        Provider reactInitializerProvider = DoubleCheck.provider(ApplicationModule_ProvideReactInitializerFactory.create(builder.applicationModule, this.provideContextProvider, this.galleryReactPackageProvider, this.reactErrorHelperProvider, this.provideLoggerProvider, this.provideGlobalBusHelperProvider));
        this.provideReactInitializerProvider = reactInitializerProvider;
        // Receives the React initializer through the local from two lines up, which is the same
        // object stored in provideReactInitializerProvider.
        this.databaseChangedNativeEventProvider = DoubleCheck.provider(DatabaseChangedNativeEvent_Factory.create(this.provideMediaItemDaoProvider, reactInitializerProvider, this.provideLoggerProvider));
        this.providesSourceInfoRefreshProcessorProvider = DoubleCheck.provider(ApplicationModule_ProvidesSourceInfoRefreshProcessorFactory.create(builder.applicationModule, this.provideContextProvider));
        this.provideProfileHelperProvider = DoubleCheck.provider(AppAccountModule_ProvideProfileHelperFactory.create(builder.appAccountModule, this.provideContextProvider, this.provideLoggerProvider));
        this.provideMetricsFilterProvider = DoubleCheck.provider(MinervaMetricsModule_ProvideMetricsFilterFactory.create(builder.minervaMetricsModule, this.provideLoggerProvider, this.provideWeblabManagerProvider, this.provideProfileHelperProvider, this.providesProfilerProvider));
        this.provideScheduledJobsProvider = DoubleCheck.provider(ApplicationModule_ProvideScheduledJobsFactory.create(builder.applicationModule, this.provideContextProvider));
        // Kept in a local so the remote configuration manager and the field share one scoped
        // provider.
        Provider<CloudFrontConfig> cloudFrontConfigProvider = DoubleCheck.provider(AppNetworkModule_ProvideCloudFrontConfigFactory.create(builder.appNetworkModule));
        this.provideCloudFrontConfigProvider = cloudFrontConfigProvider;
        this.remoteConfigurationManagerProvider = DoubleCheck.provider(RemoteConfigurationManager_Factory.create(this.provideContextProvider, cloudFrontConfigProvider, this.provideCustomerMetricsInfoProvider, this.remoteConfigurationPrefsProvider, this.provideScheduledJobsProvider));
        this.provideZordonLocalContentObserverProvider = DoubleCheck.provider(ApplicationModule_ProvideZordonLocalContentObserverFactory.create(builder.applicationModule));
        // The local is passed straight to the sign-in reminder experiment, and the field is reused
        // later by the guidance preferences.
        Provider<SharedPreferences> defaultSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideDefaultSharedPreferencesFactory.create(builder.applicationModule));
        this.provideDefaultSharedPreferencesProvider = defaultSharedPreferencesProvider;
        this.signInReminderExperimentProvider = DoubleCheck.provider(SignInReminderExperiment_Factory.create(this.provideContextProvider, this.providesProfilerProvider, this.remoteConfigurationPrefsProvider, defaultSharedPreferencesProvider));
        // Shared by every getting-started step below, so it is assigned before all of them.
        this.gettingStartedGuidanceHelperProvider = DoubleCheck.provider(GettingStartedGuidanceHelper_Factory.create(this.provideContextProvider, this.provideMediaItemDaoProvider, this.remoteConfigurationPrefsProvider));
        this.gettingStartedSignInStepProvider = DoubleCheck.provider(GettingStartedSignInStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.signInReminderExperimentProvider));
        // Assigned before the storage-access, upload-more, auto-save, wallpaper, has-uploaded and
        // new-to-tablet steps, which all take it.
        this.gettingStartedWeblabHelperProvider = DoubleCheck.provider(GettingStartedWeblabHelper_Factory.create(this.provideWeblabManagerProvider, this.providesProfilerProvider));
        this.gettingStartedStorageAccessStepProvider = DoubleCheck.provider(GettingStartedStorageAccessStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider));
        this.gettingStartedUploadMoreStepProvider = DoubleCheck.provider(GettingStartedUploadMoreStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider));
        this.gettingStartedAutoSaveStepProvider = DoubleCheck.provider(GettingStartedAutoSaveStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider));
        // The local factory is passed to DetermineCustomerStatus_Factory below, together with the
        // field of the same value.
        DetermineCustomerStatusSharedPreferences_Factory customerStatusPreferencesFactory = DetermineCustomerStatusSharedPreferences_Factory.create(this.provideAccountSharedPreferencesProvider);
        this.determineCustomerStatusSharedPreferencesProvider = customerStatusPreferencesFactory;
        this.customer3PAppInfoDAOProvider = Customer3PAppInfoDAO_Factory.create(this.provideCloudDriveServiceClientManagerProvider);
        OnboardingSetupMetricsHelper_Factory onboardingMetricsFactory = OnboardingSetupMetricsHelper_Factory.create(this.providesProfilerProvider);
        this.onboardingSetupMetricsHelperProvider = onboardingMetricsFactory;
        // Unscoped: each get() creates a new status object from these inputs. It must be assigned
        // before the wallpaper and has-uploaded steps that use it.
        this.determineCustomerStatusProvider = DetermineCustomerStatus_Factory.create(customerStatusPreferencesFactory, this.provideWeblabManagerProvider, this.customer3PAppInfoDAOProvider, this.providesProfilerProvider, this.provideAccountSharedPreferencesProvider, this.providesNetworkConnectivityProvider, this.provideAuthenticationManagerProvider, this.provideDemoMangerProvider, this.provideFreeTimeProvider, onboardingMetricsFactory);
        this.gettingStartedWallpaperStepProvider = DoubleCheck.provider(GettingStartedWallpaperStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider, this.provideAccountSharedPreferencesProvider, this.determineCustomerStatusProvider));
        this.gettingStartedHasUploadedStepProvider = DoubleCheck.provider(GettingStartedHasUploadedStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider, this.determineCustomerStatusProvider));
        this.gettingStartedNewToTabletStepProvider = DoubleCheck.provider(GettingStartedNewToTabletStep_Factory.create(this.gettingStartedGuidanceHelperProvider, this.provideContextProvider, this.gettingStartedWeblabHelperProvider, this.provideAccountSharedPreferencesProvider));
        // Gathers the seven step providers, so every step must be assigned before this line.
        this.provideGettingStartedGuidanceStepsProvider = DoubleCheck.provider(ApplicationModule_ProvideGettingStartedGuidanceStepsFactory.create(builder.applicationModule, this.gettingStartedSignInStepProvider, this.gettingStartedStorageAccessStepProvider, this.gettingStartedUploadMoreStepProvider, this.gettingStartedAutoSaveStepProvider, this.gettingStartedWallpaperStepProvider, this.gettingStartedHasUploadedStepProvider, this.gettingStartedNewToTabletStepProvider));
        this.provideGettingStartedSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideGettingStartedSharedPreferencesFactory.create(builder.applicationModule));
        // Uses the default preferences provider assigned in the earlier block, so that block must
        // stay above this one.
        this.gettingStartedGuidancePreferencesProvider = DoubleCheck.provider(GettingStartedGuidancePreferences_Factory.create(this.provideGettingStartedSharedPreferencesProvider, this.provideDefaultSharedPreferencesProvider, this.provideSystemUtilProvider2));
        // Builds the intent-provider factory inline; it is not stored in any field.
        this.gettingStartedNotificationUtilProvider = GettingStartedNotificationUtil_Factory.create(StartJobIntentServiceReceiver_IntentProvider_Factory.create());
        this.galleryNotificationMetricRecorderProvider = GalleryNotificationMetricRecorder_Factory.create(this.providesProfilerProvider);
        this.provideAlarmManagerProvider = ApplicationModule_ProvideAlarmManagerFactory.create(builder.applicationModule);
        this.gettingStartedMetricsHelperProvider = DoubleCheck.provider(GettingStartedMetricsHelper_Factory.create(this.providesProfilerProvider));
        // Guidance manager takes the step list, preferences, notification util, alarm manager and
        // metrics helper, so it is wired last of the getting-started group.
        this.gettingStartedGuidanceManagerProvider = DoubleCheck.provider(GettingStartedGuidanceManager_Factory.create(this.provideGettingStartedGuidanceStepsProvider, this.gettingStartedGuidancePreferencesProvider, this.gettingStartedNotificationUtilProvider, this.provideContextProvider, this.galleryNotificationMetricRecorderProvider, this.gettingStartedGuidanceHelperProvider, this.provideAlarmManagerProvider, this.provideGlobalBusHelperProvider, this.gettingStartedMetricsHelperProvider, this.provideSystemUtilProvider2));
        this.provideResumedActivityTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideResumedActivityTrackerFactory.create(builder.applicationModule, this.provideContextProvider));
        this.provideActiveActivityTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideActiveActivityTrackerFactory.create(builder.applicationModule, this.provideContextProvider));
        this.provideAutoSaveSyncStatusProvider = DoubleCheck.provider(AppDataModule_ProvideAutoSaveSyncStatusProviderFactory.create(builder.appDataModule, this.provideTagDaoProvider, this.provideMediaItemDaoProvider));
        this.provideAutoSaveUploadConsistencyCheckProvider = DoubleCheck.provider(AppDataModule_ProvideAutoSaveUploadConsistencyCheckFactory.create(builder.appDataModule, this.provideContextProvider, this.providesProfilerProvider, this.provideLoggerProvider, this.providesNetworkConnectivityProvider));
        this.provideSystemPathProvider = DoubleCheck.provider(AppMetricsModule_ProvideSystemPathProviderFactory.create(builder.appMetricsModule, this.providesRemovableStorageManagerProvider, this.provideFreeTimeProvider));
        // Upload customer metrics depend on the auto-save manager and system path provider
        // assigned earlier.
        this.provideUploadCustomerMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvideUploadCustomerMetricsFactory.create(builder.appMetricsModule, this.providesProfilerProvider, this.provideMediaStoreHelperProvider, this.provideSystemPathProvider, this.provideTagDaoProvider, this.providesRemovableStorageManagerProvider, this.provideAutoSaveManagerProvider, this.provideLoggerProvider, this.provideMediaItemDaoProvider));
        this.provideUploadBatchCompleteCustomerMetricsTriggerProvider = DoubleCheck.provider(AppDataModule_ProvideUploadBatchCompleteCustomerMetricsTriggerFactory.create(builder.appDataModule, this.provideUploadCustomerMetricsProvider, this.provideLoggerProvider, this.providesProfilerProvider));
        // Batch-complete actions need the sync status, consistency check and metrics trigger
        // assigned on the three lines above.
        this.provideUploadBatchCompleteActionsProvider = DoubleCheck.provider(AppDataModule_ProvideUploadBatchCompleteActionsFactory.create(builder.appDataModule, this.provideGlobalBusHelperProvider, this.provideLoggerProvider, this.providesProfilerProvider, this.provideAutoSaveSyncStatusProvider, this.provideAutoSaveUploadConsistencyCheckProvider, this.provideUploadBatchCompleteCustomerMetricsTriggerProvider));
        this.provideGalleryUploadStatusTrackerProvider = DoubleCheck.provider(AppNetworkModule_ProvideGalleryUploadStatusTrackerFactory.create(builder.appNetworkModule));
        this.provideUploaderModuleBridgeProvider = DoubleCheck.provider(FlavorModule_ProvideUploaderModuleBridgeFactory.create(builder.flavorModule, this.provideGalleryUploadStatusTrackerProvider));
        // Chain: status tracker, then uploader bridge, then upload manager. Each takes the
        // previous one.
        this.provideUploadManagerProvider = DoubleCheck.provider(FlavorModule_ProvideUploadManagerProviderFactory.create(builder.flavorModule, this.provideUploaderModuleBridgeProvider));
        // Uploads cleaner needs the upload manager from the previous line, plus the file utils and
        // gallery upload manager assigned earlier.
        this.provideUploadsCleanerProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploadsCleanerFactory.create(builder.appNetworkModule, this.providesProfilerProvider, this.provideLoggerProvider, this.provideMediaItemDaoProvider, this.provideFileUtilsProvider, this.provideDigestTypeResolverProvider, this.provideAuthenticationManagerProvider, this.provideContextProvider, this.provideGalleryUploadManagerProvider, this.provideWeblabManagerProvider, this.provideVisualDigestWeblabHelperProvider, this.provideUploadManagerProvider));
        this.provideSkipToNotSyncStateUpdateAgentProvider = DoubleCheck.provider(AppNetworkModule_ProvideSkipToNotSyncStateUpdateAgentFactory.create(builder.appNetworkModule, this.providesProfilerProvider, this.provideLoggerProvider, this.provideMediaItemDaoProvider, this.provideTagDaoProvider, this.provideAutoSaveManagerProvider));
        // Needs the skip-to-not-sync agent assigned on the line before.
        this.provideMediaItemsUpdaterProvider = DoubleCheck.provider(AppNetworkModule_ProvideMediaItemsUpdaterFactory.create(builder.appNetworkModule, this.providesProfilerProvider, this.provideLoggerProvider, this.provideAuthenticationManagerProvider, this.provideGalleryUploadManagerProvider, this.provideSkipToNotSyncStateUpdateAgentProvider, this.provideGalleryKindleSharedPreferencesProvider));
        this.provideReadyCompletedUploadCustomerMetricsTriggerProvider = DoubleCheck.provider(ApplicationModule_ProvideReadyCompletedUploadCustomerMetricsTriggerFactory.create(builder.applicationModule, this.provideUploadCustomerMetricsProvider, this.provideGlobalBusHelperProvider, this.provideLoggerProvider, this.providesProfilerProvider));
        this.provideAmazonMobileAdsHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideAmazonMobileAdsHelperFactory.create(builder.applicationModule, this.provideMetricsProvider, this.provideContextProvider, this.provideLoggerProvider));
        // Install-referrer handling takes the ads helper, so the ads helper is assigned first.
        this.provideGooglePlayAdsInstallReferrerProvider = DoubleCheck.provider(ApplicationModule_ProvideGooglePlayAdsInstallReferrerFactory.create(builder.applicationModule, this.provideContextProvider, this.provideLoggerProvider, this.providesProfilerProvider, this.provideAmazonMobileAdsHelperProvider));
        this.provideCdaSdkBridgeProvider = DoubleCheck.provider(FlavorModule_ProvideCdaSdkBridgeFactory.create(builder.flavorModule));
        this.provideDiscoveryModuleBridgeProvider = DoubleCheck.provider(FlavorModule_ProvideDiscoveryModuleBridgeFactory.create(builder.flavorModule));
    }

  /**
   * Third part of the component setup, split from the others only by size. The order of
   * assignments matters. A factory's create() captures the provider objects passed to it at that
   * moment. If a field is passed before it is assigned, the factory captures null and fails on its
   * first get(), not here. So any line that reads a provider field must stay below the line that
   * assigns it.
   */
  public final void initialize3(final Builder builder) {
    // Customer metrics must exist before the metrics session below and before the composite
    // metrics, which both take this provider.
    this.providesCustomerMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvidesCustomerMetricsFactory.create(builder.appMetricsModule, provideContextProvider, providesRestClientProvider, providesNetworkConnectivityProvider, provideCustomerMetricsInfoProvider, provideLoggerProvider));
    // The session wraps the single memoized customer metrics instance created on the line above.
    this.providesMetricsSessionProvider = DoubleCheck.provider(AppMetricsModule_ProvidesMetricsSessionFactory.create(builder.appMetricsModule, providesCustomerMetricsProvider));
    this.provideUploadQueueMetricsProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploadQueueMetricsProviderFactory.create(builder.appNetworkModule, providesProfilerProvider, provideLoggerProvider, provideAuthenticationManagerProvider, provideGalleryUploadManagerProvider, provideUploadManagerProvider));
    this.provideThisDayInfoProvider = DoubleCheck.provider(AppDataModule_ProvideThisDayInfoProviderFactory.create(builder.appDataModule, provideContextProvider, provideMediaItemDaoProvider, provideGalleryDBConnectionManagerProvider, provideVisualDigestWeblabHelperProvider));
    this.provideGlideBitmapPoolProvider = DoubleCheck.provider(ApplicationModule_ProvideGlideBitmapPoolFactory.create(builder.applicationModule, provideContextProvider));
    this.provideGlideResourceCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideGlideResourceCacheFactory.create(builder.applicationModule, provideContextProvider));
    this.provideGlideDiskCacheFactoryProvider = DoubleCheck.provider(ApplicationModule_ProvideGlideDiskCacheFactoryFactory.create(builder.applicationModule, provideContextProvider));
    // Only the module is passed, so the resize executor does not depend on any other binding.
    this.provideGlideResizeServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideGlideResizeServiceFactory.create(builder.applicationModule));
    this.provideNativeModuleOptionsProvider = DoubleCheck.provider(ApplicationModule_ProvideNativeModuleOptionsProviderFactory.create(builder.applicationModule));
    // The noop, yours and family prefetchers are all set before the prefetch manager below, which
    // takes them as arguments.
    this.provideNoopPrefetcherProvider = DoubleCheck.provider(ApplicationModule_ProvideNoopPrefetcherFactory.create(builder.applicationModule));
    this.provideYoursPrefetcherProvider = DoubleCheck.provider(ApplicationModule_ProvideYoursPrefetcherFactory.create(builder.applicationModule, provideContextProvider, dataManagerProvider, provideMediaItemDaoProvider, providesProfilerProvider, remoteConfigurationPrefsProvider, provideActiveActivityTrackerProvider));
    this.provideFamilyPrefetcherProvider = DoubleCheck.provider(ApplicationModule_ProvideFamilyPrefetcherFactory.create(builder.applicationModule, provideContextProvider, dataManagerProvider, provideMediaItemDaoProvider, providesProfilerProvider));
    // The search store is shared by the people and places prefetchers, the location provider and
    // the faces repository below. It has to be assigned before any of them.
    this.provideSearchStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchStoreFactory.create(builder.applicationModule, provideCloudDriveServiceClientManagerProvider, providesProfilerProvider));
    this.provideImageRecFeaturesManagerProvider = DoubleCheck.provider(AppAccountModule_ProvideImageRecFeaturesManagerFactory.create(builder.appAccountModule, provideAccountStateModuleProvider, provideWeblabManagerProvider, provideLoggerProvider, providesProfilerProvider));
    // The image recognition features manager from the previous line must already be set here. The
    // same holds for the faces repository further down.
    this.providePeoplePrefetcherProvider = DoubleCheck.provider(ApplicationModule_ProvidePeoplePrefetcherFactory.create(builder.applicationModule, provideAggregationMetadataStoreProvider, provideHeroImageMetadataStoreProvider, provideSearchStoreProvider, providesProfilerProvider, provideAuthenticationManagerProvider, provideImageRecFeaturesManagerProvider, provideLoggerProvider));
    this.providePlacesPrefetcherProvider = DoubleCheck.provider(ApplicationModule_ProvidePlacesPrefetcherFactory.create(builder.applicationModule, provideLocationMetadataStoreProvider, provideSearchStoreProvider, providesProfilerProvider, provideAuthenticationManagerProvider, provideLoggerProvider));
    // All five prefetchers must be assigned above this line. Otherwise the manager's factory
    // captures a null provider.
    this.providePrefetchManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidePrefetchManagerFactory.create(builder.applicationModule, provideSyncManagerProvider, provideNoopPrefetcherProvider, provideYoursPrefetcherProvider, provideFamilyPrefetcherProvider, providePeoplePrefetcherProvider, providePlacesPrefetcherProvider));
    // The sync observer and the prefetch manager share one memoized manager, so both see the same
    // prefetch state.
    this.providePrefetchSyncObserverProvider = DoubleCheck.provider(ApplicationModule_ProvidePrefetchSyncObserverFactory.create(builder.applicationModule, providePrefetchManagerProvider));
    // The node verifier feeds the sync-state listener list on the next line. That list in turn
    // feeds the synthesizer and then the sync-done observer. The four assignments have to stay in
    // this order.
    this.provideNodeVerifierProvider = DoubleCheck.provider(ApplicationModule_ProvideNodeVerifierFactory.create(builder.applicationModule, provideCloudDriveServiceClientManagerProvider, provideMediaItemDaoProvider, providesProfilerProvider, provideGalleryKindleSharedPreferencesProvider, provideSyncManagerProvider, provideGlobalBusHelperProvider, remoteConfigurationPrefsProvider));
    this.provideMetaDataSyncStateListenersProvider = DoubleCheck.provider(ApplicationModule_ProvideMetaDataSyncStateListenersFactory.create(builder.applicationModule, provideNodeVerifierProvider));
    this.provideThorEventIdStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideThorEventIdStoreFactory.create(builder.applicationModule, provideContextProvider));
    // The event id store is assigned just above because the synthesizer captures it here.
    this.provideMetaDataSyncStateSynthesizerProvider = DoubleCheck.provider(ApplicationModule_ProvideMetaDataSyncStateSynthesizerFactory.create(builder.applicationModule, provideMetaDataSyncStateListenersProvider, provideAuthenticationManagerProvider, provideThorEventIdStoreProvider));
    this.provideSyncDoneObserverProvider = DoubleCheck.provider(ApplicationModule_ProvideSyncDoneObserverFactory.create(builder.applicationModule, provideMetaDataSyncStateSynthesizerProvider));
    // The content change listener depends only on the context, so its place in this sequence does
    // not matter.
    this.processorContentChangeListenerProvider = DoubleCheck.provider(ApplicationModule_ProcessorContentChangeListenerFactory.create(builder.applicationModule, provideContextProvider));
    // Keeps the builder's module instance on the component. It is the same object the factories in
    // this method received, so the field and the providers use one module.
    this.appDataModule = builder.appDataModule;
    // The progress listeners and the switch-over helper on the next line must be set before the
    // asset loader below, which takes both.
    this.provideProgressListenersProvider = DoubleCheck.provider(AppNetworkModule_ProvideProgressListenersFactory.create(builder.appNetworkModule));
    this.serviceSwitchOverHelperProvider = DoubleCheck.provider(ServiceSwitchOverHelper_Factory.create(remoteConfigurationPrefsProvider));
    this.provideScreenModeManagerProvider = DoubleCheck.provider(AmazonDependencyModule_ProvideScreenModeManagerFactory.create(builder.amazonDependencyModule));
    this.provideLaunchTimeMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvideLaunchTimeMetricsFactory.create(builder.appMetricsModule, provideSyncManagerProvider, providesProfilerProvider, provideMinervaMetricsProvider, provideLoggerProvider));
    // The page manager takes only the module, so it can move freely within this method.
    this.providesPageManagerProvider = DoubleCheck.provider(AppAccountModule_ProvidesPageManagerFactory.create(builder.appAccountModule));
    this.provideFacebookHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideFacebookHelperFactory.create(builder.applicationModule, provideContextProvider, provideAuthenticationManagerProvider, providesProfilerProvider));
    this.provideThisDayMetricsHelperProvider = DoubleCheck.provider(TvAppMetricsModule_ProvideThisDayMetricsHelperFactory.create(builder.tvAppMetricsModule, providesProfilerProvider));
    // The prints launch metrics helper must be assigned before the prints launch helper on the
    // next line.
    this.providePrintsLaunchMetricsHelperProvider = DoubleCheck.provider(AppMetricsModule_ProvidePrintsLaunchMetricsHelperFactory.create(builder.appMetricsModule, providesProfilerProvider));
    this.providePrintsLaunchHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidePrintsLaunchHelperFactory.create(builder.applicationModule, provideAccountStateModuleProvider, providePrintsLaunchMetricsHelperProvider));
    this.provideGalleryLocationProvider = DoubleCheck.provider(AppDataModule_ProvideGalleryLocationProviderFactory.create(builder.appDataModule, provideLocationMetadataStoreProvider, provideSearchStoreProvider, provideAuthenticationManagerProvider));
    this.provideIoSchedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideIoSchedulerFactory.create(builder.applicationModule));
    // DCM metrics is built here so that the composite metrics on the next line can combine it with
    // the customer metrics from the top of this method.
    this.providesDcmMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvidesDcmMetricsFactory.create(builder.appMetricsModule, providesMetricsFactoryProvider, providesDefaultPivotProvider, provideLoggerProvider, provideDcmMetricsFilterProvider));
    this.providesCompositeMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvidesCompositeMetricsFactory.create(builder.appMetricsModule, providesDcmMetricsProvider, providesCustomerMetricsProvider));
    this.provideRemoteConfigSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideRemoteConfigSharedPreferencesFactory.create(builder.applicationModule, provideContextProvider));
    this.providePhotosAppDisablePreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvidePhotosAppDisablePreferencesFactory.create(builder.applicationModule));
    // The upsell weblab helper is consumed by the upgrade provider right after it.
    this.providesUpsellWeblabHelperProvider = DoubleCheck.provider(AppAccountModule_ProvidesUpsellWeblabHelperFactory.create(builder.appAccountModule, provideWeblabManagerProvider, providesProfilerProvider, provideLoggerProvider));
    this.providesUpgradeProvider = DoubleCheck.provider(AppAccountModule_ProvidesUpgradeProviderFactory.create(builder.appAccountModule, providesUpsellWeblabHelperProvider));
    // This is left unmemoized on purpose in the factory wiring. The For You card manager and the
    // share store each get their own asset loader whenever they call get().
    this.assetLoaderProvider = AppDataModule_AssetLoaderFactory.create(builder.appDataModule, provideContextProvider, provideCloudDriveServiceClientManagerProvider, provideProgressListenersProvider, provideFamilyMembersCacheProvider, serviceSwitchOverHelperProvider, providesNetworkConnectivityProvider);
    // Passes a new intent-provider factory straight in. That factory is never stored in a field,
    // so no other binding shares it.
    this.provideForYouCardManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideForYouCardManagerFactory.create(builder.applicationModule, provideContextProvider, provideBffClientProvider, provideAuthenticationManagerProvider, provideMediaItemDaoProvider, assetLoaderProvider, provideGalleryKindleSharedPreferencesProvider, providesProfilerProvider, remoteConfigurationPrefsProvider, provideScheduledJobsProvider, provideFreeTimeProvider, StartJobIntentServiceReceiver_IntentProvider_Factory.create(), provideVisualDigestWeblabHelperProvider));
    // The object mapper must precede the cleanup intent provider, which captures it.
    this.providesObjectMapperProvider = DoubleCheck.provider(ApplicationModule_ProvidesObjectMapperFactory.create(builder.applicationModule));
    // This is not memoized, so each get() builds a new intent provider. The cleanup scheduler on
    // the next line must come after this assignment.
    this.intentProvider = CleanupService_IntentProvider_Factory.create(providesObjectMapperProvider, StartJobIntentServiceReceiver_IntentProvider_Factory.create());
    this.provideCleanupSchedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideCleanupSchedulerFactory.create(builder.applicationModule, provideContextProvider, providesProfilerProvider, intentProvider));
    this.provideCleanerProvider = DoubleCheck.provider(ApplicationModule_ProvideCleanerFactory.create(builder.applicationModule, provideContextProvider, provideAggregationMetadataStoreProvider, provideHeroImageMetadataStoreProvider, provideLocationMetadataStoreProvider, providesProfilerProvider, remoteConfigurationPrefsProvider));
    this.provideFeedbackMetricsHelperProvider = DoubleCheck.provider(AppMetricsModule_ProvideFeedbackMetricsHelperFactory.create(builder.appMetricsModule, providesProfilerProvider));
    this.providesReferralEligibilityManagerProvider = DoubleCheck.provider(AppAccountModule_ProvidesReferralEligibilityManagerFactory.create(builder.appAccountModule, providesProfilerProvider, provideAccountStateModuleProvider, provideCloudDriveServiceClientManagerProvider, provideRemoteConfigSharedPreferencesProvider));
    this.provideBuildFlavorUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideBuildFlavorUtilFactory.create(builder.applicationModule));
    // The account preferences, the Kindle preferences, remote configuration and the weblab manager
    // are all read here, so their assignments must stay above this call.
    this.reUpdateStartupManagerProvider = DoubleCheck.provider(ReUpdateStartupManager_Factory.create(provideAuthenticationManagerProvider, provideAccountSharedPreferencesProvider, provideGalleryKindleSharedPreferencesProvider, remoteConfigurationPrefsProvider, provideWeblabManagerProvider, providesProfilerProvider));
    this.provideLaunchSourceMetricsProvider = DoubleCheck.provider(AppMetricsModule_ProvideLaunchSourceMetricsFactory.create(builder.appMetricsModule, providesProfilerProvider));
    this.provideThisDaySharedPrefsManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideThisDaySharedPrefsManagerFactory.create(builder.applicationModule, provideContextProvider));
    DoubleCheck.provider(AppDataModule_ProvideTagCursorConverterFactory.create(builder.appDataModule, provideContextProvider, provideAuthenticationManagerProvider, provideTagDaoProvider));
    this.provideGalleryFileUploadProgressStatusProvider = DoubleCheck.provider(AppNetworkModule_ProvideGalleryFileUploadProgressStatusFactory.create(builder.appNetworkModule, providesProfilerProvider));
    this.provideAnimationUploadingBadgeEventHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvideAnimationUploadingBadgeEventHandlerFactory.create(builder.applicationModule));
    this.yoursUploadBannerPowerManagerProvider = DoubleCheck.provider(YoursUploadBannerPowerManager_Factory.create(provideGlobalBusHelperProvider));
    this.provideGalleryUploadMetricsTrackerProvider = DoubleCheck.provider(AppMetricsModule_ProvideGalleryUploadMetricsTrackerFactory.create(builder.appMetricsModule, provideMediaItemDaoProvider, providesProfilerProvider, providesNetworkConnectivityProvider, provideAutoSaveManagerProvider, providesRemovableStorageManagerProvider, provideFreeTimeProvider, provideUploadManagerProvider));
    // The caption util must be set before the group uploads helper on the next line. The album
    // destination util must likewise come before the album helper.
    this.groupLocalCaptionUtilProvider = GroupLocalCaptionUtil_Factory.create(provideContextProvider);
    // The group destination util and the groups DAO are read here. Both must already be assigned
    // before this method runs or earlier in it.
    this.addToGroupsForUploadsHelperProvider = AddToGroupsForUploadsHelper_Factory.create(provideContextProvider, groupUploadsDestinationUtilProvider, groupsDAOProvider, groupLocalCaptionUtilProvider, providesProfilerProvider);
    this.albumUploadsDestinationUtilProvider = AlbumUploadsDestinationUtil_Factory.create(provideContextProvider);
    this.addToAlbumForUploadHelperProvider = AddToAlbumForUploadHelper_Factory.create(albumUploadsDestinationUtilProvider, provideCloudDriveServiceClientManagerProvider, provideGlobalBusHelperProvider, providesProfilerProvider);
    // The upload service binder must be assigned before the progress publisher below, which takes
    // it as its last argument.
    this.provideAospUploadServiceBinderOperationProvider = DoubleCheck.provider(AppNetworkModule_ProvideAospUploadServiceBinderOperationFactory.create(builder.appNetworkModule, provideLoggerProvider, provideContextProvider, providesProfilerProvider));
    // The progress publisher gathers the upload metrics tracker, both add-to helpers and the
    // progress status. Every one of them is assigned higher up in this method.
    this.provideUploaderProgressPublisherProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploaderProgressPublisherFactory.create(builder.appNetworkModule, provideContextProvider, provideMediaItemDaoProvider, provideGalleryUploadMetricsTrackerProvider, addToGroupsForUploadsHelperProvider, addToAlbumForUploadHelperProvider, provideCloudDriveServiceClientManagerProvider, provideLoggerProvider, provideUploaderDataHelperProvider, provideGlobalBusHelperProvider, provideGalleryFileUploadProgressStatusProvider, providesProfilerProvider, provideAospUploadServiceBinderOperationProvider));
    this.provideUploaderQueueCacheProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploaderQueueCacheFactory.create(builder.appNetworkModule, provideLoggerProvider, provideUploaderDataHelperProvider, provideGlobalBusHelperProvider, providesProfilerProvider));
    DoubleCheck.provider(AppNetworkModule_ProvideUploaderStatusTrackerFactory.create(builder.appNetworkModule, provideUploaderProgressPublisherProvider, provideUploaderQueueCacheProvider, provideUploaderDataHelperProvider));
    // The upload status tracker reads only the upload manager. It does not read the uploader-side
    // trackers built just above.
    this.provideUploadStatusTrackerProvider = DoubleCheck.provider(AppNetworkModule_ProvideUploadStatusTrackerFactory.create(builder.appNetworkModule, provideUploadManagerProvider));
    this.provideGuidedViewHelperProvider = DoubleCheck.provider(AppDataModule_ProvideGuidedViewHelperFactory.create(builder.appDataModule, provideDefaultSharedPreferencesProvider));
    this.providePerformanceTrackerProvider = DoubleCheck.provider(AmazonDependencyModule_ProvidePerformanceTrackerFactory.create(builder.amazonDependencyModule));
    this.provideAppVersionCodeProvider = DoubleCheck.provider(ApplicationModule_ProvideAppVersionCodeFactory.create(builder.applicationModule, provideContextProvider));
    this.provideImageLoaderProfilerProvider = DoubleCheck.provider(AmazonDependencyModule_ProvideImageLoaderProfilerFactory.create(builder.amazonDependencyModule));
    this.provideGalleryNotificationSettingTrackerProvider = DoubleCheck.provider(AppMetricsModule_ProvideGalleryNotificationSettingTrackerFactory.create(builder.appMetricsModule, provideContextProvider, providesProfilerProvider));
    // The MFA weblab helper and the MFA preferences must both be set before the MFA manager. The
    // module's preference binding must come before the MfaPreferences wrapper that reads it.
    this.mfaWeblabHelperProvider = DoubleCheck.provider(MfaWeblabHelper_Factory.create(provideWeblabManagerProvider, providesProfilerProvider));
    this.provideMfaPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideMfaPreferencesFactory.create(builder.applicationModule));
    // Wraps the memoized module preference binding. Because both layers use DoubleCheck, one
    // MfaPreferences instance sits over one underlying preference object.
    this.mfaPreferencesProvider = DoubleCheck.provider(MfaPreferences_Factory.create(provideMfaPreferencesProvider));
    this.provideMfaManagerProvider = DoubleCheck.provider(AppDataModule_ProvideMfaManagerFactory.create(builder.appDataModule, mfaWeblabHelperProvider, provideCloudDriveServiceClientManagerProvider, mfaPreferencesProvider, providesProfilerProvider));
    // The share store captures the unmemoized asset loader. It gets a new loader on each of its
    // own get() calls, not one shared with the card manager.
    this.provideShareStoreProvider = DoubleCheck.provider(AppDataModule_ProvideShareStoreFactory.create(builder.appDataModule, provideContextProvider, provideLenticularHelperProvider, providesNetworkConnectivityProvider, assetLoaderProvider));
    DoubleCheck.provider(AmazonDependencyModule_ProvideLaunchCameraFactory.create(builder.amazonDependencyModule));
    this.provideImageEditUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideImageEditUtilFactory.create(builder.applicationModule, provideContextProvider, provideMediaItemDaoProvider, provideDynamicAlbumDaoProvider, provideTagAwareMediaStoreSyncProviderImplProvider, provideGalleryUploadManagerProvider));
    this.provideFacesRepositoryProvider = DoubleCheck.provider(AppDataModule_ProvideFacesRepositoryFactory.create(builder.appDataModule, provideAggregationMetadataStoreProvider, provideHeroImageMetadataStoreProvider, provideSearchStoreProvider, provideAuthenticationManagerProvider, provideImageRecFeaturesManagerProvider));
    this.provideDeepLinkMetricsHelperProvider = DoubleCheck.provider(AppMetricsModule_ProvideDeepLinkMetricsHelperFactory.create(builder.appMetricsModule, providesProfilerProvider));
    this.provideRecentViewedItemUtilProvider = DoubleCheck.provider(AppDataModule_ProvideRecentViewedItemUtilFactory.create(builder.appDataModule, provideContextProvider));
    this.provideMetadataSyncPreferencesManagerProvider = DoubleCheck.provider(AppDataModule_ProvideMetadataSyncPreferencesManagerFactory.create(builder.appDataModule, provideContextProvider));
    this.provideLaunchImglyProvider = DoubleCheck.provider(ApplicationModule_ProvideLaunchImglyFactory.create(builder.applicationModule, provideContextProvider));
    // Same reasoning as the appDataModule field: the component keeps the very module object the
    // factories in this method were built with.
    this.applicationModule = builder.applicationModule;
    this.provideExoPlayerVideoCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideExoPlayerVideoCacheFactory.create(builder.applicationModule, provideContextProvider));
    this.provideTrafficReporterProvider = DoubleCheck.provider(ApplicationModule_ProvideTrafficReporterFactory.create(builder.applicationModule));
    this.provideAppAutoSaveReminderManagerProvider = DoubleCheck.provider(AppAccountModule_ProvideAppAutoSaveReminderManagerFactory.create(builder.appAccountModule, provideAccountSharedPreferencesProvider, provideAutoSaveManagerProvider));
    // The module binding must exist before the YoursUploadBannerPreferences wrapper on the next
    // line captures it.
    this.provideYoursUploadBannerPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideYoursUploadBannerPreferencesFactory.create(builder.applicationModule));
    this.yoursUploadBannerPreferencesProvider = DoubleCheck.provider(YoursUploadBannerPreferences_Factory.create(provideYoursUploadBannerPreferencesProvider));
    // The device personalization DAO and its metrics helper are plain factories, so each get()
    // builds a new one. They must be assigned before the onboarding DAO that takes them.
    this.devicePersonalizationDaoProvider = DevicePersonalizationDao_Factory.create(provideCloudDriveServiceClientManagerProvider);
    this.devicePersonalizationMetricsHelperProvider = DevicePersonalizationMetricsHelper_Factory.create(providesProfilerProvider);
    // The groups DAO and the REST client provider are read here. They must already hold non-null
    // providers when this line runs.
    this.onboardingDaoProvider = OnboardingDao_Factory.create(provideCloudDriveServiceClientManagerProvider, devicePersonalizationDaoProvider, groupsDAOProvider, providesRestClientProvider, devicePersonalizationMetricsHelperProvider, provideLoggerProvider);
    // The launcher operations provider depends on the onboarding DAO just above. The onboarding
    // manager below depends on it in turn, so these three lines keep their order.
    this.launcherOperationsProvider = LauncherOperationsProvider_Factory.create(provideContextProvider, provideBffClientProvider, provideCloudDriveServiceClientManagerProvider, onboardingDaoProvider);
    this.providesOnboardingManagerProvider = DoubleCheck.provider(AppAccountModule_ProvidesOnboardingManagerFactory.create(builder.appAccountModule, providesProfilerProvider, launcherOperationsProvider));
    DoubleCheck.provider(ForegroundServiceWeblabHelper_Factory.create(provideWeblabManagerProvider, providesProfilerProvider, provideLoggerProvider));
    // The three SharedPreferences bindings below each take only the context. Their order among
    // themselves does not matter.
    this.provideCdaSdkSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideCdaSdkSharedPreferencesFactory.create(builder.applicationModule, provideContextProvider));
    this.provideUploaderMigrationSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideUploaderMigrationSharedPreferencesFactory.create(builder.applicationModule, provideContextProvider));
    this.provideUploaderModuleSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideUploaderModuleSharedPreferencesFactory.create(builder.applicationModule, provideContextProvider));
  }

  /**
   * Fourth stage of wiring. It reads Provider fields that earlier stages must already have
   * assigned, such as provideWeblabManagerProvider and providesProfilerProvider. The create calls
   * keep the Provider reference they are given at that moment, so a field that is still null here
   * stays null inside that factory.
   */
  @SuppressWarnings("unchecked")
  public final void initialize4(Builder builder) {

    // Must come before the extra log collector below, which takes this provider as its last
    // argument. DoubleCheck makes the binding lazy and memoized, so one instance is built on the
    // first get and reused after that.
    this.provideUploadStatisticsProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideUploadStatisticsFactory.create(
                builder.appMetricsModule, provideUploadManagerProvider));

    this.provideExtraLogCollectorProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideExtraLogCollectorFactory.create(
                builder.appMetricsModule,
                provideWeblabManagerProvider,
                provideAccountSharedPreferencesProvider,
                provideDefaultSharedPreferencesProvider,
                provideRemoteConfigSharedPreferencesProvider,
                provideGalleryKindleSharedPreferencesProvider,
                provideCdaSdkSharedPreferencesProvider,
                provideUploaderMigrationSharedPreferencesProvider,
                provideUploaderModuleSharedPreferencesProvider,
                provideLogObfuscatorProvider,
                provideUploadStatisticsProvider));

    // Depends on the extra log collector assigned just above. The two assignments must stay in
    // this order so the crash collector keeps the memoized collector and not a null reference.
    this.provideCrashDetailsCollectorProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideCrashDetailsCollectorFactory.create(
                builder.appMetricsModule,
                provideContextProvider,
                providesMetricsFactoryProvider,
                provideCustomerMetricsInfoProvider,
                provideDeviceAttributeStoreProvider,
                provideLogObfuscatorProvider,
                provideLoggerProvider,
                provideExtraLogCollectorProvider));

    DoubleCheck.provider(
        ApplicationModule_ProvideCaptiveNetworkDetectorFactory.create(
            builder.applicationModule));

    // This fetcher and the next two are all built on the same global bus helper provider. Each is
    // still wrapped separately, so every fetcher is its own single instance.
    this.provideViewContextFetcherProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideViewContextFetcherFactory.create(
                builder.applicationModule, provideGlobalBusHelperProvider));

    this.provideMediaItemConfigurationContentFetcherProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMediaItemConfigurationContentFetcherFactory.create(
                builder.applicationModule, provideGlobalBusHelperProvider));

    this.provideCurrentGroupContextFetcherProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCurrentGroupContextFetcherFactory.create(
                builder.applicationModule, provideGlobalBusHelperProvider));

    DoubleCheck.provider(
        ApplicationModule_ProvideUploadRequestFetchExceptionResolverFactory.create(
            builder.applicationModule, provideWeblabManagerProvider, providesProfilerProvider));

    this.providePrintsCheckoutConfigProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePrintsCheckoutConfigFactory.create(
                builder.applicationModule));

    // Needs providePrintsCheckoutConfigProvider, which is assigned on the previous statement. The
    // checkout config must stay above this line.
    this.providePrintsCheckoutWebViewHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePrintsCheckoutWebViewHelperFactory.create(
                builder.applicationModule,
                providePrintsCheckoutConfigProvider,
                provideReactInitializerProvider));

    // Only the context is passed, so building the tune metrics never pulls in any other binding.
    this.provideTuneMetricsProvider =
        DoubleCheck.provider(
            AppMetricsModule_ProvideTuneMetricsFactory.create(
                builder.appMetricsModule, provideContextProvider));

    DoubleCheck.provider(
        ApplicationModule_ProvideUploadConflictResolverFactory.create(
            builder.applicationModule,
            providesProfilerProvider,
            provideGalleryUploadMetricsTrackerProvider,
            provideMediaItemDaoProvider));

    // This factory is from the helper's own class, not from a module, so there is no builder
    // module argument. It is still memoized like the module bindings.
    this.groupPrivacySettingsWeblabHelperProvider =
        DoubleCheck.provider(
            GroupPrivacySettingsWeblabHelper_Factory.create(
                provideWeblabManagerProvider, providesProfilerProvider));

    // Reads builder.appAccountModule directly from the builder, because no appAccountModule field
    // is kept on this component.
    this.providesRecordMetricsLifecycleNotifierProvider =
        DoubleCheck.provider(
            AppAccountModule_ProvidesRecordMetricsLifecycleNotifierFactory.create(
                builder.appAccountModule,
                providesProfilerProvider,
                providesNetworkConnectivityProvider));

    // Takes seven dependencies, including the onboarding DAO and the device personalization
    // metrics helper factory. All of them are held as providers, so none are created until this
    // helper is first requested.
    this.providesDevicePersonalizationDeepLinkModalHelperProvider =
        DoubleCheck.provider(
            AppAccountModule_ProvidesDevicePersonalizationDeepLinkModalHelperFactory.create(
                builder.appAccountModule,
                onboardingDaoProvider,
                provideAccountStateModuleProvider,
                provideWeblabManagerProvider,
                providesProfilerProvider,
                devicePersonalizationMetricsHelperProvider,
                provideGuidedViewHelperProvider));

    DoubleCheck.<AppDataModule_ProvideGroupEventsStoreFactory, Store<ListGroupEventsResponse, GroupEventsQuery>>provider(
        AppDataModule_ProvideGroupEventsStoreFactory.create(
            builder.appDataModule, groupsDAOProvider));

    // Both this store and the unstored events store above take the same groupsDAOProvider. If
    // groupsDAOProvider is not memoized, each store may build its own DAO.
    this.provideGroupCollectionStoreProvider =
        DoubleCheck.provider(
            AppDataModule_ProvideGroupCollectionStoreFactory.create(
                builder.appDataModule, groupsDAOProvider));

    // This store and the next both depend only on the BFF client provider. Each one is memoized on
    // its own.
    this.providesThisDayListCollectionStoreProvider =
        DoubleCheck.provider(
            AppDataModule_ProvidesThisDayListCollectionStoreFactory.create(
                builder.appDataModule, provideBffClientProvider));

    this.providesThisDayGetCollectionContentsStoreProvider =
        DoubleCheck.provider(
            AppDataModule_ProvidesThisDayGetCollectionContentsStoreFactory.create(
                builder.appDataModule, provideBffClientProvider));

    this.provideSlideshowPreferenceTrackerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSlideshowPreferenceTrackerFactory.create(
                builder.applicationModule,
                providesProfilerProvider,
                provideMinervaMetricsProvider,
                provideLoggerProvider));

    // The image fetcher must be assigned before the notification config on the next statement,
    // which keeps a reference to it.
    this.provideNotificationImageFetcherProvider =
        DoubleCheck.provider(
            FlavorModule_ProvideNotificationImageFetcherFactory.create(builder.flavorModule));

    this.provideGalleryNotificationConfigProvider =
        DoubleCheck.provider(
            FlavorModule_ProvideGalleryNotificationConfigFactory.create(
                builder.flavorModule, provideContextProvider, provideNotificationImageFetcherProvider));

    // Not wrapped in DoubleCheck, so every get returns a new alarm manager. The intent provider
    // factory is created inline with no dependencies, so it is not shared with other bindings.
    // This must be assigned before the account change listeners below, which capture it.
    this.thisDayAlarmManagerProvider =
        ThisDayAlarmManager_Factory.create(
            provideContextProvider,
            provideAuthenticationManagerProvider,
            provideAccountStateModuleProvider,
            StartJobIntentServiceReceiver_IntentProvider_Factory.create(),
            provideThisDaySharedPrefsManagerProvider);

    // The list is built once because of DoubleCheck, so later gets return the same list and the
    // same listener instances. Every listener provider passed here, including
    // thisDayAlarmManagerProvider from just above, must be assigned before this line, or that slot
    // is captured as null.
    this.provideAccountChangeListenersProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAccountChangeListenersFactory.create(
                builder.applicationModule,
                providesHttpFactoryProvider,
                provideGalleryDBConnectionManagerProvider,
                provideTagAwareMediaStoreSyncProviderImplProvider,
                provideGalleryDownloadManagerProvider,
                provideCloudDriveServiceClientManagerProvider,
                provideSyncManagerProvider,
                provideGalleryUploadManagerProvider,
                provideGalleryUploadStatusTrackerProvider,
                provideMediaItemDaoProvider,
                provideDynamicAlbumDaoProvider,
                thisDayAlarmManagerProvider,
                providesRestClientProvider,
                provideGalleryFacesCacheProvider,
                provideFamilyMembersCacheProvider,
                provideForYouCardManagerProvider,
                signInReminderExperimentProvider,
                provideReadyCompletedUploadCustomerMetricsTriggerProvider,
                provideCdaSdkBridgeProvider,
                provideWeblabManagerProvider,
                provideUploaderModuleBridgeProvider));

    // Combines the Kindle preferences with the auto save manager. Both are resolved only when the
    // helper is first requested.
    this.provideFTUEPermissionAutoResetHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFTUEPermissionAutoResetHelperFactory.create(
                builder.applicationModule,
                provideGalleryKindleSharedPreferencesProvider,
                provideAutoSaveManagerProvider));

    // This metric comes from the TV metrics module, not the shared AppMetricsModule. It uses the
    // same profiler, metrics and logger providers as the slideshow tracker.
    this.provideGridViewNavigationLoadTimeMetricsProvider =
        DoubleCheck.provider(
            TvAppMetricsModule_ProvideGridViewNavigationLoadTimeMetricsFactory.create(
                builder.tvAppMetricsModule,
                providesProfilerProvider,
                provideMinervaMetricsProvider,
                provideLoggerProvider));

    // This binding and the three after it read TV-only modules from the builder. They depend at
    // most on context and profiler.
    this.provideWhisperplayConnectPreferenceManagerProvider =
        DoubleCheck.provider(
            TvApplicationModule_ProvideWhisperplayConnectPreferenceManagerFactory.create(
                builder.tvApplicationModule, provideContextProvider, providesProfilerProvider));

    this.providePhotosAppAccessibilityManagerProvider =
        DoubleCheck.provider(
            TvApplicationModule_ProvidePhotosAppAccessibilityManagerFactory.create(
                builder.tvApplicationModule));

    this.provideNonMemberPreferencesMigrationHelperProvider =
        DoubleCheck.provider(
            TvApplicationModule_ProvideNonMemberPreferencesMigrationHelperFactory.create(
                builder.tvApplicationModule, providesProfilerProvider));

    this.provideTvUpsellMetricsHelperProvider =
        DoubleCheck.provider(
            TvAppMetricsModule_ProvideTvUpsellMetricsHelperFactory.create(
                builder.tvAppMetricsModule, providesProfilerProvider));

    // The module is copied to a field after its providers are wired, so code that runs after
    // initialization can reach the TV metrics module directly.
    this.tvAppMetricsModule = builder.tvAppMetricsModule;
  }

  /**
   * Each inject overload hands the object to a matching private member-injection method. The
   * overloads differ only by parameter type, so the static type at the call site picks which
   * fields get set.
   */
  @Override
  public void inject(CloudSearchResultsFetcher cloudSearchResultsFetcher) {
    injectCloudSearchResultsFetcher(cloudSearchResultsFetcher);
  }

  @Override
  public void inject(AlbumMediaItemRetriever albumMediaItemRetriever) {
    injectAlbumMediaItemRetriever(albumMediaItemRetriever);
  }

  @Override
  public void inject(KindleNetworkConnectivity kindleNetworkConnectivity) {
    injectKindleNetworkConnectivity(kindleNetworkConnectivity);
  }

  @Override
  public void inject(AlbumCoverPhotoRetriever albumCoverPhotoRetriever) {
    injectAlbumCoverPhotoRetriever(albumCoverPhotoRetriever);
  }

  @Override
  public void inject(ApplicationBeans applicationBeans) {
    injectApplicationBeans(applicationBeans);
  }

  /**
   * Injects the application object. The stages of initialization must have finished before this is
   * called, since the memoized providers above are read here.
   */
  @Override
  public void inject(ThorGalleryApplication thorGalleryApplication) {
    injectThorGalleryApplication(thorGalleryApplication);
  }

  @Override
  public void inject(ThorBackupAgent thorBackupAgent) {
    injectThorBackupAgent(thorBackupAgent);
  }

  @Override
  public void inject(SharedPreferenceSourceInfoCache sharedPreferenceSourceInfoCache) {
    injectSharedPreferenceSourceInfoCache(sharedPreferenceSourceInfoCache);
  }

  @Override
  public void inject(ThisDayNotificationService thisDayNotificationService) {
    injectThisDayNotificationService(thisDayNotificationService);
  }

  @Override
  public void inject(GalleryGlideModule galleryGlideModule) {
    injectGalleryGlideModule(galleryGlideModule);
  }

  @Override
  public void inject(JsonLoaderNativeModule jsonLoaderNativeModule) {
    injectJsonLoaderNativeModule(jsonLoaderNativeModule);
  }

  /**
   * Fills the database helper's fields from the graph. The helper does not create them itself.
   */
  @Override
  public void inject(GalleryDBOpenHelper galleryDBOpenHelper) {
    injectGalleryDBOpenHelper(galleryDBOpenHelper);
  }

  @Override
  public void inject(RemovableStorageManagerCommon removableStorageManagerCommon) {
    injectRemovableStorageManagerCommon(removableStorageManagerCommon);
  }

  @Override
  public void inject(GalleryMetadataSyncService galleryMetadataSyncService) {
    injectGalleryMetadataSyncService(galleryMetadataSyncService);
  }

  @Override
  public void inject(MetadataProcessingService metadataProcessingService) {
    injectMetadataProcessingService(metadataProcessingService);
  }

  /**
   * This overload and the two after it are picked by static type. Passing a
   * MediaWhisperCacheService typed as its base class runs only the base class injection.
   */
  @Override
  public void inject(BaseMediaWhisperCacheService baseMediaWhisperCacheService) {
    injectBaseMediaWhisperCacheService(baseMediaWhisperCacheService);
  }

  @Override
  public void inject(MediaWhisperCacheService mediaWhisperCacheService) {
    injectMediaWhisperCacheService(mediaWhisperCacheService);
  }

  @Override
  public void inject(TagWhisperCacheService tagWhisperCacheService) {
    injectTagWhisperCacheService(tagWhisperCacheService);
  }

  @Override
  public void inject(MediaItemDataFetcher mediaItemDataFetcher) {
    injectMediaItemDataFetcher(mediaItemDataFetcher);
  }

  @Override
  public void inject(TagDataFetcher tagDataFetcher) {
    injectTagDataFetcher(tagDataFetcher);
  }

  @Override
  public void inject(GroupDataFetcher groupDataFetcher) {
    injectGroupDataFetcher(groupDataFetcher);
  }

  @Override
  public void inject(GroupMemberDataFetcher groupMemberDataFetcher) {
    injectGroupMemberDataFetcher(groupMemberDataFetcher);
  }

  @Override
  public void inject(ReactionThumbnailDataFetcher reactionThumbnailDataFetcher) {
    injectReactionThumbnailDataFetcher(reactionThumbnailDataFetcher);
  }

  /**
   * Every inject overload only forwards to a matching private helper. The overload is chosen at
   * compile time from the argument's declared type, not its runtime class. A target passed
   * through a supertype reference therefore receives only the members the supertype's helper
   * sets.
   */
  @Override
    public void inject(GroupContactDataFetcher groupContactDataFetcher) {
        injectGroupContactDataFetcher(groupContactDataFetcher);
    }

  @Override
    public void inject(ThorDeviceAttributeStore thorDeviceAttributeStore) {
        injectThorDeviceAttributeStore(thorDeviceAttributeStore);
    }

  /**
   * Because the overload is chosen by declared type, a fragment subclass that has its own
   * overload below must be passed as that subclass. If it is passed as BaseFragment, only this
   * helper runs.
   */
  @Override
    public void inject(BaseFragment baseFragment) {
        injectBaseFragment(baseFragment);
    }

  @Override
    public void inject(PersistentFamilyAction persistentFamilyAction) {
        injectPersistentFamilyAction(persistentFamilyAction);
    }

  @Override
    public void inject(MediaItemCoverViewFactory mediaItemCoverViewFactory) {
        injectMediaItemCoverViewFactory(mediaItemCoverViewFactory);
    }

  @Override
    public void inject(CloudSearchSuggestionsFetcher cloudSearchSuggestionsFetcher) {
        injectCloudSearchSuggestionsFetcher(cloudSearchSuggestionsFetcher);
    }

  @Override
    public void inject(GroupTagSearchResultsFetcher groupTagSearchResultsFetcher) {
        injectGroupTagSearchResultsFetcher(groupTagSearchResultsFetcher);
    }

  @Override
    public void inject(TagContentResultsFetcher tagContentResultsFetcher) {
        injectTagContentResultsFetcher(tagContentResultsFetcher);
    }

  @Override
    public void inject(FamilyNativeModule familyNativeModule) {
        injectFamilyNativeModule(familyNativeModule);
    }

  @Override
    public void inject(OnBoardingNativeModule onBoardingNativeModule) {
        injectOnBoardingNativeModule(onBoardingNativeModule);
    }

  @Override
    public void inject(MetricsNativeModule metricsNativeModule) {
        injectMetricsNativeModule(metricsNativeModule);
    }

  @Override
    public void inject(LogUploaderNativeModule logUploaderNativeModule) {
        injectLogUploaderNativeModule(logUploaderNativeModule);
    }

  @Override
    public void inject(NavigationNativeModule navigationNativeModule) {
        injectNavigationNativeModule(navigationNativeModule);
    }

  @Override
    public void inject(LegalNativeModule legalNativeModule) {
        injectLegalNativeModule(legalNativeModule);
    }

  @Override
    public void inject(ContactPickerNativeModule contactPickerNativeModule) {
        injectContactPickerNativeModule(contactPickerNativeModule);
    }

  @Override
    public void inject(AddPhotosNativeModule addPhotosNativeModule) {
        injectAddPhotosNativeModule(addPhotosNativeModule);
    }

  @Override
    public void inject(UploadPhotoNativeModule uploadPhotoNativeModule) {
        injectUploadPhotoNativeModule(uploadPhotoNativeModule);
    }

  @Override
    public void inject(ExternalAppShareNativeModule externalAppShareNativeModule) {
        injectExternalAppShareNativeModule(externalAppShareNativeModule);
    }

  @Override
    public void inject(ThisDayDataNativeModule thisDayDataNativeModule) {
        injectThisDayDataNativeModule(thisDayDataNativeModule);
    }

  @Override
    public void inject(LocaleNativeModule localeNativeModule) {
        injectLocaleNativeModule(localeNativeModule);
    }

  @Override
    public void inject(FeatureFlagsNativeModule featureFlagsNativeModule) {
        injectFeatureFlagsNativeModule(featureFlagsNativeModule);
    }

  @Override
    public void inject(GalleryNotificationConfig galleryNotificationConfig) {
        injectGalleryNotificationConfig(galleryNotificationConfig);
    }

  @Override
    public void inject(NotificationImageFetcherImpl notificationImageFetcherImpl) {
        injectNotificationImageFetcherImpl(notificationImageFetcherImpl);
    }

  @Override
    public void inject(NotificationBroadcastReceiver notificationBroadcastReceiver) {
        injectNotificationBroadcastReceiver(notificationBroadcastReceiver);
    }

  @Override
    public void inject(GalleryLocationDataFetcher galleryLocationDataFetcher) {
        injectGalleryLocationDataFetcher(galleryLocationDataFetcher);
    }

  @Override
    public void inject(GalleryLocationLightDataFetcher galleryLocationLightDataFetcher) {
        injectGalleryLocationLightDataFetcher(galleryLocationLightDataFetcher);
    }

  @Override
    public void inject(GalleryFaceDataFetcher galleryFaceDataFetcher) {
        injectGalleryFaceDataFetcher(galleryFaceDataFetcher);
    }

  @Override
    public void inject(GalleryFaceClusterIdFetcher galleryFaceClusterIdFetcher) {
        injectGalleryFaceClusterIdFetcher(galleryFaceClusterIdFetcher);
    }

  @Override
    public void inject(ColdBootSyncService coldBootSyncService) {
        injectColdBootSyncService(coldBootSyncService);
    }

  /**
   * The parameter name is shared across several overloads. The declared type alone selects which
   * helper runs, so callers must keep the argument statically typed as the dialog class.
   */
  @Override
    public void inject(FaceMergeConfirmationDialogFragment fragment) {
        injectFaceMergeConfirmationDialogFragment(fragment);
    }

  @Override
    public void inject(FaceMergeProgressDialogFragment fragment) {
        injectFaceMergeProgressDialogFragment(fragment);
    }

  @Override
    public void inject(FaceRenameConfirmationDialogFragment fragment) {
        injectFaceRenameConfirmationDialogFragment(fragment);
    }

  @Override
    public void inject(FaceRenameProgressDialogFragment fragment) {
        injectFaceRenameProgressDialogFragment(fragment);
    }

  @Override
    public void inject(ContactsListFragment contactsListFragment) {
        injectContactsListFragment(contactsListFragment);
    }

  @Override
    public void inject(VideoUriFetcher videoUriFetcher) {
        injectVideoUriFetcher(videoUriFetcher);
    }

  @Override
    public void inject(MediaStoreContentChangeJob mediaStoreContentChangeJob) {
        injectMediaStoreContentChangeJob(mediaStoreContentChangeJob);
    }

  @Override
    public void inject(RemoteConfigurationJob remoteConfigurationJob) {
        injectRemoteConfigurationJob(remoteConfigurationJob);
    }

  @Override
    public void inject(RemoteConfigurationService remoteConfigurationService) {
        injectRemoteConfigurationService(remoteConfigurationService);
    }

  @Override
    public void inject(DefaultColdBootUIHandler defaultColdBootUIHandler) {
        injectDefaultColdBootUIHandler(defaultColdBootUIHandler);
    }

  @Override
    public void inject(DeleteGroupDialogFragment fragment) {
        injectDeleteGroupDialogFragment(fragment);
    }

  @Override
    public void inject(LeaveGroupDialogFragment fragment) {
        injectLeaveGroupDialogFragment(fragment);
    }

  @Override
    public void inject(DeleteMediaItemSelectionDialogFragment deleteMediaItemSelectionDialogFragment) {
        injectDeleteMediaItemSelectionDialogFragment(deleteMediaItemSelectionDialogFragment);
    }

  @Override
    public void inject(DeleteMediaItemConfirmation deleteMediaItemConfirmation) {
        injectDeleteMediaItemConfirmation(deleteMediaItemConfirmation);
    }

  @Override
    public void inject(SetAlbumCoverConfirmation setAlbumCoverConfirmation) {
        injectSetAlbumCoverConfirmation(setAlbumCoverConfirmation);
    }

  @Override
    public void inject(DeleteTagConfirmation deleteTagConfirmation) {
        injectDeleteTagConfirmation(deleteTagConfirmation);
    }

  @Override
    public void inject(RemoveMediaItemConfirmation removeMediaItemConfirmation) {
        injectRemoveMediaItemConfirmation(removeMediaItemConfirmation);
    }

  @Override
    public void inject(AppRatingDialog appRatingDialog) {
        injectAppRatingDialog(appRatingDialog);
    }

  /**
   * The nested dialog type is named with its outer class, ActionSendActivity. Moving or renaming
   * the nested class changes this signature and the one in TvAppComponent together.
   */
  @Override
    public void inject(ActionSendActivity.PrepareMediaItemsAndUploadDialog prepareMediaItemsAndUploadDialog) {
        injectPrepareMediaItemsAndUploadDialog(prepareMediaItemsAndUploadDialog);
    }

  @Override
    public void inject(CDSSyncManager cdsSyncManager) {
        injectCDSSyncManager(cdsSyncManager);
    }

  @Override
    public void inject(AutoSaveFolderSettingsMigrator autoSaveFolderSettingsMigrator) {
        injectAutoSaveFolderSettingsMigrator(autoSaveFolderSettingsMigrator);
    }

  @Override
    public void inject(MetadataSyncPreferencesManager metadataSyncPreferencesManager) {
        injectMetadataSyncPreferencesManager(metadataSyncPreferencesManager);
    }

  @Override
    public void inject(AlarmRefreshService alarmRefreshService) {
        injectAlarmRefreshService(alarmRefreshService);
    }

  @Override
    public void inject(GalleryNodeFaceDataFetcher galleryNodeFaceDataFetcher) {
        injectGalleryNodeFaceDataFetcher(galleryNodeFaceDataFetcher);
    }

  @Override
    public void inject(DebugPopup debugPopup) {
        injectDebugPopup(debugPopup);
    }

  @Override
    public void inject(CleanupService cleanupService) {
        injectCleanupService(cleanupService);
    }

  @Override
    public void inject(ZordonLocalContentObserver zordonLocalContentObserver) {
        injectZordonLocalContentObserver(zordonLocalContentObserver);
    }

  @Override
    public void inject(AospTabletNormalCommandHandler aospTabletNormalCommandHandler) {
        injectAospTabletNormalCommandHandler(aospTabletNormalCommandHandler);
    }

  @Override
    public void inject(AospTabletColdBootCommandHandler aospTabletColdBootCommandHandler) {
        injectAospTabletColdBootCommandHandler(aospTabletColdBootCommandHandler);
    }

  @Override
    public void inject(LikeDislikeAppDialog likeDislikeAppDialog) {
        injectLikeDislikeAppDialog(likeDislikeAppDialog);
    }

  @Override
    public void inject(FeedbackRequestDialog feedbackRequestDialog) {
        injectFeedbackRequestDialog(feedbackRequestDialog);
    }

  @Override
    public void inject(RatingRequestDialog ratingRequestDialog) {
        injectRatingRequestDialog(ratingRequestDialog);
    }

  @Override
    public void inject(ThorLaunchCamera thorLaunchCamera) {
        injectThorLaunchCamera(thorLaunchCamera);
    }

  @Override
    public void inject(NetworkChangeJobService networkChangeJobService) {
        injectNetworkChangeJobService(networkChangeJobService);
    }

  @Override
    public void inject(AccountStateManagementJobService accountStateManagementJobService) {
        injectAccountStateManagementJobService(accountStateManagementJobService);
    }

  @Override
    public void inject(LocalContentCheckService localContentCheckService) {
        injectLocalContentCheckService(localContentCheckService);
    }

  @Override
    public void inject(GalleryCollectionItemDataFetcher galleryCollectionItemDataFetcher) {
        injectGalleryCollectionItemDataFetcher(galleryCollectionItemDataFetcher);
    }

  @Override
    public void inject(CollectionContentResultsFetcher collectionContentResultsFetcher) {
        injectCollectionContentResultsFetcher(collectionContentResultsFetcher);
    }

  @Override
    public void inject(SourceInfoRefreshEventReceiver sourceInfoRefreshEventReceiver) {
        injectSourceInfoRefreshEventReceiver(sourceInfoRefreshEventReceiver);
    }

  @Override
    public void inject(SourceInfoRefreshProcessor sourceInfoRefreshProcessor) {
        injectSourceInfoRefreshProcessor(sourceInfoRefreshProcessor);
    }

  @Override
    public void inject(AvatarModelLoader avatarModelLoader) {
        injectAvatarModelLoader(avatarModelLoader);
    }

  @Override
    public void inject(ThumbnailLinkModelLoader thumbnailLinkModelLoader) {
        injectThumbnailLinkModelLoader(thumbnailLinkModelLoader);
    }

  @Override
    public void inject(GettingStartedNotificationClickedIntentService gettingStartedNotificationClickedIntentService) {
        injectGettingStartedNotificationClickedIntentService(gettingStartedNotificationClickedIntentService);
    }

  @Override
    public void inject(GettingStartedAlarmIntentService gettingStartedAlarmIntentService) {
        injectGettingStartedAlarmIntentService(gettingStartedAlarmIntentService);
    }

  /**
   * Page has its own overload here, and so does PrintsLaunchPage below. Java resolves to the
   * most specific declared type of the argument, so the reference type the caller holds decides
   * which of the two runs.
   */
  @Override
    public void inject(Page page) {
        injectPage(page);
    }

  @Override
    public void inject(PrintsLaunchPage printsLaunchPage) {
        injectPrintsLaunchPage(printsLaunchPage);
    }

  @Override
    public void inject(ReUpdateNodeFetcherJobService reUpdateNodeFetcherJobService) {
        injectReUpdateNodeFetcherJobService(reUpdateNodeFetcherJobService);
    }

  @Override
    public void inject(ReUpdateNodeUploadService reUpdateNodeUploadService) {
        injectReUpdateNodeUploadService(reUpdateNodeUploadService);
    }

  @Override
    public void inject(WeblabNativeModule weblabNativeModule) {
        injectWeblabNativeModule(weblabNativeModule);
    }

  @Override
    public void inject(PanAndZoomFragment panAndZoomFragment) {
        injectPanAndZoomFragment(panAndZoomFragment);
    }

  @Override
    public void inject(DissolveFragment dissolveFragment) {
        injectDissolveFragment(dissolveFragment);
    }

  @Override
    public void inject(OnboardingReminderNotificationService onboardingReminderNotificationService) {
        injectOnboardingReminderNotificationService(onboardingReminderNotificationService);
    }

  @Override
    public void inject(UpsellActivity upsellActivity) {
        injectUpsellActivity(upsellActivity);
    }

  /**
   * AbstractSettingsFragment has an overload, and so do several concrete settings fragments
   * below. The caller's reference type decides which helper fills the instance. Passing a
   * concrete fragment through the abstract type skips that fragment's own helper.
   */
  @Override
    public void inject(AbstractSettingsFragment abstractSettingsFragment) {
        injectAbstractSettingsFragment(abstractSettingsFragment);
    }

  @Override
    public void inject(FamilyVaultSettingsFragment familyVaultSettingsFragment) {
        injectFamilyVaultSettingsFragment(familyVaultSettingsFragment);
    }

  @Override
    public void inject(AutoSaveFragment autoSaveFragment) {
        injectAutoSaveFragment(autoSaveFragment);
    }

  @Override
    public void inject(NotificationSettingsFragment notificationSettingsFragment) {
        injectNotificationSettingsFragment(notificationSettingsFragment);
    }

  @Override
    public void inject(PatternRecognitionActivity patternRecognitionActivity) {
        injectPatternRecognitionActivity(patternRecognitionActivity);
    }

  /**
   * The base face dialog types have overloads, and so do their merge and rename variants above.
   * The same declared-type rule applies: a variant passed through its base type gets only the
   * base injection.
   */
  @Override
    public void inject(BaseNodeFaceConfirmationDialogFragment baseNodeFaceConfirmationDialogFragment) {
        injectBaseNodeFaceConfirmationDialogFragment(baseNodeFaceConfirmationDialogFragment);
    }

  @Override
    public void inject(BaseNodeFaceProgressDialogFragment baseNodeFaceProgressDialogFragment) {
        injectBaseNodeFaceProgressDialogFragment(baseNodeFaceProgressDialogFragment);
    }

  /**
   * The parameter name differs from the type name, but only the type FTUEPromptDialogFragment
   * takes part in overload selection.
   */
  @Override
    public void inject(FTUEPromptDialogFragment ftueFaceClusterPromptDialogFragment) {
        injectFTUEPromptDialogFragment(ftueFaceClusterPromptDialogFragment);
    }

  @Override
    public void inject(ReportNotificationEnabledStateJobService reportNotificationEnabledStateJobService) {
        injectReportNotificationEnabledStateJobService(reportNotificationEnabledStateJobService);
    }

  @Override
    public void inject(DpsFinishPersonalizingDialog dpsFinishPersonalizingDialog) {
        injectDpsFinishPersonalizingDialog(dpsFinishPersonalizingDialog);
    }

  @Override
    public void inject(PermissionAutoResetCheckJob permissionAutoResetCheckJob) {
        injectPermissionAutoResetCheckJob(permissionAutoResetCheckJob);
    }

  @Override
    public void inject(GetStartedOnboardingFragment fragment) {
        injectGetStartedOnboardingFragment(fragment);
    }

  @Override
    public void inject(ConnectDeviceOnboardingFragment fragment) {
        injectConnectDeviceOnboardingFragment(fragment);
    }

  @Override
    public void inject(ReferralActivity referralActivity) {
        injectReferralActivity(referralActivity);
    }

  /**
   * Each getter returns whatever its Provider yields on every call, with no caching in this
   * class. Callers that need one shared instance depend on the binding's scope, not on this
   * method.
   */
  @Override
    public LaunchTimeMetrics getLaunchTimeMetrics() {
        return provideLaunchTimeMetricsProvider.get();
    }

  @Override
    public TagDao getTagDao() {
        return provideTagDaoProvider.get();
    }

  @Override
    public LocalTagDao getLocalTagDao() {
        return provideLocalTagDaoProvider.get();
    }

  @Override
    public FreeTime getFreeTime() {
        return provideFreeTimeProvider.get();
    }

  /**
   * The getter name does not match the provider field name. The interface method
   * getUploadManager is backed by provideGalleryUploadManagerProvider.
   */
  @Override
    public GalleryUploadManager getUploadManager() {
        return provideGalleryUploadManagerProvider.get();
    }

  @Override
    public GalleryFileUploadProgressStatus getGalleryFileUploadProgressStatus() {
        // The upload progress status and the badge event handler below are fetched from separate
        // Providers. Any sharing of state between them comes from their bindings, not from this
        // component.
        return provideGalleryFileUploadProgressStatusProvider.get();
    }

  @Override
    public AnimationUploadingBadgeEventHandler getAnimationUploadingBadgeEventHandler() {
        return provideAnimationUploadingBadgeEventHandlerProvider.get();
    }

  @Override
  public YoursUploadBannerPowerManager getYoursUploadBannerPowerManager() {
    return yoursUploadBannerPowerManagerProvider.get();
  }

  @Override
  public ScreenModeManager getScreenModeManager() {
    return provideScreenModeManagerProvider.get();
  }

  @Override
  public FeatureChecker getFeatureChecker() {
    return provideFeatureCheckerProvider.get();
  }

  @Override
  public AccountStateManager getAccountStateManager() {
    // The field is named for the account state module, yet it supplies the AccountStateManager.
    return provideAccountStateModuleProvider.get();
  }

  @Override
  public ImageRecFeaturesManager getImageRecFeaturesManager() {
    return provideImageRecFeaturesManagerProvider.get();
  }

  @Override
  public UploadStatusTracker getUploadStatusTracker() {
    return provideUploadStatusTrackerProvider.get();
  }

  /**
   * The field name says TagAware, but the return type is the MediaStoreSyncProvider interface;
   * callers should depend only on that interface.
   */
  @Override
  public MediaStoreSyncProvider getMediaStoreSyncProvider() {
    return provideTagAwareMediaStoreSyncProviderImplProvider.get();
  }

  @Override
  public GuidedViewHelper getGuidedViewHelper() {
    return provideGuidedViewHelperProvider.get();
  }

  @Override
  public ParentalControl getParentalControl() {
    return provideParentalControlProvider.get();
  }

  @Override
  public DialogManager getDialogManager() {
    return provideDialogManagerProvider.get();
  }

  @Override
  public LaunchSourceMetrics getLaunchSourceMetrics() {
    return provideLaunchSourceMetricsProvider.get();
  }

  @Override
  public MediaItemDao getMediaItemDao() {
    return provideMediaItemDaoProvider.get();
  }

  /**
   * The method name has no get prefix, unlike most others here; renaming it means changing
   * TvAppComponent too.
   */
  @Override
  public PerformanceTracker performanceTracker() {
    return providePerformanceTrackerProvider.get();
  }

  @Override
  public Context getAppContext() {
    return provideContextProvider.get();
  }

  @Override
  public String getAppVersionCode() {
    return provideAppVersionCodeProvider.get();
  }

  /**
   * Named without a get prefix, just like performanceTracker; it must keep matching the
   * TvAppComponent method name.
   */
  @Override
  public ImageLoadMetricsProfiler imageLoadMetricsProfiler() {
    return provideImageLoaderProfilerProvider.get();
  }

  @Override
  public GalleryNotificationsSettingTracker getGalleryNotificationSettingTracker() {
    return provideGalleryNotificationSettingTrackerProvider.get();
  }

  @Override
  public AuthenticationManager getAuthManager() {
    return provideAuthenticationManagerProvider.get();
  }

  @Override
  public Profiler getProfiler() {
    return providesProfilerProvider.get();
  }

  /**
   * The field name spells "Manger"; it is the PhotosDemoManager Provider, and renaming it means
   * updating where it is assigned.
   */
  @Override
  public PhotosDemoManager getDemoManager() {
    return provideDemoMangerProvider.get();
  }

  @Override
  public GalleryPermissionChecker getPermissionChecker() {
    return provideGalleryPermissionCheckerProvider.get();
  }

  @Override
  public GalleryDBConnectionManager getDbConnectionManager() {
    return provideGalleryDBConnectionManagerProvider.get();
  }

  @Override
  public CustomerMetricsInfo getCustomerMetricsInfo() {
    return provideCustomerMetricsInfoProvider.get();
  }

  @Override
  public DeviceAttributeStore getDeviceAttributes() {
    return provideDeviceAttributeStoreProvider.get();
  }

  @Override
  public NetworkConnectivity getNetworkConnectivity() {
    return providesNetworkConnectivityProvider.get();
  }

  @Override
  public SyncManager getSyncManager() {
    return provideSyncManagerProvider.get();
  }

  @Override
  public MfaManager getMfaManager() {
    return provideMfaManagerProvider.get();
  }

  @Override
  public ReactInitializer getReactInitializer() {
    return provideReactInitializerProvider.get();
  }

  @Override
  public ActiveActivityTracker getActiveActivityTracker() {
    return provideActiveActivityTrackerProvider.get();
  }

  @Override
  public NativeModuleOptionsProvider getNativeModuleOptionsProvider() {
    return provideNativeModuleOptionsProvider.get();
  }

  @Override
  public UiReadyExecutor getUiReadyExecutor() {
    return uiReadyExecutorProvider.get();
  }

  @Override
  public ShareStore getShareStore() {
    return provideShareStoreProvider.get();
  }

  @Override
  public RestClient getRestClient() {
    return providesRestClientProvider.get();
  }

  @Override
  public GalleryDownloadManager getDownloadManager() {
    return provideGalleryDownloadManagerProvider.get();
  }

  @Override
  public RemovableStorageManager getRemovableStorageManager() {
    return providesRemovableStorageManagerProvider.get();
  }

  @Override
  public PrepareMediaItemsHelper getPrepareMediaItemsHelper() {
    // Builds a new helper on every call, and one of its inputs is a fresh DataManager from
    // getDataManager, so two calls never share a DataManager. The argument order must match the
    // factory's parameter list.
    return AppDataModule_ProvidePrepareMediaItemsHelperFactory.proxyProvidePrepareMediaItemsHelper(appDataModule,
        provideContextProvider.get(), providesRestClientProvider.get(), provideShareStoreProvider.get(),
        providesNetworkConnectivityProvider.get(), provideCloudDriveServiceClientManagerProvider.get(),
        provideFamilyMembersCacheProvider.get(), getDataManager(), providesProfilerProvider.get());
  }

  @Override
  public SharedPreferences getKindleSharedPreferences() {
    return provideGalleryKindleSharedPreferencesProvider.get();
  }

  @Override
  public SharedPreferences getAccountPreferences() {
    return provideAccountSharedPreferencesProvider.get();
  }

  @Override
  public SharedPreferences getRemoteConfigPreferences() {
    return provideRemoteConfigSharedPreferencesProvider.get();
  }

  /**
   * Named provide* even though it is a component getter; the name is fixed by TvAppComponent.
   */
  @Override
  public BffClient provideBffClient() {
    return provideBffClientProvider.get();
  }

  /**
   * The interface method name differs from the field name (EditsUtil against EditUtil); keep both
   * spellings as they are.
   */
  @Override
  public ProcessImageEditsUtil provideImageEditsUtil() {
    return provideImageEditUtilProvider.get();
  }

  @Override
  public GalleryFacesCache provideGalleryFacesCache() {
    return provideGalleryFacesCacheProvider.get();
  }

  @Override
  public Store<SearchKeyResponse, StoreSearchKey> getSearchStore() {
    return provideSearchStoreProvider.get();
  }

  @Override
  public AggregationMetadataStoreProvider getAggregationMetadataStoreProvider() {
    return provideAggregationMetadataStoreProvider.get();
  }

  @Override
  public HeroImageMetadataStoreProvider getHeroImageMetadataStoreProvider() {
    return provideHeroImageMetadataStoreProvider.get();
  }

  @Override
  public LocationMetadataStoreProvider getLocationMetadataStoreProvider() {
    return provideLocationMetadataStoreProvider.get();
  }

  @Override
  public FacesRepository getFacesRepository() {
    return provideFacesRepositoryProvider.get();
  }

  /**
   * A provide* name on a getter, as with provideBffClient; it returns the PrefetchManager
   * Provider's instance.
   */
  @Override
  public PrefetchManager providePrefetchManager() {
    return providePrefetchManagerProvider.get();
  }

  /**
   * Returns the same Provider's instance that getPrepareMediaItemsHelper passes as its family
   * members cache argument.
   */
  @Override
  public FamilyMembersCache provideFamilyMembersCache() {
    return provideFamilyMembersCacheProvider.get();
  }

  public FamilyVaultSettingsPresenter provideFamilyVaultPresenter() {
    return new FamilyVaultSettingsPresenter(getFamilyVaultSettingsDataSource());
  }

  @Override
  public ForYouCardManager getForYouCardManager() {
    return provideForYouCardManagerProvider.get();
  }

  /**
   * Constructs a new DataManager on each call rather than using a Provider, so callers that hold
   * one don't see state kept by another. Its connection manager, DAOs and SqlBrite still come from
   * the shared Providers.
   */
  @Override
  public DataManager getDataManager() {
    // The groups DAO comes from provideGroupsDAO() instead of a Provider field, unlike the other
    // five arguments.
    return new DataManager(provideContextProvider.get(), provideSqlBriteProvider.get(),
        provideGalleryDBConnectionManagerProvider.get(), provideMediaItemDaoProvider.get(),
        provideTagDaoProvider.get(), provideGroupsDAO());
  }

  @Override
  public DeepLinkMetricsHelper getDeepLinkMetricsHelper() {
    return provideDeepLinkMetricsHelperProvider.get();
  }

  @Override
  public RecentViewedItemUtil getRecentViewedItemUtil() {
    return provideRecentViewedItemUtilProvider.get();
  }

  /**
   * A new NavigationMetricsHelper is made on each call, built around the Profiler that getProfiler
   * also returns.
   */
  @Override
  public NavigationMetricsHelper getNavigationMetricsHelper() {
    return new NavigationMetricsHelper(providesProfilerProvider.get());
  }

  @Override
  public MetadataSyncPreferencesManager getMetadataSyncPreferencesManager() {
    return provideMetadataSyncPreferencesManagerProvider.get();
  }

  @Override
  public CloudDriveServiceClientManager getCdsManager() {
    return provideCloudDriveServiceClientManagerProvider.get();
  }

  @Override
  public MediaStoreHelper getMediaStoreHelper() {
    return provideMediaStoreHelperProvider.get();
  }

  @Override
  public RemoteConfigurationPrefs remoteConfigurationPrefs() {
    return remoteConfigurationPrefsProvider.get();
  }

  @Override
  public RemoteConfigurationManager remoteConfigurationManager() {
    return remoteConfigurationManagerProvider.get();
  }

  @Override
  public AutoSaveManager getAutoSaveManager() {
    return provideAutoSaveManagerProvider.get();
  }

  /**
   * The method carries the same name as the Provider field; inside it the bare name refers to the
   * field, so the body calls the field's get().
   */
  @Override
  public SearchableContentCollectionProvider<GalleryLocation> provideGalleryLocationProvider() {
    return provideGalleryLocationProvider.get();
  }

  @Override
  public ImgLyLauncher launchImgly() {
    return provideLaunchImglyProvider.get();
  }

  /**
   * Goes straight to the module's proxy with the app Context, so the module runs on every call
   * with no caching by this component.
   */
  @Override
  public ClipboardManager getClipboardManager() {
    return ApplicationModule_ProvideClipboardManagerFactory.proxyProvideClipboardManager(applicationModule,
        provideContextProvider.get());
  }

  @Override
  public UserAgent getUserAgent() {
    return provideUserAgentProvider.get();
  }

  @Override
  public Cache getExoPlayerVideoCache() {
    return provideExoPlayerVideoCacheProvider.get();
  }

  /**
   * Built fresh each time; the IntentProvider argument is a new instance per call, while the other
   * four inputs come from the component's Providers.
   */
  @Override
  public ThisDayAlarmManager getThisDayAlarmManager() {
    return new ThisDayAlarmManager(provideContextProvider.get(), provideAuthenticationManagerProvider.get(),
        provideAccountStateModuleProvider.get(), new StartJobIntentServiceReceiver.IntentProvider(),
        provideThisDaySharedPrefsManagerProvider.get());
  }

  @Override
  public CleanupScheduler getCleanupScheduler() {
    return provideCleanupSchedulerProvider.get();
  }

  public AlarmBasedLocalContentCheckScheduler getAlarmBasedLocalContentCheckScheduler() {
    return new AlarmBasedLocalContentCheckScheduler(provideContextProvider.get(), providesProfilerProvider.get(),
        getIntentProvider(), provideSystemUtilProvider2.get());
  }

  @Override
  public GlobalBusHelper getGlobalBusHelper() {
    return provideGlobalBusHelperProvider.get();
  }

  @Override
  public ResumedActivityTracker getResumedActivityTracker() {
    return provideResumedActivityTrackerProvider.get();
  }

  /**
   * The parser is rebuilt on each call, and both inputs come from component methods, which decide
   * whether they are shared.
   */
  @Override
  public ZordonDeepLinkParser getZordonDeepLinkParser() {
    return ApplicationModule_ProvideZordonDeepLinkParserFactory.proxyProvideZordonDeepLinkParser(applicationModule,
        getZordonParserInfo(), getDeepLinkMetrics());
  }

  /**
   * Built on each call around the SyncManager that getSyncManager also returns.
   */
  @Override
  public DeepLinkCommandHandler getAospTabletCommandHandler() {
    return ApplicationModule_ProvideAospTabletCommandHandlerFactory.proxyProvideAospTabletCommandHandler(applicationModule,
        provideSyncManagerProvider.get());
  }

  @Override
  public GalleryDeviceContextManager getGalleryDeviceContextManager() {
    return provideGalleryDeviceContextManagerProvider.get();
  }

  @Override
  public TrafficReporter getTrafficReporter() {
    return provideTrafficReporterProvider.get();
  }

  @Override
  public NodeVerifier getNodeVerifier() {
    return provideNodeVerifierProvider.get();
  }

  @Override
  public MetaDataSyncStateSynthesizer getMetaDataSyncStateSynthesizer() {
    return provideMetaDataSyncStateSynthesizerProvider.get();
  }

  /**
   * Each getter below only forwards to its provider's get(). Any caching, laziness or failure
   * comes from the provider.
   */
  @Override
  public WeblabManager getWeblabManager() {
    return provideWeblabManagerProvider.get();
  }

  @Override
  public AppAutoSaveReminderManager getAppAutoSaveReminderManager() {
    return provideAppAutoSaveReminderManagerProvider.get();
  }

  @Override
  public YoursUploadBannerPreferences getYoursUploadBannerPreferences() {
    return yoursUploadBannerPreferencesProvider.get();
  }

  @Override
  public MfaPreferences getMfaPreferences() {
    return mfaPreferencesProvider.get();
  }

  @Override
  public MfaWeblabHelper getMfaWeblabHelper() {
    return mfaWeblabHelperProvider.get();
  }

  @Override
  public OnboardingManager getOnboardingManager() {
    return providesOnboardingManagerProvider.get();
  }

  @Override
  public UpgradeTypeProvider getUpgradeTypeProvider() {
    return providesUpgradeProvider.get();
  }

  @Override
  public CrashDetailsCollector getCrashDetailsCollector() {
    return provideCrashDetailsCollectorProvider.get();
  }

  @Override
  public ViewContextFetcher getViewContextFetcher() {
    return provideViewContextFetcherProvider.get();
  }

  @Override
  public MediaItemConfigurationContentFetcher getMediaItemConfigurationContentFetcher() {
    return provideMediaItemConfigurationContentFetcherProvider.get();
  }

  @Override
  public CurrentGroupContextFetcher getCurrentGroupContextFetcher() {
    return provideCurrentGroupContextFetcherProvider.get();
  }

  @Override
  public DigestTypeResolver getDigestTypeResolver() {
    return provideDigestTypeResolverProvider.get();
  }

  @Override
  public PrintsCheckoutWebViewHelper getPrintsCheckoutWebViewHelper() {
    return providePrintsCheckoutWebViewHelperProvider.get();
  }

  @Override
  public PrintsCheckoutConfig getPrintsCheckoutConfig() {
    return providePrintsCheckoutConfigProvider.get();
  }

  @Override
  public PrintsLaunchHelper getPrintsLaunchHelper() {
    return providePrintsLaunchHelperProvider.get();
  }

  @Override
  public TuneMetrics getTuneMetrics() {
    return provideTuneMetricsProvider.get();
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return providesObjectMapperProvider.get();
  }

  @Override
  public GroupPrivacySettingsWeblabHelper getGroupPrivacySettingsWeblabHelper() {
    return groupPrivacySettingsWeblabHelperProvider.get();
  }

  @Override
  public RecordMetricsLifecycleNotifier getRecordMetricsLifecycleNotifier() {
    return providesRecordMetricsLifecycleNotifierProvider.get();
  }

  @Override
  public ReferralEligibilityManager getReferralEligibilityManager() {
    return providesReferralEligibilityManagerProvider.get();
  }

  @Override
  public PageManager getPageManager() {
    return providesPageManagerProvider.get();
  }

  @Override
  public DevicePersonalizationDeepLinkModalHelper getDevicePersonalizationDeepLinkModalHelper() {
    return providesDevicePersonalizationDeepLinkModalHelperProvider.get();
  }

  /**
   * Builds a new GroupMemberHelper on every call and never caches it. It also builds a new
   * GroupsDAO through provideGroupsDAO(), so two helpers never share a DAO created here. The
   * argument order must match the GroupMemberHelper constructor: context, DAO, account
   * preferences, authentication, account state, then demo manager.
   */
  @Override
  public GroupMemberHelper provideGroupMemberHelper() {
    return new GroupMemberHelper(
        provideContextProvider.get(),
        provideGroupsDAO(),
        provideAccountSharedPreferencesProvider.get(),
        provideAuthenticationManagerProvider.get(),
        provideAccountStateModuleProvider.get(),
        provideDemoMangerProvider.get());
  }

  /**
   * Returns a new GroupsDAO on every call. Callers that need one shared DAO must keep the instance
   * they receive, because a second call gives a separate object.
   */
  @Override
  public GroupsDAO provideGroupsDAO() {
    // getGroupAlexaShareHelper() is called once per DAO built here. Its cost and side effects
    // repeat on each call to this method.
    return new GroupsDAO(
        provideCloudDriveServiceClientManagerProvider.get(),
        getGroupAlexaShareHelper(),
        provideLoggerProvider.get());
  }

  /**
   * Builds a new reaction DAO on every call through its factory's static method. It needs only the
   * client manager.
   */
  @Override
  public GroupsReactionDao provideGroupsReactionDao() {
    return GroupsReactionDao_Factory.newGroupsReactionDao(
        provideCloudDriveServiceClientManagerProvider.get());
  }

  /**
   * The three Store getters forward to their providers. Any request caching the stores do is
   * shared only if the provider returns the same Store each time.
   */
  @Override
  public Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>
      provideGroupCollectionStore() {
    return provideGroupCollectionStoreProvider.get();
  }

  @Override
  public Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query>
      providesThisDayListCollectionStore() {
    return providesThisDayListCollectionStoreProvider.get();
  }

  @Override
  public Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query>
      providesThisDayGetCollectionContentsStore() {
    return providesThisDayGetCollectionContentsStoreProvider.get();
  }

  @Override
  public ScheduledJobsManager getScheduledJobManager() {
    return provideScheduledJobsProvider.get();
  }

  @Override
  public SlideshowPreferenceTracker getSlideshowPreferenceTracker() {
    return provideSlideshowPreferenceTrackerProvider.get();
  }

  @Override
  public GalleryNotificationConfig getGalleryNotificationConfig() {
    return provideGalleryNotificationConfigProvider.get();
  }

  @Override
  public BuildFlavorUtil getBuildFlavorUtil() {
    return provideBuildFlavorUtilProvider.get();
  }

  @Override
  public Logger getLogger() {
    return provideLoggerProvider.get();
  }

  @Override
  public VisualDigestWeblabHelper getVisualDigestWeblabHelper() {
    return provideVisualDigestWeblabHelperProvider.get();
  }

  @Override
  public List<AccountChangeListener> getAccountChangeListeners() {
    return provideAccountChangeListenersProvider.get();
  }

  @Override
  public DynamicAlbumDao getDynamicAlbumDao() {
    return provideDynamicAlbumDaoProvider.get();
  }

  @Override
  public AutoSaveDialogManager getAutoSaveDialogManager() {
    return provideAutoSaveDialogManagerProvider.get();
  }

  @Override
  public UserManager getUserManager() {
    return provideUserManagerProvider.get();
  }

  @Override
  public GalleryLenticularHelper getLenticularHelper() {
    return provideLenticularHelperProvider.get();
  }

  @Override
  public NetworkProgressListeners getNetworkProgressListener() {
    return provideProgressListenersProvider.get();
  }

  @Override
  public FTUEPermissionAutoResetHelper getFtuePermissionAutoResetHelper() {
    return provideFTUEPermissionAutoResetHelperProvider.get();
  }

  @Override
  public CompositeMetrics getCompositeMetrics() {
    return providesCompositeMetricsProvider.get();
  }

  /**
   * Builds PandaCalls through the module on every call, instead of reusing one through a provider.
   * The metrics argument comes from getPandaMetrics() and is evaluated again on every call,
   * together with the other provider lookups. The arguments are evaluated left to right, so a
   * failure in an earlier provider stops the later ones from being queried.
   */
  @Override
  public PandaCalls getPandaCalls() {
    return ApplicationModule_ProvidePandaCallsFactory.proxyProvidePandaCalls(
        applicationModule,
        provideContextProvider.get(),
        provideAuthenticationManagerProvider.get(),
        getPandaMetrics(),
        provideLoggerProvider.get(),
        provideSystemUtilProvider2.get());
  }

  @Override
  public Metrics getMinervaMetrics() {
    return provideMinervaMetricsProvider.get();
  }

  @Override
  public GridViewNavigationLoadTimeMetrics getGridViewNavigationLoadTimeMetrics() {
    return provideGridViewNavigationLoadTimeMetricsProvider.get();
  }

  @Override
  public TvUpsellMetricsHelper getTvUpsellMetrics() {
    return provideTvUpsellMetricsHelperProvider.get();
  }

  @Override
  public PhotosAppDisablePreferences getPhotosAppDisablePreferences() {
    return providePhotosAppDisablePreferencesProvider.get();
  }

  /**
   * A new helper is built through the module on every call. Only the profiler is shared, and only
   * if its provider returns the same instance each time.
   */
  @Override
  public TakeoverActivityMetricsHelper getTakeoverActivityMetricsHelper() {
    return TvAppMetricsModule_ProvideTakeoverActivityMetricsHelperFactory
        .proxyProvideTakeoverActivityMetricsHelper(
            tvAppMetricsModule, providesProfilerProvider.get());
  }

  /**
   * Built the same way as the takeover activity helper: a new object per call over the shared
   * profiler provider.
   */
  @Override
  public TakeoverChooserMetricsHelper getTakeoverChooserMetricsHelper() {
    return TvAppMetricsModule_ProvideTakeoverChooserMetricsHelperFactory
        .proxyProvideTakeoverChooserMetricsHelper(
            tvAppMetricsModule, providesProfilerProvider.get());
  }

  /**
   * Also built per call through the module. Don't hold these helpers expecting them to be the same
   * object as one returned earlier.
   */
  @Override
  public FullScreenDialogFragmentMetricsHelper getFullScreenDialogFragmentMetricsHelper() {
    return TvAppMetricsModule_ProvideFullScreenDialogFragmentMetricsHelperFactory
        .proxyProvideFullScreenDialogFragmentMetricsHelper(
            tvAppMetricsModule, providesProfilerProvider.get());
  }

  /**
   * The name does not match the type. This returns the DCMMetricsFilter, not a WeblabManager, so
   * callers get the filter's provider value.
   */
  @Override
  public DCMMetricsFilter getMetricsWeblabManager() {
    return provideDcmMetricsFilterProvider.get();
  }

  /**
   * Each inject overload forwards to the matching member-injection routine for that exact type.
   * Java picks the overload from the argument's static type at compile time. Passing a subclass
   * typed as its parent therefore fills only the parent's members.
   */
  @Override
  public void inject(GalleryApplication galleryApplication) {
    injectGalleryApplication(galleryApplication);
  }

  @Override
  public void inject(TagGridGalleryContentView tagGridGalleryContentView) {
    injectTagGridGalleryContentView(tagGridGalleryContentView);
  }

  /**
   * Takes the nested TagLoadPresenter, not the enclosing activity. Injecting the activity itself
   * has no overload here.
   */
  @Override
  public void inject(BaseTagDetailsActivity.TagLoadPresenter tagLoadPresenter) {
    injectTagLoadPresenter(tagLoadPresenter);
  }

  @Override
  public void inject(SettingsMenuManager settingsMenuManager) {
    injectSettingsMenuManager(settingsMenuManager);
  }

  @Override
  public void inject(GalleryGridPhotoContentView galleryGridPhotoContentView) {
    injectGalleryGridPhotoContentView(galleryGridPhotoContentView);
  }

  @Override
  public void inject(GroupsDashboardRow groupsDashboardRow) {
    injectGroupsDashboardRow(groupsDashboardRow);
  }

  @Override
  public void inject(GroupsGridGalleryContentView groupsGridGalleryContentView) {
    injectGroupsGridGalleryContentView(groupsGridGalleryContentView);
  }

  @Override
  public void inject(SearchResultsGridPhotoContentView searchResultsGridPhotoContentView) {
    injectSearchResultsGridPhotoContentView(searchResultsGridPhotoContentView);
  }

  @Override
  public void inject(LegacyFiretvAppDataCleanupTask legacyFiretvAppDataCleanupTask) {
    injectLegacyFiretvAppDataCleanupTask(legacyFiretvAppDataCleanupTask);
  }

  @Override
  public void inject(PhotosAppSettingsActivity photosAppSettingsActivity) {
    injectPhotosAppSettingsActivity(photosAppSettingsActivity);
  }

  @Override
  public void inject(PhotoDisplayInfoProvider photoDisplayInfoProvider) {
    injectPhotoDisplayInfoProvider(photoDisplayInfoProvider);
  }

  @Override
  public void inject(PhotosAppAccessibilityManager photosAppAccessibilityManager) {
    injectPhotosAppAccessibilityManager(photosAppAccessibilityManager);
  }

  public void inject(AppUpgradeNotificationService appUpgradeNotificationService) {
    AppUpgradeNotificationService_MembersInjector.injectAuthenticationManager(appUpgradeNotificationService, provideAuthenticationManagerProvider.get());
    AppUpgradeNotificationService_MembersInjector.injectMetricsHelper(appUpgradeNotificationService, new AppUpgradeNotificationMetricsHelper(providesProfilerProvider.get()));
  }

  public void inject(WhisperPlayServer whisperPlayServer) {
    WhisperPlayServer_MembersInjector.injectMediaItemDao(whisperPlayServer, provideMediaItemDaoProvider.get());
    WhisperPlayServer_MembersInjector.injectWhisperConnectPreferences(whisperPlayServer, provideWhisperplayConnectPreferenceManagerProvider.get());
    WhisperPlayServer_MembersInjector.injectUserManager(whisperPlayServer, provideUserManagerProvider.get());
    WhisperPlayServer_MembersInjector.injectNetworkConnectivity(whisperPlayServer, providesNetworkConnectivityProvider.get());
    WhisperPlayServer_MembersInjector.injectProfiler(whisperPlayServer, providesProfilerProvider.get());
  }

  public void inject(WhisperPlayConnectActivity whisperPlayConnectActivity) {
    WhisperPlayConnectActivity_MembersInjector.injectProfiler(whisperPlayConnectActivity, providesProfilerProvider.get());
    WhisperPlayConnectActivity_MembersInjector.injectNetworkConnectivity(whisperPlayConnectActivity, providesNetworkConnectivityProvider.get());
  }

  @Override
  public void inject(VoiceIntentBuilder voiceIntentBuilder) {
    injectVoiceIntentBuilder(voiceIntentBuilder);
  }

  @Override
  public void inject(ThisDayDashboardRow thisDayDashboardRow) {
    injectThisDayDashboardRow(thisDayDashboardRow);
  }

  @Override
  public void inject(PhotosAppDisconnectedActivity photosAppDisconnectedActivity) {
    injectPhotosAppDisconnectedActivity(photosAppDisconnectedActivity);
  }

  @Override
  public void inject(HeroViewFragment heroViewFragment) {
    injectHeroViewFragment(heroViewFragment);
  }

  @Override
  public void inject(ThisDayRecommendationsService thisDayRecommendationsService) {
    injectThisDayRecommendationsService(thisDayRecommendationsService);
  }

  @Override
  public void inject(WhisperConnectPreferences whisperConnectPreferences) {
    injectWhisperConnectPreferences(whisperConnectPreferences);
  }

  /**
   * PhotosAppDisablePreferences is both handed out by getPhotosAppDisablePreferences and
   * injectable here. An instance obtained from the provider may or may not already have gone
   * through this injection; that depends on how the provider created it.
   */
  @Override
  public void inject(PhotosAppDisablePreferences photosAppDisablePreferences) {
    injectPhotosAppDisablePreferences(photosAppDisablePreferences);
  }

  @Override
  public void inject(PhotosAppDisabledActivity photosAppDisabledActivity) {
    injectPhotosAppDisabledActivity(photosAppDisabledActivity);
  }

  /**
   * Fills an AlbumCoverPhotoRetriever through its generated members injector and returns the same
   * instance it was given, so callers can chain the call. Each get() is made at injection time, so
   * the instance holds whatever the provider yields at that moment.
   */
  public final AlbumCoverPhotoRetriever injectAlbumCoverPhotoRetriever(
    AlbumCoverPhotoRetriever instance) {
  AlbumCoverPhotoRetriever_MembersInjector.injectContext(instance, provideContextProvider.get());
  AlbumCoverPhotoRetriever_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
  AlbumCoverPhotoRetriever_MembersInjector.injectCdsClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
  AlbumCoverPhotoRetriever_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
  AlbumCoverPhotoRetriever_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
  return instance;
}

  /**
   * Same set of dependencies as the cover photo retriever, with the tag and media item DAOs injected
   * in the opposite order. The order of these setter calls carries no meaning unless a provider's
   * get() has side effects.
   */
  public final AlbumMediaItemRetriever injectAlbumMediaItemRetriever(
    AlbumMediaItemRetriever instance) {
  AlbumMediaItemRetriever_MembersInjector.injectContext(instance, provideContextProvider.get());
  AlbumMediaItemRetriever_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
  AlbumMediaItemRetriever_MembersInjector.injectCdsClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
  AlbumMediaItemRetriever_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
  AlbumMediaItemRetriever_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
  return instance;
}

  /**
   * The application context is supplied from the same provider as the Context used elsewhere, so
   * this fetcher shares the one Context the component holds.
   */
  public final CloudSearchResultsFetcher injectCloudSearchResultsFetcher(
    CloudSearchResultsFetcher instance) {
  CloudSearchResultsFetcher_MembersInjector.injectCdsManager(instance, provideCloudDriveServiceClientManagerProvider.get());
  CloudSearchResultsFetcher_MembersInjector.injectAppContext(instance, provideContextProvider.get());
  CloudSearchResultsFetcher_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
  CloudSearchResultsFetcher_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
  return instance;
}

  /**
   * Only the no-wifi dialog factory is injected here; any other field KindleNetworkConnectivity
   * needs has to be set by its own constructor or elsewhere.
   */
  public final KindleNetworkConnectivity injectKindleNetworkConnectivity(
    KindleNetworkConnectivity instance) {
  KindleNetworkConnectivity_MembersInjector.injectFactory(instance, provideNoWifiDialogFactoryProvider.get());
  return instance;
}

  /**
   * Populates ApplicationBeans with most of the app-wide services. Every dependency is resolved
   * eagerly with get(), so building this object also builds each of these services, and their
   * dependencies, if they do not exist yet.
   */
  public final ApplicationBeans injectApplicationBeans(ApplicationBeans instance) {
  ApplicationBeans_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
  ApplicationBeans_MembersInjector.injectCustomerMetricsInfo(instance, provideCustomerMetricsInfoProvider.get());
  // The metrics factory comes from a component method rather than a provider field, so each call
  // may return a newly built object unless that method caches it.
  ApplicationBeans_MembersInjector.injectMetricsFactory(instance, getMetricsFactory());
  ApplicationBeans_MembersInjector.injectDeviceAttributeStore(instance, provideDeviceAttributeStoreProvider.get());
  ApplicationBeans_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
  ApplicationBeans_MembersInjector.injectDbConnectionManager(instance, provideGalleryDBConnectionManagerProvider.get());
  ApplicationBeans_MembersInjector.injectDynamicAlbumDao(instance, provideDynamicAlbumDaoProvider.get());
  ApplicationBeans_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
  ApplicationBeans_MembersInjector.injectMediaStoreSyncProvider(instance, provideTagAwareMediaStoreSyncProviderImplProvider.get());
  ApplicationBeans_MembersInjector.injectMediaStoreHelper(instance, provideMediaStoreHelperProvider.get());
  ApplicationBeans_MembersInjector.injectRemovableStorageManager(instance, providesRemovableStorageManagerProvider.get());
  ApplicationBeans_MembersInjector.injectFreeTime(instance, provideFreeTimeProvider.get());
  ApplicationBeans_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
  ApplicationBeans_MembersInjector.injectPhotosDemoManager(instance, provideDemoMangerProvider.get());
  ApplicationBeans_MembersInjector.injectGalleryPermissionChecker(instance, provideGalleryPermissionCheckerProvider.get());
  ApplicationBeans_MembersInjector.injectGalleryUploadManager(instance, provideGalleryUploadManagerProvider.get());
  ApplicationBeans_MembersInjector.injectFeatureChecker(instance, provideFeatureCheckerProvider.get());
  ApplicationBeans_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
  ApplicationBeans_MembersInjector.injectParentalControl(instance, provideParentalControlProvider.get());
  ApplicationBeans_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
  ApplicationBeans_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
  ApplicationBeans_MembersInjector.injectRetryWatchdog(instance, provideDownloadManagerRetryWatchdogProvider.get());
  ApplicationBeans_MembersInjector.injectDownloadManager(instance, provideGalleryDownloadManagerProvider.get());
  ApplicationBeans_MembersInjector.injectViewDescriptorQuery(instance, provideViewDescriptorQueryProvider.get());
  ApplicationBeans_MembersInjector.injectAutoSaveManager(instance, provideAutoSaveManagerProvider.get());
  ApplicationBeans_MembersInjector.injectGalleryFacesCache(instance, provideGalleryFacesCacheProvider.get());
  ApplicationBeans_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
  ApplicationBeans_MembersInjector.injectNavigationMetrics(instance, provideNavigationMetricsProvider.get());
  ApplicationBeans_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
  ApplicationBeans_MembersInjector.injectDigestTypeResolver(instance, provideDigestTypeResolverProvider.get());
  ApplicationBeans_MembersInjector.injectVisualDigestWeblabHelper(instance, provideVisualDigestWeblabHelperProvider.get());
  ApplicationBeans_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
  ApplicationBeans_MembersInjector.injectDatabaseChangedNativeEvent(instance, databaseChangedNativeEventProvider.get());
  ApplicationBeans_MembersInjector.injectMinervaMetrics(instance, provideMinervaMetricsProvider.get());
  return instance;
}

  /**
   * Injects the application object. The PhotosApplication injector runs first because
   * ThorGalleryApplication inherits those fields from it; base-class members are set before subclass
   * members.
   */
  public final ThorGalleryApplication injectThorGalleryApplication(
    ThorGalleryApplication instance) {
  // The source info refresh, remote configuration and sign-in reminder providers are component
  // fields outside the list above, and they must also be assigned before this method runs.
  PhotosApplication_MembersInjector.injectSourceInfoRefreshProcessor(instance, providesSourceInfoRefreshProcessorProvider.get());
  // Two separate FilteredMinervaMetrics providers feed two different fields, so the general
  // metrics and the Arcus metrics can be filtered independently.
  PhotosApplication_MembersInjector.injectFilteredMinervaMetrics(instance, provideMinervaMetricsFilterProvider.get());
  PhotosApplication_MembersInjector.injectFilteredArcusMetrics(instance, provideFilteredMetricsForArcusManagerProvider.get());
  PhotosApplication_MembersInjector.injectMetricsFilters(instance, provideMetricsFilterProvider.get());
  PhotosApplication_MembersInjector.injectArcusDimensionValidator(instance, provideArcusDimensionValidatorProvider.get());
  PhotosApplication_MembersInjector.injectArcusSamplingRateControllerProvider(instance, provideArcusSamplingRateControllerProvider.get());
  ThorGalleryApplication_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
  // Wrapped with DoubleCheck.lazy, so the scheduled jobs manager is not created during injection.
  // It is created on the first Lazy.get() and that same instance is returned on every later call.
  ThorGalleryApplication_MembersInjector.injectScheduledJobsManager(instance, DoubleCheck.lazy(provideScheduledJobsProvider));
  ThorGalleryApplication_MembersInjector.injectDbConnectionManager(instance, provideGalleryDBConnectionManagerProvider.get());
  ThorGalleryApplication_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
  ThorGalleryApplication_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
  ThorGalleryApplication_MembersInjector.injectRemoteConfigurationManager(instance, remoteConfigurationManagerProvider.get());
  ThorGalleryApplication_MembersInjector.injectDeviceContextManager(instance, provideGalleryDeviceContextManagerProvider.get());
  ThorGalleryApplication_MembersInjector.injectMediaStoreSyncProvider(instance, provideTagAwareMediaStoreSyncProviderImplProvider.get());
  ThorGalleryApplication_MembersInjector.injectZordonLocalContentObserver(instance, provideZordonLocalContentObserverProvider.get());
  ThorGalleryApplication_MembersInjector.injectSimClientWrapper(instance, provideSimClientWrapperProvider.get());
  ThorGalleryApplication_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
  // The groups DAO and the alarm-based scheduler come from component methods instead of provider
  // fields, and each is evaluated once while this method runs.
  ThorGalleryApplication_MembersInjector.injectGroupsDAO(instance, provideGroupsDAO());
  ThorGalleryApplication_MembersInjector.injectSignInReminderExperiment(instance, signInReminderExperimentProvider.get());
  ThorGalleryApplication_MembersInjector.injectGettingStartedGuidanceManager(instance, gettingStartedGuidanceManagerProvider.get());
  ThorGalleryApplication_MembersInjector.injectAlarmBasedLocalContentCheckScheduler(instance, getAlarmBasedLocalContentCheckScheduler());
  ThorGalleryApplication_MembersInjector.injectResumedActivityTracker(instance, provideResumedActivityTrackerProvider.get());
  ThorGalleryApplication_MembersInjector.injectActiveActivityTracker(instance, provideActiveActivityTrackerProvider.get());
  ThorGalleryApplication_MembersInjector.injectUploadBatchCompleteActions(instance, provideUploadBatchCompleteActionsProvider.get());
  ThorGalleryApplication_MembersInjector.injectUploadsCleaner(instance, provideUploadsCleanerProvider.get());
  ThorGalleryApplication_MembersInjector.injectMediaItemsUpdater(instance, provideMediaItemsUpdaterProvider.get());
  ThorGalleryApplication_MembersInjector.injectReadyCompletedUploadCustomerMetricsTrigger(instance, provideReadyCompletedUploadCustomerMetricsTriggerProvider.get());
  ThorGalleryApplication_MembersInjector.injectGooglePlayAdsInstallReferrer(instance, provideGooglePlayAdsInstallReferrerProvider.get());
  // These four providers are passed through without calling get(), so the bridges and the metrics
  // session are built only when the application asks for them. Each later get() follows the
  // provider's own scoping and may return a new instance each time.
  ThorGalleryApplication_MembersInjector.injectCdaSdkBridgeProvider(instance, provideCdaSdkBridgeProvider);
  ThorGalleryApplication_MembersInjector.injectDiscoveryModuleBridgeProvider(instance, provideDiscoveryModuleBridgeProvider);
  ThorGalleryApplication_MembersInjector.injectUploaderModuleBridgeProvider(instance, provideUploaderModuleBridgeProvider);
  ThorGalleryApplication_MembersInjector.injectMetricsSessionProvider(instance, providesMetricsSessionProvider);
  // Unlike the metrics session just above, the upload queue metrics are resolved eagerly here, so
  // that object exists as soon as injection finishes.
  ThorGalleryApplication_MembersInjector.injectUploadQueueMetricsProvider(instance, provideUploadQueueMetricsProvider.get());
  return instance;
}

  /**
   * A backup agent is created by the platform, not by Dagger, so its fields are set here after
   * construction. The agent's fields stay null until this method has run.
   */
  public final ThorBackupAgent injectThorBackupAgent(ThorBackupAgent instance) {
        ThorBackupAgent_MembersInjector.injectDeviceAttributeStore(instance, provideDeviceAttributeStoreProvider.get());
        ThorBackupAgent_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        return instance;
    }

  /**
   * Four members are filled, each from its own provider, in the order listed. That order only
   * matters if a member injector has side effects.
   */
  public final SharedPreferenceSourceInfoCache injectSharedPreferenceSourceInfoCache(
            SharedPreferenceSourceInfoCache instance) {
        SharedPreferenceSourceInfoCache_MembersInjector.injectCustomerMetricsInfo(instance, provideCustomerMetricsInfoProvider.get());
        SharedPreferenceSourceInfoCache_MembersInjector.injectDeviceAttributeStore(instance, provideDeviceAttributeStoreProvider.get());
        SharedPreferenceSourceInfoCache_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        SharedPreferenceSourceInfoCache_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        return instance;
    }

  public final ThisDayNotificationService injectThisDayNotificationService(ThisDayNotificationService instance) {
        ThisDayNotificationService_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        ThisDayNotificationService_MembersInjector.injectThisDayDBInfoProvider(instance, provideThisDayInfoProvider.get());
        ThisDayNotificationService_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        return instance;
    }

  /**
   * The Glide module gets its bitmap pool, memory cache, disk cache factory and executor from
   * here. This has to happen before Glide reads those values while it builds itself. If the call
   * comes later, Glide would be built without the injected caches.
   */
  public final GalleryGlideModule injectGalleryGlideModule(GalleryGlideModule instance) {
        GalleryGlideModule_MembersInjector.injectGlideBitmapPool(instance, provideGlideBitmapPoolProvider.get());
        GalleryGlideModule_MembersInjector.injectGlideResourceCache(instance, provideGlideResourceCacheProvider.get());
        GalleryGlideModule_MembersInjector.injectGlideDiskCache(instance, provideGlideDiskCacheFactoryProvider.get());
        GalleryGlideModule_MembersInjector.injectGlideExecutor(instance, provideGlideResizeServiceProvider.get());
        return instance;
    }

  public final JsonLoaderNativeModule injectJsonLoaderNativeModule(JsonLoaderNativeModule instance) {
        JsonLoaderNativeModule_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        JsonLoaderNativeModule_MembersInjector.injectNativeModuleOptionsProvider(instance, provideNativeModuleOptionsProvider.get());
        JsonLoaderNativeModule_MembersInjector.injectUserAgent(instance, provideUserAgentProvider.get());
        return instance;
    }

  /**
   * GalleryDBOpenHelper takes six dependencies, and MetadataProcessingService below takes six as
   * well. The album group retriever comes from getAlbumGroupRetriever() rather than from a
   * provider field. Any lifetime rule for that value is decided by that method.
   */
  public final GalleryDBOpenHelper injectGalleryDBOpenHelper(GalleryDBOpenHelper instance) {
        GalleryDBOpenHelper_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        GalleryDBOpenHelper_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
        GalleryDBOpenHelper_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        // This is a method call, not a Provider field, so it is evaluated again on every
        // injection.
        GalleryDBOpenHelper_MembersInjector.injectAlbumGroupRetriever(instance, getAlbumGroupRetriever());
        GalleryDBOpenHelper_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
        GalleryDBOpenHelper_MembersInjector.injectSharedPreferences(instance, provideGalleryKindleSharedPreferencesProvider.get());
        return instance;
    }

  public final RemovableStorageManagerCommon injectRemovableStorageManagerCommon(
            RemovableStorageManagerCommon instance) {
        RemovableStorageManagerCommon_MembersInjector.injectContext(instance, provideContextProvider.get());
        RemovableStorageManagerCommon_MembersInjector.injectFreeTime(instance, provideFreeTimeProvider.get());
        return instance;
    }

  /**
   * This method injects seven members, the most of any here. It includes both sync observers,
   * which the service needs in order to report prefetch and sync completion.
   */
  public final GalleryMetadataSyncService injectGalleryMetadataSyncService(
            GalleryMetadataSyncService instance) {
        GalleryMetadataSyncService_MembersInjector.injectCloudDriveServiceClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectMinervaMetrics(instance, provideMinervaMetricsProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectPrefetchSyncObserver(instance, providePrefetchSyncObserverProvider.get());
        GalleryMetadataSyncService_MembersInjector.injectSyncDoneObserver(instance, provideSyncDoneObserverProvider.get());
        return instance;
    }

  public final MetadataProcessingService injectMetadataProcessingService(
            MetadataProcessingService instance) {
        MetadataProcessingService_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        MetadataProcessingService_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        MetadataProcessingService_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
        MetadataProcessingService_MembersInjector.injectWhisperCachelistener(instance, processorContentChangeListenerProvider.get());
        MetadataProcessingService_MembersInjector.injectAlbumGroupRetriever(instance, getAlbumGroupRetriever());
        MetadataProcessingService_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        MetadataProcessingService_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
        return instance;
    }

  /**
   * The base class injector only sets the fields that the base declares. A
   * MediaWhisperCacheService or TagWhisperCacheService instance is passed to its own subclass
   * method, which sets those shared fields again through the subclass injector.
   */
  public final BaseMediaWhisperCacheService injectBaseMediaWhisperCacheService(
            BaseMediaWhisperCacheService instance) {
        BaseMediaWhisperCacheService_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        BaseMediaWhisperCacheService_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        // The data manager comes from getDataManager(). It is not cached by this class at the
        // point of use.
        BaseMediaWhisperCacheService_MembersInjector.injectDataManager(instance, getDataManager());
        return instance;
    }

  /**
   * This sets the same account state, DAO and data manager fields as the base method, plus the
   * search store and the family members cache. Calling only the base method would leave those
   * last two unset.
   */
  public final MediaWhisperCacheService injectMediaWhisperCacheService(
            MediaWhisperCacheService instance) {
        MediaWhisperCacheService_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        MediaWhisperCacheService_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        MediaWhisperCacheService_MembersInjector.injectSearchDataStore(instance, provideSearchStoreProvider.get());
        MediaWhisperCacheService_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
        MediaWhisperCacheService_MembersInjector.injectDataManager(instance, getDataManager());
        return instance;
    }

  public final TagWhisperCacheService injectTagWhisperCacheService(TagWhisperCacheService instance) {
        TagWhisperCacheService_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
        TagWhisperCacheService_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        TagWhisperCacheService_MembersInjector.injectDataManager(instance, getDataManager());
        TagWhisperCacheService_MembersInjector.injectGalleryProfiler(instance, providesProfilerProvider.get());
        return instance;
    }

  /**
   * Every Glide data fetcher below receives its asset loader from getAssetLoader(). Each call
   * asks that method again, so whether fetchers share one loader depends on getAssetLoader().
   */
  public final MediaItemDataFetcher injectMediaItemDataFetcher(MediaItemDataFetcher instance) {
        MediaItemDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        return instance;
    }

  public final TagDataFetcher injectTagDataFetcher(TagDataFetcher instance) {
        TagDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        TagDataFetcher_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        return instance;
    }

  /**
   * The group and reaction fetchers need only the asset loader. The contact fetcher also needs a
   * Context.
   */
  public final GroupDataFetcher injectGroupDataFetcher(GroupDataFetcher instance) {
        GroupDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        return instance;
    }

  public final GroupMemberDataFetcher injectGroupMemberDataFetcher(GroupMemberDataFetcher instance) {
        GroupMemberDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        return instance;
    }

  public final ReactionThumbnailDataFetcher injectReactionThumbnailDataFetcher(
            ReactionThumbnailDataFetcher instance) {
        ReactionThumbnailDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        return instance;
    }

  public final GroupContactDataFetcher injectGroupContactDataFetcher(GroupContactDataFetcher instance) {
        GroupContactDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        GroupContactDataFetcher_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

  public final ThorDeviceAttributeStore injectThorDeviceAttributeStore(
            ThorDeviceAttributeStore instance) {
        ThorDeviceAttributeStore_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        return instance;
    }

  /**
   * Injects members with an "m" prefix. The member injector method names carry that prefix as it
   * stands.
   */
  public final BaseFragment injectBaseFragment(BaseFragment instance) {
        BaseFragment_MembersInjector.injectMFeatureChecker(instance, provideFeatureCheckerProvider.get());
        BaseFragment_MembersInjector.injectMScreenModeManager(instance, provideScreenModeManagerProvider.get());
        return instance;
    }

  public final PersistentFamilyAction injectPersistentFamilyAction(PersistentFamilyAction instance) {
        PersistentFamilyAction_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        PersistentFamilyAction_MembersInjector.injectCloudDriveServiceClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        return instance;
    }

  public final MediaItemCoverViewFactory injectMediaItemCoverViewFactory(MediaItemCoverViewFactory instance) {
        MediaItemCoverViewFactory_MembersInjector.injectLaunchTimeMetrics(instance, provideLaunchTimeMetricsProvider.get());
        return instance;
    }

  public final CloudSearchSuggestionsFetcher injectCloudSearchSuggestionsFetcher(
            CloudSearchSuggestionsFetcher instance) {
        CloudSearchSuggestionsFetcher_MembersInjector.injectCdsManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        CloudSearchSuggestionsFetcher_MembersInjector.injectAppContext(instance, provideContextProvider.get());
        return instance;
    }

  /**
   * The groups DAO comes from provideGroupsDAO(), a method call, unlike the profiler, which
   * comes from a Provider field.
   */
  public final GroupTagSearchResultsFetcher injectGroupTagSearchResultsFetcher(
            GroupTagSearchResultsFetcher instance) {
        GroupTagSearchResultsFetcher_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        GroupTagSearchResultsFetcher_MembersInjector.injectGroupsDAO(instance, provideGroupsDAO());
        return instance;
    }

  /**
   * Like CloudSearchSuggestionsFetcher, this takes the Cloud Drive client manager and the app
   * context. It also takes the family members cache, which is shared through the same provider
   * used by MediaWhisperCacheService.
   */
  public final TagContentResultsFetcher injectTagContentResultsFetcher(
            TagContentResultsFetcher instance) {
        TagContentResultsFetcher_MembersInjector.injectCdsManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        TagContentResultsFetcher_MembersInjector.injectAppContext(instance, provideContextProvider.get());
        TagContentResultsFetcher_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
        return instance;
    }

  public final FamilyNativeModule injectFamilyNativeModule(FamilyNativeModule instance) {
        FamilyNativeModule_MembersInjector.injectCloudDriveServiceClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        return instance;
    }

  /**
   * Injection is in place: the caller's own instance is filled and returned, nothing new is
   * built. Each inject method calls get() once for every member it sets, in the order written,
   * so a provider that fails stops the method and leaves the later members of that instance
   * unset.
   */
  public final OnBoardingNativeModule injectOnBoardingNativeModule(OnBoardingNativeModule instance) {
        OnBoardingNativeModule_MembersInjector.injectActiveActivityTracker(instance,
                provideActiveActivityTrackerProvider.get());
        OnBoardingNativeModule_MembersInjector.injectAutoSaveManager(instance, provideAutoSaveManagerProvider.get());
        OnBoardingNativeModule_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        OnBoardingNativeModule_MembersInjector.injectSharedPreferences(instance,
                provideAccountSharedPreferencesProvider.get());
        return instance;
    }

  public final MetricsNativeModule injectMetricsNativeModule(MetricsNativeModule instance) {
        // The onboarding metrics helper comes from a getter on this component rather than a
        // provider field, so what it returns, and whether repeated calls share one object, is
        // decided by that getter and not by anything stored here.
        MetricsNativeModule_MembersInjector.injectOnboardingMetricsHelper(instance, getOnBoardingMetricsHelper());
        MetricsNativeModule_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        return instance;
    }

  public final LogUploaderNativeModule injectLogUploaderNativeModule(LogUploaderNativeModule instance) {
        LogUploaderNativeModule_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        LogUploaderNativeModule_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
    }

  public final NavigationNativeModule injectNavigationNativeModule(NavigationNativeModule instance) {
        NavigationNativeModule_MembersInjector.injectNetworkConnectivity(instance,
                providesNetworkConnectivityProvider.get());
        NavigationNativeModule_MembersInjector.injectPageManager(instance, providesPageManagerProvider.get());
        return instance;
    }

  public final LegalNativeModule injectLegalNativeModule(LegalNativeModule instance) {
        LegalNativeModule_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
        LegalNativeModule_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
        return instance;
    }

  public final ContactPickerNativeModule injectContactPickerNativeModule(ContactPickerNativeModule instance) {
        ContactPickerNativeModule_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        return instance;
    }

  public final AddPhotosNativeModule injectAddPhotosNativeModule(AddPhotosNativeModule instance) {
        AddPhotosNativeModule_MembersInjector.injectFacebookHelper(instance, provideFacebookHelperProvider.get());
        AddPhotosNativeModule_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
        AddPhotosNativeModule_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
        // The value from getPandaCalls() is passed straight through, with no check for null; the
        // module receives whatever that getter returns.
        AddPhotosNativeModule_MembersInjector.injectPandaCalls(instance, getPandaCalls());
        return instance;
    }

  public final UploadPhotoNativeModule injectUploadPhotoNativeModule(UploadPhotoNativeModule instance) {
        UploadPhotoNativeModule_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        UploadPhotoNativeModule_MembersInjector.injectUploadManager(instance, provideGalleryUploadManagerProvider.get());
        UploadPhotoNativeModule_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        UploadPhotoNativeModule_MembersInjector.injectGlobalBusHelper(instance, provideGlobalBusHelperProvider.get());
        return instance;
    }

  public final ExternalAppShareNativeModule injectExternalAppShareNativeModule(ExternalAppShareNativeModule instance) {
        ExternalAppShareNativeModule_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        return instance;
    }

  public final ThisDayDataNativeModule injectThisDayDataNativeModule(ThisDayDataNativeModule instance) {
        // ThisDayDataNativeModule, FeatureFlagsNativeModule and GalleryNotificationConfig each
        // read provideAccountStateModuleProvider, so a change to what that provider hands out
        // reaches all three together.
        ThisDayDataNativeModule_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        ThisDayDataNativeModule_MembersInjector.injectThisDayDBInfoProvider(instance, provideThisDayInfoProvider.get());
        return instance;
    }

  public final LocaleNativeModule injectLocaleNativeModule(LocaleNativeModule instance) {
        LocaleNativeModule_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        LocaleNativeModule_MembersInjector.injectCustomerMetricsInfo(instance, provideCustomerMetricsInfoProvider.get());
        return instance;
    }

  public final FeatureFlagsNativeModule injectFeatureFlagsNativeModule(FeatureFlagsNativeModule instance) {
        FeatureFlagsNativeModule_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        return instance;
    }

  /**
   * This method sets ten members, more than any other here. Since each get() can itself build a
   * dependency, a failure in any provider partway down leaves the members above it set and the
   * ones below it unset, so its set order is kept as written.
   */
  public final GalleryNotificationConfig injectGalleryNotificationConfig(GalleryNotificationConfig instance) {
        GalleryNotificationConfig_MembersInjector.injectMCloudDriveServiceClientManager(instance,
                provideCloudDriveServiceClientManagerProvider.get());
        GalleryNotificationConfig_MembersInjector.injectMAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        GalleryNotificationConfig_MembersInjector.injectMProfiler(instance, providesProfilerProvider.get());
        GalleryNotificationConfig_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        GalleryNotificationConfig_MembersInjector.injectBffClient(instance, provideBffClientProvider.get());
        // getAssetLoader() is called anew in each method that needs an asset loader: here, in
        // NotificationImageFetcherImpl, and in the location and face data fetchers. Whether they
        // share one loader depends wholly on that getter.
        GalleryNotificationConfig_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        GalleryNotificationConfig_MembersInjector.injectThisDayMetricsHelper(instance, provideThisDayMetricsHelperProvider.get());
        GalleryNotificationConfig_MembersInjector.injectWeblabManager(instance, provideWeblabManagerProvider.get());
        GalleryNotificationConfig_MembersInjector.injectGlobalBusHelper(instance, provideGlobalBusHelperProvider.get());
        GalleryNotificationConfig_MembersInjector.injectPrintsLaunchHelper(instance, providePrintsLaunchHelperProvider.get());
        return instance;
    }

  public final NotificationImageFetcherImpl injectNotificationImageFetcherImpl(NotificationImageFetcherImpl instance) {
        NotificationImageFetcherImpl_MembersInjector.injectBffClient(instance, provideBffClientProvider.get());
        NotificationImageFetcherImpl_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        NotificationImageFetcherImpl_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        // The groups DAO and, in the receiver below, the groups reaction DAO come from provide
        // methods called directly on this component, not from provider fields, so they follow that
        // method's lifetime rules rather than any provider's scoping.
        NotificationImageFetcherImpl_MembersInjector.injectGroupsDAO(instance, provideGroupsDAO());
        // provideContextProvider is read only here; no other class injected by this component
        // receives a Context.
        NotificationImageFetcherImpl_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

  public final NotificationBroadcastReceiver injectNotificationBroadcastReceiver(NotificationBroadcastReceiver instance) {
        NotificationBroadcastReceiver_MembersInjector.injectGroupsReactionDao(instance, provideGroupsReactionDao());
        NotificationBroadcastReceiver_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        return instance;
    }

  public final GalleryLocationDataFetcher injectGalleryLocationDataFetcher(GalleryLocationDataFetcher instance) {
        GalleryLocationDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        return instance;
    }

  public final GalleryLocationLightDataFetcher injectGalleryLocationLightDataFetcher(GalleryLocationLightDataFetcher instance) {
        // The provider's type argument must stay GalleryLocation: injectLocationsProvider is given
        // a SearchableContentCollectionProvider<GalleryLocation>, and a provider of another
        // element type would not compile here.
        GalleryLocationLightDataFetcher_MembersInjector.injectLocationsProvider(instance, provideGalleryLocationProvider.get());
        return instance;
    }

  public final GalleryFaceDataFetcher injectGalleryFaceDataFetcher(GalleryFaceDataFetcher instance) {
        GalleryFaceDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        return instance;
    }

  public final GalleryFaceClusterIdFetcher injectGalleryFaceClusterIdFetcher(GalleryFaceClusterIdFetcher instance) {
        // GalleryFaceClusterIdFetcher gets both the local faces cache and the cloud client
        // manager, in that order, so the cache field is set before the client manager field.
        GalleryFaceClusterIdFetcher_MembersInjector.injectLocalFacesCache(instance, provideGalleryFacesCacheProvider.get());
        GalleryFaceClusterIdFetcher_MembersInjector.injectCloudDriveServiceClientManager(instance,
                provideCloudDriveServiceClientManagerProvider.get());
        return instance;
    }

  /**
   * ColdBootSyncService draws on eleven providers, the most in this class, so any provider in
   * that list that cannot yet supply a value stops its injection at that point.
   */
  public final ColdBootSyncService injectColdBootSyncService(ColdBootSyncService instance) {
        ColdBootSyncService_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        ColdBootSyncService_MembersInjector.injectActiveActivityTracker(instance, provideActiveActivityTrackerProvider.get());
        ColdBootSyncService_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
        ColdBootSyncService_MembersInjector.injectDbConnectionManager(instance, provideGalleryDBConnectionManagerProvider.get());
        ColdBootSyncService_MembersInjector.injectClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        // The declared type is MediaStoreSyncProvider even though the field name refers to a
        // particular implementation; the service sees only that interface.
        ColdBootSyncService_MembersInjector.injectMediaStoreSyncProvider(instance,
                provideTagAwareMediaStoreSyncProviderImplProvider.get());
        ColdBootSyncService_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
        ColdBootSyncService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        // The value from provideMinervaMetricsProvider has the type Metrics, and
        // injectMinervaMetrics takes it as that interface.
        ColdBootSyncService_MembersInjector.injectMinervaMetrics(instance, provideMinervaMetricsProvider.get());
        ColdBootSyncService_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        ColdBootSyncService_MembersInjector.injectMetricsHelper(instance, provideColdBootMetricsHelperProvider.get());
        return instance;
    }

  public final FaceMergeConfirmationDialogFragment injectFaceMergeConfirmationDialogFragment(FaceMergeConfirmationDialogFragment instance) {
        // Search metrics come from getSearchMetrics() and not from a provider field; the merge and
        // rename confirmation dialogs each call it separately.
        FaceMergeConfirmationDialogFragment_MembersInjector.injectSearchMetrics(instance, getSearchMetrics());
        FaceMergeConfirmationDialogFragment_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
        return instance;
    }

  public final FaceMergeProgressDialogFragment injectFaceMergeProgressDialogFragment(FaceMergeProgressDialogFragment instance) {
        // The merge and rename progress dialogs both take the cloud client manager under the
        // member name CdsClientManager; only the rename dialog also gets the global bus helper.
        FaceMergeProgressDialogFragment_MembersInjector.injectCdsClientManager(instance,
                provideCloudDriveServiceClientManagerProvider.get());
        return instance;
    }

  public final FaceRenameConfirmationDialogFragment injectFaceRenameConfirmationDialogFragment(FaceRenameConfirmationDialogFragment instance) {
        FaceRenameConfirmationDialogFragment_MembersInjector.injectSearchMetrics(instance, getSearchMetrics());
        FaceRenameConfirmationDialogFragment_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
        return instance;
    }

  public final FaceRenameProgressDialogFragment injectFaceRenameProgressDialogFragment(FaceRenameProgressDialogFragment instance) {
        FaceRenameProgressDialogFragment_MembersInjector.injectCdsClientManager(instance,
                provideCloudDriveServiceClientManagerProvider.get());
        FaceRenameProgressDialogFragment_MembersInjector.injectGlobalBusHelper(instance, provideGlobalBusHelperProvider.get());
        return instance;
    }

  public final ContactsListFragment injectContactsListFragment(ContactsListFragment instance) {
        ContactsListFragment_MembersInjector.injectBffClient(instance, provideBffClientProvider.get());
        return instance;
    }

  /**
   * VideoUriFetcher sets four members, including the family members cache, which
   * ColdBootSyncService also reads from the same provideFamilyMembersCacheProvider field.
   */
  public final VideoUriFetcher injectVideoUriFetcher(VideoUriFetcher instance) {
        VideoUriFetcher_MembersInjector.injectClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        VideoUriFetcher_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
        VideoUriFetcher_MembersInjector.injectFamilyCache(instance, provideFamilyMembersCacheProvider.get());
        VideoUriFetcher_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        return instance;
    }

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

  /**
   * Every inject method fills the given object in place and returns that same instance, so
   * callers can inject and use the result in one expression.
   */
  public final AospTabletColdBootCommandHandler injectAospTabletColdBootCommandHandler(AospTabletColdBootCommandHandler instance) {
        // The deep-link metrics go into the base command-handler field. The account state manager
        // belongs to the cold-boot subclass.
        AospTabletBaseCommandHandler_MembersInjector.injectMetrics(instance, getDeepLinkMetrics());
        AospTabletColdBootCommandHandler_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        return instance;
    }

  public final LikeDislikeAppDialog injectLikeDislikeAppDialog(LikeDislikeAppDialog instance) {
        // The base-dialog field is set before the dialog-specific fields. All three rating dialogs
        // share this step, so a change to the base dialog's needs must be made in each of them.
        AppRatingDialog_MembersInjector.injectAppRatingDialogManager(instance, getAppRatingDialogManager());
        LikeDislikeAppDialog_MembersInjector.injectMetricsHelper(instance, provideFeedbackMetricsHelperProvider.get());
        LikeDislikeAppDialog_MembersInjector.injectReferralEligibilityManager(instance, providesReferralEligibilityManagerProvider.get());
        return instance;
    }

  public final FeedbackRequestDialog injectFeedbackRequestDialog(FeedbackRequestDialog instance) {
        AppRatingDialog_MembersInjector.injectAppRatingDialogManager(instance, getAppRatingDialogManager());
        FeedbackRequestDialog_MembersInjector.injectMetricsHelper(instance, provideFeedbackMetricsHelperProvider.get());
        return instance;
    }

  public final RatingRequestDialog injectRatingRequestDialog(RatingRequestDialog instance) {
        AppRatingDialog_MembersInjector.injectAppRatingDialogManager(instance, getAppRatingDialogManager());
        RatingRequestDialog_MembersInjector.injectMetricsHelper(instance, provideFeedbackMetricsHelperProvider.get());
        return instance;
    }

  public final ThorLaunchCamera injectThorLaunchCamera(ThorLaunchCamera instance) {
        ThorLaunchCamera_MembersInjector.injectNavigationMetrics(instance, provideNavigationMetricsProvider.get());
        ThorLaunchCamera_MembersInjector.injectFeatureChecker(instance, provideFeatureCheckerProvider.get());
        return instance;
    }

  public final NetworkChangeJobService injectNetworkChangeJobService(NetworkChangeJobService instance) {
        // The scheduled-jobs manager is wrapped with DoubleCheck.lazy, so the provider is not
        // called here; it runs on the first get() of the wrapper, and later get() calls on that
        // wrapper return the same object. Each injection builds a new wrapper.
        PhotosJobService_MembersInjector.injectScheduledJobsManager(instance, DoubleCheck.lazy(provideScheduledJobsProvider));
        PhotosJobService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        NetworkChangeJobService_MembersInjector.injectUploadManager(instance, provideGalleryUploadManagerProvider.get());
        NetworkChangeJobService_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        return instance;
    }

  public final AccountStateManagementJobService injectAccountStateManagementJobService(AccountStateManagementJobService instance) {
        AccountStateManagementJobService_MembersInjector.injectContext(instance, provideContextProvider.get());
        AccountStateManagementJobService_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        return instance;
    }

  public final LocalContentCheckService injectLocalContentCheckService(LocalContentCheckService instance) {
        LocalContentCheckService_MembersInjector.injectUploadCustomerMetrics(instance, provideUploadCustomerMetricsProvider.get());
        return instance;
    }

  public final GalleryCollectionItemDataFetcher injectGalleryCollectionItemDataFetcher(GalleryCollectionItemDataFetcher instance) {
        GalleryCollectionItemDataFetcher_MembersInjector.injectAssetLoader(instance, getAssetLoader());
        return instance;
    }

  public final CollectionContentResultsFetcher injectCollectionContentResultsFetcher(CollectionContentResultsFetcher instance) {
        // Each of the four fetcher dependencies is resolved once per injection, in the order
        // listed here.
        CollectionContentResultsFetcher_MembersInjector.injectAppContext(instance, provideContextProvider.get());
        CollectionContentResultsFetcher_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
        CollectionContentResultsFetcher_MembersInjector.injectBffClient(instance, provideBffClientProvider.get());
        CollectionContentResultsFetcher_MembersInjector.injectThisDayMetricsHelper(instance, provideThisDayMetricsHelperProvider.get());
        return instance;
    }

  public final SourceInfoRefreshEventReceiver injectSourceInfoRefreshEventReceiver(SourceInfoRefreshEventReceiver instance) {
        // The receiver only gets a processor instance. The processor's own fields are filled by
        // injectSourceInfoRefreshProcessor.
        SourceInfoRefreshEventReceiver_MembersInjector.injectSourceInfoRefreshProcessor(instance, providesSourceInfoRefreshProcessorProvider.get());
        return instance;
    }

  public final SourceInfoRefreshProcessor injectSourceInfoRefreshProcessor(SourceInfoRefreshProcessor instance) {
        SourceInfoRefreshProcessor_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        SourceInfoRefreshProcessor_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        return instance;
    }

  public final AvatarModelLoader injectAvatarModelLoader(AvatarModelLoader instance) {
        // Both model loaders only need the context field that their shared base declares.
        // ThumbnailLinkModelLoader uses the same single call.
        TemplinkModelLoader_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

  public final ThumbnailLinkModelLoader injectThumbnailLinkModelLoader(ThumbnailLinkModelLoader instance) {
        TemplinkModelLoader_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

  public final GettingStartedNotificationClickedIntentService injectGettingStartedNotificationClickedIntentService(GettingStartedNotificationClickedIntentService instance) {
        // The alarm service and the notification-click service take the same guidance-manager
        // provider.
        GettingStartedNotificationClickedIntentService_MembersInjector.injectGettingStartedGuidanceManager(instance, gettingStartedGuidanceManagerProvider.get());
        return instance;
    }

  public final GettingStartedAlarmIntentService injectGettingStartedAlarmIntentService(GettingStartedAlarmIntentService instance) {
        GettingStartedAlarmIntentService_MembersInjector.injectGettingStartedGuidanceManager(instance, gettingStartedGuidanceManagerProvider.get());
        return instance;
    }

  /**
   * The Page fields are filled in a fixed sequence, and PrintsLaunchPage repeats the same
   * sequence. A new Page field has to be added to both methods, or PrintsLaunchPage instances
   * will lack it.
   */
  public final Page injectPage(Page instance) {
        Page_MembersInjector.injectAppContext(instance, provideContextProvider.get());
        Page_MembersInjector.injectPrintsLaunchHelper(instance, providePrintsLaunchHelperProvider.get());
        Page_MembersInjector.injectReferralEligibilityManager(instance, providesReferralEligibilityManagerProvider.get());
        Page_MembersInjector.injectAccountSharedPref(instance, provideAccountSharedPreferencesProvider.get());
        Page_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
        Page_MembersInjector.injectWeblabManager(instance, provideWeblabManagerProvider.get());
        Page_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        Page_MembersInjector.injectPhotoContestEligibilityHelper(instance, getPhotoContestEligibility());
        return instance;
    }

  public final PrintsLaunchPage injectPrintsLaunchPage(PrintsLaunchPage instance) {
        Page_MembersInjector.injectAppContext(instance, provideContextProvider.get());
        Page_MembersInjector.injectPrintsLaunchHelper(instance, providePrintsLaunchHelperProvider.get());
        Page_MembersInjector.injectReferralEligibilityManager(instance, providesReferralEligibilityManagerProvider.get());
        Page_MembersInjector.injectAccountSharedPref(instance, provideAccountSharedPreferencesProvider.get());
        Page_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
        Page_MembersInjector.injectWeblabManager(instance, provideWeblabManagerProvider.get());
        Page_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        Page_MembersInjector.injectPhotoContestEligibilityHelper(instance, getPhotoContestEligibility());
        // The print-launch helper is set by the Page injector and again by the subclass injector.
        // The subclass call runs last, so its value is the one left in that field.
        PrintsLaunchPage_MembersInjector.injectPrintsLaunchHelper(instance, providePrintsLaunchHelperProvider.get());
        return instance;
    }

  public final ReUpdateNodeFetcherJobService injectReUpdateNodeFetcherJobService(ReUpdateNodeFetcherJobService instance) {
        // The base job-service fields are set before the subclass fields. The profiler is passed
        // to both the base and subclass injectors, each with its own provider get() call.
        PhotosJobService_MembersInjector.injectScheduledJobsManager(instance, DoubleCheck.lazy(provideScheduledJobsProvider));
        PhotosJobService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        ReUpdateNodeFetcherJobService_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        ReUpdateNodeFetcherJobService_MembersInjector.injectReUpdateDao(instance, getReUpdateDao());
        ReUpdateNodeFetcherJobService_MembersInjector.injectClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
        ReUpdateNodeFetcherJobService_MembersInjector.injectReUpdateStartupManager(instance, reUpdateStartupManagerProvider.get());
        ReUpdateNodeFetcherJobService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        return instance;
    }

  public final ReUpdateNodeUploadService injectReUpdateNodeUploadService(ReUpdateNodeUploadService instance) {
        // Base job-service fields first, then the upload-specific ones. The profiler is passed
        // twice, once per injector level.
        PhotosJobService_MembersInjector.injectScheduledJobsManager(instance, DoubleCheck.lazy(provideScheduledJobsProvider));
        PhotosJobService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        ReUpdateNodeUploadService_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
        ReUpdateNodeUploadService_MembersInjector.injectReUpdateDao(instance, getReUpdateDao());
        ReUpdateNodeUploadService_MembersInjector.injectMediaItemDao(instance, provideMediaItemDaoProvider.get());
        ReUpdateNodeUploadService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        ReUpdateNodeUploadService_MembersInjector.injectReUpdateStartupManager(instance, reUpdateStartupManagerProvider.get());
        ReUpdateNodeUploadService_MembersInjector.injectAutoSaveManager(instance, provideAutoSaveManagerProvider.get());
        ReUpdateNodeUploadService_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
        return instance;
    }

  public final WeblabNativeModule injectWeblabNativeModule(WeblabNativeModule instance) {
        WeblabNativeModule_MembersInjector.injectWeblabManager(instance, provideWeblabManagerProvider.get());
        WeblabNativeModule_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        return instance;
    }

  public final PanAndZoomFragment injectPanAndZoomFragment(PanAndZoomFragment instance) {
        // Base-fragment fields go in first, then adapter-fragment fields. DissolveFragment follows
        // the identical sequence, so both methods have to change together.
        BaseFragment_MembersInjector.injectMFeatureChecker(instance, provideFeatureCheckerProvider.get());
        BaseFragment_MembersInjector.injectMScreenModeManager(instance, provideScreenModeManagerProvider.get());
        AdapterFragment_MembersInjector.injectSearchDataStore(instance, provideSearchStoreProvider.get());
        AdapterFragment_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
        AdapterFragment_MembersInjector.injectGlobalBusHelper(instance, provideGlobalBusHelperProvider.get());
        return instance;
    }

  public final DissolveFragment injectDissolveFragment(DissolveFragment instance) {
        // Same base-then-adapter sequence as the pan-and-zoom fragment.
        BaseFragment_MembersInjector.injectMFeatureChecker(instance, provideFeatureCheckerProvider.get());
        BaseFragment_MembersInjector.injectMScreenModeManager(instance, provideScreenModeManagerProvider.get());
        AdapterFragment_MembersInjector.injectSearchDataStore(instance, provideSearchStoreProvider.get());
        AdapterFragment_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
        AdapterFragment_MembersInjector.injectGlobalBusHelper(instance, provideGlobalBusHelperProvider.get());
        return instance;
    }

  public final OnboardingReminderNotificationService injectOnboardingReminderNotificationService(OnboardingReminderNotificationService instance) {
        // Same lazy wrapping as the other job services: the scheduled-jobs manager is only
        // obtained when the service first asks for it.
        PhotosJobService_MembersInjector.injectScheduledJobsManager(instance, DoubleCheck.lazy(provideScheduledJobsProvider));
        PhotosJobService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        OnboardingReminderNotificationService_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
        return instance;
    }

  public final UpsellActivity injectUpsellActivity(UpsellActivity instance) {
        // The launch-source metrics field is declared on the activity base type. The profiler is
        // the only field specific to UpsellActivity.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, provideLaunchSourceMetricsProvider.get());
        UpsellActivity_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
        return instance;
    }

  /**
   * Each get() call here is made at injection time, so any provider not yet assigned causes a
   * NullPointerException at this point. Whether a get() returns a shared or fresh object depends
   * on how that provider was built, not on this method.
   */
  public final AbstractSettingsFragment injectAbstractSettingsFragment(AbstractSettingsFragment instance) {
    AbstractSettingsFragment_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
    AbstractSettingsFragment_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
    AbstractSettingsFragment_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
    AbstractSettingsFragment_MembersInjector.injectRemovableStorageManager(instance, providesRemovableStorageManagerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectBffClient(instance, provideBffClientProvider.get());
    AbstractSettingsFragment_MembersInjector.injectCloudDriveServiceClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
    AbstractSettingsFragment_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectAccountSharedPref(instance, provideAccountSharedPreferencesProvider.get());
    // The profile presenter and Alexa opt-in helper come from getter methods rather than provider
    // fields, so a new object may be built for every fragment injected.
    AbstractSettingsFragment_MembersInjector.injectProfilePresenter(instance, getGetPreferencesPresenter());
    AbstractSettingsFragment_MembersInjector.injectAlexaContactsOptInHelper(instance, getAlexaContactsOptInHelper());
    AbstractSettingsFragment_MembersInjector.injectUpgradeTypeProvider(instance, providesUpgradeProvider.get());
    return instance;
  }

  public final FamilyVaultSettingsFragment injectFamilyVaultSettingsFragment(FamilyVaultSettingsFragment instance) {
    FamilyVaultSettingsFragment_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
    FamilyVaultSettingsFragment_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    FamilyVaultSettingsFragment_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
    // The presenter comes from provideFamilyVaultPresenter() instead of a provider field, so it is
    // produced per injection.
    FamilyVaultSettingsFragment_MembersInjector.injectPresenter(instance, provideFamilyVaultPresenter());
    FamilyVaultSettingsFragment_MembersInjector.injectBaseProfiler(instance, providesProfilerProvider.get());
    return instance;
  }

  public final AutoSaveFragment injectAutoSaveFragment(AutoSaveFragment instance) {
    AutoSaveFragment_MembersInjector.injectAutoSaveManager(instance, provideAutoSaveManagerProvider.get());
    AutoSaveFragment_MembersInjector.injectFreeTime(instance, provideFreeTimeProvider.get());
    AutoSaveFragment_MembersInjector.injectDeviceAttributeStore(instance, provideDeviceAttributeStoreProvider.get());
    AutoSaveFragment_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
    return instance;
  }

  public final NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
    NotificationSettingsFragment_MembersInjector.injectMNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
    NotificationSettingsFragment_MembersInjector.injectMAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    NotificationSettingsFragment_MembersInjector.injectMDialogManager(instance, provideDialogManagerProvider.get());
    NotificationSettingsFragment_MembersInjector.injectMBaseProfiler(instance, providesProfilerProvider.get());
    NotificationSettingsFragment_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
    NotificationSettingsFragment_MembersInjector.injectThisDaySharedPrefsManager(instance, provideThisDaySharedPrefsManagerProvider.get());
    NotificationSettingsFragment_MembersInjector.injectGettingStartedWeblabHelper(instance, gettingStartedWeblabHelperProvider.get());
    NotificationSettingsFragment_MembersInjector.injectGettingStartedGuidanceManager(instance, gettingStartedGuidanceManagerProvider.get());
    return instance;
  }

  public final PatternRecognitionActivity injectPatternRecognitionActivity(
      PatternRecognitionActivity instance) {
    PatternRecognitionActivity_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
    return instance;
  }

  public final BaseNodeFaceConfirmationDialogFragment injectBaseNodeFaceConfirmationDialogFragment(
      BaseNodeFaceConfirmationDialogFragment instance) {
    BaseNodeFaceConfirmationDialogFragment_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
    // Both face dialog fragments get their metrics helper from getEditTagsMetricsHelper(); change
    // that method once to affect both.
    BaseNodeFaceConfirmationDialogFragment_MembersInjector.injectMetricsHelper(instance, getEditTagsMetricsHelper());
    return instance;
  }

  public final BaseNodeFaceProgressDialogFragment injectBaseNodeFaceProgressDialogFragment(
      BaseNodeFaceProgressDialogFragment instance) {
    BaseNodeFaceProgressDialogFragment_MembersInjector.injectSearchStore(instance, provideSearchStoreProvider.get());
    BaseNodeFaceProgressDialogFragment_MembersInjector.injectCdsClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
    BaseNodeFaceProgressDialogFragment_MembersInjector.injectMetricsHelper(instance, getEditTagsMetricsHelper());
    return instance;
  }

  public final FTUEPromptDialogFragment injectFTUEPromptDialogFragment(FTUEPromptDialogFragment instance) {
    FTUEPromptDialogFragment_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
    FTUEPromptDialogFragment_MembersInjector.injectOnboardingSetupMetricsHelper(instance, getOnboardingSetupMetricsHelper());
    return instance;
  }

  /**
   * The PhotosJobService injections run before the subclass ones, so base-class fields are set
   * first. The Profiler is injected twice, once through the base injector and once through the
   * subclass injector; each call does its own get().
   */
  public final ReportNotificationEnabledStateJobService injectReportNotificationEnabledStateJobService(
      ReportNotificationEnabledStateJobService instance) {
    // DoubleCheck.lazy wraps the provider so ScheduledJobsManager is not created until the job
    // first calls get() on the Lazy, and then the same instance is returned on every later call on
    // that Lazy. This defers building the manager out of service injection.
    PhotosJobService_MembersInjector.injectScheduledJobsManager(instance, DoubleCheck.lazy(provideScheduledJobsProvider));
    PhotosJobService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    ReportNotificationEnabledStateJobService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    return instance;
  }

  public final DpsFinishPersonalizingDialog injectDpsFinishPersonalizingDialog(
      DpsFinishPersonalizingDialog instance) {
    DpsFinishPersonalizingDialog_MembersInjector.injectMetricHelper(instance, getDevicePersonalizationMetricsHelper());
    return instance;
  }

  public final PermissionAutoResetCheckJob injectPermissionAutoResetCheckJob(
      PermissionAutoResetCheckJob instance) {
    // Same lazy wrapping as in the notification job service; the base PhotosJobService fields are
    // set before the subclass fields.
    PhotosJobService_MembersInjector.injectScheduledJobsManager(instance, DoubleCheck.lazy(provideScheduledJobsProvider));
    PhotosJobService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    PermissionAutoResetCheckJob_MembersInjector.injectRemoteConfigurationPrefs(instance, remoteConfigurationPrefsProvider.get());
    PermissionAutoResetCheckJob_MembersInjector.injectSharedPreferences(instance, provideGalleryKindleSharedPreferencesProvider.get());
    PermissionAutoResetCheckJob_MembersInjector.injectAutoSaveManager(instance, provideAutoSaveManagerProvider.get());
    PermissionAutoResetCheckJob_MembersInjector.injectSystemUtil(instance, provideSystemUtilProvider2.get());
    return instance;
  }

  public final GetStartedOnboardingFragment injectGetStartedOnboardingFragment(
      GetStartedOnboardingFragment instance) {
    GetStartedOnboardingFragment_MembersInjector.injectOnboardingSetupMetricsHelper(instance, getOnboardingSetupMetricsHelper());
    // Unlike the job services, this fragment receives ScheduledJobsManager eagerly through get(),
    // so the manager is resolved at injection time.
    GetStartedOnboardingFragment_MembersInjector.injectScheduledJobsManager(instance, provideScheduledJobsProvider.get());
    GetStartedOnboardingFragment_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
    return instance;
  }

  public final ConnectDeviceOnboardingFragment injectConnectDeviceOnboardingFragment(
      ConnectDeviceOnboardingFragment instance) {
    ConnectDeviceOnboardingFragment_MembersInjector.injectBffClient(instance, provideBffClientProvider.get());
    // A fresh SoftKeyboardHelper is built by its factory on every injection; no instance is shared
    // between fragments.
    ConnectDeviceOnboardingFragment_MembersInjector.injectSoftKeyboardHelper(instance, SoftKeyboardHelper_Factory.newSoftKeyboardHelper());
    ConnectDeviceOnboardingFragment_MembersInjector.injectOnboardingSetupMetricsHelper(instance, getOnboardingSetupMetricsHelper());
    ConnectDeviceOnboardingFragment_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
    return instance;
  }

  public final ReferralActivity injectReferralActivity(ReferralActivity instance) {
    // The groups DAO comes from provideGroupsDAO() rather than a provider field.
    ReferralActivity_MembersInjector.injectGroupsDAO(instance, provideGroupsDAO());
    ReferralActivity_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
    ReferralActivity_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    return instance;
  }

  /**
   * PhotosApplication (base) fields are injected before GalleryApplication fields, matching the
   * class hierarchy. Every listed provider must be assigned before this runs, because each get()
   * is called immediately.
   */
  public final GalleryApplication injectGalleryApplication(GalleryApplication instance) {
    PhotosApplication_MembersInjector.injectSourceInfoRefreshProcessor(instance, providesSourceInfoRefreshProcessorProvider.get());
    PhotosApplication_MembersInjector.injectFilteredMinervaMetrics(instance, provideMinervaMetricsFilterProvider.get());
    PhotosApplication_MembersInjector.injectFilteredArcusMetrics(instance, provideFilteredMetricsForArcusManagerProvider.get());
    // provideMetricsFilterProvider yields a List, and the same list reference is handed to the
    // application. An empty list is passed as is.
    PhotosApplication_MembersInjector.injectMetricsFilters(instance, provideMetricsFilterProvider.get());
    PhotosApplication_MembersInjector.injectArcusDimensionValidator(instance, provideArcusDimensionValidatorProvider.get());
    PhotosApplication_MembersInjector.injectArcusSamplingRateControllerProvider(instance, provideArcusSamplingRateControllerProvider.get());
    GalleryApplication_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    GalleryApplication_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    GalleryApplication_MembersInjector.injectConnectionManager(instance, provideGalleryDBConnectionManagerProvider.get());
    GalleryApplication_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    GalleryApplication_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
    GalleryApplication_MembersInjector.injectRemoteConfigurationManager(instance, remoteConfigurationManagerProvider.get());
    GalleryApplication_MembersInjector.injectRemoteConfigurationPrefs(instance, remoteConfigurationPrefsProvider.get());
    GalleryApplication_MembersInjector.injectActiveActivityTracker(instance, provideActiveActivityTrackerProvider.get());
    GalleryApplication_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
    return instance;
  }

  public final TagGridGalleryContentView injectTagGridGalleryContentView(
      TagGridGalleryContentView instance) {
    TagGridGalleryContentView_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
    TagGridGalleryContentView_MembersInjector.injectCloudDriveServiceClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
    return instance;
  }

  /**
   * TagLoadPresenter is a nested class of BaseTagDetailsActivity; its injector is named after the
   * outer and inner class together.
   */
  public final BaseTagDetailsActivity.TagLoadPresenter injectTagLoadPresenter(BaseTagDetailsActivity.TagLoadPresenter instance) {
    BaseTagDetailsActivity_TagLoadPresenter_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
    return instance;
  }

  public final SettingsMenuManager injectSettingsMenuManager(SettingsMenuManager instance) {
    SettingsMenuManager_MembersInjector.injectScreenModeManager(instance, provideScreenModeManagerProvider.get());
    return instance;
  }

  /**
   * GalleryGridPhotoContentView and SearchResultsGridPhotoContentView both go through
   * AbstractGridPhotoContentView_MembersInjector. Any member added to that injector has to be
   * supplied in both methods.
   */
  public final GalleryGridPhotoContentView injectGalleryGridPhotoContentView(final GalleryGridPhotoContentView galleryGridPhotoContentView) {
    AbstractGridPhotoContentView_MembersInjector.injectMediaItemDao(galleryGridPhotoContentView, provideMediaItemDaoProvider.get());
    AbstractGridPhotoContentView_MembersInjector.injectGridViewNavigationMetrics(galleryGridPhotoContentView, provideGridViewNavigationLoadTimeMetricsProvider.get());
    return galleryGridPhotoContentView;
  }

  /**
   * The sort helper and the group media sort helper come from two separate getters. A row can
   * therefore hold different helper objects for the two kinds of sorting.
   */
  public final GroupsDashboardRow injectGroupsDashboardRow(final GroupsDashboardRow groupsDashboardRow) {
    GroupsDashboardRow_MembersInjector.injectGroupsDAO(groupsDashboardRow, provideGroupsDAO());
    GroupsDashboardRow_MembersInjector.injectSortHelper(groupsDashboardRow, getGroupSortHelper());
    GroupsDashboardRow_MembersInjector.injectGroupMediaSortHelper(groupsDashboardRow, getGroupMediaSortHelper());
    GroupsDashboardRow_MembersInjector.injectGroupMemberHelper(groupsDashboardRow, provideGroupMemberHelper());
    return groupsDashboardRow;
  }

  public final GroupsGridGalleryContentView injectGroupsGridGalleryContentView(final GroupsGridGalleryContentView groupsGridGalleryContentView) {
    GroupsGridGalleryContentView_MembersInjector.injectGroupMemberHelper(groupsGridGalleryContentView, provideGroupMemberHelper());
    GroupsGridGalleryContentView_MembersInjector.injectDateTextHelper(groupsGridGalleryContentView, getDateTextHelper());
    // A new GroupImageLoader is created on every injection. Two views injected separately never
    // share a loader.
    GroupsGridGalleryContentView_MembersInjector.injectImageLoader(groupsGridGalleryContentView, new GroupImageLoader());
    // The view's group sort helper is filled from the media sort helper getter, the same source
    // GroupsDashboardRow uses for its group media sort helper.
    GroupsGridGalleryContentView_MembersInjector.injectGroupSortHelper(groupsGridGalleryContentView, getGroupMediaSortHelper());
    return groupsGridGalleryContentView;
  }

  /**
   * Same two members as injectGalleryGridPhotoContentView, and from the same providers.
   */
  public final SearchResultsGridPhotoContentView injectSearchResultsGridPhotoContentView(final SearchResultsGridPhotoContentView searchResultsGridPhotoContentView) {
    AbstractGridPhotoContentView_MembersInjector.injectMediaItemDao(searchResultsGridPhotoContentView, provideMediaItemDaoProvider.get());
    AbstractGridPhotoContentView_MembersInjector.injectGridViewNavigationMetrics(searchResultsGridPhotoContentView, provideGridViewNavigationLoadTimeMetricsProvider.get());
    return searchResultsGridPhotoContentView;
  }

  public final LegacyFiretvAppDataCleanupTask injectLegacyFiretvAppDataCleanupTask(final LegacyFiretvAppDataCleanupTask legacyFiretvAppDataCleanupTask) {
    LegacyFiretvAppDataCleanupTask_MembersInjector.injectContext(legacyFiretvAppDataCleanupTask, provideContextProvider.get());
    LegacyFiretvAppDataCleanupTask_MembersInjector.injectAuthenticationManager(legacyFiretvAppDataCleanupTask, provideAuthenticationManagerProvider.get());
    return legacyFiretvAppDataCleanupTask;
  }

  /**
   * Six members, all resolved from providers. PhotosAppAccessibilityManager,
   * WhisperConnectPreferences and PhotosAppDisablePreferences each have their own inject method
   * here too, so changing what those objects need also changes what this activity depends on.
   */
  public final PhotosAppSettingsActivity injectPhotosAppSettingsActivity(final PhotosAppSettingsActivity photosAppSettingsActivity) {
    PhotosAppSettingsActivity_MembersInjector.injectWhisperConnectPreferences(photosAppSettingsActivity, provideWhisperplayConnectPreferenceManagerProvider.get());
    PhotosAppSettingsActivity_MembersInjector.injectAuthenticationManager(photosAppSettingsActivity, provideAuthenticationManagerProvider.get());
    PhotosAppSettingsActivity_MembersInjector.injectPhotosAppAccessibilityManager(photosAppSettingsActivity, providePhotosAppAccessibilityManagerProvider.get());
    PhotosAppSettingsActivity_MembersInjector.injectThisDaySharedPrefsManager(photosAppSettingsActivity, provideThisDaySharedPrefsManagerProvider.get());
    PhotosAppSettingsActivity_MembersInjector.injectRemotePrefs(photosAppSettingsActivity, remoteConfigurationPrefsProvider.get());
    PhotosAppSettingsActivity_MembersInjector.injectPhotosAppDisablePreferences(photosAppSettingsActivity, providePhotosAppDisablePreferencesProvider.get());
    return photosAppSettingsActivity;
  }

  public final PhotoDisplayInfoProvider injectPhotoDisplayInfoProvider(final PhotoDisplayInfoProvider photosDisplayInfoProvider) {
    PhotoDisplayInfoProvider_MembersInjector.injectFamilyMembersCache(photosDisplayInfoProvider, provideFamilyMembersCacheProvider.get());
    return photosDisplayInfoProvider;
  }

  /**
   * The manager needs the disable preferences, and PhotosAppDisablePreferences in turn needs the
   * authentication manager, context and profiler. All of these must be bound for this injection to
   * succeed.
   */
  public final PhotosAppAccessibilityManager injectPhotosAppAccessibilityManager(final PhotosAppAccessibilityManager photosAppAccessibilityManager) {
    PhotosAppAccessibilityManager_MembersInjector.injectSyncManager(photosAppAccessibilityManager, provideSyncManagerProvider.get());
    PhotosAppAccessibilityManager_MembersInjector.injectAuthenticationManager(photosAppAccessibilityManager, provideAuthenticationManagerProvider.get());
    PhotosAppAccessibilityManager_MembersInjector.injectProfiler(photosAppAccessibilityManager, providesProfilerProvider.get());
    PhotosAppAccessibilityManager_MembersInjector.injectAccountStateManager(photosAppAccessibilityManager, provideAccountStateModuleProvider.get());
    PhotosAppAccessibilityManager_MembersInjector.injectPhotosAppDisablePreferences(photosAppAccessibilityManager, providePhotosAppDisablePreferencesProvider.get());
    return photosAppAccessibilityManager;
  }

  public final VoiceIntentBuilder injectVoiceIntentBuilder(final VoiceIntentBuilder voiceIntentBuilder) {
    VoiceIntentBuilder_MembersInjector.injectProfiler(voiceIntentBuilder, providesProfilerProvider.get());
    VoiceIntentBuilder_MembersInjector.injectMinervaMetrics(voiceIntentBuilder, provideMinervaMetricsProvider.get());
    VoiceIntentBuilder_MembersInjector.injectLogger(voiceIntentBuilder, provideLoggerProvider.get());
    return voiceIntentBuilder;
  }

  public final ThisDayDashboardRow injectThisDayDashboardRow(final ThisDayDashboardRow thisDayDashboardRow) {
    ThisDayDashboardRow_MembersInjector.injectMediaItemDao(thisDayDashboardRow, provideMediaItemDaoProvider.get());
    ThisDayDashboardRow_MembersInjector.injectThisDayMetricsHelper(thisDayDashboardRow, provideThisDayMetricsHelperProvider.get());
    ThisDayDashboardRow_MembersInjector.injectThisDayDBInfoProvider(thisDayDashboardRow, provideThisDayInfoProvider.get());
    return thisDayDashboardRow;
  }

  /**
   * The disable preferences are set through PhotosAppDisabledActivity_MembersInjector before this
   * activity's own injector sets the remote configuration prefs. Both members must be present
   * after injection.
   */
  public final PhotosAppDisconnectedActivity injectPhotosAppDisconnectedActivity(final PhotosAppDisconnectedActivity photosAppDisconnectedActivity) {
    PhotosAppDisabledActivity_MembersInjector.injectPhotosAppDisablePreferences(photosAppDisconnectedActivity, providePhotosAppDisablePreferencesProvider.get());
    PhotosAppDisconnectedActivity_MembersInjector.injectRemoteConfigurationPrefs(photosAppDisconnectedActivity, remoteConfigurationPrefsProvider.get());
    return photosAppDisconnectedActivity;
  }

  /**
   * This fragment takes the largest set of members in the component: eleven values from providers
   * and getters. If any one of them fails, the fragment is left only partly injected, because the
   * members are set in sequence.
   */
  public final HeroViewFragment injectHeroViewFragment(final HeroViewFragment heroViewFragment) {
    HeroViewFragment_MembersInjector.injectContext(heroViewFragment, provideContextProvider.get());
    HeroViewFragment_MembersInjector.injectDataManager(heroViewFragment, getDataManager());
    HeroViewFragment_MembersInjector.injectMediaItemDao(heroViewFragment, provideMediaItemDaoProvider.get());
    HeroViewFragment_MembersInjector.injectFamilyMembersCache(heroViewFragment, provideFamilyMembersCacheProvider.get());
    HeroViewFragment_MembersInjector.injectCollectionSortHelper(heroViewFragment, getCollectionSortHelper());
    HeroViewFragment_MembersInjector.injectAggregationMetadataStoreProvider(heroViewFragment, provideAggregationMetadataStoreProvider.get());
    HeroViewFragment_MembersInjector.injectHeroImageMetadataStoreProvider(heroViewFragment, provideHeroImageMetadataStoreProvider.get());
    HeroViewFragment_MembersInjector.injectLocationMetadataStoreProvider(heroViewFragment, provideLocationMetadataStoreProvider.get());
    HeroViewFragment_MembersInjector.injectSearchKeyStore(heroViewFragment, provideSearchStoreProvider.get());
    HeroViewFragment_MembersInjector.injectAuthenticationManager(heroViewFragment, provideAuthenticationManagerProvider.get());
    // This value comes from the same provideGroupsDAO call that GroupsDashboardRow uses. Whether
    // the two get one shared object depends on that method.
    HeroViewFragment_MembersInjector.injectGroupsDAO(heroViewFragment, provideGroupsDAO());
    return heroViewFragment;
  }

  /**
   * The service and ThisDayDashboardRow both take the This Day DB info provider and the metrics
   * helper from the same providers.
   */
  public final ThisDayRecommendationsService injectThisDayRecommendationsService(final ThisDayRecommendationsService thisDayRecommendationsService) {
    ThisDayRecommendationsService_MembersInjector.injectThisDayDBInfoProvider(thisDayRecommendationsService, provideThisDayInfoProvider.get());
    ThisDayRecommendationsService_MembersInjector.injectAuthenticationManager(thisDayRecommendationsService, provideAuthenticationManagerProvider.get());
    ThisDayRecommendationsService_MembersInjector.injectMetricsHelper(thisDayRecommendationsService, provideThisDayMetricsHelperProvider.get());
    ThisDayRecommendationsService_MembersInjector.injectPrefsManager(thisDayRecommendationsService, provideThisDaySharedPrefsManagerProvider.get());
    return thisDayRecommendationsService;
  }

  /**
   * The parameter name differs from the type, but the member set here is the migration helper and
   * the authentication manager, nothing else.
   */
  public final WhisperConnectPreferences injectWhisperConnectPreferences(final WhisperConnectPreferences whisperplayPreferenceManager) {
    WhisperConnectPreferences_MembersInjector.injectNonMemberPreferencesMigrationHelper(whisperplayPreferenceManager, provideNonMemberPreferencesMigrationHelperProvider.get());
    WhisperConnectPreferences_MembersInjector.injectAuthenticationManager(whisperplayPreferenceManager, provideAuthenticationManagerProvider.get());
    return whisperplayPreferenceManager;
  }

  public final PhotosAppDisablePreferences injectPhotosAppDisablePreferences(final PhotosAppDisablePreferences photosAppDisablePreferences) {
    PhotosAppDisablePreferences_MembersInjector.injectAuthenticationManager(photosAppDisablePreferences, provideAuthenticationManagerProvider.get());
    PhotosAppDisablePreferences_MembersInjector.injectContext(photosAppDisablePreferences, provideContextProvider.get());
    PhotosAppDisablePreferences_MembersInjector.injectProfiler(photosAppDisablePreferences, providesProfilerProvider.get());
    return photosAppDisablePreferences;
  }

  /**
   * Only the disable preferences are set. PhotosAppDisconnectedActivity receives that same member
   * and also the remote configuration prefs.
   */
  public final PhotosAppDisabledActivity injectPhotosAppDisabledActivity(final PhotosAppDisabledActivity photosAppDisabledActivity) {
    PhotosAppDisabledActivity_MembersInjector.injectPhotosAppDisablePreferences(photosAppDisabledActivity, providePhotosAppDisablePreferencesProvider.get());
    return photosAppDisabledActivity;
  }

  /**
   * The following targets have nothing to inject.
   */
  @Override
  public void inject(final AutoSaveDialogContainer autoSaveDialogContainer) {
  }

  /**
   * Empty on purpose, like the other overrides in this group. Calling them leaves the target
   * unchanged, so they are safe to call, but they give no dependencies.
   */
  @Override
  public void inject(final PeopleGridSearchableContentView peopleGridSearchableContentView) {
  }

  @Override
  public void inject(final PlacesGridSearchableContentView placesGridSearchableContentView) {
  }

  @Override
  public void inject(final GroupsDashboardRow.GroupsRowContentView groupsRowContentView) {
  }

  @Override
  public void inject(final PeopleDashboardRow.PeopleRowContentView peopleRowContentView) {
  }

  @Override
  public void inject(final PlacesDashboardRow.PlacesRowContentView placesRowContentView) {
  }

  @Override
  public void inject(final ThisDayDashboardRow.ThisDayRowContentView thisDayRowContentView) {
  }

  /**
   * Also a no-op. Any members the native module needs must be obtained some other way, because
   * nothing is set here.
   */
  @Override
  public void inject(final CarouselNativeModule carouselNativeModule) {
  }

  public static final class Builder {
    public AmazonDependencyModule amazonDependencyModule;

    public AppAccountModule appAccountModule;

    public AppDataModule appDataModule;

    public AppMetricsModule appMetricsModule;

    public AppNetworkModule appNetworkModule;

    public ApplicationModule applicationModule;

    public FlavorModule flavorModule;

    public MinervaMetricsModule minervaMetricsModule;

    public TvAppMetricsModule tvAppMetricsModule;

    public TvApplicationModule tvApplicationModule;

    /**
     * Private, so a Builder can only be obtained through a factory on the enclosing class.
     */
    private Builder() {
    }

    /**
     * Only applicationModule and tvApplicationModule are mandatory; every other module falls back
     * to a no-argument instance, so a caller only sets a module when it needs one that differs
     * from the default.
     */
    public TvAppComponent build() {
      // This is checked before any default is filled in, so a builder missing it throws without
      // having been changed.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (appNetworkModule == null) {
        appNetworkModule = new AppNetworkModule();
      }
      if (appMetricsModule == null) {
        appMetricsModule = new AppMetricsModule();
      }
      if (minervaMetricsModule == null) {
        minervaMetricsModule = new MinervaMetricsModule();
      }
      if (appDataModule == null) {
        appDataModule = new AppDataModule();
      }
      if (appAccountModule == null) {
        appAccountModule = new AppAccountModule();
      }
      if (amazonDependencyModule == null) {
        amazonDependencyModule = new AmazonDependencyModule();
      }
      if (flavorModule == null) {
        flavorModule = new FlavorModule();
      }
      if (tvAppMetricsModule == null) {
        tvAppMetricsModule = new TvAppMetricsModule();
      }
      // This check comes after the defaults, so a builder that fails here has already had its null
      // module fields filled with fresh instances. Calling build again after setting
      // tvApplicationModule reuses those instances rather than creating new ones.
      if (tvApplicationModule == null) {
        throw new IllegalStateException(TvApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The component is built from this builder's module fields as they are after the defaults
      // above, so no module reaches it as null.
      return new DaggerTvAppComponent(this);
    }

    /**
     * A null module is rejected here by Preconditions.checkNotNull, so the null in build can only
     * mean the setter was never called. Returns this so calls can be chained.
     */
    public Builder tvApplicationModule(final TvApplicationModule tvApplicationModule) {
      Preconditions.checkNotNull(tvApplicationModule);
      this.tvApplicationModule = tvApplicationModule;
      return this;
    }

    /**
     * Same null rule as tvApplicationModule. Other modules have no setter and are assigned through
     * their public fields.
     */
    public Builder applicationModule(final ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      this.applicationModule = applicationModule;
      return this;
    }
  }
}

/*
 * Declares the application-wide object graph as a Java interface with no method bodies, so every
 * result comes from whatever class implements it. Zero-argument methods hand out shared services,
 * DAOs, stores, preferences, metrics sinks and helpers. The void inject overloads take an object
 * that already exists elsewhere, such as a fragment, dialog, job, Glide fetcher or React Native
 * module, and act only on that instance, since they return nothing. The interface also extends
 * Injector parameterized with CloudSearchResultsFetcher, adding that generic contract to the
 * methods listed here. No call order is stated anywhere in the declarations, so any ordering, such
 * as passing an object through inject before it uses what that call supplies, rests on the
 * callers.
 */
package com.amazon.gallery.thor.dagger;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.RecordMetricsLifecycleNotifier;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;
import com.amazon.gallery.foundation.metrics.v2.CompositeMetrics;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.perf.PerformanceTracker;
import com.amazon.gallery.foundation.utils.perf.TrafficReporter;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.consistency.LocalContentCheckService;
import com.amazon.gallery.framework.data.consistency.NodeVerifier;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBOpenHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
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
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaItemConfirmation;
import com.amazon.gallery.framework.gallery.actions.SetAlbumCoverConfirmation;
import com.amazon.gallery.framework.gallery.actions.family.PersistentFamilyAction;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.AppRatingDialog;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.dialog.DpsFinishPersonalizingDialog;
import com.amazon.gallery.framework.gallery.dialog.FeedbackRequestDialog;
import com.amazon.gallery.framework.gallery.dialog.LikeDislikeAppDialog;
import com.amazon.gallery.framework.gallery.dialog.RatingRequestDialog;
import com.amazon.gallery.framework.gallery.lenticular.GalleryLenticularHelper;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.gallery.messaging.CurrentGroupContextFetcher;
import com.amazon.gallery.framework.gallery.messaging.MediaItemConfigurationContentFetcher;
import com.amazon.gallery.framework.gallery.messaging.ViewContextFetcher;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.widget.AnimationUploadingBadgeEventHandler;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.pipeline.NetworkProgressListeners;
import com.amazon.gallery.framework.glide.AvatarModelLoader;
import com.amazon.gallery.framework.glide.GalleryCollectionItemDataFetcher;
import com.amazon.gallery.framework.glide.GalleryFaceClusterIdFetcher;
import com.amazon.gallery.framework.glide.GalleryFaceDataFetcher;
import com.amazon.gallery.framework.glide.GalleryGlideModule;
import com.amazon.gallery.framework.glide.GalleryLocationDataFetcher;
import com.amazon.gallery.framework.glide.GalleryLocationLightDataFetcher;
import com.amazon.gallery.framework.glide.GalleryNodeFaceDataFetcher;
import com.amazon.gallery.framework.glide.ImageLoadMetricsProfiler;
import com.amazon.gallery.framework.glide.MediaItemDataFetcher;
import com.amazon.gallery.framework.glide.TagDataFetcher;
import com.amazon.gallery.framework.glide.ThumbnailLinkModelLoader;
import com.amazon.gallery.framework.glide.cache.BaseMediaWhisperCacheService;
import com.amazon.gallery.framework.glide.cache.MediaWhisperCacheService;
import com.amazon.gallery.framework.glide.cache.TagWhisperCacheService;
import com.amazon.gallery.framework.kindle.KindleNetworkConnectivity;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.activity.Page;
import com.amazon.gallery.framework.kindle.activity.PrintsLaunchPage;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletColdBootCommandHandler;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletNormalCommandHandler;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkCommandHandler;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.kindle.fragment.AbstractSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.AutoSaveFragment;
import com.amazon.gallery.framework.kindle.fragment.BaseFragment;
import com.amazon.gallery.framework.kindle.fragment.FamilyVaultSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.NotificationSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.slideshow.DissolveFragment;
import com.amazon.gallery.framework.kindle.fragment.slideshow.PanAndZoomFragment;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchSuggestionsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.CollectionContentResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.DeepLinkMetricsHelper;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.kindle.util.uri.VideoUriFetcher;
import com.amazon.gallery.framework.kindle.widget.DebugPopup;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.kindle.zordon.ZordonDeepLinkParser;
import com.amazon.gallery.framework.kindle.zordon.ZordonLocalContentObserver;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.GetCollectionContentsResponse;
import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.panda.PandaCalls;
import com.amazon.gallery.framework.network.reupdate.ReUpdateNodeFetcherJobService;
import com.amazon.gallery.framework.network.reupdate.upload.ReUpdateNodeUploadService;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.network.uploadservice.GalleryFileUploadProgressStatus;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.preferences.SettingsMenuManager;
import com.amazon.gallery.framework.slideshow.SlideshowPreferenceTracker;
import com.amazon.gallery.framework.ui.navigation.PageManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.notification.GalleryNotificationConfig;
import com.amazon.gallery.notification.GalleryNotificationsSettingTracker;
import com.amazon.gallery.notification.NotificationBroadcastReceiver;
import com.amazon.gallery.notification.NotificationImageFetcherImpl;
import com.amazon.gallery.notification.ReportNotificationEnabledStateJobService;
import com.amazon.gallery.thor.albums.AlbumCoverPhotoRetriever;
import com.amazon.gallery.thor.albums.AlbumMediaItemRetriever;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.GalleryPermissionChecker;
import com.amazon.gallery.thor.app.ThorGalleryApplication;
import com.amazon.gallery.thor.app.activity.ActionSendActivity;
import com.amazon.gallery.thor.app.activity.PatternRecognitionActivity;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.app.activity.ReferralActivity;
import com.amazon.gallery.thor.app.activity.UpsellActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManagementJobService;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.app.contacts.ContactsListFragment;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupDialogFragment;
import com.amazon.gallery.thor.app.groups.actions.LeaveGroupDialogFragment;
import com.amazon.gallery.thor.app.groups.glide.GroupContactDataFetcher;
import com.amazon.gallery.thor.app.groups.glide.GroupDataFetcher;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberDataFetcher;
import com.amazon.gallery.thor.app.groups.glide.ReactionThumbnailDataFetcher;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsWeblabHelper;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagSearchResultsFetcher;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.TagContentResultsFetcher;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher;
import com.amazon.gallery.thor.app.jobs.MediaStoreContentChangeJob;
import com.amazon.gallery.thor.app.jobs.NetworkChangeJobService;
import com.amazon.gallery.thor.app.jobs.OnboardingReminderNotificationService;
import com.amazon.gallery.thor.app.jobs.PermissionAutoResetCheckJob;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfig;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.app.service.AlarmRefreshService;
import com.amazon.gallery.thor.app.service.ThisDayNotificationService;
import com.amazon.gallery.thor.app.thisday.model.ThisDayGetCollectionContentsFetcher;
import com.amazon.gallery.thor.app.thisday.model.ThisDayListCollectionFetcher;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.camera.ThorLaunchCamera;
import com.amazon.gallery.thor.cds.CDSSyncManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.ColdBootSyncService;
import com.amazon.gallery.thor.cds.DefaultColdBootUIHandler;
import com.amazon.gallery.thor.cds.GalleryMetadataSyncService;
import com.amazon.gallery.thor.cds.MetaDataSyncStateSynthesizer;
import com.amazon.gallery.thor.cds.MetadataProcessingService;
import com.amazon.gallery.thor.cds.SharedPreferenceSourceInfoCache;
import com.amazon.gallery.thor.cds.SourceInfoRefreshEventReceiver;
import com.amazon.gallery.thor.cds.SourceInfoRefreshProcessor;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.cleanup.CleanupService;
import com.amazon.gallery.thor.config.control.RemoteConfigurationJob;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.config.control.RemoteConfigurationService;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.device.ThorDeviceAttributeStore;
import com.amazon.gallery.thor.di.ApplicationBeans;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAlarmIntentService;
import com.amazon.gallery.thor.gettingstarted.GettingStartedNotificationClickedIntentService;
import com.amazon.gallery.thor.guidedview.GuidedViewHelper;
import com.amazon.gallery.thor.metrics.CrashDetailsCollector;
import com.amazon.gallery.thor.metrics.NavigationMetricsHelper;
import com.amazon.gallery.thor.metrics.TuneMetrics;
import com.amazon.gallery.thor.mfa.MfaManager;
import com.amazon.gallery.thor.mfa.MfaPreferences;
import com.amazon.gallery.thor.mfa.MfaWeblabHelper;
import com.amazon.gallery.thor.onboarding.ConnectDeviceOnboardingFragment;
import com.amazon.gallery.thor.onboarding.GetStartedOnboardingFragment;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.gallery.thor.reactnative.FamilyNativeModule;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManagerCommon;
import com.amazon.gallery.thor.settings.MetadataSyncPreferencesManager;
import com.amazon.gallery.thor.settings.ThorBackupAgent;
import com.amazon.gallery.thor.thisday.ThisDayAlarmManager;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBannerPowerManager;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBannerPreferences;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.photos.imgly.launcher.ImgLyLauncher;
import com.amazon.reactnative.NativeModuleOptionsProvider;
import com.amazon.reactnative.ReactInitializer;
import com.amazon.reactnative.nativemodule.AddPhotosNativeModule;
import com.amazon.reactnative.nativemodule.CarouselNativeModule;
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
import com.amazon.reactnative.utils.ActiveActivityTracker;
import com.amazon.uitoolkit.JsonLoaderNativeModule;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.List;

/**
 * Core application component containing access to
 * cross-cutting services.
 */
public interface AppComponent extends Injector<CloudSearchResultsFetcher> {
    /**
     * All account-change listeners come back together as one List, so code reacting to an account
     * switch walks it in list order. The declaration promises no minimum size, so a notifying loop
     * must cope with zero elements and do nothing in that case.
     */
    List<AccountChangeListener> getAccountChangeListeners();

    /**
     * The same component also takes AccountStateManagementJobService through inject further down,
     * so the manager returned here and that job are both wired from this one graph.
     */
    AccountStateManager getAccountStateManager();

    /**
     * This tracker comes from the reactnative utils package and is a different type from
     * ResumedActivityTracker returned by getResumedActivityTracker. Because the return types
     * differ, the compiler keeps the two apart and one cannot stand in for the other.
     */
    ActiveActivityTracker getActiveActivityTracker();

    AnimationUploadingBadgeEventHandler getAnimationUploadingBadgeEventHandler();

    /**
     * The return type is the general DeepLinkCommandHandler, so callers see only that contract.
     * The concrete AospTabletNormalCommandHandler and AospTabletColdBootCommandHandler appear in
     * this interface only as inject targets in the deep-link section below.
     */
    DeepLinkCommandHandler getAospTabletCommandHandler();

    AppAutoSaveReminderManager getAppAutoSaveReminderManager();

    Context getAppContext();

    /**
     * The version code is typed as a String, so code comparing versions must parse it to a number
     * first. Compared as text, "10" sorts before "9", which would treat a newer build as older.
     */
    String getAppVersionCode();

    AuthenticationManager getAuthManager();

    AutoSaveDialogManager getAutoSaveDialogManager();

    /**
     * Uses a provide prefix where the surrounding methods use get. Only the name differs; it is
     * called the same way as any other zero-argument getter in this interface.
     */
    ProcessImageEditsUtil provideImageEditsUtil();

    AutoSaveManager getAutoSaveManager();

    BuildFlavorUtil getBuildFlavorUtil();

    CloudDriveServiceClientManager getCdsManager();

    /**
     * The matching CleanupService is taken through inject in the cleanup section, so the scheduler
     * returned here and that service draw on the same component.
     */
    CleanupScheduler getCleanupScheduler();

    /**
     * The Android framework clipboard service from android.content. Reads and writes through it go
     * to the system clipboard, not to any clipboard store kept inside the app.
     */
    ClipboardManager getClipboardManager();

    /**
     * This v2 metrics type is one of several separate metrics sinks exposed here, alongside the
     * Metrics from getMinervaMetrics, TuneMetrics and Profiler. Nothing in the declarations links
     * them, so pick the one whose type the receiving code expects.
     */
    CompositeMetrics getCompositeMetrics();

    CrashDetailsCollector getCrashDetailsCollector();

    CurrentGroupContextFetcher getCurrentGroupContextFetcher();

    CustomerMetricsInfo getCustomerMetricsInfo();

    /**
     * DataManager is returned as one type. Narrower data access is offered separately through
     * getMediaItemDao, getTagDao, getLocalTagDao and getDynamicAlbumDao further down.
     */
    DataManager getDataManager();

    /**
     * @return the {@link DeviceAttributeStore} instance managing device-scoped attributes.
     */
    DeviceAttributeStore getDeviceAttributes();

    /**
     * @return the {@link GalleryDeviceContextManager} instance managing device-scoped information
     *         and state.
     */
    GalleryDeviceContextManager getGalleryDeviceContextManager();

    /**
     * Returns the PhotosDemoManager from the gallery demo package, under a method named
     * getDemoManager. Refer to it by the type shown rather than the shorter method name.
     */
    PhotosDemoManager getDemoManager();

    DeepLinkMetricsHelper getDeepLinkMetricsHelper();

    DevicePersonalizationDeepLinkModalHelper getDevicePersonalizationDeepLinkModalHelper();

    /**
     * DialogManager is separate from AutoSaveDialogManager returned by getAutoSaveDialogManager.
     * The two types are distinct, so one cannot be passed where the other is expected.
     */
    DialogManager getDialogManager();

    /**
     * @return the {@link GalleryDBConnectionManager} database connector.
     */
    GalleryDBConnectionManager getDbConnectionManager();

    /**
     * This resolver and VisualDigestWeblabHelper from getVisualDigestWeblabHelper both come from
     * the deduplication package. They are exposed as two separate getters rather than one combined
     * object.
     */
    DigestTypeResolver getDigestTypeResolver();

    GalleryDownloadManager getDownloadManager();

    DynamicAlbumDao getDynamicAlbumDao();

    /**
     * The ExoPlayer upstream Cache interface is handed out as a single getter. Every caller
     * therefore asks the component for its cache instead of building its own, and whatever
     * instance comes back is what playback code reads through.
     */
    Cache getExoPlayerVideoCache();

    FeatureChecker getFeatureChecker();

    ForYouCardManager getForYouCardManager();

    FreeTime getFreeTime();

    /**
     * The permission-reset helper here sits alongside PermissionAutoResetCheckJob, which is
     * injected in the jobs section. Both reach the graph through this component.
     */
    FTUEPermissionAutoResetHelper getFtuePermissionAutoResetHelper();

    /**
     * GalleryFileUploadProgressStatus, GalleryUploadManager and UploadStatusTracker are three
     * distinct upload-related types exposed by separate getters. Choose by the exact type the code
     * needs, since none is declared as a supertype of another here.
     */
    GalleryFileUploadProgressStatus getGalleryFileUploadProgressStatus();

    /**
     * GalleryNotificationConfig is also accepted by an inject overload in the notification
     * section. The component therefore both hands out an instance and receives one.
     */
    GalleryNotificationConfig getGalleryNotificationConfig();

    GalleryNotificationsSettingTracker getGalleryNotificationSettingTracker();

    /**
     * The GlobalBusHelper comes from the foundation messaging package. Any component holding this
     * interface obtains it by calling this getter.
     */
    GlobalBusHelper getGlobalBusHelper();

    GroupPrivacySettingsWeblabHelper getGroupPrivacySettingsWeblabHelper();

    GuidedViewHelper getGuidedViewHelper();

    HeroImageMetadataStoreProvider getHeroImageMetadataStoreProvider();

    ImageRecFeaturesManager getImageRecFeaturesManager();

    /**
     * One of three SharedPreferences getters, with getRemoteConfigPreferences and
     * getAccountPreferences. They share a return type, so the method name alone selects the store.
     * Calling the wrong one compiles cleanly but reads and writes a different preferences file.
     */
    SharedPreferences getKindleSharedPreferences();

    LaunchSourceMetrics getLaunchSourceMetrics();

    LaunchTimeMetrics getLaunchTimeMetrics();

    GalleryLenticularHelper getLenticularHelper();

    LocalTagDao getLocalTagDao();

    LocationMetadataStoreProvider getLocationMetadataStoreProvider();

    /**
     * The Logger interface comes from the clouddrive core package, not from android.util. Calls go
     * through whatever implementation the component supplies.
     */
    Logger getLogger();

    MediaItemConfigurationContentFetcher getMediaItemConfigurationContentFetcher();

    MediaItemDao getMediaItemDao();

    MediaStoreHelper getMediaStoreHelper();

    /**
     * MediaStoreSyncProvider is returned separately from MediaStoreHelper above.
     * MediaStoreContentChangeJob is also injected in the jobs section, so all three are wired from
     * this component.
     */
    MediaStoreSyncProvider getMediaStoreSyncProvider();

    MetaDataSyncStateSynthesizer getMetaDataSyncStateSynthesizer();

    /**
     * MetadataSyncPreferencesManager is returned here and is also an inject target in the settings
     * section. It is one of several types that appear both as a getter result and as an inject
     * parameter.
     */
    MetadataSyncPreferencesManager getMetadataSyncPreferencesManager();

    DCMMetricsFilter getMetricsWeblabManager();

    /**
     * The MFA group is exposed as three separate getters: manager, preferences and weblab helper.
     * Each is fetched on its own, and none is reached through another in this interface.
     */
    MfaManager getMfaManager();

    MfaPreferences getMfaPreferences();

    MfaWeblabHelper getMfaWeblabHelper();

    /**
     * The clouddrive core Metrics interface is returned under a method name that differs from its
     * type name. Only the return type tells callers what they receive, and it is distinct from
     * CompositeMetrics and TuneMetrics.
     */
    Metrics getMinervaMetrics();

    NavigationMetricsHelper getNavigationMetricsHelper();

    /**
     * @return the {@link NodeVerifier} verifying node validity.
     */
    NodeVerifier getNodeVerifier();

    /**
     * Returns the general NetworkConnectivity type. KindleNetworkConnectivity appears separately
     * as an inject target in the kindle section, and that overload is chosen only for arguments
     * typed as that class.
     */
    NetworkConnectivity getNetworkConnectivity();

    /**
     * The return type is NetworkProgressListeners, the plural class from the widget pipeline
     * package, even though the method name is singular.
     */
    NetworkProgressListeners getNetworkProgressListener();

    /**
     * @return a provider for React Native module options.
     */
    NativeModuleOptionsProvider getNativeModuleOptionsProvider();

    OnboardingManager getOnboardingManager();

    /**
     * PageManager comes from the UI navigation package. Page and PrintsLaunchPage are inject
     * targets in the kindle section.
     */
    PageManager getPageManager();

    ParentalControl getParentalControl();

    /**
     * Returns GalleryPermissionChecker under the shorter name getPermissionChecker. Callers get
     * the gallery-specific type.
     */
    GalleryPermissionChecker getPermissionChecker();

    /**
     * @return provides performance tracker service
     */
    PerformanceTracker performanceTracker();

    /**
     * The helper returned here sits alongside the
     * ActionSendActivity.PrepareMediaItemsAndUploadDialog nested class, which is injected in the
     * activity section.
     */
    PrepareMediaItemsHelper getPrepareMediaItemsHelper();

    PrintsCheckoutConfig getPrintsCheckoutConfig();

    PrintsCheckoutWebViewHelper getPrintsCheckoutWebViewHelper();

    /**
     * The prints group spans three getters here plus a PrintsLaunchPage inject target. Checkout
     * config, the checkout web view helper and the launch helper are each fetched separately.
     */
    PrintsLaunchHelper getPrintsLaunchHelper();

    /**
     * The general Profiler is a different type from ImageLoadMetricsProfiler in the Glide section.
     * Image-load timing and other profiling are reached through different getters.
     */
    Profiler getProfiler();

    /**
     * React Native start-up is exposed through this initializer and through
     * getNativeModuleOptionsProvider above. The native modules themselves are taken through inject
     * overloads at the end of this interface.
     */
    ReactInitializer getReactInitializer();

    RecentViewedItemUtil getRecentViewedItemUtil();

    RecordMetricsLifecycleNotifier getRecordMetricsLifecycleNotifier();

    ReferralEligibilityManager getReferralEligibilityManager();

    RemovableStorageManager getRemovableStorageManager();

    /**
     * RestClient is one of several network clients exposed separately, with BffClient, PandaCalls
     * and the CloudDrive service manager. They do not share a declared supertype here, so each
     * call site names the one it uses.
     */
    RestClient getRestClient();

    /**
     * Returns ResumedActivityTracker from the kindle util package, which is distinct from the
     * ActiveActivityTracker returned by getActiveActivityTracker.
     */
    ResumedActivityTracker getResumedActivityTracker();

    /**
     * The manager is exposed under the singular name getScheduledJobManager while its type is
     * ScheduledJobsManager. The jobs it may deal with are injected in the jobs section below.
     */
    ScheduledJobsManager getScheduledJobManager();

    ScreenModeManager getScreenModeManager();

    ShareStore getShareStore();

    SlideshowPreferenceTracker getSlideshowPreferenceTracker();

    /**
     * This SyncManager comes from the senna sync package and is a different type from
     * CDSSyncManager, which is only an inject target in the cds section.
     */
    SyncManager getSyncManager();

    TagDao getTagDao();

    ThisDayAlarmManager getThisDayAlarmManager();

    TrafficReporter getTrafficReporter();

    /**
     * TuneMetrics is one more metrics sink, kept separate from the Metrics and CompositeMetrics
     * getters.
     */
    TuneMetrics getTuneMetrics();

    UiReadyExecutor getUiReadyExecutor();

    UpgradeTypeProvider getUpgradeTypeProvider();

    GalleryUploadManager getUploadManager();

    UploadStatusTracker getUploadStatusTracker();

    /**
     * UserAgent comes from the REST http package and is exposed as its own object. Callers read it
     * from here instead of rebuilding it themselves.
     */
    UserAgent getUserAgent();

    UserManager getUserManager();

    ViewContextFetcher getViewContextFetcher();

    /**
     * This helper and DigestTypeResolver from getDigestTypeResolver are the two
     * deduplication-package objects this component exposes.
     */
    VisualDigestWeblabHelper getVisualDigestWeblabHelper();

    /**
     * WeblabManager is the general weblab type. Feature-specific helpers such as MfaWeblabHelper,
     * GroupPrivacySettingsWeblabHelper and VisualDigestWeblabHelper have their own getters.
     */
    WeblabManager getWeblabManager();

    YoursUploadBannerPowerManager getYoursUploadBannerPowerManager();

    YoursUploadBannerPreferences getYoursUploadBannerPreferences();

    /**
     * The parser is returned as a getter, while ZordonLocalContentObserver from the same package
     * appears only as an inject target in the zordon section.
     */
    ZordonDeepLinkParser getZordonDeepLinkParser();

    // --------------------------------------------------
    // Glide
    // --------------------------------------------------
    ImageLoadMetricsProfiler imageLoadMetricsProfiler();

    // --------------------------------------------------
    // Facades
    // --------------------------------------------------
    ObjectMapper getObjectMapper();
    /**
     * The generic argument fixes the element type to GalleryLocation. A provider of searchable
     * collections for any other model type would need a separate method, because Java cannot
     * overload on return type alone.
     */
    SearchableContentCollectionProvider<GalleryLocation> provideGalleryLocationProvider();

    // --------------------------------------------------
    // Preferences
    // --------------------------------------------------
    SharedPreferences getRemoteConfigPreferences();
    /**
     * The third SharedPreferences getter, with getKindleSharedPreferences and
     * getRemoteConfigPreferences. Swapping two of these names compiles without error but sends
     * reads and writes to another store.
     */
    SharedPreferences getAccountPreferences();

    // --------------------------------------------------
    // Remote configuration
    // --------------------------------------------------
    RemoteConfigurationManager remoteConfigurationManager();
    /**
     * This typed prefs object sits beside the raw SharedPreferences from
     * getRemoteConfigPreferences. RemoteConfigurationJob and RemoteConfigurationService are
     * injected further down, so all remote-configuration pieces come from this component.
     */
    RemoteConfigurationPrefs remoteConfigurationPrefs();

    // --------------------------------------------------
    // Face Repositories
    // --------------------------------------------------
    FacesRepository getFacesRepository();
    /**
     * Faces are reached in three ways: the repository above, this cache, and the family-members
     * cache below. Each is fetched separately, so a caller holding one does not reach the others
     * through it.
     */
    GalleryFacesCache provideGalleryFacesCache();
    /**
     * FamilyMembersCache comes from the UI utils package, like GalleryFacesCache on the line
     * above.
     */
    FamilyMembersCache provideFamilyMembersCache();

    // --------------------------------------------------
    // Services
    // --------------------------------------------------
    Store<SearchKeyResponse, StoreSearchKey> getSearchStore();
    /**
     * PandaCalls is exposed as its own service object, separate from RestClient and BffClient.
     */
    PandaCalls getPandaCalls();
    /**
     * Returns the BffClient from the bff operations base package. The ListCollectionsResponse and
     * GetCollectionContentsResponse types used by the ThisDay stores below come from the same bff
     * operations package.
     */
    BffClient provideBffClient();
    GroupMemberHelper provideGroupMemberHelper();
    /**
     * Groups data is split between this DAO and the reactions DAO on the next line. Group Glide
     * fetchers and dialogs are injected in the groups section.
     */
    GroupsDAO provideGroupsDAO();
    GroupsReactionDao provideGroupsReactionDao();
    /**
     * A Store3 Store keyed by GroupCollectionFetcher.CollectionQuery that yields
     * ListCollectionNodesResponse. Store lookups are keyed by the query object, so two queries
     * that compare equal resolve to the same entry.
     */
    Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> provideGroupCollectionStore();
    PrefetchManager providePrefetchManager();
    /**
     * The ThisDay list Store is keyed by ThisDayListCollectionFetcher.Query and produces
     * ListCollectionsResponse. Its contents Store on the next line uses a different key type, so
     * the two cannot share entries.
     */
    Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query> providesThisDayListCollectionStore();
    /**
     * This Store is keyed by ThisDayGetCollectionContentsFetcher.Query and produces
     * GetCollectionContentsResponse. The provides prefix here differs from the provide prefix
     * above only in spelling.
     */
    Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> providesThisDayGetCollectionContentsStore();

    // --------------------------------------------------
    // ImgLy
    // --------------------------------------------------
    ImgLyLauncher launchImgly();

    // ----------------------------------------
    // Stores
    // ----------------------------------------
    AggregationMetadataStoreProvider getAggregationMetadataStoreProvider();

    // ----------------------------------------
    // Inject methods
    // ----------------------------------------

    /** DATA */
    void inject(LocalContentCheckService service);
    /**
     * Takes the database open helper through inject, while the connection manager is handed out by
     * getDbConnectionManager. Both database entry points therefore go through this component.
     */
    void inject(GalleryDBOpenHelper openHelper);
    /**
     * The auto-save folder settings migrator in the migration package is passed in through inject,
     * like the other data-section objects.
     */
    void inject(AutoSaveFolderSettingsMigrator migrator);

    /** GALLERY.ACTIONS */
    void inject(BaseNodeFaceConfirmationDialogFragment dialogFragment);
    /**
     * Java picks an inject overload from the argument's static type at compile time. If a type has
     * its own overload and also extends a type that has one, a reference declared as the parent
     * type reaches the parent's overload.
     */
    void inject(BaseNodeFaceProgressDialogFragment dialogFragment);
    void inject(DeleteMediaItemConfirmation confirmation);
    void inject(DeleteMediaItemSelectionDialogFragment dialogFragment);
    void inject(DeleteTagConfirmation confirmation);
    /**
     * The FTUE prompt dialog is grouped with the action dialogs. FTUEPermissionAutoResetHelper is
     * reached separately through its getter.
     */
    void inject(FTUEPromptDialogFragment dialogFragment);
    void inject(FaceMergeConfirmationDialogFragment dialogFragment);
    void inject(FaceMergeProgressDialogFragment dialogFragment);
    void inject(FaceRenameConfirmationDialogFragment dialogFragment);
    void inject(FaceRenameProgressDialogFragment dialogFragment);
    void inject(RemoveMediaItemConfirmation confirmation);
    void inject(SetAlbumCoverConfirmation confirmation);
    /**
     * PersistentFamilyAction from the family actions package is the only non-dialog,
     * non-confirmation type in this group.
     */
    void inject(PersistentFamilyAction action);

    /** GALLERY.DIALOG */
    void inject(AppRatingDialog dialog);
    /**
     * Each dialog type has exactly one overload. Adding a new dialog means adding its own
     * overload, unless the dialog is passed as one of the types already listed.
     */
    void inject(DpsFinishPersonalizingDialog dialog);
    void inject(FeedbackRequestDialog dialog);
    void inject(LikeDislikeAppDialog dialog);
    void inject(RatingRequestDialog dialog);

    /** GALLERY.WIDGET */
    void inject(MediaItemCoverViewFactory factory);

    /** GALLERY */
    void inject(AvatarModelLoader modelLoader);
    /**
     * These Glide fetchers and model loaders are taken through inject rather than fetched by
     * getters. Any of them that depends on this call must be passed here before it uses what the
     * call supplies.
     */
    void inject(GalleryCollectionItemDataFetcher dataFetcher);
    void inject(GalleryFaceDataFetcher dataFetcher);
    void inject(GalleryFaceClusterIdFetcher fetcher);
    /**
     * GalleryGlideModule is injected alongside the fetchers it may register. Its overload is
     * distinct, so passing it calls this method and no other.
     */
    void inject(GalleryGlideModule glideModule);
    void inject(GalleryLocationDataFetcher dataFetcher);
    void inject(GalleryLocationLightDataFetcher dataFetcher);
    void inject(GalleryNodeFaceDataFetcher dataFetcher);
    void inject(MediaItemDataFetcher dataFetcher);
    void inject(TagDataFetcher dataFetcher);
    void inject(ThumbnailLinkModelLoader modelLoader);

    /** GLIDE.CACHE */
    void inject(BaseMediaWhisperCacheService cacheService);
    /**
     * BaseMediaWhisperCacheService has its own overload just above. A reference to this service
     * declared as the base type would reach the base overload instead of this one.
     */
    void inject(MediaWhisperCacheService cacheService);
    void inject(TagWhisperCacheService cacheService);

    /** KINDLE */
    void inject(BaseFragment fragment);
    /**
     * Only arguments typed as KindleNetworkConnectivity reach this overload. The
     * getNetworkConnectivity getter returns the general NetworkConnectivity type.
     */
    void inject(KindleNetworkConnectivity connectivity);
    /**
     * Page and PrintsLaunchPage each have an overload. Which one runs follows the declared type of
     * the reference passed in.
     */
    void inject(Page page);
    void inject(PrintsLaunchPage printsLaunchPage);
    void inject(DebugPopup popup);
    void inject(NotificationSettingsFragment notificationSettingsFragment);
    /**
     * The notification and auto-save settings fragments sit here, while AbstractSettingsFragment
     * and FamilyVaultSettingsFragment are listed under the fragments section.
     */
    void inject(AutoSaveFragment autoSaveFragment);

    /** KINDLE.DEEPLINK */
    void inject(AospTabletNormalCommandHandler handler);
    /**
     * The normal and cold-boot AOSP tablet handlers each have their own overload. The getter
     * getAospTabletCommandHandler returns them only as the DeepLinkCommandHandler type.
     */
    void inject(AospTabletColdBootCommandHandler handler);

    /** KINDLE.FRAGMENTS */
    void inject(PanAndZoomFragment panAndZoomFragment);
    /**
     * Both slideshow fragments, PanAndZoomFragment and DissolveFragment, take separate overloads.
     * SlideshowPreferenceTracker is available by getter for shared slideshow settings.
     */
    void inject(DissolveFragment dissolveFragment);
    void inject(AbstractSettingsFragment abstractSettingsFragment);
    void inject(FamilyVaultSettingsFragment familyVaultSettingsFragment);

    /** KINDLE.PROVIDER */
    void inject(CollectionContentResultsFetcher contentResultsFetcher);
    /**
     * CloudSearchSuggestionsFetcher has its own overload, while CloudSearchResultsFetcher has none
     * in this list and is covered only through the Injector type argument on the interface.
     */
    void inject(CloudSearchSuggestionsFetcher searchSuggestionsFetcher);

    /** KINDLE.ZORDON */
    void inject(ZordonLocalContentObserver observer);

    /** NETWORK */
    void inject(VideoUriFetcher videoUriFetcher);
    /**
     * The network group spans video URI fetching, the auto-save dialog container and two re-update
     * services, each with one overload.
     */
    void inject(AutoSaveDialogContainer autoSaveDialogContainer);
    void inject(ReUpdateNodeFetcherJobService reUpdateNodeFetcherJobService);
    /**
     * ReUpdateNodeUploadService lives in the re-update upload subpackage, next to the fetcher job
     * service on the line above.
     */
    void inject(ReUpdateNodeUploadService reUpdateNodeUploadService);

    /** PREFERENCES */
    void inject(SettingsMenuManager settingsMenuManager);

    /** NOTIFICATION **/
    void inject(GalleryNotificationConfig galleryNotificationConfig);
    /**
     * The broadcast receiver and the two notification classes after it are each taken through
     * inject. GalleryNotificationConfig, above them, is also available from a getter.
     */
    void inject(NotificationBroadcastReceiver notificationBroadcastReceiver);
    void inject(NotificationImageFetcherImpl notificationImageFetcher);
    /**
     * ReportNotificationEnabledStateJobService sits with the notification types instead of the
     * jobs section, though it is still injected the same way.
     */
    void inject(ReportNotificationEnabledStateJobService reportNotificationEnabledStateJobService);

    /** THOR.ALBUM */
    void inject(AlbumCoverPhotoRetriever albumCoverPhotoRetriever);

    /**
     * The two album retrievers each have their own overload in the album section.
     */
    void inject(AlbumMediaItemRetriever albumMediaItemRetriever);

    /** THOR.APP */
    void inject(ThorGalleryApplication thorGalleryApplication);

    /** THOR.APP.ACTIVITY */
    void inject(ActionSendActivity.PrepareMediaItemsAndUploadDialog dialog);

    /**
     * PatternRecognitionActivity, ReferralActivity and UpsellActivity each have a dedicated
     * overload. ActionSendActivity is covered only through its nested dialog class above.
     */
    void inject(PatternRecognitionActivity patternRecognitionActivity);

    void inject(ReferralActivity referralActivity);

    /**
     * The parameter is simply named activity, unlike its neighbours, which makes no difference to
     * the overload chosen.
     */
    void inject(UpsellActivity activity);

    /** THOR.APP.AUTHENTICATION **/
    void inject(AccountStateManagementJobService accountStateManagementJobService);

    /** THOR.APP.CONTACTS **/
    void inject(ContactsListFragment fragment);

    /** THOR.APP.GROUPS */
    void inject(DeleteGroupDialogFragment deleteGroupDialogFragment);
    /**
     * Group dialog fragments and group Glide fetchers share this section. Each type has exactly
     * one overload.
     */
    void inject(LeaveGroupDialogFragment leaveGroupDialogFragment);
    void inject(GroupContactDataFetcher dataFetcher);
    void inject(GroupDataFetcher dataFetcher);
    void inject(GroupMemberDataFetcher dataFetcher);
    /**
     * ReactionThumbnailDataFetcher sits beside the groups reaction DAO returned by
     * provideGroupsReactionDao.
     */
    void inject(ReactionThumbnailDataFetcher dataFetcher);

    /** THOR.APP.GROUPS.SINGLE **/
    void inject(GroupTagSearchResultsFetcher dataFetcher);

    /**
     * TagContentResultsFetcher and GroupTagSearchResultsFetcher belong to the single-group album
     * packages and are injected separately.
     */
    void inject(TagContentResultsFetcher dataFetcher);

    /** THOR.APP.JOBS **/
    void inject(MediaStoreContentChangeJob mediaStoreContentChangeJob);

    /**
     * Every job class in this section has its own overload. MediaStoreContentChangeJob and
     * PermissionAutoResetCheckJob pair with the MediaStore getters and the permission reset helper
     * exposed above.
     */
    void inject(NetworkChangeJobService networkChangeJobService);

    void inject(OnboardingReminderNotificationService onboardingReminderNotificationService);

    /**
     * The parameter is named job here, while the other jobs use their full class names, which does
     * not change which overload runs.
     */
    void inject(PermissionAutoResetCheckJob job);

    /** THOR.APP.SERVICE */
    void inject(AlarmRefreshService alarmRefreshService);

    /**
     * The ThisDay notification service is injected here, while ThisDayAlarmManager is available by
     * getter.
     */
    void inject(ThisDayNotificationService thisDayNotificationService);

    /** THOR.CAMERA */
    void inject(ThorLaunchCamera thorLaunchCamera);

    /** THOR.CDS */
    void inject(CDSSyncManager cdsSyncManager);

    /**
     * The cds section lists seven types, each with its own overload: the sync manager, the
     * cold-boot service and UI handler, metadata sync and processing, and the source-info classes.
     */
    void inject(ColdBootSyncService coldBootSyncService);

    void inject(DefaultColdBootUIHandler defaultColdBootUIHandler);

    void inject(GalleryMetadataSyncService galleryMetadataSyncService);

    void inject(MetadataProcessingService metadataProcessingService);

    void inject(SharedPreferenceSourceInfoCache sharedPreferenceSourceInfoCache);

    void inject(SourceInfoRefreshEventReceiver sourceInfoRefreshEventReceiver);

    /**
     * SourceInfoRefreshProcessor is the last cds type. SharedPreferenceSourceInfoCache and
     * SourceInfoRefreshEventReceiver are injected on separate lines above it.
     */
    void inject(SourceInfoRefreshProcessor sourceInfoRefreshProcessor);

    /** THOR.CLEANUP */
    void inject(CleanupService cleanupService);

    /** THOR.CONFIG.CONTROL **/
    void inject(RemoteConfigurationJob remoteConfigurationJob);

    /**
     * RemoteConfigurationJob and RemoteConfigurationService each have an overload. The manager and
     * prefs they may use are exposed by getters in the remote configuration section.
     */
    void inject(RemoteConfigurationService remoteConfigurationService);

    /** THOR.DEVICE */
    void inject(ThorDeviceAttributeStore thorDeviceAttributeStore);

    /** THOR.DI */
    void inject(ApplicationBeans applicationContextInjectable);

    /** THOR.GETTINGSTARTED **/
    void inject(GettingStartedAlarmIntentService gettingStartedAlarmIntentService);

    /**
     * Both getting-started intent services take separate overloads, one for the alarm and one for
     * the notification click.
     */
    void inject(GettingStartedNotificationClickedIntentService gettingStartedNotificationClickedIntentService);

    /** THOR.ONBOARDING */
    void inject(ConnectDeviceOnboardingFragment connectDeviceOnboardingFragment);

    /**
     * The two onboarding fragments are injected individually, while OnboardingManager is exposed
     * by getter.
     */
    void inject(GetStartedOnboardingFragment getStartedOnboardingFragment);

    /** THOR.REACTNATIVE */
    void inject(FamilyNativeModule familyNativeModule);

    /** THOR.REMOVABLESTORAGEMANAGER **/
    void inject(RemovableStorageManagerCommon removableStorageManagerCommon);

    /** THOR.SETTINGS */
    void inject(MetadataSyncPreferencesManager metadataSyncPreferencesManager);

    /**
     * MetadataSyncPreferencesManager, on the line above, is also returned by
     * getMetadataSyncPreferencesManager. ThorBackupAgent is the other settings type taken here.
     */
    void inject(ThorBackupAgent thorBackupAgent);

    /** UITOOLKIT */
    void inject(JsonLoaderNativeModule jsonLoaderNativeModule);

    /** REACTNATIVE */
    void inject(AddPhotosNativeModule addPhotosNativeModule);

    /**
     * Each React Native module from here on takes its own overload. Java binds an inject call only
     * to a parameter type that the argument's static type matches, so a new module class needs a
     * new overload.
     */
    void inject(CarouselNativeModule carouselNativeModule);

    void inject(ContactPickerNativeModule contactPickerNativeModule);

    void inject(ExternalAppShareNativeModule externalAppShareNativeModule);

    /**
     * FeatureFlagsNativeModule and WeblabNativeModule are separate modules with separate
     * overloads. Weblab state is also available to native code by getter through getWeblabManager.
     */
    void inject(FeatureFlagsNativeModule featureFlagsNativeModule);

    void inject(LegalNativeModule legalNativeModule);

    void inject(LocaleNativeModule localeNativeModule);

    /**
     * The log uploader and metrics modules sit in the same reactnative nativemodule package as the
     * others, and each takes one overload.
     */
    void inject(LogUploaderNativeModule logUploaderNativeModule);

    void inject(MetricsNativeModule metricsNativeModule);

    /**
     * NavigationNativeModule is one of the modules passed through inject. PageManager and
     * NavigationMetricsHelper are separate getters in this component.
     */
    void inject(NavigationNativeModule navigationNativeModule);

    void inject(OnBoardingNativeModule onBoardingNativeModule);

    /**
     * ThisDayDataNativeModule is taken through inject. The ThisDay Stores are exposed by getters
     * in the services section.
     */
    void inject(ThisDayDataNativeModule thisDayDataNativeModule);

    void inject(UploadPhotoNativeModule uploadPhotoNativeModule);

    /**
     * WeblabNativeModule is the last overload. Adding an overload for any type that already has
     * one, or for a supertype shared with another listed type, can make calls ambiguous at compile
     * time.
     */
    void inject(WeblabNativeModule weblabNativeModule);
}

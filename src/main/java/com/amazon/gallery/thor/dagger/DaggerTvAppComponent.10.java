package com.amazon.gallery.thor.dagger;
import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.activity.BaseTagDetailsActivity;
import com.amazon.bueller.photos.activity.PhotosAppDisabledActivity;
import com.amazon.bueller.photos.activity.PhotosAppDisconnectedActivity;
import com.amazon.bueller.photos.activity.PhotosAppSettingsActivity;
import com.amazon.bueller.photos.metrics.FullScreenDialogFragmentMetricsHelper;
import com.amazon.bueller.photos.metrics.TakeoverActivityMetricsHelper;
import com.amazon.bueller.photos.metrics.TakeoverChooserMetricsHelper;
import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.RecordMetricsLifecycleNotifier;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;
import com.amazon.gallery.foundation.metrics.v2.CompositeMetrics;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.lenticular.GalleryLenticularHelper;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.gallery.messaging.CurrentGroupContextFetcher;
import com.amazon.gallery.framework.gallery.messaging.MediaItemConfigurationContentFetcher;
import com.amazon.gallery.framework.gallery.messaging.ViewContextFetcher;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.pipeline.NetworkProgressListeners;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogManager;
import com.amazon.gallery.framework.network.bff.operations.GetCollectionContentsResponse;
import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.panda.PandaCalls;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.framework.preferences.SettingsMenuManager;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;
import com.amazon.gallery.framework.slideshow.SlideshowPreferenceTracker;
import com.amazon.gallery.framework.ui.navigation.PageManager;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.framework.ui.view.GalleryGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.GroupsGridGalleryContentView;
import com.amazon.gallery.framework.ui.view.PhotoDisplayInfoProvider;
import com.amazon.gallery.framework.ui.view.SearchResultsGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.TagGridGalleryContentView;
import com.amazon.gallery.notification.GalleryNotificationConfig;
import com.amazon.gallery.thor.LegacyFiretvAppDataCleanupTask;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao_Factory;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsWeblabHelper;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfig;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.app.service.ThisDayRecommendationsService;
import com.amazon.gallery.thor.app.thisday.model.ThisDayGetCollectionContentsFetcher;
import com.amazon.gallery.thor.app.thisday.model.ThisDayListCollectionFetcher;
import com.amazon.gallery.thor.app.ui.widget.GroupsDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.ThisDayDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewFragment;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.metrics.CrashDetailsCollector;
import com.amazon.gallery.thor.metrics.TuneMetrics;
import com.amazon.gallery.thor.mfa.MfaPreferences;
import com.amazon.gallery.thor.mfa.MfaWeblabHelper;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBannerPreferences;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.thor.util.SystemUtil;
import com.amazon.gallery.weblab.WeblabManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.List;

import javax.inject.Provider;

/**
 * Implements TvAppComponent by handing out objects from the Provider fields below. No field is
 * assigned in this class, so each one stays null until something outside sets it. Calling a getter
 * whose provider is still unset throws NullPointerException. Whether repeated calls return the
 * same instance depends on how each provider was built, not on these methods.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  /**
   * Read only through Provider.get(), and only by the three takeover and dialog metrics methods.
   * Every helper they build shares whatever profiler this provider returns.
   */
  public Provider<Profiler> providesProfilerProvider;

  public Provider<WeblabManager> provideWeblabManagerProvider;

  public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;

  public Provider<AppAutoSaveReminderManager> provideAppAutoSaveReminderManagerProvider;

  /**
   * Used directly when building GroupMemberHelper and PandaCalls. It must be set before either of
   * those methods is called.
   */
  public Provider<Context> provideContextProvider;

  public Provider<YoursUploadBannerPreferences> yoursUploadBannerPreferencesProvider;

  public Provider<MfaPreferences> mfaPreferencesProvider;

  public Provider<MfaWeblabHelper> mfaWeblabHelperProvider;

  public Provider<OnboardingManager> providesOnboardingManagerProvider;

  public Provider<UpgradeTypeProvider> providesUpgradeProvider;

  /**
   * Passed as the last argument when PandaCalls is built. Keep the argument order matching the
   * module method.
   */
  public Provider<SystemUtil> provideSystemUtilProvider2;

  public Provider<BuildFlavorUtil> provideBuildFlavorUtilProvider;

  public Provider<CrashDetailsCollector> provideCrashDetailsCollectorProvider;

  public Provider<GalleryNotificationConfig> provideGalleryNotificationConfigProvider;

  public Provider<ViewContextFetcher> provideViewContextFetcherProvider;

  public Provider<MediaItemConfigurationContentFetcher>
      provideMediaItemConfigurationContentFetcherProvider;

  public Provider<CurrentGroupContextFetcher> provideCurrentGroupContextFetcherProvider;

  public Provider<DigestTypeResolver> provideDigestTypeResolverProvider;

  public Provider<PrintsCheckoutWebViewHelper> providePrintsCheckoutWebViewHelperProvider;

  public Provider<PrintsCheckoutConfig> providePrintsCheckoutConfigProvider;

  public Provider<PrintsLaunchHelper> providePrintsLaunchHelperProvider;

  public Provider<TuneMetrics> provideTuneMetricsProvider;

  public Provider<ObjectMapper> providesObjectMapperProvider;

  public Provider<GroupPrivacySettingsWeblabHelper> groupPrivacySettingsWeblabHelperProvider;

  public Provider<RecordMetricsLifecycleNotifier> providesRecordMetricsLifecycleNotifierProvider;

  public Provider<ReferralEligibilityManager> providesReferralEligibilityManagerProvider;

  public Provider<PageManager> providesPageManagerProvider;

  public Provider<DevicePersonalizationDeepLinkModalHelper>
      providesDevicePersonalizationDeepLinkModalHelperProvider;

  /**
   * Holds the AccountStateManager, despite the "Module" in its name. GroupMemberHelper takes it as
   * its fifth constructor argument.
   */
  public Provider<AccountStateManager> provideAccountStateModuleProvider;

  /**
   * The field name's spelling is referenced as it stands. GroupMemberHelper takes the value as its
   * last constructor argument.
   */
  public Provider<PhotosDemoManager> provideDemoMangerProvider;

  /**
   * Shared by getLogger and by the GroupsDAO and PandaCalls builders. Replacing it changes the
   * logger for all three paths.
   */
  public Provider<Logger> provideLoggerProvider;

  /**
   * Both GroupsDAO and GroupsReactionDao are built over this one client manager. Each call asks
   * the provider again, rather than caching the result here.
   */
  public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;

  public Provider<Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery>>
      provideGroupCollectionStoreProvider;

  public Provider<Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query>>
      providesThisDayListCollectionStoreProvider;

  public Provider<Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query>>
      providesThisDayGetCollectionContentsStoreProvider;

  public Provider<ScheduledJobsManager> provideScheduledJobsProvider;

  public Provider<SlideshowPreferenceTracker> provideSlideshowPreferenceTrackerProvider;

  public Provider<VisualDigestWeblabHelper> provideVisualDigestWeblabHelperProvider;

  /**
   * Hands out a List of listeners. Callers get whatever list the provider returns, so changing
   * that list may be visible to later callers if the provider reuses it.
   */
  public Provider<List<AccountChangeListener>> provideAccountChangeListenersProvider;

  public Provider<DynamicAlbumDao> provideDynamicAlbumDaoProvider;

  public Provider<AutoSaveDialogManager> provideAutoSaveDialogManagerProvider;

  public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  public Provider<UserManager> provideUserManagerProvider;

  public Provider<GalleryLenticularHelper> provideLenticularHelperProvider;

  public Provider<NetworkProgressListeners> provideProgressListenersProvider;

  public Provider<FTUEPermissionAutoResetHelper> provideFTUEPermissionAutoResetHelperProvider;

  public Provider<CompositeMetrics> providesCompositeMetricsProvider;

  /**
   * Held as the module itself rather than as a provider, because getPandaCalls calls the module's
   * method on every request. It must be non-null before that method runs.
   */
  public ApplicationModule applicationModule;

  public Provider<Metrics> provideMinervaMetricsProvider;

  public Provider<GridViewNavigationLoadTimeMetrics>
      provideGridViewNavigationLoadTimeMetricsProvider;

  /**
   * Held as the module itself for the same reason: the three metrics-helper methods pass it to
   * their module calls each time. It must be non-null before those methods run.
   */
  public TvAppMetricsModule tvAppMetricsModule;

  public Provider<TvUpsellMetricsHelper> provideTvUpsellMetricsHelperProvider;

  public Provider<PhotosAppDisablePreferences> providePhotosAppDisablePreferencesProvider;

  public Provider<DCMMetricsFilter> provideDcmMetricsFilterProvider;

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
}

package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.RecordMetricsLifecycleNotifier;
import com.amazon.gallery.foundation.metrics.v2.CompositeMetrics;
import com.amazon.gallery.foundation.metrics.v2.CustomerMetrics;
import com.amazon.gallery.foundation.metrics.v2.DcmMetrics;
import com.amazon.gallery.foundation.metrics.v2.DefaultPivotProvider;
import com.amazon.gallery.foundation.metrics.v2.MetricsSession;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavorUtil;
import com.amazon.gallery.framework.data.FamilyVaultSettingsDataSource;
import com.amazon.gallery.framework.data.consistency.LocalContentCheckService;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.dialog.AppRatingDialogManager;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;
import com.amazon.gallery.framework.gallery.messaging.ViewContextFetcher;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.gallery.view.ViewDescriptorQuery;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.gallery.widget.pipeline.NetworkProgressListeners;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkMetrics;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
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
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.DateTextHelper_Clock_Factory;
import com.amazon.gallery.thor.app.groups.DateTextHelper_Factory;
import com.amazon.gallery.thor.app.groups.DateTextHelper_TextConfig_Factory;
import com.amazon.gallery.thor.app.groups.GetPreferencesPresenter;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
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
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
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
import com.nytimes.android.external.store3.base.impl.Store;
import com.squareup.sqlbrite2.SqlBrite;

import javax.inject.Provider;

/**
 * Component for the TV app built from Builder; each public Provider field supplies one dependency,
 * and each getX method builds its object from these fields.
 */
public final class DaggerTvAppComponent implements TvAppComponent {

    public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;

    public Provider<AccountStateManager> provideAccountStateModuleProvider;

    public Provider<Context> provideContextProvider;

    public Provider<UploaderModuleBridge> provideUploaderModuleBridgeProvider;

    public Provider<RestClient> providesRestClientProvider;

    public ThumbnailInterceptingWebViewManager_Factory thumbnailInterceptingWebViewManagerProvider;

    public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

    public Provider<BuildFlavorUtil> provideBuildFlavorUtilProvider;

    public ApplicationModule applicationModule;
    public Provider<ObjectMapper> providesObjectMapperProvider;
    public Provider<ResumedActivityTracker> provideResumedActivityTrackerProvider;
    public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;
    public Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;
    public Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;
    public Provider<ZordonLocalContentObserver> provideZordonLocalContentObserverProvider;
    public Provider<YoursPrefetcher> provideYoursPrefetcherProvider;
    public Provider<GalleryDBConnectionManager> provideGalleryDBConnectionManagerProvider;
    public Provider<TagDao> provideTagDaoProvider;
    public Provider<MediaItemDao> provideMediaItemDaoProvider;
    public Provider<SharedPreferences> provideRemoteConfigSharedPreferencesProvider;
    public Provider<SignInReminderExperiment> signInReminderExperimentProvider;
    public Provider<HttpFactory> providesHttpFactoryProvider;
    public Provider<UserAgent> provideUserAgentProvider;
    public Provider<MetricsSession> providesMetricsSessionProvider;
    public Provider<CompositeMetrics> providesCompositeMetricsProvider;
    public Provider<DcmMetrics> providesDcmMetricsProvider;
    public Provider<CustomerMetrics> providesCustomerMetricsProvider;
    public MinervaMetricsModule_ProvidesAmazonMinervaFactory providesAmazonMinervaProvider;
    public AppMetricsModule_ProvidesMetricsFactoryFactory providesMetricsFactoryProvider;
    public Provider<Profiler> providesProfilerProvider;
    public Provider<DefaultPivotProvider> providesDefaultPivotProvider;
    public Provider<RecordMetricsLifecycleNotifier> providesRecordMetricsLifecycleNotifierProvider;
    public AppMetricsModule appMetricsModule;
    public Provider<WhisperConnectPreferences> provideWhisperplayConnectPreferenceManagerProvider;
    public Provider<NetworkConnectivity> providesNetworkConnectivityProvider;
    public Provider<ViewContextFetcher> provideViewContextFetcherProvider;
    public Provider<NetworkProgressListeners> provideProgressListenersProvider;
    public Provider<ServiceSwitchOverHelper> serviceSwitchOverHelperProvider;
    public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;
    public Provider<ViewDescriptorQuery> provideViewDescriptorQueryProvider;
    public Provider<HttpConfig> providesHttpConfigProvider;
    public AppDataModule appDataModule;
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
    public Provider<SqlBrite> provideSqlBriteProvider;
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
        return DateTextHelper_Factory.newDateTextHelper(getTextConfig(), DateTextHelper_Clock_Factory.newClock());
    }

    public final CollectionSortHelper getCollectionSortHelper() {
        return new CollectionSortHelper(provideContextProvider.get(), providesProfilerProvider.get());
    }

}

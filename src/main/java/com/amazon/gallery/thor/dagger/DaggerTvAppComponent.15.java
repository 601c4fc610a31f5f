package com.amazon.gallery.thor.dagger;
import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.consistency.LocalContentCheckService;
import com.amazon.gallery.framework.data.consistency.LocalContentCheckService_MembersInjector;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.dialog.AppRatingDialog_MembersInjector;
import com.amazon.gallery.framework.gallery.dialog.FeedbackRequestDialog;
import com.amazon.gallery.framework.gallery.dialog.FeedbackRequestDialog_MembersInjector;
import com.amazon.gallery.framework.gallery.dialog.LikeDislikeAppDialog;
import com.amazon.gallery.framework.gallery.dialog.LikeDislikeAppDialog_MembersInjector;
import com.amazon.gallery.framework.gallery.dialog.RatingRequestDialog;
import com.amazon.gallery.framework.gallery.dialog.RatingRequestDialog_MembersInjector;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;
import com.amazon.gallery.framework.glide.AvatarModelLoader;
import com.amazon.gallery.framework.glide.GalleryCollectionItemDataFetcher;
import com.amazon.gallery.framework.glide.GalleryCollectionItemDataFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.TemplinkModelLoader_MembersInjector;
import com.amazon.gallery.framework.glide.ThumbnailLinkModelLoader;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.activity.Page;
import com.amazon.gallery.framework.kindle.activity.Page_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.PrintsLaunchPage;
import com.amazon.gallery.framework.kindle.activity.PrintsLaunchPage_MembersInjector;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletBaseCommandHandler_MembersInjector;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletColdBootCommandHandler;
import com.amazon.gallery.framework.kindle.deeplink.AospTabletColdBootCommandHandler_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.AdapterFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.BaseFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.slideshow.DissolveFragment;
import com.amazon.gallery.framework.kindle.fragment.slideshow.PanAndZoomFragment;
import com.amazon.gallery.framework.kindle.provider.search.CollectionContentResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.CollectionContentResultsFetcher_MembersInjector;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.reupdate.ReUpdateNodeFetcherJobService;
import com.amazon.gallery.framework.network.reupdate.ReUpdateNodeFetcherJobService_MembersInjector;
import com.amazon.gallery.framework.network.reupdate.ReUpdateStartupManager;
import com.amazon.gallery.framework.network.reupdate.upload.ReUpdateNodeUploadService;
import com.amazon.gallery.framework.network.reupdate.upload.ReUpdateNodeUploadService_MembersInjector;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.activity.UpsellActivity;
import com.amazon.gallery.thor.app.activity.UpsellActivity_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManagementJobService;
import com.amazon.gallery.thor.app.authentication.AccountStateManagementJobService_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.jobs.NetworkChangeJobService;
import com.amazon.gallery.thor.app.jobs.NetworkChangeJobService_MembersInjector;
import com.amazon.gallery.thor.app.jobs.OnboardingReminderNotificationService;
import com.amazon.gallery.thor.app.jobs.OnboardingReminderNotificationService_MembersInjector;
import com.amazon.gallery.thor.app.jobs.PhotosJobService_MembersInjector;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.camera.ThorLaunchCamera;
import com.amazon.gallery.thor.camera.ThorLaunchCamera_MembersInjector;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.SourceInfoRefreshEventReceiver;
import com.amazon.gallery.thor.cds.SourceInfoRefreshEventReceiver_MembersInjector;
import com.amazon.gallery.thor.cds.SourceInfoRefreshProcessor;
import com.amazon.gallery.thor.cds.SourceInfoRefreshProcessor_MembersInjector;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAlarmIntentService;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAlarmIntentService_MembersInjector;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedNotificationClickedIntentService;
import com.amazon.gallery.thor.gettingstarted.GettingStartedNotificationClickedIntentService_MembersInjector;
import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.reactnative.nativemodule.WeblabNativeModule;
import com.amazon.reactnative.nativemodule.WeblabNativeModule_MembersInjector;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Members-injection methods that push dependencies into app components such as
 * activities, services, fragments and dialogs, plus the provider fields they read from.
 */
public final class DaggerTvAppComponent implements TvAppComponent {

    /**
     * Each dependency is read through a Provider on every injection. Whether callers share one
     * object or get a fresh one depends on how that provider was built, not on these methods.
     */
    public Provider<GettingStartedGuidanceManager> gettingStartedGuidanceManagerProvider;
    public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;
    public Provider<AccountStateManager> provideAccountStateModuleProvider;
    public Provider<AuthenticationManager> provideAuthenticationManagerProvider;
    public Provider<AutoSaveManager> provideAutoSaveManagerProvider;
    public Provider<BffClient> provideBffClientProvider;
    public Provider<CloudDriveServiceClientManager>
            provideCloudDriveServiceClientManagerProvider;
    public Provider<Context> provideContextProvider;
    public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;
    public Provider<FeatureChecker> provideFeatureCheckerProvider;
    public Provider<FeedbackMetricsHelper> provideFeedbackMetricsHelperProvider;
    public Provider<GalleryUploadManager> provideGalleryUploadManagerProvider;
    public Provider<GlobalBusHelper> provideGlobalBusHelperProvider;
    public Provider<LaunchSourceMetrics> provideLaunchSourceMetricsProvider;
    public Provider<Logger> provideLoggerProvider;
    public Provider<MediaItemDao> provideMediaItemDaoProvider;
    public Provider<NavigationMetrics> provideNavigationMetricsProvider;
    public Provider<PrintsLaunchHelper> providePrintsLaunchHelperProvider;
    public Provider<ScheduledJobsManager> provideScheduledJobsProvider;
    public Provider<ScreenModeManager> provideScreenModeManagerProvider;
    public Provider<Store<SearchKeyResponse, StoreSearchKey>> provideSearchStoreProvider;
    public Provider<ThisDayMetricsHelper> provideThisDayMetricsHelperProvider;
    public Provider<UploadCustomerMetrics> provideUploadCustomerMetricsProvider;
    public Provider<WeblabManager> provideWeblabManagerProvider;
    public Provider<NetworkConnectivity> providesNetworkConnectivityProvider;
    public Provider<Profiler> providesProfilerProvider;
    public Provider<ReferralEligibilityManager> providesReferralEligibilityManagerProvider;
    public Provider<SourceInfoRefreshProcessor> providesSourceInfoRefreshProcessorProvider;
    public Provider<ReUpdateStartupManager> reUpdateStartupManagerProvider;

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

}

package com.amazon.gallery.thor.dagger;
import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.gallery.actions.FaceMergeConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceMergeConfirmationDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.FaceMergeProgressDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceMergeProgressDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.FaceRenameConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceRenameConfirmationDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.FaceRenameProgressDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FaceRenameProgressDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.glide.GalleryFaceClusterIdFetcher;
import com.amazon.gallery.framework.glide.GalleryFaceClusterIdFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.GalleryFaceDataFetcher;
import com.amazon.gallery.framework.glide.GalleryFaceDataFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.GalleryLocationDataFetcher;
import com.amazon.gallery.framework.glide.GalleryLocationDataFetcher_MembersInjector;
import com.amazon.gallery.framework.glide.GalleryLocationLightDataFetcher;
import com.amazon.gallery.framework.glide.GalleryLocationLightDataFetcher_MembersInjector;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.util.uri.VideoUriFetcher;
import com.amazon.gallery.framework.kindle.util.uri.VideoUriFetcher_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.navigation.PageManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;
import com.amazon.gallery.notification.GalleryNotificationConfig;
import com.amazon.gallery.notification.GalleryNotificationConfig_MembersInjector;
import com.amazon.gallery.notification.NotificationBroadcastReceiver;
import com.amazon.gallery.notification.NotificationBroadcastReceiver_MembersInjector;
import com.amazon.gallery.notification.NotificationImageFetcherImpl;
import com.amazon.gallery.notification.NotificationImageFetcherImpl_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.contacts.ContactsListFragment;
import com.amazon.gallery.thor.app.contacts.ContactsListFragment_MembersInjector;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.ColdBootMetricsHelper;
import com.amazon.gallery.thor.cds.ColdBootSyncService;
import com.amazon.gallery.thor.cds.ColdBootSyncService_MembersInjector;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.reactnative.nativemodule.AddPhotosNativeModule;
import com.amazon.reactnative.nativemodule.AddPhotosNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.ContactPickerNativeModule;
import com.amazon.reactnative.nativemodule.ContactPickerNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.ExternalAppShareNativeModule;
import com.amazon.reactnative.nativemodule.ExternalAppShareNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.FeatureFlagsNativeModule;
import com.amazon.reactnative.nativemodule.FeatureFlagsNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.LegalNativeModule;
import com.amazon.reactnative.nativemodule.LegalNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.LocaleNativeModule;
import com.amazon.reactnative.nativemodule.LocaleNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.LogUploaderNativeModule;
import com.amazon.reactnative.nativemodule.LogUploaderNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.MetricsNativeModule;
import com.amazon.reactnative.nativemodule.MetricsNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.NavigationNativeModule;
import com.amazon.reactnative.nativemodule.NavigationNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.OnBoardingNativeModule;
import com.amazon.reactnative.nativemodule.OnBoardingNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.ThisDayDataNativeModule;
import com.amazon.reactnative.nativemodule.ThisDayDataNativeModule_MembersInjector;
import com.amazon.reactnative.nativemodule.UploadPhotoNativeModule;
import com.amazon.reactnative.nativemodule.UploadPhotoNativeModule_MembersInjector;
import com.amazon.reactnative.utils.ActiveActivityTracker;

import javax.inject.Provider;

// Members-injection methods for native modules, notification classes, fetchers,
// dialog fragments and a few other app classes, wiring them to the providers
// held in this component.
public final class DaggerTvAppComponent implements TvAppComponent {
    /**
     * Every provider field is public and is only read here, never assigned, so each one must
     * already be set before any inject method runs; a field that is still null makes that method
     * throw NullPointerException on its first get() call.
     */
    public Provider<Context> provideContextProvider;
    public Provider<BffClient> provideBffClientProvider;
    public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;
    public Provider<DialogManager> provideDialogManagerProvider;
    public Provider<ThisDayDBInfoProvider> provideThisDayInfoProvider;
    public Provider<NetworkConnectivity> providesNetworkConnectivityProvider;
    public Provider<WeblabManager> provideWeblabManagerProvider;
    public Provider<CustomerMetricsInfo> provideCustomerMetricsInfoProvider;
    public Provider<Metrics> provideMinervaMetricsProvider;
    public Provider<AutoSaveManager> provideAutoSaveManagerProvider;
    public Provider<GalleryFacesCache> provideGalleryFacesCacheProvider;
    public Provider<GalleryDBConnectionManager> provideGalleryDBConnectionManagerProvider;
    public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;
    public Provider<Profiler> providesProfilerProvider;
    public Provider<GlobalBusHelper> provideGlobalBusHelperProvider;
    public Provider<SyncManager> provideSyncManagerProvider;
    public Provider<AuthenticationManager> provideAuthenticationManagerProvider;
    public Provider<MediaStoreSyncProvider> provideTagAwareMediaStoreSyncProviderImplProvider;
    public Provider<PageManager> providesPageManagerProvider;
    public Provider<Logger> provideLoggerProvider;
    public Provider<ActiveActivityTracker> provideActiveActivityTrackerProvider;
    public Provider<MediaItemDao> provideMediaItemDaoProvider;
    public Provider<RestClient> providesRestClientProvider;
    public Provider<GalleryUploadManager> provideGalleryUploadManagerProvider;
    public Provider<PrintsLaunchHelper> providePrintsLaunchHelperProvider;
    public Provider<ThisDayMetricsHelper> provideThisDayMetricsHelperProvider;
    public Provider<ColdBootMetricsHelper> provideColdBootMetricsHelperProvider;
    public Provider<FacebookHelper> provideFacebookHelperProvider;
    public Provider<SearchableContentCollectionProvider<GalleryLocation>> provideGalleryLocationProvider;
    public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;
    public Provider<AccountStateManager> provideAccountStateModuleProvider;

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
}

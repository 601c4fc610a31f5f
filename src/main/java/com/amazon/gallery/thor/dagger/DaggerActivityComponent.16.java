package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogFragment;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.DataSourceProvider;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel_MembersInjector;
import com.amazon.gallery.framework.ui.menu.GalleryNodeFaceMenu;
import com.amazon.gallery.framework.ui.menu.GalleryNodeFaceMenu_MembersInjector;
import com.amazon.gallery.thor.app.activity.ContactBookSettingsActivity;
import com.amazon.gallery.thor.app.activity.ContactBookSettingsActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceListFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceListFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.GroupContextBar_MembersInjector;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideFixedThreadPoolExecutorFactory;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetActivity;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar_MembersInjector;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar_MembersInjector;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.onboarding.DailyMemoriesBottomSheetFragment;
import com.amazon.gallery.thor.onboarding.DailyMemoriesBottomSheetFragment_MembersInjector;
import com.amazon.reactnative.activity.ReactActivity;
import com.amazon.reactnative.activity.ReactActivity_MembersInjector;
import com.amazon.reactnative.activity.ReactBehavior;
import com.amazon.reactnative.activity.ReactErrorView;
import com.amazon.reactnative.nativemodule.SharingNativeModule;
import com.amazon.reactnative.nativemodule.SharingNativeModule_MembersInjector;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for activity-scoped injection; each inject method fills an instance's members
 * and returns the same instance. Bindings from the app-wide graph come through appComponent, and a
 * null from any of its getters fails at once with a NullPointerException instead of reaching the
 * injected object.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    public Provider<ActionFactory> provideActionFactoryProvider;

    public AppComponent appComponent;

    public Provider<PermissionsManager> providePermissionManagerProvider;

    public Provider<DataSourceProvider<MediaItem, StoreSearchKey>> provideSearchDataSourceProvider;

    public Provider<ReactErrorView> reactErrorViewProvider;

    public Provider<MessageMailbox> messageMailboxProvider;

    public Provider<ReactBehavior> reactBehaviorProvider;

    public ThreadModule threadModule;

    /**
     * Members are set in superclass-first order: launch metrics from BeanAwareActivity, then the
     * PermissionsActivity fields, then the ReactActivity fields. Each call injects only the fields
     * its MembersInjector class declares, so a field added to a superclass must also be added here
     * and in every subclass injector below.
     */
    public final ReactActivity injectReactActivity(ReactActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        // Each get() on a provider field may hand back a shared or a fresh instance, depending on
        // how that provider was built. Calling get() per injection keeps that choice in the
        // provider.
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(
                appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(
                appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactInitializer(instance, Preconditions.checkNotNull(
                appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        ReactActivity_MembersInjector.injectErrorView(instance, reactErrorViewProvider.get());
        ReactActivity_MembersInjector.injectGlobalBusHelper(instance,
                Preconditions.checkNotNull(appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        // Built by a helper on each call rather than read from a provider field, so every activity
        // gets its own view object.
        ReactActivity_MembersInjector.injectReactBaseView(instance, getReactBaseView());
        ReactActivity_MembersInjector.injectReactBehavior(instance, reactBehaviorProvider.get());
        ReactActivity_MembersInjector.injectLogger(instance,
                Preconditions.checkNotNull(appComponent.getLogger(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The four context bar and menu injectors differ only in target type. Each needs just the
     * action factory, drawn from the same provider.
     */
    public final GalleryFaceContextBar injectGalleryFaceContextBar(GalleryFaceContextBar instance) {
        GalleryFaceContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        return instance;
    }

    public final CloudFolderContextBar injectCloudFolderContextBar(CloudFolderContextBar instance) {
        CloudFolderContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        return instance;
    }

    public final GalleryNodeFaceMenu injectGalleryNodeFaceMenu(GalleryNodeFaceMenu instance) {
        GalleryNodeFaceMenu_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        return instance;
    }

    public final GroupContextBar injectGroupContextBar(GroupContextBar instance) {
        GroupContextBar_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        return instance;
    }

    /**
     * Builds every dependency except the two checked app component values through helper methods.
     * Each injection gets new list views, helpers and opt-in views for this fragment.
     */
    public final ShareDialogFragment injectShareDialogFragment(ShareDialogFragment instance) {
        ShareDialogFragment_MembersInjector.injectAppListView(instance, getShareDialogAppListView());
        ShareDialogFragment_MembersInjector.injectContactListView(instance, getShareDialogContactListView());
        ShareDialogFragment_MembersInjector.injectNetworkConnectivity(instance,
                Preconditions.checkNotNull(appComponent.getNetworkConnectivity(),
                        "Cannot return null from a non-@Nullable component method"));
        ShareDialogFragment_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
        ShareDialogFragment_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(
                appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        ShareDialogFragment_MembersInjector.injectShareAlexaContactOptInView(instance,
                getShareAlexaContactOptInView());
        ShareDialogFragment_MembersInjector.injectAddToGroupFamilyAlertHelper(instance,
                getAddToGroupFamilyAlertHelper());
        return instance;
    }

    public final SharingNativeModule injectSharingNativeModule(SharingNativeModule instance) {
        SharingNativeModule_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        SharingNativeModule_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(
                appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        SharingNativeModule_MembersInjector.injectShareStoryVideoWeblabHelper(instance,
                getShareStoryVideoWeblabHelper());
        SharingNativeModule_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets two separate executors. The main thread one comes from a named binding, and the
     * background one is a fixed thread pool from threadModule.
     */
    public final SearchResultsViewModel injectSearchResultsViewModel(SearchResultsViewModel instance) {
        SearchResultsViewModel_MembersInjector.injectDataSourceProvider(instance, provideSearchDataSourceProvider.get());
        SearchResultsViewModel_MembersInjector.injectMainThreadExecutor(instance, getNamedExecutor());
        // The factory proxy is called directly with no caching. Each injected view model may
        // therefore get its own pool, and so its own threads, unless ThreadModule reuses one.
        SearchResultsViewModel_MembersInjector.injectBackgroundThreadExecutor(instance,
                ThreadModule_ProvideFixedThreadPoolExecutorFactory.proxyProvideFixedThreadPoolExecutor(threadModule));
        return instance;
    }

    /**
     * The metrics helper comes from the same helper method that DeviceListFragment uses, but it is
     * called per injection, so the two fragments do not share an instance through this code.
     */
    public final DailyMemoriesBottomSheetFragment injectDailyMemoriesBottomSheetFragment(
            DailyMemoriesBottomSheetFragment instance) {
        DailyMemoriesBottomSheetFragment_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(
                appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        DailyMemoriesBottomSheetFragment_MembersInjector.injectMetricsHelper(instance,
                getDevicePersonalizationMetricsHelper());
        return instance;
    }

    public final DeviceListFragment injectDeviceListFragment(DeviceListFragment instance) {
        DeviceListFragment_MembersInjector.injectPresenter(instance, getPersonalizedDevicePresenter());
        DeviceListFragment_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
        DeviceListFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(
                appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only the BeanAwareActivity field is injected from the superclasses. The permission fields
     * are not set on this activity.
     */
    public final ContactBookSettingsActivity injectContactBookSettingsActivity(ContactBookSettingsActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        ContactBookSettingsActivity_MembersInjector.injectContactBookSettingsView(instance,
                getContactBookSettingsView());
        ContactBookSettingsActivity_MembersInjector.injectMetricsRecorder(instance,
                getAlexaContactsMetricsRecorder());
        return instance;
    }

    /**
     * Repeats the full ReactActivity injection sequence before the PhotoContestActivity fields, so
     * subclass fields are set last. Keep this sequence in step with injectReactActivity when
     * either injector changes.
     */
    public final PhotoContestActivity injectPhotoContestActivity(PhotoContestActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(
                appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(
                appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactInitializer(instance, Preconditions.checkNotNull(
                appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        ReactActivity_MembersInjector.injectErrorView(instance, reactErrorViewProvider.get());
        ReactActivity_MembersInjector.injectGlobalBusHelper(instance,
                Preconditions.checkNotNull(appComponent.getGlobalBusHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        ReactActivity_MembersInjector.injectReactBaseView(instance, getReactBaseView());
        ReactActivity_MembersInjector.injectReactBehavior(instance, reactBehaviorProvider.get());
        ReactActivity_MembersInjector.injectLogger(instance,
                Preconditions.checkNotNull(appComponent.getLogger(),
                        "Cannot return null from a non-@Nullable component method"));
        PhotoContestActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        PhotoContestActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Gets the PermissionsActivity fields but none of the ReactActivity ones. Its own helper and
     * metrics are read straight from appComponent on every injection.
     */
    public final FTUEPermissionAutoResetActivity injectFTUEPermissionAutoResetActivity(
            FTUEPermissionAutoResetActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(
                appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(
                appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        FTUEPermissionAutoResetActivity_MembersInjector.injectFtuePermissionAutoResetHelper(instance,
                Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        FTUEPermissionAutoResetActivity_MembersInjector.injectCompositeMetrics(instance,
                Preconditions.checkNotNull(appComponent.getCompositeMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Adapts a single app component getter into a Provider so activity-scoped bindings can depend
     * on it lazily. The getter runs on each get(), not when this provider is built.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper
            implements Provider<PrintsLaunchHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PrintsLaunchHelper get() {
            // The non-null check happens on every call. If the app component returns null at any
            // time, the caller gets a NullPointerException with this message.
            return Preconditions.checkNotNull(appComponent.getPrintsLaunchHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for the share store. Caching, if any, belongs to the app component,
     * since nothing is stored here.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getShareStore implements Provider<ShareStore> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getShareStore(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ShareStore get() {
            return Preconditions.checkNotNull(appComponent.getShareStore(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provider for the search Store keyed by StoreSearchKey. It exists to feed activity-scoped
     * bindings such as the search data source.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getSearchStore
            implements Provider<Store<SearchKeyResponse, StoreSearchKey>> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Store<SearchKeyResponse, StoreSearchKey> get() {
            return Preconditions.checkNotNull(appComponent.getSearchStore(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes the remote configuration manager from the app graph. Note that it calls
     * remoteConfigurationManager() rather than a get-prefixed getter.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager
            implements Provider<RemoteConfigurationManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RemoteConfigurationManager get() {
            return Preconditions.checkNotNull(appComponent.remoteConfigurationManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes the remote configuration preferences through the app component method of the same
     * name, with the same null check on every get().
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs
            implements Provider<RemoteConfigurationPrefs> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RemoteConfigurationPrefs get() {
            return Preconditions.checkNotNull(appComponent.remoteConfigurationPrefs(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}

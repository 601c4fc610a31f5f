package com.amazon.gallery.thor.app.groups.dagger;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.choose.AddCommentToNodesActivity;
import com.amazon.gallery.thor.app.groups.choose.AddCommentToNodesActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the group screens that fills activities with dependencies. Each dependency comes
 * either from the shared AppComponent or from one of the Provider fields. Every field is public
 * and mutable, so the component must be fully assigned before any inject method runs; an unset
 * field fails with a NullPointerException on first use.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    /**
     * Parent component that supplies the app-wide objects. None of its getters are cached here, so
     * every call asks the parent again, and whatever scoping applies is decided there.
     */
    public AppComponent appComponent;

    /**
     * The Provider fields below may create a new instance on each get() or return a shared one,
     * depending on how they were built. Each activity injection calls get() once per field.
     */
    public Provider<MessageMailbox> messageMailboxProvider;

    public Provider<GroupViewMetricsHelper> provideViewMetricsHelperProvider;

    public Provider<PermissionsManager> providePermissionManagerProvider;

    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

    public Provider<GroupMemberImageLoader> provideGroupMemberImageLoaderProvider;

    public Provider<UpsellHelper> provideUpsellHelperProvider;

    /**
     * Fills every field of the activity, going up its class hierarchy from BeanAwareActivity
     * through PermissionsActivity, CommonActivity and GalleryActivity to
     * AddCommentToNodesActivity. Base-class members come first, so a subclass injector can count
     * on the inherited fields already being set. The same instance is returned so the call can be
     * chained. If any required value is null, this throws partway through and leaves the activity
     * only half injected.
     */
    public final AddCommentToNodesActivity injectAddCommentToNodesActivity(
            AddCommentToNodesActivity instance) {
        // Every parent getter is wrapped in checkNotNull. A null from a getter not marked
        // @Nullable counts as a wiring error and fails right away with this message, rather than
        // surfacing later inside the activity.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        // The account preferences object is fetched twice, here and again for
        // injectAccountSharedPref. Whether both fields get the same object depends on how the
        // parent scopes it.
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        // This value comes from a local provider rather than the parent. A provider left
        // unassigned fails here, after the earlier fields have already been set.
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(instance, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        // This and the other local get... helpers build their values within this component. Unlike
        // the parent getters, they have no null check at the call site.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectReactInitializer(instance, Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectUiReadyExecutor(instance, Preconditions.checkNotNull(appComponent.getUiReadyExecutor(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectMediaItemDao(instance, Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectTagDao(instance, Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance, getAddToGroupFamilyAlertHelper());
        GalleryActivity_MembersInjector.injectImageEditsProcessor(instance, Preconditions.checkNotNull(appComponent.provideImageEditsUtil(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        // The mailbox comes from this component's own provider, so its lifetime follows that
        // provider's binding, not the parent's.
        GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        // The last three fields belong to AddCommentToNodesActivity itself. They are set after
        // every inherited field, so inherited state is complete by the time they are filled.
        AddCommentToNodesActivity_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        AddCommentToNodesActivity_MembersInjector.injectImageLoader(instance, provideGroupMemberImageLoaderProvider.get());
        AddCommentToNodesActivity_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
        return instance;
    }

    /**
     * The nested classes below adapt one AppComponent getter into a Provider, so the parent's
     * objects can feed bindings that expect a Provider. Each keeps a fixed reference to the parent
     * and calls the getter fresh on every get(). Nothing is cached, so repeated calls return
     * whatever the parent returns at that moment.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getSyncManager implements Provider<SyncManager> {
        public final AppComponent appComponent;

        /**
         * The parent reference is stored as given. A null parent is only detected on the first
         * get(), as a NullPointerException.
         */
        public com_amazon_gallery_thor_dagger_AppComponent_getSyncManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SyncManager get() {
            // Asks the parent each time. Whether the result is shared is decided by the parent's
            // binding.
            SyncManager result = appComponent.getSyncManager();
            // Rejects a null result with the standard component message rather than passing it on
            // to whatever depends on the provider. The same check appears in every adapter below.
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getUploadManager implements Provider<GalleryUploadManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUploadManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GalleryUploadManager get() {
            GalleryUploadManager result = appComponent.getUploadManager();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager implements Provider<GalleryDownloadManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GalleryDownloadManager get() {
            GalleryDownloadManager result = appComponent.getDownloadManager();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager implements Provider<RemovableStorageManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RemovableStorageManager get() {
            RemovableStorageManager result = appComponent.getRemovableStorageManager();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker implements Provider<UploadStatusTracker> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UploadStatusTracker get() {
            UploadStatusTracker result = appComponent.getUploadStatusTracker();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    /**
     * Adapter for the search store, keyed by StoreSearchKey and yielding SearchKeyResponse. The
     * generic types must match the parent getter exactly, or the binding will not line up.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getSearchStore implements Provider<Store<SearchKeyResponse, StoreSearchKey>> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Store<SearchKeyResponse, StoreSearchKey> get() {
            Store<SearchKeyResponse, StoreSearchKey> result = appComponent.getSearchStore();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getShareStore implements Provider<ShareStore> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getShareStore(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ShareStore get() {
            ShareStore result = appComponent.getShareStore();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper implements Provider<PrintsLaunchHelper> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PrintsLaunchHelper get() {
            PrintsLaunchHelper result = appComponent.getPrintsLaunchHelper();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    /**
     * Unlike the other adapters, this one wraps a parent method with no get prefix. The class name
     * repeats that method name as it stands.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager implements Provider<RemoteConfigurationManager> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RemoteConfigurationManager get() {
            RemoteConfigurationManager result = appComponent.remoteConfigurationManager();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    /**
     * Adapts the remote configuration preferences getter. It follows the same null rule as the
     * rest and caches nothing.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs implements Provider<RemoteConfigurationPrefs> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RemoteConfigurationPrefs get() {
            RemoteConfigurationPrefs result = appComponent.remoteConfigurationPrefs();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    /**
     * Launch time metrics are also read directly from the parent in the activity injection, so the
     * two paths give the same object only if the parent returns a shared one.
     */
    public static class com_amazon_gallery_thor_dagger_AppComponent_getLaunchTimeMetrics implements Provider<LaunchTimeMetrics> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getLaunchTimeMetrics(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LaunchTimeMetrics get() {
            LaunchTimeMetrics result = appComponent.getLaunchTimeMetrics();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getFeatureChecker implements Provider<FeatureChecker> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getFeatureChecker(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FeatureChecker get() {
            FeatureChecker result = appComponent.getFeatureChecker();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    public static class com_amazon_gallery_thor_dagger_AppComponent_getFreeTime implements Provider<FreeTime> {
        public final AppComponent appComponent;

        public com_amazon_gallery_thor_dagger_AppComponent_getFreeTime(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FreeTime get() {
            FreeTime result = appComponent.getFreeTime();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }
}

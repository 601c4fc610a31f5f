package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter_MembersInjector;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedActivity;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Member-injection logic that wires dependencies from the app component into groups
 * activities and presenters.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {

    /**
     * Source of all component-wide singletons; every getter call below reads from it at injection
     * time, so it must be assigned before any inject method runs.
     */
    public AppComponent appComponent;
    /**
     * Providers are resolved with get() on each injection, so whether two activities share one
     * instance depends on how each provider is scoped.
     */
    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;
    public Provider<PermissionsManager> providePermissionManagerProvider;
    public Provider<UpsellHelper> provideUpsellHelperProvider;
    public Provider<MessageMailbox> messageMailboxProvider;

    public final GalleryPreloadContentPresenter injectGalleryPreloadContentPresenter(
            GalleryPreloadContentPresenter instance) {
        // Presenter injection sets only the removable storage manager; any other presenter members
        // are left as they were.
        MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(
                instance, Preconditions.checkNotNull(appComponent.getRemovableStorageManager(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills every injected member of a GroupsSharedActivity and returns the same instance, so the
     * caller can chain it. Injection runs from the furthest base type (bean-aware activity)
     * through permissions, common and gallery activity layers, ending with the groups-specific
     * view, so supertype fields are set before the subclass's own ones.
     */
    public final GroupsSharedActivity injectGroupsSharedActivity(GroupsSharedActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance,
               Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        // Provided values come straight from the provider without a null check, unlike the app
        // component getters below.
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance,
                providePermissionManagerProvider.get());
        // The same account preferences object is requested again for the account shared preference
        // member further down; both members receive whatever this getter returns on each call.
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance,
                Preconditions.checkNotNull(appComponent.getAccountPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance,
                Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance,
                Preconditions.checkNotNull(appComponent.getAutoSaveManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance,
                provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance,
                Preconditions.checkNotNull(appComponent.getUploadManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance,
                Preconditions.checkNotNull(appComponent.getParentalControl(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(instance,
                Preconditions.checkNotNull(appComponent.getAccountStateManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(instance,
                Preconditions.checkNotNull(appComponent.getProfiler(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(instance,
                Preconditions.checkNotNull(appComponent.getAuthManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(instance,
                Preconditions.checkNotNull(appComponent.getNetworkConnectivity(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(instance,
                Preconditions.checkNotNull(appComponent.getSyncManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(instance,
                Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(),
                        "Cannot return null from a non-@Nullable component method"));
        // Second request to getAccountPreferences for a different member; if the getter creates a
        // new object per call, the two members will not share state.
        CommonActivity_MembersInjector.injectAccountSharedPref(instance,
                Preconditions.checkNotNull(appComponent.getAccountPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance,
                Preconditions.checkNotNull(appComponent.getDialogManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance,
                Preconditions.checkNotNull(appComponent.getDemoManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance,
                Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance,
                Preconditions.checkNotNull(appComponent.getFreeTime(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance,
                Preconditions.checkNotNull(appComponent.getOnboardingManager(),
                        "Cannot return null from a non-@Nullable component method"));
        // Built by a helper on this component rather than taken from the app component, so no null
        // check is applied here.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance,
                getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance,
                Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance,
                Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(),
                "Cannot return null from a non-@Nullable component method"));
        // Taken from the provider, not the app component, so its lifetime follows that provider's
        // scoping.
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        // Like the other local helper calls, its result is injected without a null check.
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance,
                getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance,
                Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(),
                "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectReactInitializer(instance,
                Preconditions.checkNotNull(appComponent.getReactInitializer(),
                        "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectUiReadyExecutor(instance,
                Preconditions.checkNotNull(appComponent.getUiReadyExecutor(),
                "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectFeatureChecker(instance,
                Preconditions.checkNotNull(appComponent.getFeatureChecker(),
                        "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectMediaItemDao(instance,
                Preconditions.checkNotNull(appComponent.getMediaItemDao(),
                        "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectTagDao(instance,
                Preconditions.checkNotNull(appComponent.getTagDao(),
                        "Cannot return null from a non-@Nullable component method"));
        // Local helper result; a null here would be injected silently.
        GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance,
                getAddToGroupFamilyAlertHelper());
        GalleryActivity_MembersInjector.injectImageEditsProcessor(instance,
                Preconditions.checkNotNull(appComponent.provideImageEditsUtil(),
                        "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectBffClient(instance,
                Preconditions.checkNotNull(appComponent.provideBffClient(),
                        "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance,
                Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(),
                        "Cannot return null from a non-@Nullable component method"));
        // Every activity injected through this component gets the message mailbox from the same
        // provider, so a scoped provider lets them exchange messages through one mailbox.
        GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        // Injected last, after all inherited members are set; the view is built by a helper on
        // this component.
        GroupsSharedActivity_MembersInjector.injectGroupsView(instance,
                getGroupsSharedView());
        // Returns the argument itself, not a copy, so callers can ignore the result or chain it.
        return instance;
    }
}

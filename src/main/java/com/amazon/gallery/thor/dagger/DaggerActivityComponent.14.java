package com.amazon.gallery.thor.dagger;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingFragment;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingView;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for activity-scoped injection; every dependency not held in a provider field is
 * read from appComponent, so appComponent must be set before either inject method runs.
 */
public final class DaggerActivityComponent implements ActivityComponent {

    public AppComponent appComponent;

    /**
     * Each provider is asked with get() on every injection, so whether the same object is reused
     * depends on how the provider was built, not on this class.
     */
    public Provider<PermissionsManager> providePermissionManagerProvider;
    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;
    public Provider<UpsellHelper> provideUpsellHelperProvider;
    public Provider<GroupShareLandingView> groupShareLandingViewProvider;

    public final GroupShareLandingActivity injectGroupShareLandingActivity(GroupShareLandingActivity instance) {
        // Members are set from the base class outward: BeanAwareActivity, then
        // PermissionsActivity, then CommonActivity, then GroupShareLandingActivity. Keep new lines
        // inside the block for the class that declares the field.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(this.appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, this.providePermissionManagerProvider.get());
        // getAccountPreferences() is called again further down for accountSharedPref; the two
        // fields get whatever that method returns on each call.
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(this.appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(this.appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(this.appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, this.provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance, Preconditions.checkNotNull(this.appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance, Preconditions.checkNotNull(this.appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNull(this.appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(this.appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(instance, Preconditions.checkNotNull(this.appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(this.appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(this.appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(this.appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(this.appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(this.appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(this.appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(this.appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(this.appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(this.appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        // The next getter, and the ones for photo contest eligibility, this-day adoption and group
        // view metrics, are methods of this class, so their results are not passed through
        // checkNotNull here.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(this.appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(this.appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, this.provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(this.appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        // getGroupViewMetricsHelper() is called separately for the activity and for the fragment,
        // so each injection gets the result of its own call.
        GroupShareLandingActivity_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
        GroupShareLandingActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(this.appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fragment injection reads from appComponent, a provider and a local getter only; nothing here
     * needs the activity to have been injected first.
     */
    public final GroupShareLandingFragment injectGroupShareLandingFragment(GroupShareLandingFragment instance) {
        GroupShareLandingFragment_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(this.appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        // The view comes from groupShareLandingViewProvider, which must be set before this method
        // runs or get() fails with a NullPointerException.
        GroupShareLandingFragment_MembersInjector.injectGroupShareLandingView(instance, this.groupShareLandingViewProvider.get());
        GroupShareLandingFragment_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
        return instance;
    }
}

package com.amazon.gallery.thor.app.groups.dagger;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingFragment;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingView;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the group-share screens; app-wide objects come from appComponent, group-scoped
 * ones from the Provider fields below.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  /**
   * Must be set before any inject method runs; every app-wide dependency is read through it, so a
   * null here fails on the first injection.
   */
  public AppComponent appComponent;

  /**
   * Each Provider is asked with get() per injection, so whether an activity and its fragment share
   * one instance depends on the provider's binding, not on this class.
   */
  public Provider<GroupShareLandingView> groupShareLandingViewProvider;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  public Provider<PermissionsManager> providePermissionManagerProvider;

  public Provider<GroupViewMetricsHelper> provideViewMetricsHelperProvider;

    /**
     * Fills fields in supertype order: bean-aware base, then permissions, then the common
     * activity, then the group screen itself, so later setters can rely on base fields already
     * being set. Returns the same instance it was given.
     */
    public final GroupShareLandingActivity injectGroupShareLandingActivity(GroupShareLandingActivity instance) {
        // checkNotNull turns a null from the app component into an immediate NullPointerException
        // with this message, instead of leaving a null field to fail later.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        // Account preferences are fetched twice, here and for the shared-pref field below; both
        // fields get whatever the app component returns on each call.
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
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
        // These three come from helper methods of this class rather than straight from
        // appComponent, so they are built here on each injection.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        // Upsell helper comes from this component's provider, not appComponent, so it follows the
        // group component's binding.
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        // The activity and the fragment each take a metrics helper from the same provider; they
        // see one object only if that provider caches it.
        GroupShareLandingActivity_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
        GroupShareLandingActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fragment injection touches only fragment fields; the DAO is app-wide, while the view and
     * metrics helper come from this component's providers. Returns the instance passed in.
     */
    public final GroupShareLandingFragment injectGroupShareLandingFragment(GroupShareLandingFragment instance) {
        GroupShareLandingFragment_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        GroupShareLandingFragment_MembersInjector.injectGroupShareLandingView(instance, groupShareLandingViewProvider.get());
        GroupShareLandingFragment_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
        return instance;
    }
}

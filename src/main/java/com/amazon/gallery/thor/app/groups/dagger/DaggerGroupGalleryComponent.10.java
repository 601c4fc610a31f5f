package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.thor.app.activity.LauncherActivity;
import com.amazon.gallery.thor.app.activity.LauncherActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that fills the injectable fields of the gallery activities. It does not
 * construct activities: the platform creates them, and each inject method fills the given instance
 * in place and returns it. appComponent and the three Provider fields must all be assigned before
 * any inject method runs, or the first dereference throws a NullPointerException.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    /**
     * Supplies the app-wide bindings. Every checkNotNull below wraps one of its getters, so a null
     * return fails fast with the message shown instead of leaving a null field in the activity.
     */
    public AppComponent appComponent;

    /**
     * get() is called once per injected activity. Whether that yields a shared or fresh instance
     * depends on how the provider is bound, not on this class.
     */
    public Provider<PermissionsManager> providePermissionManagerProvider;

    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

    public Provider<UpsellHelper> provideUpsellHelperProvider;

    /**
     * Fields are set from the topmost type down: the BeanAwareActivity field first, then the
     * PermissionsActivity fields, then the CommonActivity fields. NativeGalleryActivity reuses
     * this same sequence before its own fields, so a new CommonActivity dependency must be added
     * in both methods to keep them in step.
     */
    public final CommonActivity injectCommonActivity(CommonActivity instance) {
        // Throws NullPointerException if the component returns null. Injection stops at that
        // point, and the fields after it stay unset.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        // Only the values taken from Provider fields skip the null check here; their get() result
        // is passed through as returned.
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        // The same account preferences getter also feeds injectAccountSharedPref further down. The
        // two fields receive separate calls, so they hold the same object only if the getter
        // returns one.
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
        // Built through a local helper on every call rather than taken from appComponent or a
        // stored Provider. Each injected activity therefore gets its own result of that helper
        // call.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        // Same pattern as the customer status value: a local helper runs once per injection.
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same instance that was passed in, now populated, so callers may chain on it.
        return instance;
    }

    /**
     * Must repeat every CommonActivity and superclass assignment from injectCommonActivity in the
     * same order. After those, the NativeGalleryActivity-specific fields are set, so by the time
     * its own dependencies land, all inherited ones are already in place.
     */
    public final NativeGalleryActivity injectNativeGalleryActivity(NativeGalleryActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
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
        // Second call to getAccountPreferences in this method, feeding the CommonActivity
        // shared-pref field; the first call fed the PermissionsActivity field.
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        // From here on, only NativeGalleryActivity's own fields are set. A failed null check in
        // this block leaves the inherited fields filled but these unset.
        NativeGalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectTagDao(instance, Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectMediaItemDao(instance, Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        // FreeTime is injected a second time because NativeGalleryActivity declares its own field
        // besides the CommonActivity one. Each assignment makes its own getFreeTime call.
        NativeGalleryActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectPermissionChecker(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(instance, Preconditions.checkNotNull(appComponent.getNativeModuleOptionsProvider(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * LauncherActivity gets only the BeanAwareActivity field and its own fields; none of the
     * PermissionsActivity or CommonActivity fields are set here. Adding a dependency shared with
     * the other activities does not reach this one unless it is listed here too.
     */
    public final LauncherActivity injectLauncherActivity(LauncherActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectDeepLinkMetricsHelper(instance, Preconditions.checkNotNull(appComponent.getDeepLinkMetricsHelper(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectForYouCardManager(instance, Preconditions.checkNotNull(appComponent.getForYouCardManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectNodeVerifier(instance, Preconditions.checkNotNull(appComponent.getNodeVerifier(), "Cannot return null from a non-@Nullable component method"));
        // Takes the same Provider as the CommonActivity path, so what the two activities share
        // follows that provider's binding.
        LauncherActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        // Runs the local helper again, independently of any other activity's injection.
        LauncherActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        return instance;
    }
}

package com.amazon.gallery.thor.dagger;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.thor.app.activity.CantileverWebActivity;
import com.amazon.gallery.thor.app.activity.CantileverWebActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.LauncherActivity;
import com.amazon.gallery.thor.app.activity.LauncherActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.ThorSettingsActivity;
import com.amazon.gallery.thor.app.activity.ThorSettingsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Field injector for four activity types. Each inject method writes dependencies into the activity
 * it is given and returns that same instance. The activity is never created here. Dependencies
 * come either from appComponent getters or from the three Provider fields. All four fields are
 * public and are not set in this class, so they must be assigned before any inject method runs.
 * Otherwise the first use throws NullPointerException.
 */
public final class DaggerActivityComponent implements ActivityComponent {

    public AppComponent appComponent;
    public Provider<PermissionsManager> providePermissionManagerProvider;
    public Provider<UpsellHelper> provideUpsellHelperProvider;
    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

    public final NativeGalleryActivity injectNativeGalleryActivity(NativeGalleryActivity nativeGalleryActivity) {
        // Superclass members are injected before subclass members: BeanAwareActivity first, then
        // PermissionsActivity, then CommonActivity, then NativeGalleryActivity. A subclass
        // injector call placed later overwrites an earlier one for the same field.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        // Each call to get() may return a new instance or a shared one, depending on how the
        // provider is bound. Do not assume identity with the instance handed to another activity.
        // Unlike the appComponent values, this result is not null-checked.
        PermissionsActivity_MembersInjector.injectPermissionsManager(nativeGalleryActivity, (PermissionsManager) this.providePermissionManagerProvider.get());
        // checkNotNull turns a null from a non-@Nullable component method into an immediate
        // NullPointerException with this message. Without it, a null would be stored and fail
        // later at first use.
        PermissionsActivity_MembersInjector.injectAccountPreferences(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));

        // No null check is applied to provider results here or on the upsell helper lines. A null
        // from these providers is stored as is.
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(nativeGalleryActivity, this.provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        // The component method for this value begins with provide rather than get. Only the method
        // name differs; the value is checked for null like every other appComponent value.
        CommonActivity_MembersInjector.injectFamilyMembersCache(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        // The same getAccountPreferences result is injected twice: once here as the account shared
        // pref and once on the PermissionsActivity line as account preferences. Each injection
        // calls the component again, so each field receives what that call returns.
        CommonActivity_MembersInjector.injectAccountSharedPref(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        // getDetermineCustomerStatus, getPhotoContestEligibility and getThisDayAdoptionHelper are
        // helpers on this class, not component methods. Their results are passed through without a
        // null check.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(nativeGalleryActivity, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(nativeGalleryActivity, this.provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(nativeGalleryActivity, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(nativeGalleryActivity, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));

        NativeGalleryActivity_MembersInjector.injectLaunchTimeMetrics(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectTagDao(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectMediaItemDao(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        // FreeTime is injected once through CommonActivity and again here. These are two separate
        // calls into the component, so the two fields hold whatever each call returned.
        NativeGalleryActivity_MembersInjector.injectFreeTime(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFeatureChecker(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectPermissionChecker(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getNativeModuleOptionsProvider(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(nativeGalleryActivity, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return nativeGalleryActivity;
    }

    /**
     * LauncherActivity has no PermissionsActivity or CommonActivity step. Only the
     * BeanAwareActivity member and its own members are set.
     */
    public final LauncherActivity injectLauncherActivity(LauncherActivity launcherActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(launcherActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectFreeTime(launcherActivity, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectAccountStateManager(launcherActivity, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectDeepLinkMetricsHelper(launcherActivity, Preconditions.checkNotNull(appComponent.getDeepLinkMetricsHelper(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectForYouCardManager(launcherActivity, Preconditions.checkNotNull(appComponent.getForYouCardManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectSyncManager(launcherActivity, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectNodeVerifier(launcherActivity, Preconditions.checkNotNull(appComponent.getNodeVerifier(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectUpsellHelper(launcherActivity, this.provideUpsellHelperProvider.get());
        LauncherActivity_MembersInjector.injectThisDayAdoptionHelper(launcherActivity, getThisDayAdoptionHelper());
        return launcherActivity;
    }

    /**
     * CantileverWebActivity gets the BeanAwareActivity member plus seven of its own. It receives
     * no provider-backed values, so only appComponent needs to be set before this method is
     * called.
     */
    public final CantileverWebActivity injectCantileverWebActivity(CantileverWebActivity cantileverWebActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectAccountStateManager(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectDeviceAttributeStore(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getDeviceAttributes(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectNetworkConnectivity(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectDialogManager(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectAuthenticationManager(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectCustomerMetricsInfo(cantileverWebActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        return cantileverWebActivity;
    }

    /**
     * ThorSettingsActivity shares the BeanAwareActivity and PermissionsActivity steps with
     * NativeGalleryActivity but skips CommonActivity. Account preferences are fetched twice here
     * as well, once per field.
     */
    public final ThorSettingsActivity injectThorSettingsActivity(ThorSettingsActivity thorSettingsActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        // The cast matches the provider's declared type, so it does not narrow the value.
        PermissionsActivity_MembersInjector.injectPermissionsManager(thorSettingsActivity, (PermissionsManager) this.providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));

        ThorSettingsActivity_MembersInjector.injectAccountStateManager(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        ThorSettingsActivity_MembersInjector.injectAccountSharedPref(thorSettingsActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        return thorSettingsActivity;
    }

}

package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.activity.AbstractSlideshowActivity;
import com.amazon.gallery.framework.kindle.activity.AbstractSlideshowActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.AdapterFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.BaseFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.ViewFragment;
import com.amazon.gallery.framework.kindle.fragment.ViewFragment_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddFamilyFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddFamilyFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeFinalFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeFinalFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSelectDeviceFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSelectDeviceFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSkipFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSkipFragment_MembersInjector;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds members for the group gallery screens. Fields from the app component are read on every
 * inject call and never cached here, so each call sees whatever that component hands out at that
 * moment. The four Provider fields and appComponent must be set before any inject method runs;
 * they are dereferenced without a null check.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    public AppComponent appComponent;

    /**
     * get() is called once per injected activity, so whether two activities share one
     * PermissionsManager depends on the Provider assigned here, not on this class.
     */
    public Provider<PermissionsManager> providePermissionManagerProvider;

    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

    public Provider<UpsellHelper> provideUpsellHelperProvider;

    public Provider<ActionFactory> provideActionFactoryProvider;

    /**
     * Fills the add-family fragment and returns the same instance, so callers can chain it. Fails
     * with a NullPointerException carrying the message below if the app component yields null for
     * any required dependency; fields injected before the failing one stay set.
     */
    public final SocialPersonalizeAddFamilyFragment injectSocialPersonalizeAddFamilyFragment(SocialPersonalizeAddFamilyFragment instance) {
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        // The metrics helper and the personalization DAO come from local factory methods rather
        // than the app component, so they carry no null check at this point.
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectDevicePersonalizationDao(instance, getDevicePersonalizationDao());
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only two members are set here; the fragment must not rely on anything else being injected by
     * this component.
     */
    public final SocialPersonalizeFinalFragment injectSocialPersonalizeFinalFragment(SocialPersonalizeFinalFragment instance) {
        SocialPersonalizeFinalFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        SocialPersonalizeFinalFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The select-device and skip fragments need only the metrics helper, so each gets one injector
     * call.
     */
    public final SocialPersonalizeSelectDeviceFragment injectSocialPersonalizeSelectDeviceFragment(SocialPersonalizeSelectDeviceFragment instance) {
        SocialPersonalizeSelectDeviceFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        return instance;
    }

    public final SocialPersonalizeSkipFragment injectSocialPersonalizeSkipFragment(SocialPersonalizeSkipFragment instance) {
        SocialPersonalizeSkipFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        return instance;
    }

    /**
     * Injection runs from the base class outward: bean-aware activity, permissions activity,
     * common activity, native gallery activity, then the slideshow activity itself. A member set
     * by an earlier injector can be overwritten by a later one with the same target, so keep this
     * order when adding members.
     */
    public final AbstractSlideshowActivity injectAbstractSlideshowActivity(AbstractSlideshowActivity instance) {
        // Every Preconditions.checkNotNull call throws a NullPointerException with the given
        // message when the app component returns null, which stops injection partway through the
        // activity.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        // Three members in this method come from Provider fields instead of the app component;
        // each get() happens at injection time, once per activity.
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
        // Account preferences are fetched a second time for a different field of the common
        // activity; both fields receive what getAccountPreferences returns at each call.
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        // Customer status, photo contest eligibility and the This Day adoption helper are built by
        // local methods and passed without a null check.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectTagDao(instance, Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectMediaItemDao(instance, Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        // Free time is injected again for the native gallery layer, separately from the common
        // activity field set above.
        NativeGalleryActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectPermissionChecker(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(instance, Preconditions.checkNotNull(appComponent.getNativeModuleOptionsProvider(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        // The slideshow-specific members go last, after all inherited members are in place.
        AbstractSlideshowActivity_MembersInjector.injectScreenModeManager(instance, Preconditions.checkNotNull(appComponent.getScreenModeManager(), "Cannot return null from a non-@Nullable component method"));
        AbstractSlideshowActivity_MembersInjector.injectSlideshowPreferenceTracker(instance, Preconditions.checkNotNull(appComponent.getSlideshowPreferenceTracker(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills a view fragment from its base fragment up through adapter fragment to view fragment.
     * The global bus helper is injected twice, once for the adapter layer and once for the view
     * layer, and both receive the app component's helper.
     */
    public final ViewFragment injectViewFragment(ViewFragment instance) {
        BaseFragment_MembersInjector.injectMFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragment_MembersInjector.injectMScreenModeManager(instance, Preconditions.checkNotNull(appComponent.getScreenModeManager(), "Cannot return null from a non-@Nullable component method"));
        AdapterFragment_MembersInjector.injectSearchDataStore(instance, Preconditions.checkNotNull(appComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        AdapterFragment_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        AdapterFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        ViewFragment_MembersInjector.injectMLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        // The action factory comes from a Provider and is fetched once per fragment injection.
        ViewFragment_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        ViewFragment_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        ViewFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}

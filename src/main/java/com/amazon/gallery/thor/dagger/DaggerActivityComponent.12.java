package com.amazon.gallery.thor.dagger;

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
 * Implements ActivityComponent by writing dependencies into activities and fragments through their
 * Dagger MembersInjector helpers. Every inject method reads appComponent and the four providers
 * below without checking them, so all five fields must be assigned before any inject method runs.
 * Otherwise the first access throws a NullPointerException.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Source of the app-wide dependencies. Each getter result used below is passed through
     * Preconditions.checkNotNull, so a null from any of them fails the injection immediately
     * rather than leaving a null field.
     */
    public AppComponent appComponent;

    /**
     * A new get() is called for each injection. Whether callers share one UpsellHelper depends on
     * how this provider was built.
     */
    public Provider<UpsellHelper> provideUpsellHelperProvider;

    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

    public Provider<PermissionsManager> providePermissionManagerProvider;

    public Provider<ActionFactory> provideActionFactoryProvider;

    /**
     * Each inject method returns the same instance it was given, so calls can be chained.
     */
    public final SocialPersonalizeFinalFragment injectSocialPersonalizeFinalFragment(SocialPersonalizeFinalFragment instance) {
        SocialPersonalizeFinalFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        // A null bus helper throws NullPointerException after the metrics helper has already been
        // set. The fragment is then left partly injected.
        SocialPersonalizeFinalFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only the metrics helper is injected here, unlike the final fragment, which also gets the
     * global bus helper.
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
     * Fields are injected from the topmost ancestor class down to AbstractSlideshowActivity
     * itself: BeanAware, Permissions, Common, NativeGallery, then Slideshow. Keep this order when
     * adding a level, so that ancestor fields are filled before the subclass's own.
     */
    public final AbstractSlideshowActivity injectAbstractSlideshowActivity(AbstractSlideshowActivity instance) {
        // Every checkNotNull below throws NullPointerException with the given message when the
        // component method returns null. Steps before the failing one stay applied, and steps
        // after it are skipped.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        // This provider is read once per activity injection, separately from appComponent.
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        // getAccountPreferences is also injected again later as the CommonActivity account shared
        // preference. That makes two calls, one for each class level's field.
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        // These come from this component's own providers rather than from appComponent, so they
        // are resolved per call of get().
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(instance, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        // This is a second getAccountPreferences call, which fills CommonActivity's field as
        // distinct from PermissionsActivity's.
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        // getDetermineCustomerStatus, getPhotoContestEligibility and getThisDayAdoptionHelper are
        // values built by this component. They do not pass through checkNotNull here.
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
        // getFreeTime is injected a second time, here for the NativeGalleryActivity field, after
        // the CommonActivity one. Each class level receives its own call.
        NativeGalleryActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectPermissionChecker(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(instance, Preconditions.checkNotNull(appComponent.getNativeModuleOptionsProvider(), "Cannot return null from a non-@Nullable component method"));
        // The global bus helper is fetched per injection. Nothing here caches it between
        // activities.
        NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        AbstractSlideshowActivity_MembersInjector.injectScreenModeManager(instance, Preconditions.checkNotNull(appComponent.getScreenModeManager(), "Cannot return null from a non-@Nullable component method"));
        AbstractSlideshowActivity_MembersInjector.injectSlideshowPreferenceTracker(instance, Preconditions.checkNotNull(appComponent.getSlideshowPreferenceTracker(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * As with the slideshow activity, injection proceeds from the base class downward:
     * BaseFragment, AdapterFragment, then ViewFragment.
     */
    public final ViewFragment injectViewFragment(ViewFragment instance) {
        BaseFragment_MembersInjector.injectMFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragment_MembersInjector.injectMScreenModeManager(instance, Preconditions.checkNotNull(appComponent.getScreenModeManager(), "Cannot return null from a non-@Nullable component method"));
        AdapterFragment_MembersInjector.injectSearchDataStore(instance, Preconditions.checkNotNull(appComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        AdapterFragment_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        // getGlobalBusHelper is called twice in this method, here and for the ViewFragment field
        // below. The two fields receive whatever each call returns.
        AdapterFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        ViewFragment_MembersInjector.injectMLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        // This is the only provider-backed dependency for the fragment. A fresh get() is made on
        // each injection.
        ViewFragment_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
        ViewFragment_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        ViewFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}

package com.amazon.gallery.thor.dagger;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogFragment;
import com.amazon.gallery.framework.gallery.widget.TagCoverViewFactory;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.activity.AbstractSlideshowActivity;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.SingleViewActivity;
import com.amazon.gallery.framework.kindle.fragment.ViewFragment;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.framework.ui.menu.GalleryNodeFaceMenu;
import com.amazon.gallery.thor.app.activity.ContactBookSettingsActivity;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity;
import com.amazon.gallery.thor.app.activity.ThorActionBar;
import com.amazon.gallery.thor.app.fragment.personalization.collections.PersonalizeDeviceFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceListFragment;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.actions.GroupUploadCancelDialogFragment;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingFragment;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetActivity;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
import com.amazon.gallery.thor.onboarding.DailyMemoriesBottomSheetFragment;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeConfirmActivity;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeFTUEActivity;
import com.amazon.gallery.thor.onboarding.GroupLandingFTUEActivity;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenFTUEActivity;
import com.amazon.gallery.thor.onboarding.SocialDevicePersonalizeActivity;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddFamilyFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddPhotosFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeDailyMemoryFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeFinalFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSelectDeviceFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeSkipFragment;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences_MembersInjector;
import com.amazon.reactnative.activity.ReactActivity;
import com.amazon.reactnative.nativemodule.SharingNativeModule;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger activity-scoped component: each inject(...) override forwards to a matching injectX
 * helper, and the getters hand out values from the provider fields below. Scoped dependencies come
 * from these providers, and everything else is fetched from appComponent on every injection.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Parent component that supplies the app-wide dependencies. It must be assigned before any
   * inject or getter call, because every helper dereferences it and a null here fails with
   * NullPointerException on the first injection.
   */
  public AppComponent appComponent;

  /**
   * Activity-level bindings. Each get() may return a shared or a fresh instance depending on how
   * the provider was built, so callers should not assume identity across injections.
   */
  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  public Provider<ActionFactory> provideActionFactoryProvider;

  public Provider<PermissionsManager> providePermissionManagerProvider;

  public Provider<RemoteConfigurationView> provideRemoteConfigurationViewProvider;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  @Override
  public void inject(final PersonalizeDeviceFragment personalizeDeviceFragment) {
    injectPersonalizeDeviceFragment(personalizeDeviceFragment);
  }

  @Override
  public void inject(final DevicePersonalizeConfirmActivity devicePersonalizeConfirmActivity) {
    injectDevicePersonalizeConfirmActivity(devicePersonalizeConfirmActivity);
  }

  @Override
  public void inject(final GroupLandingFTUEActivity groupLandingFTUEActivity) {
    injectGroupLandingFTUEActivity(groupLandingFTUEActivity);
  }

  @Override
  public void inject(final SharedHomeScreenFTUEActivity sharedHomeScreenFTUEActivity) {
    injectSharedHomeScreenFTUEActivity(sharedHomeScreenFTUEActivity);
  }

  @Override
  public void inject(final DevicePersonalizeFTUEActivity devicePersonalizeFTUEActivity) {
    injectDevicePersonalizeFTUEActivity(devicePersonalizeFTUEActivity);
  }

  @Override
  public void inject(final SocialDevicePersonalizeActivity socialDevicePersonalizeActivity) {
    injectSocialDevicePersonalizeActivity(socialDevicePersonalizeActivity);
  }

  @Override
  public void inject(final SocialPersonalizeDailyMemoryFragment socialPersonalizeDailyMemoryFragment) {
    injectSocialPersonalizeDailyMemoryFragment(socialPersonalizeDailyMemoryFragment);
  }

  @Override
  public void inject(final SocialPersonalizeAddPhotosFragment socialPersonalizeAddPhotosFragment) {
    injectSocialPersonalizeAddPhotosFragment(socialPersonalizeAddPhotosFragment);
  }

  @Override
  public void inject(final SocialPersonalizeAddFamilyFragment socialPersonalizeAddFamilyFragment) {
    injectSocialPersonalizeAddFamilyFragment(socialPersonalizeAddFamilyFragment);
  }

  @Override
  public void inject(final SocialPersonalizeFinalFragment socialPersonalizeFinalFragment) {
    injectSocialPersonalizeFinalFragment(socialPersonalizeFinalFragment);
  }

  @Override
  public void inject(final SocialPersonalizeSelectDeviceFragment socialPersonalizeSelectDeviceFragment) {
    injectSocialPersonalizeSelectDeviceFragment(socialPersonalizeSelectDeviceFragment);
  }

  @Override
  public void inject(final SocialPersonalizeSkipFragment socialPersonalizeSkipFragment) {
    injectSocialPersonalizeSkipFragment(socialPersonalizeSkipFragment);
  }

  @Override
  public void inject(final AbstractSlideshowActivity abstractSlideshowActivity) {
    injectAbstractSlideshowActivity(abstractSlideshowActivity);
  }

  @Override
  public void inject(final ViewFragment viewFragment) {
    injectViewFragment(viewFragment);
  }

  @Override
  public void inject(final SingleViewActivity singleViewActivity) {
    injectSingleViewActivity(singleViewActivity);
  }

  @Override
  public void inject(final GroupUploadCancelDialogFragment groupUploadCancelDialogFragment) {
    injectGroupUploadCancelDialogFragment(groupUploadCancelDialogFragment);
  }

  @Override
  public void inject(final GroupShareLandingActivity groupShareLandingActivity) {
    injectGroupShareLandingActivity(groupShareLandingActivity);
  }

  @Override
  public void inject(final GroupShareLandingFragment groupShareLandingFragment) {
    injectGroupShareLandingFragment(groupShareLandingFragment);
  }

  @Override
  public void inject(final ActionFactory actionFactory) {
    injectActionFactory(actionFactory);
  }

  @Override
  public void inject(final MediaItemContextBar mediaItemContextBar) {
    injectMediaItemContextBar(mediaItemContextBar);
  }

  @Override
  public void inject(final ThorActionBar thorActionBar) {
    injectThorActionBar(thorActionBar);
  }

  @Override
  public void inject(final TagCoverViewFactory tagCoverViewFactory) {
    injectTagCoverViewFactory(tagCoverViewFactory);
  }

  @Override
  public void inject(final TagContextBar tagContextBar) {
    injectTagContextBar(tagContextBar);
  }

  @Override
  public void inject(final ReactActivity reactActivity) {
    injectReactActivity(reactActivity);
  }

  @Override
  public void inject(final GalleryFaceContextBar galleryFaceContextBar) {
    injectGalleryFaceContextBar(galleryFaceContextBar);
  }

  @Override
  public void inject(final CloudFolderContextBar cloudFolderContextBar) {
    injectCloudFolderContextBar(cloudFolderContextBar);
  }

  @Override
  public void inject(final GalleryNodeFaceMenu galleryNodeFaceMenu) {
    injectGalleryNodeFaceMenu(galleryNodeFaceMenu);
  }

  @Override
  public void inject(final GroupContextBar groupContextBar) {
    injectGroupContextBar(groupContextBar);
  }

  @Override
  public void inject(final ShareDialogFragment shareDialogFragment) {
    injectShareDialogFragment(shareDialogFragment);
  }

  @Override
  public void inject(final SharingNativeModule sharingNativeModule) {
    injectSharingNativeModule(sharingNativeModule);
  }

  @Override
  public void inject(final SearchResultsViewModel searchResultsViewModel) {
    injectSearchResultsViewModel(searchResultsViewModel);
  }

  @Override
  public void inject(final DailyMemoriesBottomSheetFragment dailyMemoriesBottomSheetFragment) {
    injectDailyMemoriesBottomSheetFragment(dailyMemoriesBottomSheetFragment);
  }

  @Override
  public void inject(final DeviceListFragment deviceListFragment) {
    injectDeviceListFragment(deviceListFragment);
  }

  @Override
  public void inject(final ContactBookSettingsActivity contactBookSettingsActivity) {
    injectContactBookSettingsActivity(contactBookSettingsActivity);
  }

  @Override
  public void inject(final PhotoContestActivity photoContestActivity) {
    injectPhotoContestActivity(photoContestActivity);
  }

  @Override
  public void inject(final FTUEPermissionAutoResetActivity ftuePermissionAutoResetActivity) {
    injectFTUEPermissionAutoResetActivity(ftuePermissionAutoResetActivity);
  }

  /**
   * Resolved through the provider on every call rather than cached in a field, so repeated calls
   * follow whatever scoping the provider applies.
   */
  @Override
  public ActionFactory getActionFactory() {
    return provideActionFactoryProvider.get();
  }

  @Override
  public RemoteConfigurationView getRemoteConfigurationView() {
    return provideRemoteConfigurationViewProvider.get();
  }

  /**
   * Fills the fields declared on the BeanAwareActivity and PermissionsActivity levels and returns
   * the same instance so calls can be chained. CommonActivity repeats these five steps in the same
   * order before its own fields.
   */
  public final PermissionsActivity injectPermissionsActivity(final PermissionsActivity activity) {
    // Every appComponent getter is wrapped in checkNotNull. A null from the parent throws
    // NullPointerException with this message at injection time, instead of leaving a null field to
    // fail later inside the activity.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(activity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    // Comes from this component's provider rather than appComponent, so it is not null-checked
    // here.
    PermissionsActivity_MembersInjector.injectPermissionsManager(activity, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(activity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(activity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(activity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Injects only the account preferences. The same non-null rule applies, and the argument is
   * returned unchanged.
   */
  public final DetermineCustomerStatusSharedPreferences injectDetermineCustomerStatusSharedPreferences(final DetermineCustomerStatusSharedPreferences preferences) {
    DetermineCustomerStatusSharedPreferences_MembersInjector.injectAccountPreferences(preferences, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    return preferences;
  }

  /**
   * Injects the full chain: first the superclass fields (launch metrics, then the
   * PermissionsActivity fields), then the CommonActivity fields. Any new superclass injection must
   * be added here as well as in injectPermissionsActivity, or CommonActivity instances will miss
   * it.
   */
  public final CommonActivity injectCommonActivity(final CommonActivity activity) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(activity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(activity, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(activity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(activity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(activity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    // Activity-scoped value, taken from the local provider instead of the parent component.
    CommonActivity_MembersInjector.injectAutoSaveDialogContainer(activity, provideAutoSaveDialogContainerProvider.get());
    CommonActivity_MembersInjector.injectGalleryUploadManager(activity, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectParentalControl(activity, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
    // The field is named for an account manager, but it receives the account state manager from
    // the parent.
    CommonActivity_MembersInjector.injectAccountManager(activity, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectProfiler(activity, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectAuthenticationManager(activity, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectNetworkConnectivity(activity, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectSyncManager(activity, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectFamilyMembersCache(activity, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
    // Account preferences are requested a second time for a different field. Each
    // getAccountPreferences() call is separate, so whether the two fields share one object depends
    // on the parent's binding.
    CommonActivity_MembersInjector.injectAccountSharedPref(activity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectDialogManager(activity, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectPhotosDemoManager(activity, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectGroupMemberHelper(activity, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectFreeTime(activity, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectOnboardingManager(activity, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
    // Built by a helper on this component rather than taken directly from the parent, like the
    // photo contest and adoption helpers below.
    CommonActivity_MembersInjector.injectDetermineCustomerStatus(activity, getDetermineCustomerStatus());
    CommonActivity_MembersInjector.injectReferralEligibilityManager(activity, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));

    CommonActivity_MembersInjector.injectModalHelper(activity, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
    // Activity-scoped upsell helper from the local provider, with no null check.
    CommonActivity_MembersInjector.injectUpsellHelper(activity, provideUpsellHelperProvider.get());

    // Built through local factory methods, so its construction rules live in this component rather
    // than in appComponent.
    CommonActivity_MembersInjector.injectPhotoContestEligibility(activity, getPhotoContestEligibility());
    CommonActivity_MembersInjector.injectThisDayAdoptionHelper(activity, getThisDayAdoptionHelper());
    // Last injection step. Once it finishes, every field set by this method is non-null except
    // those filled from local providers or helper methods, which are not checked.
    CommonActivity_MembersInjector.injectPermissionAutoResetHelper(activity, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }
}

package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.thor.app.fragment.personalization.collections.DpsCollectionViewFragment;
import com.amazon.gallery.thor.app.fragment.personalization.collections.DpsCollectionViewFragment_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.collections.PersonalizeDeviceFragment;
import com.amazon.gallery.thor.app.fragment.personalization.collections.PersonalizeDeviceFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeConfirmActivity;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeConfirmActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeFTUEActivity;
import com.amazon.gallery.thor.onboarding.FTUEActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.GroupLandingFTUEActivity;
import com.amazon.gallery.thor.onboarding.GroupLandingFTUEActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenFTUEActivity;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenFTUEActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialDevicePersonalizeActivity;
import com.amazon.gallery.thor.onboarding.SocialDevicePersonalizeActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddPhotosFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddPhotosFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeDailyMemoryFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeDailyMemoryFragment_MembersInjector;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Members-injection component for the group gallery and personalization onboarding screens. Each
 * inject method fills the fields of an instance the platform has already created and hands back
 * that same instance, so it suits activities and fragments whose constructors the component does
 * not call.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  /**
   * Upstream component that supplies app-wide objects. It must be set before any inject method
   * runs; otherwise the first getter call throws a NullPointerException.
   */
  public AppComponent appComponent;

  /**
   * Provider fields are read with get() on every injection. Whether two screens share one
   * PermissionsManager depends on how the provider was built, not on this class.
   */
  public Provider<PermissionsManager> providePermissionManagerProvider;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  public Provider<MessageMailbox> messageMailboxProvider;

  public Provider<Toaster> provideToasterProvider;

  /**
   * Injects only the fragment's own fields; no inherited injector is called here. Every value from
   * appComponent goes through checkNotNull, so a null from the upstream component fails injection
   * at once rather than later inside the fragment.
   */
  public final DpsCollectionViewFragment injectDpsCollectionViewFragment(
      DpsCollectionViewFragment instance) {
    DpsCollectionViewFragment_MembersInjector.injectDpsDao(instance, getDevicePersonalizationDao());
    // checkNotNull throws a NullPointerException carrying this message when the upstream component
    // returns null. The same guard wraps every appComponent getter in this class.
    DpsCollectionViewFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    DpsCollectionViewFragment_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    DpsCollectionViewFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    DpsCollectionViewFragment_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same pattern as the collection view fragment, with a settings presenter, logger and auto-save
   * manager added. Injection order only matters if an injector method has side effects; each call
   * just sets one field.
   */
  public final PersonalizeDeviceFragment injectPersonalizeDeviceFragment(
      PersonalizeDeviceFragment instance) {
    PersonalizeDeviceFragment_MembersInjector.injectDpsDao(instance, getDevicePersonalizationDao());
    PersonalizeDeviceFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    PersonalizeDeviceFragment_MembersInjector.injectSettingsPresenter(instance, getDevicePersonalizationSettingsPresenter());
    PersonalizeDeviceFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    PersonalizeDeviceFragment_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    PersonalizeDeviceFragment_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    PersonalizeDeviceFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Activity injection runs from the most basic type up. BeanAwareActivity fields come first, then
   * PermissionsActivity fields, then the activity's own fields. An activity that extends
   * PermissionsActivity needs all of the shared calls, or its inherited fields stay null.
   */
  public final DevicePersonalizeConfirmActivity injectDevicePersonalizeConfirmActivity(
      DevicePersonalizeConfirmActivity instance) {
    // Base-class field shared by every activity injected here. If it is dropped, launch metrics
    // are missing in each activity.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    // Calls the provider for each injection rather than caching a value in this component.
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    // The message mailbox comes from a provider owned by this component, unlike the appComponent
    // getters. No null check is applied to provider results.
    DevicePersonalizeConfirmActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    DevicePersonalizeConfirmActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    DevicePersonalizeConfirmActivity_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    DevicePersonalizeConfirmActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
    return instance;
  }

  /**
   * Adds the FTUEActivity layer between PermissionsActivity and the concrete class. Any new FTUE
   * screen should repeat the shared BeanAware, Permissions and FTUE calls in this order.
   */
  public final GroupLandingFTUEActivity injectGroupLandingFTUEActivity(
      GroupLandingFTUEActivity instance) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    // The FTUE sharedPreferences field receives the same account preferences object that
    // PermissionsActivity gets just above. Both fields point at one instance of account-scoped
    // preferences.
    FTUEActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    FTUEActivity_MembersInjector.injectWeblabManager(instance, Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"));
    GroupLandingFTUEActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
    return instance;
  }

  /**
   * Same chain as the group landing activity. It adds the onboarding DAO and a toaster, which is
   * the only consumer of provideToasterProvider in this class.
   */
  public final SharedHomeScreenFTUEActivity injectSharedHomeScreenFTUEActivity(
      SharedHomeScreenFTUEActivity instance) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    FTUEActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    FTUEActivity_MembersInjector.injectWeblabManager(instance, Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"));
    SharedHomeScreenFTUEActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
    SharedHomeScreenFTUEActivity_MembersInjector.injectToaster(instance, provideToasterProvider.get());
    return instance;
  }

  /**
   * Fills only the inherited BeanAware, Permissions and FTUE fields. The concrete activity
   * declares no injected fields of its own here.
   */
  public final DevicePersonalizeFTUEActivity injectDevicePersonalizeFTUEActivity(
      DevicePersonalizeFTUEActivity instance) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    FTUEActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    FTUEActivity_MembersInjector.injectWeblabManager(instance, Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Extends PermissionsActivity without the FTUE layer, so no upsell helper or weblab manager is
   * injected. The social personalization metrics helper is used instead of the device one.
   */
  public final SocialDevicePersonalizeActivity injectSocialDevicePersonalizeActivity(
      SocialDevicePersonalizeActivity instance) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    SocialDevicePersonalizeActivity_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
    // The groups DAO comes through provideGroupsDAO on the upstream component, which is named
    // unlike the other getters. It gets the same non-null guard.
    SocialDevicePersonalizeActivity_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
    SocialDevicePersonalizeActivity_MembersInjector.injectAlexaContactsOptInHelper(instance, getAlexaContactsOptInHelper());
    SocialDevicePersonalizeActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment injection has no base-class calls here. Only the fragment's own fields are set, and
   * any fields on a superclass would stay unset.
   */
  public final SocialPersonalizeDailyMemoryFragment injectSocialPersonalizeDailyMemoryFragment(
      SocialPersonalizeDailyMemoryFragment instance) {
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    SocialPersonalizeDailyMemoryFragment_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
    return instance;
  }

  /**
   * Smallest injector in the class. The mailbox, bus helper, connectivity and social metrics
   * helper must all be available before the fragment uses them, since nothing else sets these
   * fields.
   */
  public final SocialPersonalizeAddPhotosFragment injectSocialPersonalizeAddPhotosFragment(
      SocialPersonalizeAddPhotosFragment instance) {
    SocialPersonalizeAddPhotosFragment_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    SocialPersonalizeAddPhotosFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    SocialPersonalizeAddPhotosFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    SocialPersonalizeAddPhotosFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
    return instance;
  }
}

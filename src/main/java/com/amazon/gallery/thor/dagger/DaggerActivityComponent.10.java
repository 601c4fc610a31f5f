package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.collections.DpsCollectionViewFragment;
import com.amazon.gallery.thor.app.fragment.personalization.collections.DpsCollectionViewFragment_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePickerBottomSheetFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePickerBottomSheetFragment_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionConfirmationDialog;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionConfirmationDialog_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper_Factory;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.onboarding.ImageRecognitionBottomSheetFragment;
import com.amazon.gallery.thor.onboarding.ImageRecognitionBottomSheetFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.TabletOnboardingActivity;
import com.amazon.gallery.thor.onboarding.TabletOnboardingActivity_MembersInjector;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for activity-scoped injection; most dependencies come from appComponent, a few
 * from the provider fields, and some from get...() helpers on this class. Each inject method fills
 * one target's fields and returns the same instance it was given.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Each Provider field is read with get() once per injection, so whether two targets share an
   * instance depends on the binding behind the provider, not on this class.
   */
  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  public Provider<MessageMailbox> messageMailboxProvider;

  public Provider<PermissionsManager> providePermissionManagerProvider;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  /**
   * Every appComponent getter below is wrapped in Preconditions.checkNotNull, so a null from any
   * of them throws at injection time instead of leaving a null field.
   */
  public AppComponent appComponent;

  /**
   * Injection runs from the most general supertype to the most specific: BeanAwareActivity fields,
   * then PermissionsActivity, then TabletOnboardingActivity. Keep that order when adding members
   * so that subclass setters can rely on superclass fields already being set.
   */
  public final TabletOnboardingActivity injectTabletOnboardingActivity(
      TabletOnboardingActivity instance) {
    // The message passed to checkNotNull is the text of the NullPointerException thrown when the
    // component method returns null.
    BeanAwareActivity_MembersInjector
        .injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector
        .injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    // These values come from helper methods on this class rather than from appComponent, so any
    // null check is up to those helpers.
    TabletOnboardingActivity_MembersInjector
        .injectCustomer3PAppInfoDAO(instance, getCustomer3PAppInfoDAO());
    TabletOnboardingActivity_MembersInjector
        .injectOnboardingSetupMetricsHelper(instance, getOnboardingSetupMetricsHelper());
    TabletOnboardingActivity_MembersInjector
        .injectRemoteConfigurationViewModel(instance, getOnboardingRemoteConfigurationViewModel());
    TabletOnboardingActivity_MembersInjector
        .injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    // A new SoftKeyboardHelper is built straight from its factory on each injection, so it is
    // never shared with other targets.
    TabletOnboardingActivity_MembersInjector
        .injectSoftKeyboardHelper(instance, SoftKeyboardHelper_Factory.newSoftKeyboardHelper());
    TabletOnboardingActivity_MembersInjector
        .injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    TabletOnboardingActivity_MembersInjector
        .injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    TabletOnboardingActivity_MembersInjector
        .injectPandaCalls(instance, Preconditions.checkNotNull(appComponent.getPandaCalls(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This fragment is injected only from appComponent, so it does not touch the provider fields. It
   * still needs appComponent set.
   */
  public final ImageRecognitionBottomSheetFragment injectImageRecognitionBottomSheetFragment(
      ImageRecognitionBottomSheetFragment instance) {
    ImageRecognitionBottomSheetFragment_MembersInjector
        .injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector
        .injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector
        .injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector
        .injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector
        .injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter and adapter come from helper methods on this class, so they are built here
   * rather than taken from appComponent.
   */
  public final DevicePickerBottomSheetFragment injectDevicePickerBottomSheetFragment(
      DevicePickerBottomSheetFragment instance) {
    DevicePickerBottomSheetFragment_MembersInjector
        .injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    DevicePickerBottomSheetFragment_MembersInjector
        .injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    DevicePickerBottomSheetFragment_MembersInjector
        .injectPresenter(instance, getPersonalizedDevicePresenter());
    DevicePickerBottomSheetFragment_MembersInjector
        .injectAdapter(instance, getPersonalizedDeviceBottomSheetAdapter());
    return instance;
  }

  /**
   * The metrics helper is obtained through the same helper used for DevicePersonalizationActivity
   * and DpsCollectionViewFragment. Any sharing between them depends on how that helper builds it.
   */
  public final UpdateDeviceCollectionSpinnerDialog injectUpdateDeviceCollectionSpinnerDialog(
      UpdateDeviceCollectionSpinnerDialog instance) {
    UpdateDeviceCollectionSpinnerDialog_MembersInjector
        .injectDpsDao(instance, getDevicePersonalizationDao());
    UpdateDeviceCollectionSpinnerDialog_MembersInjector
        .injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    UpdateDeviceCollectionSpinnerDialog_MembersInjector
        .injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    UpdateDeviceCollectionSpinnerDialog_MembersInjector
        .injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    return instance;
  }

  /**
   * This dialog needs only network connectivity, but a null from appComponent still throws here.
   */
  public final UpdateDeviceCollectionConfirmationDialog injectUpdateDeviceCollectionConfirmationDialog(
      UpdateDeviceCollectionConfirmationDialog instance) {
    UpdateDeviceCollectionConfirmationDialog_MembersInjector
        .injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injection order follows the class hierarchy: BeanAwareActivity, then PermissionsActivity, then
   * CommonActivity, then DevicePersonalizationActivity. Within that, the CommonActivity block
   * comes before the activity's own members.
   */
  public final DevicePersonalizationActivity injectDevicePersonalizationActivity(
      DevicePersonalizationActivity instance) {
    BeanAwareActivity_MembersInjector
        .injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector
        .injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector
        .injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    // This is the only target that draws from provideAutoSaveDialogContainerProvider, and the only
    // one here that goes through the CommonActivity injector.
    CommonActivity_MembersInjector
        .injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
    CommonActivity_MembersInjector
        .injectGalleryUploadManager(instance, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectParentalControl(instance, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
    // The CommonActivity account manager and the fragments' AccountStateManager are both read from
    // getAccountStateManager().
    CommonActivity_MembersInjector
        .injectAccountManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectAuthenticationManager(instance, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
    // This is the same getAccountPreferences() value that was injected as PermissionsActivity
    // account preferences above, set into a second field.
    CommonActivity_MembersInjector
        .injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
    // getDetermineCustomerStatus() is called here and again for TabletOnboardingActivity. Each
    // call may give a separate instance.
    CommonActivity_MembersInjector
        .injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    CommonActivity_MembersInjector
        .injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector
        .injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    CommonActivity_MembersInjector
        .injectPhotoContestEligibility(instance, getPhotoContestEligibility());
    CommonActivity_MembersInjector
        .injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
    CommonActivity_MembersInjector
        .injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
    DevicePersonalizationActivity_MembersInjector
        .injectMessageMailbox(instance, messageMailboxProvider.get());
    // Network connectivity is also injected above through the CommonActivity injector. The
    // activity gets its own field set from the same appComponent call.
    DevicePersonalizationActivity_MembersInjector
        .injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    DevicePersonalizationActivity_MembersInjector
        .injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    return instance;
  }

  /**
   * This fragment shares the DAO and metrics-helper helpers with the device-collection dialogs.
   */
  public final DpsCollectionViewFragment injectDpsCollectionViewFragment(
      DpsCollectionViewFragment instance) {
    DpsCollectionViewFragment_MembersInjector
        .injectDpsDao(instance, getDevicePersonalizationDao());
    DpsCollectionViewFragment_MembersInjector
        .injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    DpsCollectionViewFragment_MembersInjector
        .injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    DpsCollectionViewFragment_MembersInjector
        .injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    DpsCollectionViewFragment_MembersInjector
        .injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}

package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationActivity_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePickerBottomSheetFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePickerBottomSheetFragment_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionConfirmationDialog;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionConfirmationDialog_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper_Factory;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.onboarding.ImageRecognitionBottomSheetFragment;
import com.amazon.gallery.thor.onboarding.ImageRecognitionBottomSheetFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.TabletOnboardingActivity;
import com.amazon.gallery.thor.onboarding.TabletOnboardingActivity_MembersInjector;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.reactnative.activity.OnBoardingActivity;
import com.amazon.reactnative.activity.OnBoardingActivity_MembersInjector;
import com.amazon.reactnative.activity.ReactActivity_MembersInjector;
import com.amazon.reactnative.activity.ReactBehavior;
import com.amazon.reactnative.activity.ReactErrorView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Member injector for the group gallery graph. Each inject method fills a screen that was created
 * elsewhere, then hands back the same instance, so callers can inject and use it in one
 * expression. Bindings come from two places: objects exported by appComponent, and the Provider
 * fields held on this component.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  public Provider<MessageMailbox> messageMailboxProvider;

  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  public Provider<PermissionsManager> providePermissionManagerProvider;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  public Provider<ReactBehavior> reactBehaviorProvider;

  public Provider<ReactErrorView> reactErrorViewProvider;

  public AppComponent appComponent;

  public final OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
    // The injectors run in superclass-first order: BeanAwareActivity, then PermissionsActivity,
    // then ReactActivity, then OnBoardingActivity. A new subclass binding belongs after the
    // bindings of its parents, so that parent fields are set before the subclass's own ones.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    // Provider fields are read with get() on every injection. Whether two screens share one
    // instance depends on each provider's scoping, which this class does not decide. All six
    // Provider fields and appComponent must be assigned before any inject method runs, or the
    // first get() or getter throws.
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectReactInitializer(instance, Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    ReactActivity_MembersInjector.injectErrorView(instance, reactErrorViewProvider.get());
    ReactActivity_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    // getReactBaseView() and the other get...() helpers on this class build their object on each
    // call, with no caching in this method. Two screens injected one after the other can therefore
    // receive separate instances.
    ReactActivity_MembersInjector.injectReactBaseView(instance, getReactBaseView());
    ReactActivity_MembersInjector.injectReactBehavior(instance, reactBehaviorProvider.get());
    ReactActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    OnBoardingActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    return instance;
  }

  public final TabletOnboardingActivity injectTabletOnboardingActivity(
      TabletOnboardingActivity instance) {
    // These four PermissionsActivity-level bindings are the same as in the other activity
    // injectors. A change to the shared base class has to be mirrored in every activity method
    // here.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    TabletOnboardingActivity_MembersInjector.injectCustomer3PAppInfoDAO(instance, getCustomer3PAppInfoDAO());
    TabletOnboardingActivity_MembersInjector.injectOnboardingSetupMetricsHelper(instance, getOnboardingSetupMetricsHelper());
    TabletOnboardingActivity_MembersInjector.injectRemoteConfigurationViewModel(instance, getOnboardingRemoteConfigurationViewModel());
    TabletOnboardingActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    // SoftKeyboardHelper comes straight from its factory, not from a provider or appComponent.
    // Each injected activity gets a new helper.
    TabletOnboardingActivity_MembersInjector.injectSoftKeyboardHelper(instance, SoftKeyboardHelper_Factory.newSoftKeyboardHelper());
    // The BFF client is checked against null here just as in the fragment injector. Both screens
    // fail the same way if appComponent does not supply it.
    TabletOnboardingActivity_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    TabletOnboardingActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    TabletOnboardingActivity_MembersInjector.injectPandaCalls(instance, Preconditions.checkNotNull(appComponent.getPandaCalls(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final ImageRecognitionBottomSheetFragment injectImageRecognitionBottomSheetFragment(
      ImageRecognitionBottomSheetFragment instance) {
    // Fragments have no activity base class, so only their own fields are injected. None of the
    // shared activity bindings apply to them.
    ImageRecognitionBottomSheetFragment_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector.injectAccountStateManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    ImageRecognitionBottomSheetFragment_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final DevicePickerBottomSheetFragment injectDevicePickerBottomSheetFragment(
      DevicePickerBottomSheetFragment instance) {
    DevicePickerBottomSheetFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    DevicePickerBottomSheetFragment_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    // The presenter and adapter are both built fresh by this component for each fragment. They are
    // not shared across fragments.
    DevicePickerBottomSheetFragment_MembersInjector.injectPresenter(instance, getPersonalizedDevicePresenter());
    DevicePickerBottomSheetFragment_MembersInjector.injectAdapter(instance, getPersonalizedDeviceBottomSheetAdapter());
    return instance;
  }

  public final UpdateDeviceCollectionSpinnerDialog injectUpdateDeviceCollectionSpinnerDialog(
      UpdateDeviceCollectionSpinnerDialog instance) {
    // The DAO and the metrics helper are built here, while the bus and logger come from
    // appComponent. The metrics helper is also built for DevicePersonalizationActivity, and the
    // two receive separate calls to the same builder.
    UpdateDeviceCollectionSpinnerDialog_MembersInjector.injectDpsDao(instance, getDevicePersonalizationDao());
    UpdateDeviceCollectionSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    UpdateDeviceCollectionSpinnerDialog_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    UpdateDeviceCollectionSpinnerDialog_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    return instance;
  }

  public final UpdateDeviceCollectionConfirmationDialog injectUpdateDeviceCollectionConfirmationDialog(
      UpdateDeviceCollectionConfirmationDialog instance) {
    // This dialog needs only network connectivity. Any further field on the dialog must be added
    // here, or it stays unset after injection.
    UpdateDeviceCollectionConfirmationDialog_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final DevicePersonalizationActivity injectDevicePersonalizationActivity(
      DevicePersonalizationActivity instance) {
    // The chain runs BeanAwareActivity, then PermissionsActivity, then CommonActivity, then
    // DevicePersonalizationActivity. The order matches the class hierarchy, as in the other
    // activity injectors.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
    CommonActivity_MembersInjector.injectGalleryUploadManager(instance, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectParentalControl(instance, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
    // The account state manager is injected into CommonActivity's accountManager field. The same
    // getter also feeds the image recognition fragment.
    CommonActivity_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectAuthenticationManager(instance, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
    // getAccountPreferences() is called a second time, because CommonActivity holds it under its
    // own field as well as PermissionsActivity's. Both fields receive whatever appComponent
    // returns on each call.
    CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
    // getDetermineCustomerStatus() is also used for the tablet onboarding activity. Each call
    // builds its own value for this screen.
    CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
    CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
    CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
    CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
    // These are the subclass's own fields. They are set last, after all CommonActivity bindings,
    // and the network connectivity from appComponent is injected again at this level.
    DevicePersonalizationActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    DevicePersonalizationActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    DevicePersonalizationActivity_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
    return instance;
  }
}

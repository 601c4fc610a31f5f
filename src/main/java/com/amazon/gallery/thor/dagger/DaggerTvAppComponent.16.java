package com.amazon.gallery.thor.dagger;
import android.content.SharedPreferences;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.GalleryApplication_MembersInjector;
import com.amazon.bueller.photos.activity.BaseTagDetailsActivity;
import com.amazon.bueller.photos.activity.BaseTagDetailsActivity_TagLoadPresenter_MembersInjector;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.minerva.ArcusDimensionValidator;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;
import com.amazon.gallery.foundation.metrics.minerva.MetricsFilter;
import com.amazon.gallery.framework.PhotosApplication_MembersInjector;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.BaseNodeFaceConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.BaseNodeFaceConfirmationDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.BaseNodeFaceProgressDialogFragment;
import com.amazon.gallery.framework.gallery.actions.BaseNodeFaceProgressDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.FTUEPromptDialogFragment;
import com.amazon.gallery.framework.gallery.actions.FTUEPromptDialogFragment_MembersInjector;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.dialog.DpsFinishPersonalizingDialog;
import com.amazon.gallery.framework.gallery.dialog.DpsFinishPersonalizingDialog_MembersInjector;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.fragment.AbstractSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.AbstractSettingsFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.AutoSaveFragment;
import com.amazon.gallery.framework.kindle.fragment.AutoSaveFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.FamilyVaultSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.FamilyVaultSettingsFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.fragment.NotificationSettingsFragment;
import com.amazon.gallery.framework.kindle.fragment.NotificationSettingsFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.preferences.SettingsMenuManager;
import com.amazon.gallery.framework.preferences.SettingsMenuManager_MembersInjector;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.view.TagGridGalleryContentView;
import com.amazon.gallery.framework.ui.view.TagGridGalleryContentView_MembersInjector;
import com.amazon.gallery.notification.ReportNotificationEnabledStateJobService;
import com.amazon.gallery.notification.ReportNotificationEnabledStateJobService_MembersInjector;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.activity.PatternRecognitionActivity;
import com.amazon.gallery.thor.app.activity.PatternRecognitionActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.ReferralActivity;
import com.amazon.gallery.thor.app.activity.ReferralActivity_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper_Factory;
import com.amazon.gallery.thor.app.jobs.PermissionAutoResetCheckJob;
import com.amazon.gallery.thor.app.jobs.PermissionAutoResetCheckJob_MembersInjector;
import com.amazon.gallery.thor.app.jobs.PhotosJobService_MembersInjector;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.SourceInfoRefreshProcessor;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;
import com.amazon.gallery.thor.onboarding.ConnectDeviceOnboardingFragment;
import com.amazon.gallery.thor.onboarding.ConnectDeviceOnboardingFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.GetStartedOnboardingFragment;
import com.amazon.gallery.thor.onboarding.GetStartedOnboardingFragment_MembersInjector;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.thor.util.SystemUtil;
import com.amazon.reactnative.utils.ActiveActivityTracker;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

/**
 * Dagger component for the TV app: each inject method fills an already-constructed object's fields
 * from the providers held here and returns that same instance, so callers can chain it. It never
 * constructs the target itself, so the instance must exist before the call.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  /**
   * Two SharedPreferences providers exist (account and gallery-kindle); they are told apart only
   * by field name, so swapping them in an inject method still compiles and silently hands over the
   * wrong preferences.
   */
  public Provider<SharedPreferences> provideAccountSharedPreferencesProvider;

  public Provider<AccountStateManager> provideAccountStateModuleProvider;

  public Provider<ActiveActivityTracker> provideActiveActivityTrackerProvider;

  public Provider<ArcusDimensionValidator> provideArcusDimensionValidatorProvider;

  public Provider<ArcusSamplingRateControllerProvider> provideArcusSamplingRateControllerProvider;

  public Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  public Provider<AutoSaveManager> provideAutoSaveManagerProvider;

  public Provider<BffClient> provideBffClientProvider;

  public Provider<CloudDriveServiceClientManager> provideCloudDriveServiceClientManagerProvider;

  public Provider<DeviceAttributeStore> provideDeviceAttributeStoreProvider;

  public Provider<DialogManager> provideDialogManagerProvider;

  public Provider<FamilyMembersCache> provideFamilyMembersCacheProvider;

  public Provider<FreeTime> provideFreeTimeProvider;

  /**
   * Same type as provideMinervaMetricsFilterProvider; the Arcus-filtered and Minerva-filtered
   * metrics instances are distinct and must not be swapped when editing injectGalleryApplication.
   */
  public Provider<FilteredMinervaMetrics> provideFilteredMetricsForArcusManagerProvider;

  public Provider<GalleryDBConnectionManager> provideGalleryDBConnectionManagerProvider;

  public Provider<SharedPreferences> provideGalleryKindleSharedPreferencesProvider;

  public Provider<Logger> provideLoggerProvider;

  public Provider<List<MetricsFilter>> provideMetricsFilterProvider;

  public Provider<FilteredMinervaMetrics> provideMinervaMetricsFilterProvider;

  public Provider<ScheduledJobsManager> provideScheduledJobsProvider;

  public Provider<ScreenModeManager> provideScreenModeManagerProvider;

  public Provider<Store<SearchKeyResponse, StoreSearchKey>> provideSearchStoreProvider;

  public Provider<SyncManager> provideSyncManagerProvider;

  /**
   * The trailing 2 is part of the field name as it stands; this is the SystemUtil provider used by
   * injectPermissionAutoResetCheckJob.
   */
  public Provider<SystemUtil> provideSystemUtilProvider2;

  public Provider<TagDao> provideTagDaoProvider;

  public Provider<ThisDaySharedPrefsManager> provideThisDaySharedPrefsManagerProvider;

  public Provider<NetworkConnectivity> providesNetworkConnectivityProvider;

  public Provider<Profiler> providesProfilerProvider;

  public Provider<RemovableStorageManager> providesRemovableStorageManagerProvider;

  public Provider<RestClient> providesRestClientProvider;

  public Provider<SourceInfoRefreshProcessor> providesSourceInfoRefreshProcessorProvider;

  public Provider<UpgradeTypeProvider> providesUpgradeProvider;

  public Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  public Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  public Provider<GettingStartedGuidanceManager> gettingStartedGuidanceManagerProvider;

  public Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider;

  /**
   * Each get() call here is made at injection time, so any provider not yet assigned causes a
   * NullPointerException at this point. Whether a get() returns a shared or fresh object depends
   * on how that provider was built, not on this method.
   */
  public final AbstractSettingsFragment injectAbstractSettingsFragment(AbstractSettingsFragment instance) {
    AbstractSettingsFragment_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
    AbstractSettingsFragment_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
    AbstractSettingsFragment_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
    AbstractSettingsFragment_MembersInjector.injectRemovableStorageManager(instance, providesRemovableStorageManagerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectBffClient(instance, provideBffClientProvider.get());
    AbstractSettingsFragment_MembersInjector.injectCloudDriveServiceClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectFamilyMembersCache(instance, provideFamilyMembersCacheProvider.get());
    AbstractSettingsFragment_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    AbstractSettingsFragment_MembersInjector.injectAccountSharedPref(instance, provideAccountSharedPreferencesProvider.get());
    // The profile presenter and Alexa opt-in helper come from getter methods rather than provider
    // fields, so a new object may be built for every fragment injected.
    AbstractSettingsFragment_MembersInjector.injectProfilePresenter(instance, getGetPreferencesPresenter());
    AbstractSettingsFragment_MembersInjector.injectAlexaContactsOptInHelper(instance, getAlexaContactsOptInHelper());
    AbstractSettingsFragment_MembersInjector.injectUpgradeTypeProvider(instance, providesUpgradeProvider.get());
    return instance;
  }

  public final FamilyVaultSettingsFragment injectFamilyVaultSettingsFragment(FamilyVaultSettingsFragment instance) {
    FamilyVaultSettingsFragment_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
    FamilyVaultSettingsFragment_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    FamilyVaultSettingsFragment_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
    // The presenter comes from provideFamilyVaultPresenter() instead of a provider field, so it is
    // produced per injection.
    FamilyVaultSettingsFragment_MembersInjector.injectPresenter(instance, provideFamilyVaultPresenter());
    FamilyVaultSettingsFragment_MembersInjector.injectBaseProfiler(instance, providesProfilerProvider.get());
    return instance;
  }

  public final AutoSaveFragment injectAutoSaveFragment(AutoSaveFragment instance) {
    AutoSaveFragment_MembersInjector.injectAutoSaveManager(instance, provideAutoSaveManagerProvider.get());
    AutoSaveFragment_MembersInjector.injectFreeTime(instance, provideFreeTimeProvider.get());
    AutoSaveFragment_MembersInjector.injectDeviceAttributeStore(instance, provideDeviceAttributeStoreProvider.get());
    AutoSaveFragment_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
    return instance;
  }

  public final NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
    NotificationSettingsFragment_MembersInjector.injectMNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
    NotificationSettingsFragment_MembersInjector.injectMAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    NotificationSettingsFragment_MembersInjector.injectMDialogManager(instance, provideDialogManagerProvider.get());
    NotificationSettingsFragment_MembersInjector.injectMBaseProfiler(instance, providesProfilerProvider.get());
    NotificationSettingsFragment_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
    NotificationSettingsFragment_MembersInjector.injectThisDaySharedPrefsManager(instance, provideThisDaySharedPrefsManagerProvider.get());
    NotificationSettingsFragment_MembersInjector.injectGettingStartedWeblabHelper(instance, gettingStartedWeblabHelperProvider.get());
    NotificationSettingsFragment_MembersInjector.injectGettingStartedGuidanceManager(instance, gettingStartedGuidanceManagerProvider.get());
    return instance;
  }

  public final PatternRecognitionActivity injectPatternRecognitionActivity(
      PatternRecognitionActivity instance) {
    PatternRecognitionActivity_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
    return instance;
  }

  public final BaseNodeFaceConfirmationDialogFragment injectBaseNodeFaceConfirmationDialogFragment(
      BaseNodeFaceConfirmationDialogFragment instance) {
    BaseNodeFaceConfirmationDialogFragment_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
    // Both face dialog fragments get their metrics helper from getEditTagsMetricsHelper(); change
    // that method once to affect both.
    BaseNodeFaceConfirmationDialogFragment_MembersInjector.injectMetricsHelper(instance, getEditTagsMetricsHelper());
    return instance;
  }

  public final BaseNodeFaceProgressDialogFragment injectBaseNodeFaceProgressDialogFragment(
      BaseNodeFaceProgressDialogFragment instance) {
    BaseNodeFaceProgressDialogFragment_MembersInjector.injectSearchStore(instance, provideSearchStoreProvider.get());
    BaseNodeFaceProgressDialogFragment_MembersInjector.injectCdsClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
    BaseNodeFaceProgressDialogFragment_MembersInjector.injectMetricsHelper(instance, getEditTagsMetricsHelper());
    return instance;
  }

  public final FTUEPromptDialogFragment injectFTUEPromptDialogFragment(FTUEPromptDialogFragment instance) {
    FTUEPromptDialogFragment_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
    FTUEPromptDialogFragment_MembersInjector.injectOnboardingSetupMetricsHelper(instance, getOnboardingSetupMetricsHelper());
    return instance;
  }

  /**
   * The PhotosJobService injections run before the subclass ones, so base-class fields are set
   * first. The Profiler is injected twice, once through the base injector and once through the
   * subclass injector; each call does its own get().
   */
  public final ReportNotificationEnabledStateJobService injectReportNotificationEnabledStateJobService(
      ReportNotificationEnabledStateJobService instance) {
    // DoubleCheck.lazy wraps the provider so ScheduledJobsManager is not created until the job
    // first calls get() on the Lazy, and then the same instance is returned on every later call on
    // that Lazy. This defers building the manager out of service injection.
    PhotosJobService_MembersInjector.injectScheduledJobsManager(instance, DoubleCheck.lazy(provideScheduledJobsProvider));
    PhotosJobService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    ReportNotificationEnabledStateJobService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    return instance;
  }

  public final DpsFinishPersonalizingDialog injectDpsFinishPersonalizingDialog(
      DpsFinishPersonalizingDialog instance) {
    DpsFinishPersonalizingDialog_MembersInjector.injectMetricHelper(instance, getDevicePersonalizationMetricsHelper());
    return instance;
  }

  public final PermissionAutoResetCheckJob injectPermissionAutoResetCheckJob(
      PermissionAutoResetCheckJob instance) {
    // Same lazy wrapping as in the notification job service; the base PhotosJobService fields are
    // set before the subclass fields.
    PhotosJobService_MembersInjector.injectScheduledJobsManager(instance, DoubleCheck.lazy(provideScheduledJobsProvider));
    PhotosJobService_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    PermissionAutoResetCheckJob_MembersInjector.injectRemoteConfigurationPrefs(instance, remoteConfigurationPrefsProvider.get());
    PermissionAutoResetCheckJob_MembersInjector.injectSharedPreferences(instance, provideGalleryKindleSharedPreferencesProvider.get());
    PermissionAutoResetCheckJob_MembersInjector.injectAutoSaveManager(instance, provideAutoSaveManagerProvider.get());
    PermissionAutoResetCheckJob_MembersInjector.injectSystemUtil(instance, provideSystemUtilProvider2.get());
    return instance;
  }

  public final GetStartedOnboardingFragment injectGetStartedOnboardingFragment(
      GetStartedOnboardingFragment instance) {
    GetStartedOnboardingFragment_MembersInjector.injectOnboardingSetupMetricsHelper(instance, getOnboardingSetupMetricsHelper());
    // Unlike the job services, this fragment receives ScheduledJobsManager eagerly through get(),
    // so the manager is resolved at injection time.
    GetStartedOnboardingFragment_MembersInjector.injectScheduledJobsManager(instance, provideScheduledJobsProvider.get());
    GetStartedOnboardingFragment_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
    return instance;
  }

  public final ConnectDeviceOnboardingFragment injectConnectDeviceOnboardingFragment(
      ConnectDeviceOnboardingFragment instance) {
    ConnectDeviceOnboardingFragment_MembersInjector.injectBffClient(instance, provideBffClientProvider.get());
    // A fresh SoftKeyboardHelper is built by its factory on every injection; no instance is shared
    // between fragments.
    ConnectDeviceOnboardingFragment_MembersInjector.injectSoftKeyboardHelper(instance, SoftKeyboardHelper_Factory.newSoftKeyboardHelper());
    ConnectDeviceOnboardingFragment_MembersInjector.injectOnboardingSetupMetricsHelper(instance, getOnboardingSetupMetricsHelper());
    ConnectDeviceOnboardingFragment_MembersInjector.injectNetworkConnectivity(instance, providesNetworkConnectivityProvider.get());
    return instance;
  }

  public final ReferralActivity injectReferralActivity(ReferralActivity instance) {
    // The groups DAO comes from provideGroupsDAO() rather than a provider field.
    ReferralActivity_MembersInjector.injectGroupsDAO(instance, provideGroupsDAO());
    ReferralActivity_MembersInjector.injectRestClient(instance, providesRestClientProvider.get());
    ReferralActivity_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    return instance;
  }

  /**
   * PhotosApplication (base) fields are injected before GalleryApplication fields, matching the
   * class hierarchy. Every listed provider must be assigned before this runs, because each get()
   * is called immediately.
   */
  public final GalleryApplication injectGalleryApplication(GalleryApplication instance) {
    PhotosApplication_MembersInjector.injectSourceInfoRefreshProcessor(instance, providesSourceInfoRefreshProcessorProvider.get());
    PhotosApplication_MembersInjector.injectFilteredMinervaMetrics(instance, provideMinervaMetricsFilterProvider.get());
    PhotosApplication_MembersInjector.injectFilteredArcusMetrics(instance, provideFilteredMetricsForArcusManagerProvider.get());
    // provideMetricsFilterProvider yields a List, and the same list reference is handed to the
    // application. An empty list is passed as is.
    PhotosApplication_MembersInjector.injectMetricsFilters(instance, provideMetricsFilterProvider.get());
    PhotosApplication_MembersInjector.injectArcusDimensionValidator(instance, provideArcusDimensionValidatorProvider.get());
    PhotosApplication_MembersInjector.injectArcusSamplingRateControllerProvider(instance, provideArcusSamplingRateControllerProvider.get());
    GalleryApplication_MembersInjector.injectProfiler(instance, providesProfilerProvider.get());
    GalleryApplication_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    GalleryApplication_MembersInjector.injectConnectionManager(instance, provideGalleryDBConnectionManagerProvider.get());
    GalleryApplication_MembersInjector.injectAuthenticationManager(instance, provideAuthenticationManagerProvider.get());
    GalleryApplication_MembersInjector.injectAccountStateManager(instance, provideAccountStateModuleProvider.get());
    GalleryApplication_MembersInjector.injectRemoteConfigurationManager(instance, remoteConfigurationManagerProvider.get());
    GalleryApplication_MembersInjector.injectRemoteConfigurationPrefs(instance, remoteConfigurationPrefsProvider.get());
    GalleryApplication_MembersInjector.injectActiveActivityTracker(instance, provideActiveActivityTrackerProvider.get());
    GalleryApplication_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
    return instance;
  }

  public final TagGridGalleryContentView injectTagGridGalleryContentView(
      TagGridGalleryContentView instance) {
    TagGridGalleryContentView_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
    TagGridGalleryContentView_MembersInjector.injectCloudDriveServiceClientManager(instance, provideCloudDriveServiceClientManagerProvider.get());
    return instance;
  }

  /**
   * TagLoadPresenter is a nested class of BaseTagDetailsActivity; its injector is named after the
   * outer and inner class together.
   */
  public final BaseTagDetailsActivity.TagLoadPresenter injectTagLoadPresenter(BaseTagDetailsActivity.TagLoadPresenter instance) {
    BaseTagDetailsActivity_TagLoadPresenter_MembersInjector.injectTagDao(instance, provideTagDaoProvider.get());
    return instance;
  }

  public final SettingsMenuManager injectSettingsMenuManager(SettingsMenuManager instance) {
    SettingsMenuManager_MembersInjector.injectScreenModeManager(instance, provideScreenModeManagerProvider.get());
    return instance;
  }
}

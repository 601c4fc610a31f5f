/*
 * Assigns each injected field of ThorGalleryApplication through one static setter per field, which
 * takes the application instance and the value to store. The setters do no checks and touch only
 * their own field, so they can run in any order, and a field whose setter never ran keeps its
 * default null. Wrapped values (Lazy, Provider) are stored as wrappers and not resolved here, so
 * building the objects behind them waits for the application's first get().
 */
package com.amazon.gallery.thor.app;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.v2.MetricsSession;
import com.amazon.gallery.framework.data.consistency.AlarmBasedLocalContentCheckScheduler;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.kindle.zordon.SimClientWrapper;
import com.amazon.gallery.framework.kindle.zordon.ZordonLocalContentObserver;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.MediaItemsUpdater;
import com.amazon.gallery.framework.network.uploadservice.UploadBatchCompleteActions;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueMetricsProvider;
import com.amazon.gallery.framework.network.uploadservice.UploadsCleaner;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;
import com.amazon.gallery.thor.cdasdk.CdaSdkBridge;
import com.amazon.gallery.thor.cds.ReadyCompletedUploadCustomerMetricsTrigger;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.discovery.DiscoveryModuleBridge;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager;
import com.amazon.gallery.thor.gettingstarted.SignInReminderExperiment;
import com.amazon.gallery.thor.uploader.UploaderModuleBridge;
import com.amazon.photos.gallery.framework.installreferrer.GooglePlayAdsInstallReferrer;
import com.amazon.reactnative.utils.ActiveActivityTracker;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * Sets the injected fields of ThorGalleryApplication directly; each field stays as it is until its
 * setter runs.
 */
public final class ThorGalleryApplication_MembersInjector {
  /**
   * The value is stored as given, with no null check: a null argument leaves authenticationManager
   * null, and calling again replaces the earlier value.
   */
  public static void injectAuthenticationManager(
      ThorGalleryApplication instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  /**
   * Stores the Lazy wrapper itself; the ScheduledJobsManager behind it is not created by this
   * call.
   */
  public static void injectScheduledJobsManager(
      ThorGalleryApplication instance, Lazy<ScheduledJobsManager> scheduledJobsManager) {
    instance.scheduledJobsManager = scheduledJobsManager;
  }

  public static void injectDbConnectionManager(
      ThorGalleryApplication instance, GalleryDBConnectionManager dbConnectionManager) {
    // Writes the field directly, so the field must remain visible to this class; every setter here
    // depends on that.
    instance.dbConnectionManager = dbConnectionManager;
  }

  public static void injectSyncManager(ThorGalleryApplication instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  /**
   * onFirstSyncCompleted reads the field set here, so this setter has to run before the first sync
   * is reported.
   */
  public static void injectProfiler(ThorGalleryApplication instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectRemoteConfigurationManager(
      ThorGalleryApplication instance, RemoteConfigurationManager remoteConfigurationManager) {
    instance.remoteConfigurationManager = remoteConfigurationManager;
  }

  /**
   * Only assigns the reference; nothing here starts or configures the device context manager.
   */
  public static void injectDeviceContextManager(
      ThorGalleryApplication instance, GalleryDeviceContextManager deviceContextManager) {
    instance.deviceContextManager = deviceContextManager;
  }

  public static void injectMediaStoreSyncProvider(
      ThorGalleryApplication instance, MediaStoreSyncProvider mediaStoreSyncProvider) {
    instance.mediaStoreSyncProvider = mediaStoreSyncProvider;
  }

  /**
   * Assignment only: the observer is not registered for content changes by this call.
   */
  public static void injectZordonLocalContentObserver(
      ThorGalleryApplication instance, ZordonLocalContentObserver zordonLocalContentObserver) {
    instance.zordonLocalContentObserver = zordonLocalContentObserver;
  }

  /**
   * Replaces whatever simClientWrapper held before, including a value from an earlier injection.
   */
  public static void injectSimClientWrapper(
      ThorGalleryApplication instance, SimClientWrapper simClientWrapper) {
    instance.simClientWrapper = simClientWrapper;
  }

  public static void injectAccountStateManager(
      ThorGalleryApplication instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  /**
   * Static and taking the instance as a parameter, so callers need no injector object to set a
   * field.
   */
  public static void injectGroupsDAO(ThorGalleryApplication instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }

  /**
   * No order between setters is enforced; this one can run before or after any other with the same
   * result.
   */
  public static void injectSignInReminderExperiment(
      ThorGalleryApplication instance, SignInReminderExperiment signInReminderExperiment) {
    instance.signInReminderExperiment = signInReminderExperiment;
  }

  public static void injectGettingStartedGuidanceManager(
      ThorGalleryApplication instance,
      GettingStartedGuidanceManager gettingStartedGuidanceManager) {
    instance.gettingStartedGuidanceManager = gettingStartedGuidanceManager;
  }

  public static void injectAlarmBasedLocalContentCheckScheduler(
      ThorGalleryApplication instance,
      AlarmBasedLocalContentCheckScheduler alarmBasedLocalContentCheckScheduler) {
    instance.alarmBasedLocalContentCheckScheduler = alarmBasedLocalContentCheckScheduler;
  }

  /**
   * ResumedActivityTracker and the ActiveActivityTracker of the next setter are separate fields;
   * setting one leaves the other unchanged.
   */
  public static void injectResumedActivityTracker(
      ThorGalleryApplication instance, ResumedActivityTracker resumedActivityTracker) {
    instance.resumedActivityTracker = resumedActivityTracker;
  }

  public static void injectActiveActivityTracker(
      ThorGalleryApplication instance, ActiveActivityTracker activeActivityTracker) {
    instance.activeActivityTracker = activeActivityTracker;
  }

  /**
   * Like the uploads cleaner and media items updater below, the batch-complete actions are stored
   * without being invoked.
   */
  public static void injectUploadBatchCompleteActions(
      ThorGalleryApplication instance, UploadBatchCompleteActions uploadBatchCompleteActions) {
    instance.uploadBatchCompleteActions = uploadBatchCompleteActions;
  }

  public static void injectUploadsCleaner(
      ThorGalleryApplication instance, UploadsCleaner uploadsCleaner) {
    instance.uploadsCleaner = uploadsCleaner;
  }

  public static void injectMediaItemsUpdater(
      ThorGalleryApplication instance, MediaItemsUpdater mediaItemsUpdater) {
    instance.mediaItemsUpdater = mediaItemsUpdater;
  }

  public static void injectReadyCompletedUploadCustomerMetricsTrigger(
      ThorGalleryApplication instance,
      ReadyCompletedUploadCustomerMetricsTrigger readyCompletedUploadCustomerMetricsTrigger) {
    // Plain field write; the trigger is not invoked here.
    instance.readyCompletedUploadCustomerMetricsTrigger = readyCompletedUploadCustomerMetricsTrigger;
  }

  public static void injectGooglePlayAdsInstallReferrer(
      ThorGalleryApplication instance, GooglePlayAdsInstallReferrer googlePlayAdsInstallReferrer) {
    instance.googlePlayAdsInstallReferrer = googlePlayAdsInstallReferrer;
  }

  /**
   * Keeps the Provider; each later get() on it, not this call, asks the component for a
   * CdaSdkBridge.
   */
  public static void injectCdaSdkBridgeProvider(
      ThorGalleryApplication instance, Provider<CdaSdkBridge> cdaSdkBridgeProvider) {
    instance.cdaSdkBridgeProvider = cdaSdkBridgeProvider;
  }

  /**
   * Same pattern for the discovery and uploader bridges: the providers are kept and nothing is
   * requested from them here.
   */
  public static void injectDiscoveryModuleBridgeProvider(
      ThorGalleryApplication instance,
      Provider<DiscoveryModuleBridge> discoveryModuleBridgeProvider) {
    instance.discoveryModuleBridgeProvider = discoveryModuleBridgeProvider;
  }

  public static void injectUploaderModuleBridgeProvider(
      ThorGalleryApplication instance,
      Provider<UploaderModuleBridge> uploaderModuleBridgeProvider) {
    instance.uploaderModuleBridgeProvider = uploaderModuleBridgeProvider;
  }

  /**
   * Each MetricsSession the application needs is obtained later through this provider, one get()
   * per request.
   */
  public static void injectMetricsSessionProvider(
      ThorGalleryApplication instance, Provider<MetricsSession> metricsSessionProvider) {
    instance.metricsSessionProvider = metricsSessionProvider;
  }

  public static void injectUploadQueueMetricsProvider(
      ThorGalleryApplication instance, UploadQueueMetricsProvider uploadQueueMetricsProvider) {
    instance.uploadQueueMetricsProvider = uploadQueueMetricsProvider;
  }
}

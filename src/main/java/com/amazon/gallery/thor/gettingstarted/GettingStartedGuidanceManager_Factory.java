/*
 * Supplies GettingStartedGuidanceManager instances to the dependency graph. The constructor stores
 * one Provider per manager dependency, and get() hands them to provideInstance, which asks each
 * Provider for its value and calls the manager constructor. Nothing is cached, so each get()
 * builds a new manager, and that manager's constructor schedules a START alarm whenever its step
 * list is not empty. create wraps Providers in a factory, and newGettingStartedGuidanceManager
 * builds a manager from values already in hand.
 */
package com.amazon.gallery.thor.gettingstarted;

import android.app.AlarmManager;
import android.content.Context;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.notification.GalleryNotificationMetricRecorder;
import com.amazon.gallery.thor.util.SystemUtil;
import java.util.List;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GettingStartedGuidanceManager on each get() call, from the current value of each
 * provider.
 */
public final class GettingStartedGuidanceManager_Factory implements Factory<GettingStartedGuidanceManager> {
  /**
   * Supplies the step list; an empty list means construction schedules no START alarm.
   */
  public final Provider<List<GettingStartedGuidanceStep>> listProvider;

  /**
   * The preferences the manager reads and writes per step: completion, time first ready, times
   * shown and last shown time.
   */
  public final Provider<GettingStartedGuidancePreferences> gettingStartedGuidancePreferencesProvider;

  /**
   * Builds the notifications and alarm intents, and reads the step id from a clicked notification
   * intent.
   */
  public final Provider<GettingStartedNotificationUtil> gettingStartedNotificationUtilProvider;

  /**
   * The manager uses this context to show notifications, start step screens and build alarm
   * intents.
   */
  public final Provider<Context> contextProvider;

  /**
   * Records NotificationDisplay and NotificationOpen events, tagged with the step's metrics string
   * and the GettingStarted page.
   */
  public final Provider<GalleryNotificationMetricRecorder> galleryNotificationMetricRecorderProvider;

  public final Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider;

  /**
   * The manager sets its alarms through this, the START alarm already during construction, so it
   * must be ready when get() runs.
   */
  public final Provider<AlarmManager> alarmManagerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  /**
   * Told when a step first becomes ready and when its notification is shown or opened.
   */
  public final Provider<GettingStartedMetricsHelper> gettingStartedMetricsHelperProvider;

  /**
   * Supplies the clock the manager reads at construction for the START alarm time and again on
   * each alarm.
   */
  public final Provider<SystemUtil> systemUtilProvider;

  /**
   * Providers are only stored here; none is asked for a value until get().
   */
  public GettingStartedGuidanceManager_Factory(
      Provider<List<GettingStartedGuidanceStep>> listProvider,
      Provider<GettingStartedGuidancePreferences> gettingStartedGuidancePreferencesProvider,
      Provider<GettingStartedNotificationUtil> gettingStartedNotificationUtilProvider,
      Provider<Context> contextProvider,
      Provider<GalleryNotificationMetricRecorder> galleryNotificationMetricRecorderProvider,
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<GettingStartedMetricsHelper> gettingStartedMetricsHelperProvider,
      Provider<SystemUtil> systemUtilProvider) {
    this.listProvider = listProvider;
    this.gettingStartedGuidancePreferencesProvider = gettingStartedGuidancePreferencesProvider;
    this.gettingStartedNotificationUtilProvider = gettingStartedNotificationUtilProvider;
    this.contextProvider = contextProvider;
    this.galleryNotificationMetricRecorderProvider = galleryNotificationMetricRecorderProvider;
    this.gettingStartedGuidanceHelperProvider = gettingStartedGuidanceHelperProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
    this.gettingStartedMetricsHelperProvider = gettingStartedMetricsHelperProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  @Override
  public GettingStartedGuidanceManager get() {
    // Each call builds a fresh manager and so repeats the constructor's alarm scheduling.
    return provideInstance(listProvider, gettingStartedGuidancePreferencesProvider, gettingStartedNotificationUtilProvider, contextProvider, galleryNotificationMetricRecorderProvider, gettingStartedGuidanceHelperProvider, alarmManagerProvider, globalBusHelperProvider, gettingStartedMetricsHelperProvider, systemUtilProvider);
  }

  public static GettingStartedGuidanceManager provideInstance(
      Provider<List<GettingStartedGuidanceStep>> listProvider,
      Provider<GettingStartedGuidancePreferences> gettingStartedGuidancePreferencesProvider,
      Provider<GettingStartedNotificationUtil> gettingStartedNotificationUtilProvider,
      Provider<Context> contextProvider,
      Provider<GalleryNotificationMetricRecorder> galleryNotificationMetricRecorderProvider,
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<GettingStartedMetricsHelper> gettingStartedMetricsHelperProvider,
      Provider<SystemUtil> systemUtilProvider) {
    // Each Provider's get() is called once, in the order of the manager's constructor parameters;
    // the argument order has to follow that parameter list.
    return new GettingStartedGuidanceManager(listProvider.get(), gettingStartedGuidancePreferencesProvider.get(), gettingStartedNotificationUtilProvider.get(), contextProvider.get(), galleryNotificationMetricRecorderProvider.get(), gettingStartedGuidanceHelperProvider.get(), alarmManagerProvider.get(), globalBusHelperProvider.get(), gettingStartedMetricsHelperProvider.get(), systemUtilProvider.get());
  }

  public static GettingStartedGuidanceManager_Factory create(
      Provider<List<GettingStartedGuidanceStep>> listProvider,
      Provider<GettingStartedGuidancePreferences> gettingStartedGuidancePreferencesProvider,
      Provider<GettingStartedNotificationUtil> gettingStartedNotificationUtilProvider,
      Provider<Context> contextProvider,
      Provider<GalleryNotificationMetricRecorder> galleryNotificationMetricRecorderProvider,
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<GettingStartedMetricsHelper> gettingStartedMetricsHelperProvider,
      Provider<SystemUtil> systemUtilProvider) {
    return new GettingStartedGuidanceManager_Factory(listProvider, gettingStartedGuidancePreferencesProvider, gettingStartedNotificationUtilProvider, contextProvider, galleryNotificationMetricRecorderProvider, gettingStartedGuidanceHelperProvider, alarmManagerProvider, globalBusHelperProvider, gettingStartedMetricsHelperProvider, systemUtilProvider);
  }

  public static GettingStartedGuidanceManager newGettingStartedGuidanceManager(
      List<GettingStartedGuidanceStep> list,
      GettingStartedGuidancePreferences gettingStartedGuidancePreferences,
      GettingStartedNotificationUtil gettingStartedNotificationUtil,
      Context context,
      GalleryNotificationMetricRecorder galleryNotificationMetricRecorder,
      GettingStartedGuidanceHelper gettingStartedGuidanceHelper,
      AlarmManager alarmManager,
      GlobalBusHelper globalBusHelper,
      GettingStartedMetricsHelper gettingStartedMetricsHelper,
      SystemUtil systemUtil) {
    // Takes finished values instead of Providers, so the caller controls when each dependency is
    // created; the constructor's START alarm is still scheduled here.
    return new GettingStartedGuidanceManager(list, gettingStartedGuidancePreferences, gettingStartedNotificationUtil, context, galleryNotificationMetricRecorder, gettingStartedGuidanceHelper, alarmManager, globalBusHelper, gettingStartedMetricsHelper, systemUtil);
  }
}

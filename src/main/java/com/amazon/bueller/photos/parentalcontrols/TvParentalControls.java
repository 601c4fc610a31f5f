package com.amazon.bueller.photos.parentalcontrols;

import android.app.Activity;
import android.content.Context;
import android.content.RestrictionsManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class TvParentalControls {
  /**
   * The same id is sent with the permission request and matched by the receiver to route the
   * response.
   */
  static final String REQUEST_ID = "com.amazon.bueller.photos.BLOCKED_REQUEST";
  private static final String SHARED_PREFS = "galleryKindleSharedPrefs";
  private static final String CONTROL_STATE = "CONTROL_STATE";
  private static final String APP_LAUNCHED_FROM_LAUNCHER_ICON = "APP_LAUNCHED_FROM_LAUNCHER_ICON";

  public enum MetricsEvent {
    BlockedByParentalControlOnLaunch,
    BlockedByParentalControlOnResume
  }

  /**
   * Checks whether a permission is blocked
   */
  public static boolean isPermissionBlocked(Context context, String permission) {
    RestrictionsManager restrictionsManager =
            (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
    if (restrictionsManager != null) {
      final Bundle appRestrictions = restrictionsManager.getApplicationRestrictions();
      // An absent restrictions bundle or an absent key counts as not blocked.
      return appRestrictions != null && appRestrictions.getBoolean(permission, false);
    }
		return false;
  }

  /**
   * Requests parent to permit photos under restricted content on kindle.
   */
  public static void requestPermission(Context context) {
    // Cleared before the request goes out so later checks skip the prompt while this one is
    // pending.
    TvParentalControls.setCheckPermissionState(context, false);
    RestrictionsManager r = (RestrictionsManager)context.getSystemService(Context.RESTRICTIONS_SERVICE);
    if (r != null) {
      r.requestPermission(RestrictionsManager.ACTION_REQUEST_PERMISSION,
              REQUEST_ID,
              new PersistableBundle());
    }
  }

  public static boolean getCheckPermissionState(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    // Defaults to true so that the first check after a fresh install runs the prompt.
    return prefs.getBoolean(CONTROL_STATE, true);
  }

  public static void setCheckPermissionState(Context context, boolean checkPermission) {
    SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    prefs.edit().putBoolean(CONTROL_STATE, checkPermission).apply();
  }

  public static void setAppLaunchedFromLauncherIcon(Context context, boolean launchedFromLauncherIcon) {
    SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    prefs.edit().putBoolean(APP_LAUNCHED_FROM_LAUNCHER_ICON, launchedFromLauncherIcon).apply();
  }

  public static boolean getAppLaunchedFromLauncherIcon(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    // Defaults to true, which takes the stricter launcher path in shouldShowParentalControl.
    return prefs.getBoolean(APP_LAUNCHED_FROM_LAUNCHER_ICON, true);
  }

  /**
   * @param isFreshLaunch true if the parental control check is during app launch.
   *                      false if it is during app resume.
   */
  public static void checkParentalControl(final Activity activity, final Runnable successCallback,
                                          final Runnable failureCallback, final ComponentProfiler profiler,
                                          final boolean isFreshLaunch) {
    // Runs before the flag is cleared below, since the metric is only tracked while the check
    // state is still set.
    trackBlockedByParentalControlMetrics(activity, profiler, isFreshLaunch);
    if (shouldShowParentalControl(activity)) {
      showParentalControl(activity, new ParentalControlsPermissionsReceiver.PinValidationResultCallback() {

          @Override
          public void onSuccess() {
            // The overlay is hidden on both outcomes; failureCallback decides what the user sees
            // after a denial.
            toggleParentalControlOverlay(activity, false);

            Runnable runnable = successCallback;
            if (runnable != null) {
              runnable.run();
            }
          }

          @Override
          public void onFailure(int errorCode) {
            toggleParentalControlOverlay(activity, false);
            Runnable runnable = failureCallback;
            if (runnable != null) {
              runnable.run();
            }
          }
        });
    } else if (successCallback != null) {
      successCallback.run();
    }
    // Cleared on every path, so later calls return without prompting or tracking until the state
    // is set again.
    setCheckPermissionState(activity, false);
  }

  /**
   * Returns whether the PIN prompt should be shown.
   *
   * When the App was launched from the launcher icon, only a photos block triggers the prompt,
   * and not when app launches are already password protected. Otherwise either an app launch
   * block or a photos block triggers it.
   */
  public static boolean shouldShowParentalControl(final Context context) {
    if (!getCheckPermissionState(context)) {
      return false;
    }

    if (getAppLaunchedFromLauncherIcon(context)) {
      // A launcher start with app-launch protection on is not prompted again, because the launch
      // was already PIN-gated.
      return !isPermissionBlocked(context, "PASSWORD_PROTECT_APP_LAUNCH")
              && isPermissionBlocked(context, "PHOTOS_BLOCKED");
    }
    return isPermissionBlocked(context, "PASSWORD_PROTECT_APP_LAUNCH")
            || isPermissionBlocked(context, "PHOTOS_BLOCKED");
  }

  /**
   * Requests the parental control PIN and shows the content overlay.
   *
   * @param activity                The current activity.
   * @param pinResultCallback       Callback invoked depending on user pin success or failure.
   */
  public static void showParentalControl(Activity activity,
                                          ParentalControlsPermissionsReceiver.PinValidationResultCallback pinResultCallback) {
    // The callback must be registered before the request is sent so that the receiver can route
    // the response.
    ParentalControlsPermissionsReceiver.registerPinResultCallback(pinResultCallback);
    requestPermission(activity);
    toggleParentalControlOverlay(activity, true);
  }

  /**
   * Sets the parental control overlay visibility status.
   *
   * @param isShow  true: Show content overlay; false: Hide content overlay.
   */
  public static void toggleParentalControlOverlay(Activity activity, boolean isShow) {
    View overlay = activity.findViewById(R.id.parental_control_overlay);
    // Activities without the overlay view are silently skipped.
    if (overlay != null) {
      overlay.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
  }


  /**
   * Tracks a metric when access is blocked by parental controls.
   * @param isFreshLaunch true if the parental control blocking occurs during app launch.
   *                      false if it is triggered on app resume.
   */
  public static void trackBlockedByParentalControlMetrics(final Context context,
                                                           final ComponentProfiler profiler,
                                                           boolean isFreshLaunch) {
    if (!getCheckPermissionState(context)) {
      return;
    }

    MetricsEvent metricsEvent = isFreshLaunch ? MetricsEvent.BlockedByParentalControlOnLaunch :
            MetricsEvent.BlockedByParentalControlOnResume;
    String filterValue = null;
    // App-launch protection takes precedence when both blocks are set; with neither set, no event
    // is tracked.
    if (isPermissionBlocked(context, "PASSWORD_PROTECT_APP_LAUNCH")) {
      filterValue = "AppLaunches";
    } else if (isPermissionBlocked(context, "PHOTOS_BLOCKED")) {
      filterValue = "PhotosApp";
    }
    MetricPage currentPage = ViewContext.get().getMetricPage();
    String pageName = currentPage == null ? null : currentPage.name();
    if (filterValue != null) {
        profiler.trackEvent(metricsEvent, MetricsHelper.createMetricsExtra(metricsEvent.name(), filterValue, pageName));
    }
  }
}

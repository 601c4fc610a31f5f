package com.amazon.bueller.photos.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.parentalcontrols.TvParentalControls;
import com.amazon.bueller.photos.search.SearchPhotosRequest;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.glide.GlideUtils;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.activity.TvSlideshowActivity;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.kindle.util.TvAdLaunchHelper;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder;
import com.amazon.gallery.framework.slideshow.TvSlideshowActionHelper;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.event.SlideshowSelectedEvent;
import com.amazon.gallery.thor.dagger.TvActivityComponent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Entry activity: it records launch metrics, routes to sign-in, parental controls, a voice handler
 * or the next screen, and then finishes itself.
 */
public class LauncherActivity extends TvActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = LauncherActivity.class.getName();
    public static final String CACHE_CLEANUP_SOURCE = LauncherActivity.class.getSimpleName();

    @Inject
    public CustomerMetricsInfo customerMetricsInfo;
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public LaunchSourceMetrics launchSourceMetrics;

    public Runnable startAppRunnable;
    public Handler handler;

    public boolean isAppLaunchedFromLauncherIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any state restored without an account ends the activity here, before any metrics are
        // recorded or sync is configured.
        if (savedInstanceState != null && !authenticationManager.hasActiveAccount()) {
            /**
             * The activity was recreated from saved state but no active account is present,
             * so finish instead of running the launch sequence.
             */
            GLogger.i(TAG, "Launcher activity recreated without user interaction. No account present. Skipping launch sequence.");
            finish();
            return;
        }

        // This must be set before recordAppLaunchedMetrics, which reads it to choose the launch
        // source.
        isAppLaunchedFromLauncherIcon = IntentUtil.isAppLaunchedFromLauncherIcon(getIntent());

        recordAppLaunchedMetrics();

        syncManager.configureBackgroundSync(this, true);

        /**
         * Launched from the launcher icon on top of an already existing task; nothing more to do here.
         */
        if (!isTaskRoot() && isAppLaunchedFromLauncherIcon) {
            finish();
            return;
        }

        // A launch that gets this far starts a new session: the onboarding screens and the
        // screensaver takeover prompt tell their sessions apart by this number.
        accountSharedPref.edit().putLong("key_session_number", accountSharedPref.getLong("key_session_number", 0L) + 1).apply();

        TvParentalControls.setAppLaunchedFromLauncherIcon(this, isAppLaunchedFromLauncherIcon);

        // Parental controls are deferred when sign-in starts; onActivityResult then shows them
        // only if the result is RESULT_OK.
        if (!launchSignInActivityIfInNonMemberMode()) {
            showParentalControls();
        }
    }

    public void showParentalControls() {
        /**
         * Skip the parental control permission check for a voice launch while the app is
         * already in the foreground.
         */
        final boolean shouldCheckPermissionState = !FTVIntentUtil.isVoiceIntent(getIntent()) || !isAppInForegroundForVoiceIntent();
        TvParentalControls.setCheckPermissionState(this, shouldCheckPermissionState);

        TvParentalControls.checkParentalControl(this,
                () -> {
                    GlideUtils.cleanupGlideCacheAndPerformAction(getApplicationContext(),
                            componentProfiler,
                            CACHE_CLEANUP_SOURCE,
                            () -> {
                                // A handled voice intent replaces the normal start, so the
                                // launcher finishes without waiting for onboarding.
                                if (handleVoiceIntent(getIntent())) {
                                    finish();
                                } else {
                                    startAppWithDelay();
                                }
                            });
                },
                () -> {
                    GlideUtils.cleanupGlideCacheAndPerformAction(getApplicationContext(),
                            componentProfiler,
                            CACHE_CLEANUP_SOURCE,
                            this::finish);
                },
                componentProfiler,
                true);
    }

    /**
     * @return true if some Thor activity is in the foreground and the user tried to fire off a voice launch
     * to ACR.
     */
    public final boolean isAppInForegroundForVoiceIntent() {
        // This returns true whenever any tracked activity is resumed, not only voice-related
        // screens.
        return GalleryApplication.getTvAppComponent().getResumedActivityTracker().getResumedActivity() != null;
    }

    /**
     * If we are in non member mode, then launch the sign in activity for response.
     * @return true if the sign in activity was launched, false otherwise.
     */
    public final boolean launchSignInActivityIfInNonMemberMode() {
        //a non-null launch registration activity Intent means we're in non-membership launching mode
        Intent launchRegistrationActivityIntent = FTVIntentUtil.getLaunchRegistrationActivityIntent();
        if (launchRegistrationActivityIntent != null) {
            //launches an activity... Then checks the result code (follows in onActivityResult)
            startActivityForResult(launchRegistrationActivityIntent, 1);
            return true;
        }
        return false;
    }

    @Override
    public void injectThis(TvActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void setGridStatusAndTrackOnCreateForLaunchTimeMetrics() {
        //noop
    }

    @Override
    public void trackOnPauseForLaunchTimeMetrics() {
        //noop
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.LAUNCHER;
    }

    public final boolean handleVoiceIntent(Intent intent) {
        // The second argument is true only while cold boot has not completed.
        return handleVoiceIntent(intent, !syncManager.isColdBootCompleted());
    }

    public final boolean handleVoiceIntent(Intent intent, boolean hasAuthoritySyncTakenPlace) {
        if (FTVIntentUtil.isVoiceIntent(intent)) {
            Uri intentData = intent.getData();
            VoiceIntentBuilder.VoiceIntent voiceIntent = new VoiceIntentBuilder().getIntent(intentData, hasAuthoritySyncTakenPlace);
            // A null result means the URI mapped to no known intent; it is logged and the method
            // returns false so the normal app start runs instead.
            if (voiceIntent != null) {
                GLogger.i(TAG, String.format("Handling voice-related URI %s", intentData.toString()));
                voiceIntent.putExtra("view_context", ViewContext.VOICE);
                switch (voiceIntent.getVoiceIntentType()) {
                    case NO_ACCOUNT:
                        startActivity(voiceIntent);
                        break;
                    case GALLERY_CONTROL:
                        sendBroadcast(voiceIntent);
                        break;
                    case SHOW_PHOTOS:
                    case SHOW_THIS_DAY_PHOTOS:
                        // Any resumed slideshow is closed so the photos screen is not shown behind
                        // it.
                        dismissSlideshow();
                        startActivity(voiceIntent);
                        break;
                    case START_SLIDESHOW:
                        SearchPhotosRequest searchPhotosRequest = voiceIntent.getParcelableExtra("search_photos_request");
                        TvSlideshowActionHelper.startSlideshow(this, new SlideshowSelectedEvent(), searchPhotosRequest);
                        break;
                    case START_CONTEXTUAL_SLIDESHOW:
                        TvSlideshowActionHelper.startSlideshowWithContext(this);
                        break;
                    case START_THIS_DAY_SLIDESHOW:
                        TvSlideshowActionHelper.startThisDaySlideshow(this);
                        break;
                    case NO_CONTENT:
                        // When this is the task root, home is started underneath so that Back from
                        // the voice screen has something to return to.
                        final boolean finishLauncherActivity = isTaskRoot();
                        if (finishLauncherActivity) {
                            final Intent homeIntent = FTVIntentUtil.getHomeIntent();
                            // Launch home first, then the voice intent.
                            startActivities(new Intent[] { homeIntent, voiceIntent });
                        } else {
                            // Other activities are on the stack besides this one,
                            // so just kick off the voice intent.
                            startActivity(voiceIntent);
                        }
                        break;
                }
                // This returns true for every mapped type, including any case that has no branch
                // in the switch.
                return true;
            } else {
                GLogger.i(TAG, String.format("Skipping incoming URI %s, since it did not map to a known intent.", intentData.toString()));
            }
        }
        return false;
    }

    public final void dismissSlideshow() {
        Activity resumedActivity = GalleryApplication.getTvAppComponent().getResumedActivityTracker().getResumedActivity();
        if (resumedActivity != null && resumedActivity instanceof TvSlideshowActivity) {
            resumedActivity.finish();
        }
    }

    public final void startAppWithDelay() {
        // Null means the preference has never been written, which is different from an empty
        // string (no onboarding); only null waits for the change listener.
        final String onboardingScreens = accountSharedPref.getString("onboardingScreens", null);
        if (onboardingScreens == null) {
            GLogger.i(TAG, "startAppWithDelay: postDelayed");
            accountSharedPref.registerOnSharedPreferenceChangeListener(this);
            handler = new Handler();
            // Wait up to 10s for the onboarding screens preference to be set before starting the app.
            startAppRunnable = new Runnable() {
                @Override
                public void run() {
                    startApp();
                }
            };
            // The timeout is 10000 ms; whichever comes first, the timeout or the preference
            // change, calls startApp.
            handler.postDelayed(startAppRunnable, 10000);
        } else {
            GLogger.i(TAG, "startAppWithDelay: startApp");
            startApp();
        }
    }

    public final void startApp() {
        // Unregistering and removing the pending runnable keeps a second trigger from starting the
        // app twice.
        accountSharedPref.unregisterOnSharedPreferenceChangeListener(this);
        if (handler != null) {
            handler.removeCallbacks(startAppRunnable);
        }
        if (!startOnboardingIfNeeded()) {
            final Intent intent;
            // Cold boot has to finish before going to pre-home or an ad deep link; otherwise the
            // cold boot screen is started.
            if (syncManager.isColdBootCompleted()) {
                if (TvAdLaunchHelper.isAdIntent(getIntent())) {
                    intent = TvAdLaunchHelper.createDeepLinkIntent(getIntent(), accountStateManager);
                } else {
                    intent = FTVIntentUtil.getPreHomeIntent();
                }
            } else {
                intent = FTVIntentUtil.getColdBootActivityIntent();
            }
            startActivity(intent);
        }
        // Finishes in every case, including after starting onboarding.
        finish();
    }

    /**
     * Checks to see if some onboarding steps have been saved to the shared prefs. If some have (meaning some
     * of the onboarding screens weren't completely seen by the user), then starts those specific onboarding
     * screens.
     * @returns true if an onboarding step was launched from here.
     */
    public final boolean startOnboardingIfNeeded() {
        // Here the default is an empty string, so both a missing and an empty preference mean no
        // onboarding.
        String onboardingScreens = accountSharedPref.getString("onboardingScreens", "");
        if (!onboardingScreens.isEmpty()) {
            startActivity(FTVIntentUtil.getOnboardingIntent(onboardingScreens));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        accountSharedPref.unregisterOnSharedPreferenceChangeListener(this);
        if (handler != null) {
            // A null token removes every pending callback, so a delayed startApp cannot run after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("onboardingScreens".equals(key)) {
            GLogger.i(TAG, "onSharedPreferenceChanged: startApp");
            // Only the onboardingScreens key triggers a start; changes to other keys are ignored.
            GlideUtils.cleanupGlideCacheAndPerformAction(getApplicationContext(),
                    componentProfiler,
                    CACHE_CLEANUP_SOURCE,
                    this::startApp);
        }
    }

    public final void recordAppLaunchedMetrics() {
        componentProfiler.trackEventWithSuffix(MetricsEvent.AppLaunched, customerMetricsInfo.getAppVersionName());

        // Intents with neither categories nor an action record only the AppLaunched event.
        if (getIntent().getCategories() != null || getIntent().getAction() != null) {
            if (isAppLaunchedFromLauncherIcon) {
                final Bundle data = getIntent().getExtras();
                // The params stay null when the intent has no extras; pageName defaults to an
                // empty string.
                Map<String, String> metricsParams = null;
                if (data != null) {
                    metricsParams = new HashMap<>();
                    metricsParams.put(
                        "pageName",
                        data.getString("pageName", ""));
                }
                launchSourceMetrics.trackEvent(LaunchSourceMetrics.MetricsEvent.Launcher, metricsParams);

            } else if (FTVIntentUtil.isVoiceIntent(getIntent())) {
                launchSourceMetrics.trackEvent(LaunchSourceMetrics.MetricsEvent.Voice);

            } else if (TvAdLaunchHelper.isAdIntent(getIntent())) {
               TvAdLaunchHelper.logLaunchMetric(launchSourceMetrics, getIntent());
            } else {
                // Not an expected launch path.
                DebugAssert.assertMsg("Unknown launch source, please fix.");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the sign-in launch, is handled here.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Sign in succeeded. Continue with the parental controls check.
                showParentalControls();
            } else {
                // Sign in was not completed.
                finish();
            }
        }
    }

    /**
     * Event keys for componentProfiler; AppLaunched is tracked with the app version name as its
     * suffix.
     */
    public enum MetricsEvent {
        AppLaunched
    }
}

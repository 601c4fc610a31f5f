/*
 * Drives the onboarding flow from JavaScript: it launches the onboarding screen, saves the
 * autosave choice, records visited screens, starts group creation and closes the flow. Activity
 * work uses the bridge's current activity and falls back to the injected activity tracker when
 * that is null. The shared shouldFinish flag links two calls: once createNewGroup shows its
 * spinner, launchHome stops finishing the activity, and the spinner's dismissal closes it instead.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManagerImpl;
import com.amazon.gallery.framework.network.autosave.AutoSaveSource;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingRequest;
import com.amazon.gallery.framework.network.bff.operations.OnboardingFeature;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.SignInActivity;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog;
import com.amazon.reactnative.activity.OnBoardingActivity;
import com.amazon.reactnative.utils.ActiveActivityTracker;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Locale;

import javax.inject.Inject;

public class OnBoardingNativeModule extends ReactContextBaseJavaModule {

    public final ReactApplicationContext reactContext;
    /**
     * Starts true; within this class only createNewGroup changes it, to false, and nothing here
     * sets it back.
     */
    public boolean shouldFinish = true;
    @Inject public AutoSaveManager autoSaveManager;
    @Inject public ActiveActivityTracker activeActivityTracker;
    @Inject public Profiler profiler;
    @Inject public SharedPreferences sharedPreferences;

    public OnBoardingNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        PhotosApplication.getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public String getName() {
        return OnBoardingNativeModule.class.getSimpleName();
    }

    /**
     * Launches the react native onBoarding screen, or returns home if onBoarding is not required.
     *
     * @param shouldShowOnBoarding : a boolean indicating if onBoarding is required or not.
     */
    @ReactMethod
    public void launchOnBoarding(boolean shouldShowOnBoarding) {
        // if shouldShowOnBoarding is true then launch onBoarding,
        // else if current activity is sign in activity, then launch home
        if (shouldShowOnBoarding) {
            // Starts the onboarding activity and finishes the current one.
            launchActivity(OnBoardingActivity.class);
        } else {
            Activity activity = activeActivityTracker.getActiveActivity();
            // When onboarding is not needed, only a sign-in screen is closed; any other active
            // activity is left as it is.
            if (activity instanceof SignInActivity) {
                launchHome();
            }
        }
    }

    /**
     * Sets the auto save setting.
     *
     * @param isEnabled : a boolean that determines the auto save setting.
     *                  True to enable, else False.
     */
    @ReactMethod
    public void setAutosave(boolean isEnabled) {
        // The choice goes to the manager with Onboarding as its source, and the same value is also
        // saved as acknowledged.
        autoSaveManager.setAutoSaveEnabled(isEnabled,  AutoSaveSource.Onboarding);
        AutoSaveManagerImpl.setAutoSaveAcknowledged(reactContext, isEnabled);
    }

    /**
     * Finish activity and return home.
     */
    @ReactMethod
    public void launchHome() {
        // This only finishes the current activity; after createNewGroup it does nothing.
        if (shouldFinish) {
            finishCurrentActivity();
        }
    }

    /**
     * Finish Activity.
     */
    private void finishCurrentActivity() {
        // The tracker is consulted only when the bridge has no current activity.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            activity = activeActivityTracker.getActiveActivity();
        }

        if (activity != null) {
            // An onboarding activity gets its upsell check before it finishes.
            if (activity instanceof OnBoardingActivity) {
                ((OnBoardingActivity) activity).checkAndLaunchUpsell();
            }
            activity.finish();
        }
    }

    @ReactMethod
    public void getFeatureFlags(Promise promise) {
        // Resolves with whatever feature flag value OnboardingFeature provides.
        promise.resolve(OnboardingFeature.getSupportedFeatureFlags());
    }

    // Records in shared preferences that the app download or facebook import screen was visited
    @ReactMethod
    public void setVisitedOnboardingScreen(String screenName) {
        // Matches case-insensitively against the two screen names; any other name, or null, is
        // ignored.
        if(GetOnboardingRequest.FireOSOnboardingScreen.APP_DOWNLOAD.name().equalsIgnoreCase(screenName) ||
                GetOnboardingRequest.FireOSOnboardingScreen.FACEBOOK_IMPORT.name().equalsIgnoreCase(screenName)) {
            // The key is upper-cased with Locale.ROOT so it does not depend on the device
            // language, so "app_download" sets APP_DOWNLOAD to true; apply writes the change in
            // the background.
            sharedPreferences.edit().putBoolean(screenName.toUpperCase(Locale.ROOT), true).apply();
        }
    }

    @ReactMethod
    public void createNewGroup() {
        // The current activity must be a FragmentActivity; a null one casts without error and
        // skips the block.
        FragmentActivity activity = (FragmentActivity) getCurrentActivity();
        if (activity != null) {
            // Set before the spinner is shown, so a launchHome call arriving meanwhile does not
            // close the activity under the dialog.
            shouldFinish = false;
            // Show the 'creating group' spinner
            final CreateGroupSpinnerDialog dialog = CreateGroupSpinnerDialog.newInstance(ViewContext.get(), CreateGroupEventSource.OnboardingFlow);
            // Dismissing the spinner finishes the activity directly, bypassing shouldFinish.
            dialog.setOnDismissListener(dialogInterface -> finishCurrentActivity());
            // The fragment tag is the current activity's class name.
            dialog.show(activity.getSupportFragmentManager(), getCurrentActivity().getClass().getName());
        }
    }

    /**
     * Resolves the activity the same way as finishCurrentActivity, then starts cls from it and
     * finishes it; if no activity is found at all, nothing happens.
     */
    private void launchActivity(Class<?> cls) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            activity = activeActivityTracker.getActiveActivity();
        }

        if (activity != null) {
            Intent intent = new Intent(activity, cls);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}

/*
 * Decides, once per install and only while the user is not signed in, whether the sign-in reminder
 * experiment places them in CONTROL or T1, and reports that choice to the profiler.
 * assignTreatmentIfNeeded starts the work on an IO thread and registers for remote configuration
 * changes. getTreatment reads the stored choice and, if there is none, draws one from the remote
 * odds, persists it and stops listening. onSharedPreferenceChanged retries the draw when the
 * getting-started configuration changes, and onAccountRegistered logs the treatment at sign-in.
 * The value stored under TREATMENT_PREF is the shared state that stops later calls from drawing
 * again.
 */
package com.amazon.gallery.thor.gettingstarted;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.async.AsyncUtils;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.thor.app.authentication.AospPreferences;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

public class SignInReminderExperiment implements AccountChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Key in the injected shared preferences that holds the assigned Treatment's enum name; a
     * missing key is read as UNKNOWN.
     */
    static final String TREATMENT_PREF = "SignInReminderTreatment";

    public final ComponentProfiler profiler;
    public final AospPreferences aospPreferences;
    public final RemoteConfigurationPrefs remoteConfigurationPrefs;
    public final SharedPreferences sharedPreferences;

    public enum Treatment {
        UNKNOWN,
        CONTROL,
        T1
    }

    public SignInReminderExperiment(Context context, Profiler profiler, RemoteConfigurationPrefs remoteConfigurationPrefs, SharedPreferences sharedPreferences) {
        // Every event from this class is tracked under the "SignInReminderExperiment" component
        // name.
        this.profiler = new ComponentProfiler(profiler, "SignInReminderExperiment");
        this.remoteConfigurationPrefs = remoteConfigurationPrefs;
        this.sharedPreferences = sharedPreferences;
        this.aospPreferences = new AospPreferences(context);
    }

    public void assignTreatmentIfNeeded() {
        AsyncUtils.runOnIOThread(() -> {
            // Don't do anything if the user is already signed-in
            if (aospPreferences.signedIn()) {
                return;
            }

            // Attempt to get the treatment. If one doesn't exist, start listening for remote config changes.
            remoteConfigurationPrefs.registerOnSharedPreferenceChangeListener(this);
            getTreatment();
        });
    }

    /**
     * Synchronized because it runs on the IO thread and from preference and account callbacks, and
     * the read, draw and write must not interleave. It returns UNKNOWN, and tracks which case
     * applied, when the odds are null or outside 0 to 1.
     */
    public synchronized Treatment getTreatment() {
        // An unrecognized stored name makes valueOf throw IllegalArgumentException.
        Treatment treatment = Treatment.valueOf(sharedPreferences.getString(TREATMENT_PREF, Treatment.UNKNOWN.name()));

        if (treatment == Treatment.UNKNOWN) {
            // If the treatment hasn't yet been assigned, attempt to do so if a remote value is available.
            Float treatment1Odds = remoteConfigurationPrefs.getGettingStartedConfiguration().getSignInReminderExperiment();

            if (treatment1Odds == null) {
                profiler.trackEvent("TreatmentOddsNull");
            } else if (treatment1Odds < 0 || treatment1Odds > 1) {
                profiler.trackEvent("TreatmentOddsInvalidRange");
            } else {
                // Example: odds of 0.25 with a draw of 0.1 give T1, and a draw of 0.6 gives
                // CONTROL. Odds of 1 always give T1, because Math.random() is below 1.
                if (Math.random() <= treatment1Odds) {
                    treatment = Treatment.T1;
                } else {
                    treatment = Treatment.CONTROL;
                }

                // apply() updates the in-memory preferences immediately, so a caller waiting on
                // the lock sees this value and does not draw again.
                sharedPreferences.edit().putString(TREATMENT_PREF, treatment.name()).apply();
                profiler.trackEvent("TreatmentAssigned_" + treatment);
            }
        }

        // If a treatment has been successfully assigned, stop listening for remote config changes.
        if (treatment != Treatment.UNKNOWN) {
            remoteConfigurationPrefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        return treatment;
    }

    @Override
    public void onAccountRegistered() {
        // getTreatment may itself assign a treatment here; the event name comes out as, for
        // example, "SignIn_T1" or "SignIn_UNKNOWN".
        profiler.trackEvent("SignIn_" + getTreatment());
        // Unregisters even when the treatment is still UNKNOWN, so config changes after sign-in no
        // longer trigger an assignment.
        remoteConfigurationPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onAccountDeregistered() {
        // Do nothing
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only changes to this key trigger a retry; changes to other remote keys are ignored.
        if ("gettingstarted_configuration".equals(key)) {
            getTreatment();
        }
    }
}

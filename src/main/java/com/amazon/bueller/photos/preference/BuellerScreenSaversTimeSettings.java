/*
 * Builds a screen that lists one non-persistent checkbox for each StartTime value, checks the one
 * read from stored preferences, and makes the checkboxes act as a single-choice group. A click on
 * an entry that is not the current one saves that StartTime at once through saveAsPreference,
 * unchecks the old entry and records the choice in newStartTime. An entrance metric is tracked
 * only when the activity is first created, and on finish the last new choice, if any, is reported
 * as its own metric event.
 */
package com.amazon.bueller.photos.preference;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

import javax.inject.Inject;

/**
 *
 * This class manages displaying and saving the amount of idle time after which the screen saver
 * should become active.
 *
 *
 */
public class BuellerScreenSaversTimeSettings extends PhotosDoublePaneSettingsActivity {

    @Inject
    private Profiler profiler;
    /**
     * The currently checked entry, shared between onCreate and the click listener; the listener
     * compares it by reference to tell a new choice from a repeat click.
     */
    CheckBoxPreference currentSelection;
    private ComponentProfiler componentProfiler;
    /**
     * Stays null until the user picks an entry other than the current one; only the last such pick
     * is reported in finish.
     */
    StartTime newStartTime = null;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailText(R.string.bueller_screensaver_preference_home_detail_time);

        final PreferenceScreen preferenceScreen = getPreferenceScreen();

        final StartTime selection = StartTime.readPreference(this);
        for (final StartTime startTime : StartTime.values()) {
            final boolean isChecked = startTime == selection;
            CheckBoxPreference preference = new CheckBoxPreference(this);
            // The framework does not store the checkbox state, so the listener saves the chosen
            // StartTime explicitly.
            preference.setPersistent(false);
            preference.setTitle(startTime.getTitle(this));
            preference.setKey(startTime.toString());
            preference.setLayoutResource(com.amazon.bueller.launcher.R.layout.amazon_preference_small);
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(final Preference preference) {
                    // A repeat click on the checked entry skips saving and does not set
                    // newStartTime.
                    if (currentSelection != preference) {
                        startTime.saveAsPreference(BuellerScreenSaversTimeSettings.this);
                        newStartTime = startTime;
                        if (currentSelection != null) {
                            currentSelection.setChecked(false);
                        }
                        currentSelection = (CheckBoxPreference) preference;
                    }
                    // Re-checking here keeps a repeat click on the current entry from leaving it
                    // unchecked.
                    currentSelection.setChecked(true);
                    return true;
                }
            });
            preference.setChecked(isChecked);
            preference.setWidgetLayoutResource(0);
            if (isChecked) {
                currentSelection = preference;
            }
            preferenceScreen.addPreference(preference);
            onPreferenceAdded(preference);
        }
        setInitialSelection(selection.toString(), false);
        componentProfiler = new ComponentProfiler(profiler, BuellerScreenSaversTimeSettings.class);
        // A non-null bundle means the activity is being recreated, so the entrance event is not
        // counted twice.
        if (savedInstanceState == null) {
            componentProfiler.trackEvent(MetricEvent.SetScreenSaverIdleTime);
        }
    }

    @Override
    protected final int getPrefResourceId() {
        return R.xml.bueller_screensaver_preference_time;
    }

    @Override
    protected final int getTitleTextId() {
        return R.string.pref_start_after;
    }

    @Override
    protected final void refreshDetailsPane() {
        //no need to do anything on the right pane
    }

    @Override
    public void finish() {
        super.finish();
        // No event is sent if the user only opened and closed the screen without changing the
        // value.
        if (newStartTime != null) {
            MetricEvent event;
            switch (newStartTime) {
                case _5_MINS:
                    event = MetricEvent.SetScreenSaverIdleTime5min;
                    break;
                case _10_MINS:
                    event = MetricEvent.SetScreenSaverIdleTime10min;
                    break;
                case _15_MINS:
                    event = MetricEvent.SetScreenSaverIdleTime15min;
                    break;
                case NEVER:
                    event = MetricEvent.SetScreenSaverIdleTimeNever;
                    break;
                // Any StartTime value not listed above ends without tracking an event.
                default:
                    return;
            }
            componentProfiler.trackEvent(event);
        }
    }

    /** Metric events for customer actions on this activity. */
    private enum MetricEvent {
        // Setting how long to wait before starting the screen saver, "Activate screen saver after"
        SetScreenSaverIdleTime,
        SetScreenSaverIdleTime5min,
        SetScreenSaverIdleTime10min,
        SetScreenSaverIdleTime15min,
        SetScreenSaverIdleTimeNever,
    }
}

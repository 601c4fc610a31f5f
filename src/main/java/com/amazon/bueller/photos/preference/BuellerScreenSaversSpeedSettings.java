package com.amazon.bueller.photos.preference;

import android.os.Bundle;

import com.amazon.bueller.photos.R;

/**
 * This class manages displaying and saving the list of transition speeds between slides used by the
 * Amazon Photos Screen Saver.
 *
 */
public class BuellerScreenSaversSpeedSettings extends DoublePaneSettingsOptionListActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailText(R.string.bueller_screensaver_preference_home_detail_speed);
    }

    @Override
    protected final void initPreferences() {
        // The enum name is used as the preference key, so getSelectionEvent compares against
        // toString().
        addPreference(getString(R.string.bueller_screesaver_preference_speed_title_slow), SlideSpeed.SLOW.toString());
        addPreference(getString(R.string.bueller_screesaver_preference_speed_title_medium), SlideSpeed.MEDIUM.toString());
        addPreference(getString(R.string.bueller_screesaver_preference_speed_title_fast), SlideSpeed.FAST.toString());
    }

    @Override
    protected final String getBuellerPreferenceKey() {
        return getString(R.string.bueller_screensaver_preference_key_speed);
    }

    @Override
    protected final int getPrefResourceId() {
        return R.xml.bueller_screensaver_preference_speed;
    }

    @Override
    protected final int getTitleTextId() {
        return R.string.pref_slide_speed;
    }

    /**
     * The speed detail text is static and set once in onCreate.
     */
    @Override
    protected final void refreshDetailsPane() {
        // Nothing to implement:
        // this class reload from super class the same details just static texts
    }

    @Override
    protected final Enum<?> getEntranceEvent() {
        return MetricEvent.SetScreenSaverSlideSpeed;
    }

    @Override
    protected final Enum<?> getSelectionEvent(final String key) {
        Enum<?> result = null;

        // Returns null for any key that is not one of the three speeds.
        if (SlideSpeed.SLOW.toString().equals(key)) {
            result = MetricEvent.SetScreenSaverSlideSpeedSlow;
        } else if (SlideSpeed.MEDIUM.toString().equals(key)) {
            result = MetricEvent.SetScreenSaverSlideSpeedMedium;
        } else if (SlideSpeed.FAST.toString().equals(key)) {
            result = MetricEvent.SetScreenSaverSlideSpeedFast;
        }

        return result;
    }

    /** Metric events for customer actions on this activity. */
    private enum MetricEvent {
        // Setting the screen saver transition speed, "How long to show each photo"
        SetScreenSaverSlideSpeed,
        SetScreenSaverSlideSpeedSlow,
        SetScreenSaverSlideSpeedMedium,
        SetScreenSaverSlideSpeedFast
    }
}

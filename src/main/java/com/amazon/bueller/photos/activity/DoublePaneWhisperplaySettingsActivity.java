/*
 * Settings screen for the guest mode switch, backed by WhisperConnectPreferences. onCreate first
 * calls ElizaParentalControls.assertPhotosNotBlocked and then injects dependencies. A click writes
 * the switch state to the stored guest mode. onResume and selecting the first row push the stored
 * value back into the switch, and that row also shows its detail text.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.preference.TwoStatePreference;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.parentalcontrols.ElizaParentalControls;
import com.amazon.bueller.photos.preference.WhisperConnectPreferences;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.tv.settings.DoublePaneSettingsActivity;

import javax.inject.Inject;

public class DoublePaneWhisperplaySettingsActivity extends DoublePaneSettingsActivity {

    private TextView detailText;

    @Inject
    private WhisperConnectPreferences whisperConnectPreferences;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ElizaParentalControls.assertPhotosNotBlocked(this);
        // Runs before super.onCreate so whisperConnectPreferences is set before the base class
        // starts its setup and any callbacks that setup triggers.
        KindleFrameworkDependencyInjector.inject(this);
        super.onCreate(savedInstanceState);
        detailText = (TextView) findViewById(R.id.whisperplay_detail_text);
    }

    @Override
    public boolean onPreferenceTreeClick(final PreferenceScreen preferenceScreen, final Preference preference) {
        // Preference clicks toggle a two-state preference before this method is called, so
        // isChecked already holds the new value that gets stored.
        final TwoStatePreference switchPreference = (TwoStatePreference) preference;
        whisperConnectPreferences.setGuestMode(switchPreference.isChecked());
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public void onResume() {
        super.onResume();

        final SwitchPreference guestMsgPreference = (SwitchPreference) getSelectedPreference();
        // The selected preference may be null, in which case the switch is left as it is.
        if (guestMsgPreference != null) {
            guestMsgPreference.setChecked(whisperConnectPreferences.getGuestMode());
        }
    }


    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        super.onItemSelected(parent, view, position, id);
        switch (position) {
            case 0:
                // Only position 0 gets a detail message and a switch sync; other positions change
                // nothing beyond what the base class does.
                detailText = (TextView) findViewById(R.id.whisperplay_detail_text);
                detailText.setText(getResources().getString(R.string.adrive_gallery_firetv_whisperplay_settings_detail_text));
                detailText.setVisibility(View.VISIBLE);
                final SwitchPreference guestMsgPreference = (SwitchPreference) getSelectedPreference();
                guestMsgPreference.setChecked(whisperConnectPreferences.getGuestMode());
            default:
        }
    }
}

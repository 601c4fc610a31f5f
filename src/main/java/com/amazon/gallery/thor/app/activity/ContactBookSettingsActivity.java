/*
 * Builds the contact book settings screen from its layout. The toolbar becomes the action bar with
 * an up button, and the settings view takes over the switch and the two text views. The screen's
 * display is recorded once for each fresh start.
 */
package com.amazon.gallery.thor.app.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.thor.app.groups.settings.ContactBookSettingsView;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsMetricsRecorder;
import com.amazon.gallery.thor.dagger.ActivityComponent;

/**
 * Settings screen of the contact book: whether the customer's Alexa contacts are used for sharing,
 * with the links to learn more and to the Alexa app.
 */
public class ContactBookSettingsActivity extends BeanAwareActivity {
    /**
     * Filled by component.inject in injectThis; onCreate uses both fields, so injection has to
     * happen before it runs.
     */
    public ContactBookSettingsView contactBookSettingsView;
    public AlexaContactsMetricsRecorder metricsRecorder;

    @Override
    public void injectThis(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_book_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        contactBookSettingsView.attach(this,
                (SwitchCompat) findViewById(R.id.contact_book_settings_switch),
                (TextView) findViewById(R.id.contact_book_settings_subtext),
                (TextView) findViewById(R.id.contact_book_settings_deeplink));
        // A null Bundle means a fresh start rather than a recreation, so the display metric is not
        // counted again after rotation.
        if (savedInstanceState == null) {
            metricsRecorder.settingsScreenDisplayed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it leaves the screen just as the back button
        // does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

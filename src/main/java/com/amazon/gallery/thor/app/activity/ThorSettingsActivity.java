/*
 * Shows the settings screen: it inflates a layout holding a toolbar and installs that toolbar as
 * the action bar, titled Settings and showing an up arrow. Pressing the up arrow acts as the back
 * button.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.NativeActivityBeans;

/**
 * The settings screen of the app: a toolbar titled Settings with up navigation over the container
 * that the settings pages are shown in.
 */
public class ThorSettingsActivity extends PermissionsActivity {
    /**
     * Filled when the activity component injects this activity.
     */
    public AccountStateManager accountStateManager;
    /**
     * Filled by the same injection as accountStateManager.
     */
    public SharedPreferences accountSharedPref;

    public ThorSettingsActivity() {
        super(new NativeActivityBeans());
    }

    @Override
    public void injectThis(ActivityComponent component) {
        // The component hands this activity to the generated members injector, which sets the two
        // public fields.
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thor_settings);
        // This must follow setContentView, because the toolbar is looked up in the layout that
        // call inflates.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.adrive_gallery_common_breadcrumb_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home, so it is routed to the back action. Every
        // other item is left to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

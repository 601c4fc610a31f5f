/*
 * Shows the family vault settings layout with its own toolbar installed as the action bar, titled
 * and given an up arrow. How the up arrow is handled depends on whether the launching intent is an
 * ad launch.
 */
package com.amazon.gallery.thor.app.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.util.TvAdLaunchHelper;

/**
 * Settings screen for the family vault.
 */
public class FamilyVaultSettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_vault_settings_activity);
        setupActionBar();
    }

    @VisibleForTesting
    public void setupActionBar() {
        // The toolbar comes from the layout, so this must run after setContentView.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getResources().getString(R.string.adrive_gallery_family_vault_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // For an ad launch the screen just finishes; otherwise up behaves like the back
                // button.
                if (TvAdLaunchHelper.isAdIntent(getIntent())) {
                    finish();
                } else {
                    onBackPressed();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

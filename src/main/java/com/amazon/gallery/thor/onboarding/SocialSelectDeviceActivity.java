/*
 * Shows a screen for devices that are not yet personalized. createIntent packs the given devices
 * into the launch intent, and onCreate injects dependencies, inflates the layout and installs a
 * toolbar with the personalize-device heading as the action bar.
 */
package com.amazon.gallery.thor.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.groups.model.GalleryDevice;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.di.GalleryActivityBeans;

import java.util.ArrayList;
import java.util.List;

public class SocialSelectDeviceActivity extends PermissionsActivity {

    public SocialSelectDeviceActivity() {
        super(new GalleryActivityBeans());
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra accepts only that
     * type. An empty list still gives a valid extra, but a null list throws NullPointerException.
     */
    public static Intent createIntent(Context context, List<GalleryDevice> unpersonalizedDevices) {
        Intent intent = new Intent(context, SocialSelectDeviceActivity.class);
        intent.putParcelableArrayListExtra(
                "unpersonalized_devices_key",
                new ArrayList<>(unpersonalizedDevices));
        return intent;
    }

    @Override
    public void onCreate( final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);

        setContentView(R.layout.social_select_device_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.adrive_gallery_more_personalize_device_heading);
        setSupportActionBar(toolbar);
    }

    /**
     * Because super is not called, the back key does nothing, so the user cannot leave this screen
     * with back.
     */
    @Override
    public void onBackPressed() {
        // no op
    }
}

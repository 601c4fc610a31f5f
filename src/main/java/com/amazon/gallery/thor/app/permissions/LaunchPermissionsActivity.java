/*
 * Tells the user that storage read access is missing and offers a button that opens the system app
 * details page for this package. The screen closes itself on resume once READ_EXTERNAL_STORAGE is
 * granted, so coming back from settings after granting dismisses it.
 */
package com.amazon.gallery.thor.app.permissions;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.activity.BaseActivity;
import com.amazon.gallery.thor.app.activity.AndroidSimpleToolbar;
import com.amazon.gallery.thor.app.activity.GalleryNavigationSetting;

public class LaunchPermissionsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_permissions_layout);
        setupToolbar();
        setupLaunchButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check sits in onResume rather than onCreate because the permission is granted on
        // another screen while this one stays in the back stack.
        if (PermissionsManagerImpl.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            finish();
        }
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        AndroidSimpleToolbar simpleToolbar = new AndroidSimpleToolbar(toolbar);
        simpleToolbar.setTitle(getResources().getString(
                R.string.adrive_gallery_common_missing_permission_read_external_storage_title));
        simpleToolbar.setNavigationSetting(GalleryNavigationSetting.BACK);
        // Back navigation only finishes this screen and changes no permission state.
        simpleToolbar.setNavigationOnClickListener(v -> finish());
    }

    public final void setupLaunchButton() {
        findViewById(R.id.launch_settings_button).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package" scheme URI carrying this app's package name tells
            // ACTION_APPLICATION_DETAILS_SETTINGS which app's page to open.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
    }
}

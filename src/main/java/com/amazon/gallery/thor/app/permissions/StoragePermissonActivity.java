/*
 * Drives a full-screen storage-permission screen through three states: Primer, DenialAccess and
 * DenialSettings. onResume closes it once write-storage permissions are held; otherwise it resets
 * the auto-reset visited flag and calls updateScreenState, which picks the state, rebinds the
 * buttons and records a shown metric. The request button goes through the shared permissions
 * manager, whose callback moves the state to DenialAccess after an ordinary denial from the primer
 * or to DenialSettings after a "don't ask again" denial. The callback only changes the field; the
 * new state is drawn the next time updateScreenState runs. Settings opens app details, and dismiss
 * stores a preference and closes.
 */
package com.amazon.gallery.thor.app.permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.thor.di.GalleryActivityBeans;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

public class StoragePermissonActivity extends PermissionsActivity {

    public enum MetricsEvent {
        StoragePermissionCTA,
        StoragePermissionShown,
        StoragePermissionBackPressed
    }

    public enum StoragePermissionScreenState {
        Primer,
        DenialAccess,
        DenialSettings
    }

    /**
     * Reset to Primer on each onCreate and sent with every metric this screen records.
     */
    public StoragePermissionScreenState storagePermissionScreenState;
    public ComponentProfiler componentProfiler;

    public StoragePermissonActivity() {
        super(new GalleryActivityBeans());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_storage_permissions);

        storagePermissionScreenState = StoragePermissionScreenState.Primer;

        componentProfiler = new ComponentProfiler(getAppComponent().getProfiler(), StoragePermissonActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning from the settings screen with access now granted.
        if (permissionsManager.hasWriteStoragePermissions()) {
            finish();
        } else {
            getAppComponent().getFtuePermissionAutoResetHelper().resetVisitedFlag();
            updateScreenState();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only records a metric and does not close the screen.
        recordMetric(MetricsEvent.StoragePermissionBackPressed, null);
    }

    public final void requestStoragePermissions() {
        // Clears other app dialogs so they do not sit over the permission prompt.
        getAppComponent().getDialogManager().dismissActiveDialogTaskAndPendingDialogsIfPresent();
        final ImmutableList<String> writeStoragePermissions = permissionsManager.getWriteStoragePermissions();
        permissionsManager.requestWriteStoragePermissions(new PermissionCallback() {
            @Override
            public void onPermissionGranted(boolean fromSystemRequest) {
                setStoragePermissionDenied(false);
                recordLibraryAccessMetric(fromSystemRequest, PermissionsActivity.MetricsEvent.OSLibraryAccessGranted, writeStoragePermissions, StoragePermissonActivity.this.getClass().getSimpleName());
                // Finishes only when every write-storage permission is now held.
                if (FluentIterable.from(writeStoragePermissions).allMatch(permissionsManager::hasPermission)) {
                    finish();
                }
            }

            @Override
            public void onPermissionDenied(boolean fromSystemRequest) {
                setStoragePermissionDenied(true);
                recordLibraryAccessMetric(fromSystemRequest, PermissionsActivity.MetricsEvent.OSLibraryAccessDenied, writeStoragePermissions, StoragePermissonActivity.this.getClass().getSimpleName());
                // False marks a "don't ask again" denial, which leads to settings. True moves
                // Primer to DenialAccess, and in any other state it leaves the state as it is.
                if (!fromSystemRequest) {
                   storagePermissionScreenState = StoragePermissionScreenState.DenialSettings;
                } else if (storagePermissionScreenState == StoragePermissionScreenState.Primer) {
                    storagePermissionScreenState = StoragePermissionScreenState.DenialAccess;
                }
            }
        });

        // Recorded as soon as the request starts, before any result arrives.
        recordMetric(MetricsEvent.StoragePermissionCTA, "Request");
    }

    public final void navigateToAppDetailsSettings() {
        recordMetric(MetricsEvent.StoragePermissionCTA, "Settings");
        startActivity(IntentUtil.getAppDetailsSettingsIntent(this));
    }

    public final void dismissAndIgnoreScreen() {
        recordMetric(MetricsEvent.StoragePermissionCTA, "Dismiss");
        // Stored so the choice to ignore the denial persists; nothing in this class reads it.
        accountPreferences.edit().putBoolean("StoragePermissionDenialIgnored", true).apply();
        finish();
    }

    public final void updateScreenState() {
        // DenialSettings is chosen only when storage is denied, the system suggests no rationale
        // and the screen was shown before. On the first display the flag is still false, so the
        // screen stays in the current state.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    accountPreferences.getBoolean("StoragePermissionScreenDisplayed", false))
                storagePermissionScreenState = StoragePermissionScreenState.DenialSettings;
        }

        // Set after the check above so the first pass reads false.
        if (!accountPreferences.getBoolean("StoragePermissionScreenDisplayed", false)) {
            accountPreferences.edit().putBoolean("StoragePermissionScreenDisplayed", true).apply();
        }

        final Button button = findViewById(R.id.storage_permissions_button);
        final TextView secondaryButton = findViewById(R.id.storage_permissions_secondary_button);
        final TextView heading = findViewById(R.id.storage_permissions_heading);
        final TextView subheading = findViewById(R.id.storage_permissions_subheading);
        final TextView ctaInstructions = findViewById(R.id.storage_permissions_cta_instructions);
        // Optional views start hidden, and each state shows only the ones it needs.
        ctaInstructions.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);

        switch (storagePermissionScreenState) {
            case DenialSettings:
                heading.setText("");
                subheading.setText(R.string.adrive_gallery_storage_permission_deny_settings_continue);
                button.setText(R.string.adrive_gallery_aosp_empty_state_permission_primary_button);
                button.setOnClickListener((v) -> navigateToAppDetailsSettings());
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setOnClickListener((v) -> dismissAndIgnoreScreen());
                break;

            case DenialAccess:
                heading.setText(R.string.adrive_gallery_storage_permission_deny_heading);
                subheading.setText(R.string.adrive_gallery_storage_permission_deny_subheading);
                button.setText(R.string.adrive_gallery_storage_permission_deny_allow_access_button);
                button.setOnClickListener((v) -> requestStoragePermissions());
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setOnClickListener((v) -> dismissAndIgnoreScreen());
                break;

            // Primer is default
            default:
                heading.setText(R.string.adrive_gallery_storage_permission_primer_heading);
                subheading.setText(R.string.adrive_gallery_storage_permission_primer_subheading);
                ctaInstructions.setVisibility(View.VISIBLE);
                button.setText(R.string.adrive_gallery_storage_permission_primer_ok_button);
                button.setOnClickListener((v) -> requestStoragePermissions());
                break;
        }

        recordMetric(MetricsEvent.StoragePermissionShown, null);
    }

    /**
     * The current screen state name is sent alongside the event name and the optional extra.
     */
    public final void recordMetric(MetricsEvent metricEvent, String extra) {
        componentProfiler.trackEvent(metricEvent, MetricsHelper.createMetricsExtra( metricEvent.name(), extra,
                storagePermissionScreenState.name(), null ));
    }
}

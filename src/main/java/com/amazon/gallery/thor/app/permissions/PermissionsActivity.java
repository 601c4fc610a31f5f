package com.amazon.gallery.thor.app.permissions;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.di.BeanFactory;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.thor.app.authentication.AospPreferences;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.google.common.collect.ImmutableList;

/**
 * An Activity which needs to check permissions before starting other functionality. Forwards permission
 * request results to the {@link PermissionsManager}.
 */
public class PermissionsActivity extends BeanAwareActivity {

    public PermissionsManager permissionsManager;
    public SharedPreferences accountPreferences;
    public CustomerMetricsInfo customerMetricsInfo;
    public AutoSaveManager autoSaveManager;

    public final ComponentProfiler componentProfiler;
    public boolean storagePermissionDenied;

    /**
     * Metrics events enums
     */
    public enum MetricsEvent {
        OSLibraryAccessDenied,
        OSLibraryAccessGranted
    }

    public PermissionsActivity(BeanFactory beanFactory) {
        super(beanFactory);
        // Starts false; only the setter changes it.
        this.storagePermissionDenied = false;
        // The profiler is tagged with the runtime class, so subclasses report under their own
        // name.
        this.componentProfiler = new ComponentProfiler(getAppComponent().getProfiler(), getClass());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the storage screen comes back until permission is granted or the
        // denial is stored as ignored.
        if (shouldShowStorageAccessPermissionScreen()) {
            Intent intent = new Intent(this, StoragePermissonActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void injectThis(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Every permission result is passed to the manager, whatever the request code.
        permissionsManager.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public PermissionsManager getPermissionsManager() {
        return permissionsManager;
    }

    public boolean isStoragePermissionDenied() {
        return storagePermissionDenied;
    }

    public void setStoragePermissionDenied(boolean storagePermissionDenied) {
        this.storagePermissionDenied = storagePermissionDenied;
    }

    /**
     * Triggers asynchronous flow with LocalPurgeService
     */
    public void triggerLocalPurgeService() {
        // The intent carries no extras; the purge service never reads it.
        LocalPurgeService.enqueueWork(this, new Intent());
    }

    /**
     * In case user has signed in AOSP client and also denied storage access permissions while signing in
     * then we should navigate the user to StoragePermissionActivity.
     * This screen should be shown only once, hence if the user has denied permission while signing in to account
     * then we will keep it in shared preference "StoragePermissionDenialIgnored".
     * @return Boolean
     */
    public boolean shouldShowStorageAccessPermissionScreen() {
        // The instanceof check stops the storage permission screen from starting itself again in a
        // loop.
        return BuildFlavors.isAosp()
                && !(this instanceof StoragePermissonActivity)
                && new AospPreferences(this).signedIn()
                && !permissionsManager.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && !accountPreferences.getBoolean("StoragePermissionDenialIgnored", false);
    }

    public void recordLibraryAccessMetric(boolean success, Enum<?> metricEvent,
                                          ImmutableList<String> values, String folderAccess) {
        // Nothing is recorded when success is false or values is empty; otherwise one event is
        // sent per library path.
        if (success) {
            for(String libraryPath : values){
                componentProfiler.trackEvent(metricEvent,
                        MetricsHelper.createMetricsExtra(metricEvent.name(), libraryPath, folderAccess,
                                "Manual"));
            }
        }
    }
}

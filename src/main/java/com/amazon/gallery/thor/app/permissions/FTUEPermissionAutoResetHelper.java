package com.amazon.gallery.thor.app.permissions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;

public class FTUEPermissionAutoResetHelper {

    public final SharedPreferences sharedPreferences;
    public final AutoSaveManager autoSaveManager;
    public final Context context;

    public FTUEPermissionAutoResetHelper(
            SharedPreferences sharedPreferences,
            AutoSaveManager autoSaveManager,
            Context context) {
        this.sharedPreferences = sharedPreferences;
        this.autoSaveManager = autoSaveManager;
        this.context = context;
    }

    /**
     * Clears the flag recording that the auto reset FTUE was visited.
     */
    public void resetVisitedFlag() {
        // Removes the key only when it is stored as true, so a missing or false flag causes no
        // write.
        if (sharedPreferences.getBoolean("permission_auto_reset_visited", false)) {
            sharedPreferences.edit().remove("permission_auto_reset_visited").apply();
        }
    }

    /**
     * When the user leaves the auto permission reset activity, the visited flag
     * is marked as true so the activity is not shown again.
     * See {@link FTUEPermissionAutoResetHelper#shouldShowPermissionAutoResetFtue}
     */
    public void markVisitedFlag() {
        // apply writes asynchronously, so a read straight after this call may run before the value
        // is on disk.
        sharedPreferences
                .edit()
                .putBoolean("permission_auto_reset_visited", true)
                .apply();
    }

    /**
     * To check if {@link FTUEPermissionAutoResetActivity} should be shown.
     * Requires R and above, the app not being exempt from permission auto revoke,
     * the FTUE not yet visited, auto save enabled and write storage permissions granted.
     */
    public boolean shouldShowPermissionAutoResetFtue(PermissionsManager permissionsManager) {
        PackageManager packageManager = context.getPackageManager();
        // All conditions must hold, and they are checked in order; a false value stops the rest,
        // so storage permission is only checked once the earlier conditions pass.
        return Api.isAtLeastR() &&
                !packageManager.isAutoRevokeWhitelisted() &&
                !sharedPreferences.getBoolean("permission_auto_reset_visited", false) &&
                autoSaveManager.isAutoSaveEnabled() &&
                permissionsManager.hasWriteStoragePermissions();
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public boolean isPermissionSettingsLaunched() {
        return sharedPreferences.getBoolean("permission_settings_launched", false);
    }

    /**
     * Records that the permission settings screen was launched from {@link FTUEPermissionAutoResetActivity};
     * passing false clears the flag.
     */
    public void setPermissionsSettingsLaunched(boolean launched) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // False removes the key rather than storing false, so a read afterwards falls back to its
        // false default.
        editor = launched ? editor.putBoolean("permission_settings_launched", true)
                : editor.remove("permission_settings_launched");
        editor.apply();
    }
}

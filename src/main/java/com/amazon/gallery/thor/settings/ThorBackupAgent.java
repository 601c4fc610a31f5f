/*
 * Registers a shared-preferences backup helper under the key "prefs" when the agent is created,
 * then lets the backup framework run it only while an account is active. The agent is injected in
 * onCreate, before the framework calls onBackup. onRestore passes straight through to the base
 * class.
 */
package com.amazon.gallery.thor.settings;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.os.ParcelFileDescriptor;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Backs up the app's settings (its default shared preferences) while an account is signed in,
 * and restores them on a new install.
 */
public class ThorBackupAgent extends BackupAgentHelper {
    private static final String PREFS_BACKUP_KEY = "prefs";

    /**
     * Filled by the app component in onCreate and not read anywhere in this class.
     */
    @Inject
    public DeviceAttributeStore deviceAttributeStore;
    /**
     * Read on every backup pass, so it must be injected before onBackup runs.
     */
    @Inject
    public AuthenticationManager authenticationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this call authenticationManager stays null and the first onBackup would fail.
        PhotosApplication.getAppComponent().inject(this);
        // "<package>_preferences" is the file name Android uses for the default shared
        // preferences, so that file is the one the helper copies.
        addHelper(PREFS_BACKUP_KEY, new SharedPreferencesBackupHelper(this, getPackageName() + "_preferences"));
    }

    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState)
            throws IOException {
        // With no active account the method returns without calling the helpers, so this pass
        // writes no preference data.
        if (authenticationManager.hasActiveAccount()) {
            super.onBackup(oldState, data, newState);
        }
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
        // Restores the "prefs" data through the helper added in onCreate.
        super.onRestore(data, appVersionCode, newState);
    }
}

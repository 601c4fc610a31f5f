/*
 * Stores one per-account "app disabled" flag as a small file on external storage. When an account
 * switches between non-member and member mode, it moves that flag between a shared stash file and
 * the account's own file. The constructor injects dependencies, listens for account registration
 * and starts a background synchronization. Each run replaces the nonMemberSettingsSyncComplete
 * latch and counts it down when done, and reads and writes block on that latch before touching the
 * file. appState caches the last value read or written, and synchronization clears it when it sees
 * a new account.
 */
package com.amazon.gallery.framework.preferences;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.account.AccountNotPresentException;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;

/**
 * Preferences for disabling the app.
 */
public class PhotosAppDisablePreferences {
    public static final String TAG = PhotosAppDisablePreferences.class.getName();
    // Placeholder account id under which the setting is stored in non-member mode.
    private static final String MIGRATION_HELPER_ACCOUNT_ID = "migration_helper_account_id";
    /**
     * Null means not yet read for the current account, so the next isPhotosAppDisabled call goes
     * to the file.
     */
    public Boolean appState;
    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public Context context;

    @Inject
    public Profiler profiler;

    public NonMemberSettingsMigrationMetricsHelper metricsHelper;
    /**
     * A run for the same id returns early without moving files. The field starts null, so the
     * first run with a non-null id does the migration work.
     */
    public String accountIdSettingsSynchronizationDoneFor;

    /**
     * nonMemberSettingsSyncComplete lets a new synchronization wait for the previous one
     * and lets readers and writers wait for it to complete.
     */
    public volatile CountDownLatch nonMemberSettingsSyncComplete;

    /**
     * This reacts to account registration and kicks off synchronization.
     */
    public final BroadcastReceiver accountRegisteredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PreferencesUtils.AMAZON_PHOTOS_ACCOUNT_REGISTERED.equals(intent.getAction())) {
                scheduleNonMemberSettingsSynchronization();
            }
        }
    };

    public PhotosAppDisablePreferences() {
        // Injection must come first, because profiler, context and authenticationManager are null
        // until then and the next three lines use them.
        GalleryApplication.getTvAppComponent().inject(this);
        metricsHelper = new NonMemberSettingsMigrationMetricsHelper(profiler);
        PreferencesUtils.registerForAccountRegisteredEvent(context, accountRegisteredReceiver);
        // Creates the latch before the constructor returns, so readers have one to wait on.
        scheduleNonMemberSettingsSynchronization();
    }

    /**
     * Checks whether the app is disabled.
     * @return boolean - app state
     * @throws AccountNotPresentException if there is no active account
     */
    public boolean isPhotosAppDisabled() throws AccountNotPresentException {
        // Wait for any pending settings synchronization.
        awaitNonMemberSettingsSyncCompletion();

        // Reads only on a cache miss. A missing or unreadable file gives null, which is treated as
        // not disabled (false).
        if (appState == null) {
            Boolean value = readPreferenceFromExternalStorage(getAccountId());
            appState = (value == null) ? false : value.booleanValue();
        }

        return appState;
    }

    /**
     * Sets the app disabled state.
     * @param value true to disable the app
     * @throws AccountNotPresentException if there is no active account
     */
    public void setAppDisabledState(boolean value) throws AccountNotPresentException {
        // Wait for any pending settings synchronization.
        awaitNonMemberSettingsSyncCompletion();
        // Waiting first keeps this write from interleaving with a migration that was running when
        // the call began.
        writePreferenceToExternalStorage(getAccountId(), value);
        // Sets the cache whether or not the file write succeeded; writePreferenceToExternalStorage
        // only logs a failure.
        appState = value;
    }

    public final void scheduleNonMemberSettingsSynchronization() {
        // Blocks the calling thread until the previous run finishes, so a new run does not start
        // while files are still being moved. An interrupt restores the thread's flag and carries
        // on without waiting.
        if (nonMemberSettingsSyncComplete != null) {
            try {
                nonMemberSettingsSyncComplete.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A fresh latch for each run, so callers arriving after this point wait for this run
        // rather than the finished one.
        nonMemberSettingsSyncComplete = new CountDownLatch(1);

        // The action runs on the IO scheduler and subscribe returns at once, so the constructor
        // and the receiver do not wait for the file work.
        Completable.fromAction(() -> {
            try {
                // If this returns null, equals throws, the finally block still counts down, and
                // the error callback reports SettingsSyncFailure.
                String currentAccountId = authenticationManager.getAccountId(250L);
                // Example: a second registration broadcast for the same account returns here. The
                // latch is still counted down and SettingsSyncSuccess is still reported.
                if (currentAccountId.equals(accountIdSettingsSynchronizationDoneFor)) {
                    // Already synchronized for this account.
                    return;
                }

                accountIdSettingsSynchronizationDoneFor = currentAccountId;
                // Drop the cached state so it is re-read for the new account.
                appState = null;
                // Example: in non-member mode, a value saved under the account's own file is moved
                // here to the stash file. Once the account is in member mode, the else branch
                // moves it into the account's file and deletes the stash.
                if (MapAccountPreferences.isNonMemberMode(context, currentAccountId)) {
                    // Non-member mode: stash the setting under the migration helper id.
                    Boolean value = readPreferenceFromExternalStorage(currentAccountId);
                    if (value != null) {
                        // Writing before deleting means the value still exists in one of the two
                        // files if the process stops between the steps.
                        writePreferenceToExternalStorage(MIGRATION_HELPER_ACCOUNT_ID, value);
                        clearPreferenceFromExternalStorage(currentAccountId);
                        metricsHelper.reportMetric(NonMemberSettingsMigrationMetricsHelper.MetricsEvent.SettingStashedForMigration);
                    }
                } else {
                    // Member mode: migrate any stashed setting to the account.
                    Boolean value = readPreferenceFromExternalStorage(MIGRATION_HELPER_ACCOUNT_ID);
                    if (value != null) {
                        writePreferenceToExternalStorage(currentAccountId, value);
                        clearPreferenceFromExternalStorage(MIGRATION_HELPER_ACCOUNT_ID);
                        metricsHelper.reportMetric(NonMemberSettingsMigrationMetricsHelper.MetricsEvent.SettingMigrated);
                    }
                }
            } finally {
                // Placed in finally so waiting readers are released even when the action throws;
                // otherwise they would block indefinitely.
                nonMemberSettingsSyncComplete.countDown();
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
            GLogger.i(TAG, "Successfully synchronized app-disabled setting.");
            metricsHelper.reportMetric(NonMemberSettingsMigrationMetricsHelper.MetricsEvent.SettingsSyncSuccess);
        }, e -> {
            // Exceptions thrown inside the action, such as from the account lookup, arrive here
            // after the latch has been counted down.
            GLogger.ex(TAG, "Failed synchronizing app-disable settings.", e);
            metricsHelper.reportMetric(NonMemberSettingsMigrationMetricsHelper.MetricsEvent.SettingsSyncFailure);
        });
    }

    public final Boolean readPreferenceFromExternalStorage(String accountId) {
        final File externalPrefsFile = getExternalPreferencesFile(accountId);
        Boolean value = null;

        // Returns null when the file is absent or unreadable, so callers can tell "never set"
        // apart from false.
        if (externalPrefsFile.exists()) {
            try {
                final String stringVal = FileUtils.readFileToString(externalPrefsFile);
                // Only the exact content "disabled" means true; any other content reads as false.
                value = stringVal.equals("disabled");
            } catch (IOException e) {
                GLogger.ex(TAG, "Unable to read value for app-disable preference.", e);
            }
        }
        return value;
    }

    public final void writePreferenceToExternalStorage(String accountId, boolean value) {
        final File externalPrefsFile = getExternalPreferencesFile(accountId);
        try {
            // True writes "disabled", and false writes content that the read above returns as
            // false. FileUtils.write creates the file or replaces its contents.
            FileUtils.write(externalPrefsFile, value ? "disabled" : "");
            // The cache follows the last value written under any id, including the stash id during
            // migration.
            appState = value;
        } catch (IOException e) {
            GLogger.ex(TAG, "Unable to store value for app-disabled preference.", e);
        }
    }

    public final void clearPreferenceFromExternalStorage(String accountId) {
        // deleteQuietly ignores a missing file and does not throw if deletion fails.
        FileUtils.deleteQuietly(getExternalPreferencesFile(accountId));
    }

    public final String getAccountId() throws AccountNotPresentException {
        // Throws before the lookup, so callers get AccountNotPresentException instead of an
        // unusable id.
        if (!authenticationManager.hasActiveAccount()) {
            throw new AccountNotPresentException();
        }

        String accountId = authenticationManager.getAccountId();
        // Non-member accounts all map to the stash id, which is where synchronization puts the
        // value in that mode.
        return MapAccountPreferences.isNonMemberMode(context, accountId) ? MIGRATION_HELPER_ACCOUNT_ID : accountId;
    }

    public static File getExternalPreferencesFile(String accountId) {
        // Avoid using user's raw id as filename
        final String accountIdHash = new String(Hex.encodeHex(DigestUtils.sha1(accountId)));
        // The name is a fixed prefix, a dot and those 40 characters, placed directly in the
        // external storage root.
        final String fileName = String.format("%s.%s", "PrimePhotosAppDisabledState", accountIdHash);
        return new File(Environment.getExternalStorageDirectory(), fileName);
    }

    public void awaitNonMemberSettingsSyncCompletion() {
        try {
            // Relies on the constructor having set the latch. An interrupt restores the flag and
            // returns without waiting for synchronization.
            nonMemberSettingsSyncComplete.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

}

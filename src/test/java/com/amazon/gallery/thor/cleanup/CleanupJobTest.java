/*
 * Runs the program under Robolectric and feeds a remote configuration carrying cleanup task
 * version 3 through the configuration processor. An alarm aimed at CleanupService must then be set
 * within the 60-second window. Firing that alarm must delete stale.db, leave the excluded kept.db
 * in place and store the version in the preferences. A second delivery of the same configuration
 * must schedule no alarm. The helper finds the cleanup alarm among all scheduled alarms by the
 * action of its saved intent.
 */
package com.amazon.gallery.thor.cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A cleanup task that the remote configuration brings is run by an alarm within its window: the
 * cleanup service deletes the databases (and preferences) outside the task's scope and records
 * the version, so it runs once.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class CleanupJobTest {

    // Key passed to getRemoteConfigurationProcessor for both deliveries of the configuration.
    private static final int CDS = 5235;
    // Cleanup version 3 with a 60-second window and kept.db as the only excluded database file, so
    // kept.db must survive while stale.db is removed.
    private static final String CONFIG = "{\"cleanup_task\": {\"version\": 3, \"windowSizeInSeconds\": 60,"
            + " \"scope\": {\"excludedDatabaseFiles\": [\"kept.db\"]}}}";

    @Test
    public void aNewCleanupVersionCleansOnceAtItsAlarm() throws IOException {
        final Application app = ProgramHost.start();
        final RemoteConfigurationManager manager = GalleryApplication.getTvAppComponent().remoteConfigurationManager();
        final RemoteConfigurationPrefs prefs = GalleryApplication.getTvAppComponent().remoteConfigurationPrefs();
        // Both files go in the app's database directory, which may not exist yet in a fresh run,
        // so the parent is created first; createNewFile returns false for an existing file, so the
        // assertion also fails if either file was already there.
        final File stale = app.getDatabasePath("stale.db");
        final File kept = app.getDatabasePath("kept.db");
        stale.getParentFile().mkdirs();
        assertTrue(stale.createNewFile() && kept.createNewFile());

        manager.getRemoteConfigurationProcessor(CDS).onRetrieveNext(manager.buildRemoteConfiguration(CONFIG), false);
        final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        final ShadowAlarmManager.ScheduledAlarm cleanup = cleanupAlarm(alarms);
        assertNotNull("no cleanup alarm", cleanup);
        // With a 60-second window, the trigger may be no later than now plus 60,000 ms on the
        // elapsed-realtime clock.
        assertTrue(cleanup.getTriggerAtMs() <= SystemClock.elapsedRealtime() + 60_000);

        alarms.fireAlarm(cleanup);
        // drive runs the program for up to 10 seconds until stale.db is gone and no work is left,
        // so the checks below don't race the cleanup.
        assertTrue(ProgramHost.drive(() -> !stale.exists() && !ProgramHost.isWorking(), 10_000));
        assertTrue(kept.exists());
        // The stored version is read back as the string "3", not the number.
        assertEquals("3", prefs.getCleanupVersion());

        // the same version fetched again schedules no further cleanup
        manager.getRemoteConfigurationProcessor(CDS).onRetrieveNext(manager.buildRemoteConfiguration(CONFIG), false);
        assertNull(cleanupAlarm(alarms));
    }

    // Returns the first scheduled alarm whose pending intent's saved intent has CleanupService's
    // class name as its action, or null when none does; alarms set for other reasons are skipped.
    private static ShadowAlarmManager.ScheduledAlarm cleanupAlarm(final ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            final Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (CleanupService.class.getName().equals(intent.getAction())) {
                return alarm;
            }
        }
        return null;
    }
}

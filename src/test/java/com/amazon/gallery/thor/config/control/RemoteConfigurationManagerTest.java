/*
 * Starts the program under Robolectric for each test and exercises the remote configuration
 * manager. Start-up schedules a fetch job under the CDS key, and the tests check that the job is
 * removed once a fetched configuration is within its time to live. The launcher must hand off to
 * the disconnected or not-available screen according to a configuration written straight into the
 * preferences. Other tests cover the availability rule that weighs country of residence against
 * marketplace, and how the processor answers a fetch with an unchanged interval or a failed fetch.
 */
package com.amazon.gallery.thor.config.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.activity.LauncherActivity;
import com.amazon.bueller.photos.activity.PhotosAppDisconnectedActivity;
import com.amazon.bueller.photos.activity.PhotosAppNotAvailableActivity;
import com.amazon.gallery.thor.config.model.RemoteConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The remote configuration gate: each resumed screen loads the configuration (from the server at
 * photos.cloudfront.endpoint, or the copy fetched within the last minutes), applies it and leaves
 * for the disconnected or not-available screen when it says so; the fetch job that the program's
 * start schedules runs only while no good configuration is kept.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class RemoteConfigurationManagerTest {

    // Key used for the fetch job, the stored configuration and the processor in every call below.
    private static final int CDS = 5235;

    private Application app;
    private RemoteConfigurationPrefs prefs;
    private RemoteConfigurationManager manager;

    @Before
    public void startProgram() {
        app = ProgramHost.start();
        prefs = GalleryApplication.getTvAppComponent().remoteConfigurationPrefs();
        manager = GalleryApplication.getTvAppComponent().remoteConfigurationManager();
    }

    // Stores the JSON as this key's configuration and stamps its cache time in the same edit, so
    // the manager treats it as freshly fetched instead of asking the server.
    private void fetched(final String json) {
        prefs.edit().setConfiguration(json, CDS).updateConfigurationCacheTimestamp(CDS).apply();
    }

    // Starts the launcher through its MAIN/LAUNCHER intent, then runs the program for three
    // seconds so the resumed screen's configuration check can start other screens.
    private Activity resumeTheLauncher() {
        final Activity launcher = ProgramHost.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.amazon.bueller.photos", LauncherActivity.class.getName()));
        ProgramHost.run(3_000);
        return launcher;
    }

    // Drains the shadow application's queue of started activities and returns their class names in
    // start order; each call empties the queue, so a second call sees only later starts.
    private List<String> screensStarted() {
        final List<String> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void aResumedScreenFetchesAndAppliesTheConfigurationAndAGoodOneEndsTheFetchJob() {
        final JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Waits up to five seconds for start-up to schedule the job; nothing has been fetched yet,
        // as the next check confirms.
        assertTrue(ProgramHost.drive(() -> jobs.getPendingJob(CDS) != null, 5_000));
        assertNull(prefs.getConfiguration(CDS));

        resumeTheLauncher();
        // Resuming the launcher brings the fetch, and the pending job's removal is what this waits
        // for.
        assertTrue(ProgramHost.drive(() -> jobs.getPendingJob(CDS) == null, 10_000));
        final List<String> started = screensStarted();
        assertTrue(prefs.isConfigurationWithinTTL(CDS));
        // One day in milliseconds is the fetch interval expected after this fetch.
        assertEquals(TimeUnit.DAYS.toMillis(1), prefs.getConfigurationFetchTime(CDS));
        assertFalse(started.contains(PhotosAppDisconnectedActivity.class.getName()));
        assertFalse(started.contains(PhotosAppNotAvailableActivity.class.getName()));
    }

    @Test
    public void aFetchWithTheSameIntervalKeepsThePlannedFetchJob() throws IOException {
        final JobScheduler jobs = app.getSystemService(JobScheduler.class);
        assertTrue(ProgramHost.drive(() -> jobs.getPendingJob(CDS) != null, 5_000));
        // Kept so it can be compared by reference: if the fetch below rescheduled the job,
        // getPendingJob would return a different JobInfo.
        final JobInfo planned = jobs.getPendingJob(CDS);
        // the fetch that the planned job runs brings back the interval it was planned with
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(prefs.getConfigurationFetchTime(CDS));
        manager.getRemoteConfigurationProcessor(CDS).onRetrieveNext(
                manager.buildRemoteConfiguration("{\"fetch_time_in_minutes\": " + minutes + "}"), false);
        // drive must time out after two seconds with the same job still pending, so the expected
        // result is false.
        assertFalse(ProgramHost.drive(() -> jobs.getPendingJob(CDS) != planned, 2_000));
    }

    @Test
    public void aConfigurationThatDisablesThisVersionSendsTheScreenToDisconnected() {
        // disable_network is set to this build's own version name, which is what makes the disable
        // apply to it.
        fetched("{\"disable_network\": \"" + manager.getCustomerMetricsInfo().getAppVersionName() + "\"}");
        final Activity launcher = resumeTheLauncher();
        assertTrue(screensStarted().contains(PhotosAppDisconnectedActivity.class.getName()));
        // Leaving for the disconnected screen also finishes the launcher, and the disabled flag is
        // persisted.
        assertTrue(launcher.isFinishing());
        assertTrue(prefs.isNetworkDisabled());
    }

    @Test
    public void aConfigurationThatAlsoDisablesThisVersionLeavesOnlyForDisconnected() {
        // Both availability lists hold only ZZ, so the account is outside them as well; with the
        // network disabled too, the not-available screen must never be started.
        fetched("{\"disable_network\": \"" + manager.getCustomerMetricsInfo().getAppVersionName()
                + "\", \"app_availability_pfm\": [\"ZZ\"], \"app_availability_cor\": [\"ZZ\"]}");
        resumeTheLauncher();
        assertFalse(screensStarted().contains(PhotosAppNotAvailableActivity.class.getName()));
    }

    @Test
    public void anAccountOutsideTheAvailabilityListsGetsNotAvailable() {
        // ZZ is expected to match neither the account's marketplace nor its country.
        fetched("{\"app_availability_pfm\": [\"ZZ\"], \"app_availability_cor\": [\"ZZ\"]}");
        final Activity launcher = resumeTheLauncher();
        assertTrue(screensStarted().contains(PhotosAppNotAvailableActivity.class.getName()));
        assertTrue(launcher.isFinishing());
        assertFalse(prefs.isAppAvailable());
    }

    @Test
    public void availabilityFollowsTheCountryOfResidenceBeforeTheMarketplace() throws IOException {
        // PFM2 with US is allowed because US is in the country list, though PFM2 isn't in the
        // marketplace list. PFM1 with DE is refused although PFM1 is listed, because a known
        // country is checked against the country list. PFM1 with no country falls back to the
        // marketplace list, and an empty configuration refuses nobody.
        final RemoteConfiguration lists = manager.buildRemoteConfiguration(
                "{\"app_availability_pfm\": [\"PFM1\"], \"app_availability_cor\": [\"US\"]}");
        assertTrue(manager.isAppAvailable("PFM2", "US", lists));
        assertFalse(manager.isAppAvailable("PFM1", "DE", lists));
        assertTrue(manager.isAppAvailable("PFM1", null, lists));
        assertTrue(manager.isAppAvailable("PFM2", "DE", manager.buildRemoteConfiguration("{}")));
    }

    @Test
    public void aPlatformListAloneDecidesForAnAccountWithACountry() throws IOException {
        // With no country list in the configuration, the marketplace list alone decides, even
        // though a country is known.
        assertTrue(manager.isAppAvailable("PFM1", "US",
                manager.buildRemoteConfiguration("{\"app_availability_pfm\": [\"PFM1\"]}")));
    }

    @Test
    public void aFailedFetchTurnsTheNetworkBackOn() {
        prefs.edit().setNetworkDisabled(true).apply();
        // A failed fetch, here an IOException, must clear the network-disabled flag set just
        // before.
        manager.getRemoteConfigurationProcessor(CDS).onRetrieveError(new IOException("offline"), false);
        assertFalse(prefs.isNetworkDisabled());
    }
}

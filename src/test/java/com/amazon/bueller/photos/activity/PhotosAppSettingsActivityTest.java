/*
 * Drives the app's settings page through its list rows the way the remote does, and checks the
 * preferences each choice changes. select finds a row by its title and clicks it, so the tests
 * chain selections to walk into dialogs and pick their options. The second test checks that the
 * sync manager honours the disabled flag when deciding whether to start the metadata sync service.
 * Both tests first bring the program to its home screen through ThisDayActivityTest.home.
 */
package com.amazon.bueller.photos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.cds.GalleryMetadataSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The app's page in the device's settings: guest connections and disabling the app.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class PhotosAppSettingsActivityTest {

    /** Opens the row with that title, as the remote's select key does. */
    private static void select(final PhotosAppSettingsActivity settings, final int title) {
        // The row is matched on its resolved title text. The first match wins, and a title with no
        // row fails the test with that text.
        final String text = settings.getString(title);
        for (int position = 0; position < settings.adapter.getCount(); position++) {
            if (text.equals(settings.adapter.getItem(position).getTitle())) {
                // The click passes a null view and uses the position as the id, which is enough to
                // reach the list's item listener.
                settings.listView.performItemClick(null, position, position);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void theSettingsTurnGuestModeOverAndDisableTheApp() throws Exception {
        ProgramHost.start();
        ThisDayActivityTest.home();
        // the device's settings open the app's page
        final PhotosAppSettingsActivity settings = (PhotosAppSettingsActivity) ProgramHost.launch(
                new Intent().setClassName("com.amazon.bueller.photos", PhotosAppSettingsActivity.class.getName()));

        // Guest mode is read first so the test holds whichever way it starts; a single select must
        // flip it.
        final boolean guestMode = settings.whisperConnectPreferences.getGuestMode();
        select(settings, R.string.adrive_gallery_firetv_whisperplay_settings_card_guest_mode_dialog);
        assertEquals(!guestMode, settings.whisperConnectPreferences.getGuestMode());

        // Each select opens the next level, so the three titles have to be chosen in this order; a
        // row that is not shown yet makes select fail.
        select(settings, R.string.adrive_gallery_firetv_whisperplay_settings_disable_photos_app_dialog);
        select(settings, R.string.adrive_gallery_firetv_whisperplay_settings_disable_photos_app_title);
        select(settings, R.string.adrive_gallery_firetv_whisperplay_settings_disable_photos_app_option);
        final String disabled = settings.getString(R.string.adrive_gallery_firetv_whisperplay_settings_access_status_disabled);
        assertTrue(ProgramHost.drive(() -> ProgramHost.visibleTexts(settings).contains(disabled), 10_000));
        // The page has to stay open after disabling, as well as show the disabled status and store
        // the flag.
        assertTrue(settings.photosAppDisablePreferences.isPhotosAppDisabled());
        assertFalse(settings.isFinishing());

        // enabled again from the same page
        select(settings, R.string.adrive_gallery_firetv_whisperplay_settings_disable_photos_app_dialog);
        select(settings, R.string.adrive_gallery_firetv_whisperplay_settings_enable_photos_app_option);
        // Re-enabling is checked by waiting for the disabled status text to go away.
        assertTrue(ProgramHost.drive(() -> !ProgramHost.visibleTexts(settings).contains(disabled), 10_000));
        assertFalse(settings.photosAppDisablePreferences.isPhotosAppDisabled());
    }

    @Test
    public void anAppDisabledInItsSettingsStartsNoSyncAfterARestart() throws Exception {
        ProgramHost.start();
        ThisDayActivityTest.home();
        // the setting as a former run of the program left it on the device
        GalleryApplication.getTvAppComponent().getPhotosAppDisablePreferences().setAppDisabledState(true);
        final SyncManager sync = GalleryApplication.getTvAppComponent().getSyncManager();
        // getNextStartedService consumes a queue, so it is drained here; that way the check below
        // sees only what the sync request starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the services the program started before
        }
        sync.scheduleForegroundSync(SyncManager.SyncRequestSource.AppEnabled);
        // With the app disabled, the foreground request must not start the metadata sync service;
        // starting nothing, or another service, both pass.
        final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(String.valueOf(started), started == null
                || !GalleryMetadataSyncService.class.getName().equals(started.getComponent().getClassName()));

        GalleryApplication.getTvAppComponent().getPhotosAppDisablePreferences().setAppDisabledState(false);
        // Once the app is enabled, the same request has to start the metadata sync service as the
        // very next service.
        sync.scheduleForegroundSync(SyncManager.SyncRequestSource.AppEnabled);
        assertEquals(GalleryMetadataSyncService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}

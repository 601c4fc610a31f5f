package com.amazon.gallery.framework.kindle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.RestrictionsManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.LauncherActivity;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.kindle.fragment.slideshow.SlideshowFragment;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.slideshow.PanAndZoomSlideshowViewPager;
import com.amazon.gallery.thor.dagger.TvAppComponent;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Slideshows over the synced library, as the program's screens start them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi",
        shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class TvSlideshowActivityTest {

    // Component of the running program, set before each test and used by the helpers that read the
    // DAOs.
    private TvAppComponent app;

    @Before
    public void syncTheLibrary() {
        ProgramHost.start();
        ProgramHost.launch(FTVIntentUtil.getColdBootActivityIntent());
        app = GalleryApplication.getTvAppComponent();
        // Waits, with a limit of 60 000 ms, for the cold boot sync to complete and the host to
        // have no work.
        assertTrue(ProgramHost.drive(() -> app.getSyncManager().isColdBootCompleted() && !ProgramHost.isWorking(),
                60_000));
        // the cold boot screen goes on to the pre-home screen; these tests open their own
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    // The fragment of the slideshow the manager currently shows.
    private static SlideshowFragment showing(final TvSlideshowActivity slideshow) {
        return (SlideshowFragment) slideshow.slideshowManager.getCurrentSlideshow().getFragment();
    }

    // A TreeSet makes the comparison ignore display order and fold duplicate names. The photo
    // count is checked separately through getCount.
    private static TreeSet<String> names(final SlideshowFragment fragment) {
        final TreeSet<String> names = new TreeSet<>();
        for (int i = 0; i < fragment.mCursorAdapter.getCount(); i++) {
            names.add(fragment.mCursorAdapter.getItem(i).getName());
        }
        return names;
    }

    private static LauncherActivity voice(final String command) {
        final LauncherActivity launcher = (LauncherActivity) ProgramHost.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("amzn://photos" + command)).setClassName("com.amazon.bueller.photos",
                LauncherActivity.class.getName()));
        ProgramHost.run(500);
        return launcher;
    }

    private TreeSet<String> albumPhotos(final Tag album) {
        final TreeSet<String> names = new TreeSet<>();
        for (MediaItem item : app.getMediaItemDao().getItemsByTag(album)) {
            names.add(item.getName());
        }
        return names;
    }

    // Finds an album of the synced library by label, failing the test when there is none.
    private Tag album(final String label) {
        for (Tag tag : app.getTagDao().getTagsByType(TagType.ALBUM)) {
            if (label.equals(tag.getLabel())) {
                return tag;
            }
        }
        throw new AssertionError("no album " + label);
    }

    /** Follows the slideshow screen the program starts until it shows count photos. */
    private static TvSlideshowActivity followSlideshow(final int count) {
        // The next screen the program starts within 10 000 ms, or null if none starts.
        final Activity screen = ProgramHost.follow(10_000);
        assertNotNull("no slideshow started", screen);
        assertEquals(TvSlideshowActivity.class, screen.getClass());
        final TvSlideshowActivity slideshow = (TvSlideshowActivity) screen;
        // The adapter is null until the cursor is set, so the wait ends only once it exists and
        // holds exactly count photos.
        assertTrue(ProgramHost.drive(() -> showing(slideshow).mCursorAdapter != null
                && showing(slideshow).mCursorAdapter.getCount() == count, 10_000));
        return slideshow;
    }

    // Opens the album's details screen and runs the host for 2 000 ms so its views exist, then
    // clicks the start button.
    private static TvSlideshowActivity albumSlideshow(final Tag album, final int count) {
        final Activity details = ProgramHost.launch(FTVIntentUtil.getAlbumDetailsActivityIntent(album));
        ProgramHost.run(2_000);
        details.findViewById(R.id.start_slideshow).performClick();
        return followSlideshow(count);
    }

    private static int page(final TvSlideshowActivity slideshow) {
        return showing(slideshow).mPager.getCurrentItem();
    }

    @Test
    public void anAlbumsSlideshowButtonPlaysTheAlbumsPhotos() {
        // Expected names are taken from the DAO's items for the same album.
        final Tag album = album("Holidays");
        final TreeSet<String> expected = albumPhotos(album);
        final TvSlideshowActivity slideshow = albumSlideshow(album, expected.size());
        assertEquals(expected, names(showing(slideshow)));
        assertTrue(slideshow.slideshowManager.isPlaying());
    }

    @Test
    public void voiceControlsPauseStepAndResumeTheRunningSlideshow() {
        // The Holidays album holds two photos in this library, and the paging steps below rely on
        // that count.
        final TvSlideshowActivity slideshow = albumSlideshow(album("Holidays"), 2);
        assertEquals(0, page(slideshow));

        // PAUSE stops playback. NEXT then steps by hand from page 0 to page 1.
        voice("/control?control-id=PAUSE");
        assertFalse(slideshow.slideshowManager.isPlaying());
        voice("/control?control-id=NEXT");
        assertEquals(1, page(slideshow));
        // past the last photo the slideshow starts over, and back from the first it goes to the last
        voice("/control?control-id=NEXT");
        // With two photos, NEXT from page 1 wraps to 0 and PREVIOUS from 0 wraps to 1.
        assertEquals(0, page(slideshow));
        voice("/control?control-id=PREVIOUS");
        assertEquals(1, page(slideshow));
        // Stepping by voice does not restart playback.
        assertFalse(slideshow.slideshowManager.isPlaying());

        voice("/control?control-id=RESUME");
        assertTrue(slideshow.slideshowManager.isPlaying());
    }

    @Test
    public void aVoiceSlideshowWithNoScreenBehindPlaysAllPhotosNewestFirstOnePerInterval() {
        voice("/show/slideshow");
        // The voice slideshow holds every item in the library.
        final TvSlideshowActivity slideshow = followSlideshow(app.getMediaItemDao().getAllItems().getMediaItems().size());

        final SlideshowFragment fragment = showing(slideshow);
        // Each pair of neighbours must have non-increasing timestamps, so the newest photo comes
        // first.
        for (int i = 1; i < fragment.mCursorAdapter.getCount(); i++) {
            assertTrue(fragment.mCursorAdapter.getItem(i - 1).getTimestampMs()
                    >= fragment.mCursorAdapter.getItem(i).getTimestampMs());
        }
        // each photo stays for the interval of the slideshow's speed, then the next one follows
        assertTrue(ProgramHost.drive(() -> page(slideshow) == 1, 20_000));
        // Timing starts when page 1 is reached, so the time to page 2 is one full interval.
        final long first = SystemClock.uptimeMillis();
        assertTrue(ProgramHost.drive(() -> page(slideshow) == 2, 20_000));
        final long shown = SystemClock.uptimeMillis() - first;
        // The interval must be at least DISPLAY_SPEED_MEDIUM_MS and less than one second longer.
        assertTrue("advanced after " + shown + " ms", shown >= PanAndZoomSlideshowViewPager.DISPLAY_SPEED_MEDIUM_MS
                && shown < PanAndZoomSlideshowViewPager.DISPLAY_SPEED_MEDIUM_MS + 1_000);
    }

    @Test
    public void backFromTheHiddenUiABlockedSlideshowAsksThePinAndADenialGoesHome() {
        final TvSlideshowActivity slideshow = albumSlideshow(album("Holidays"), 2);
        // PHOTOS_BLOCKED is set through the shadow RestrictionsManager only after the slideshow is
        // already showing.
        final Bundle restrictions = new Bundle();
        restrictions.putBoolean("PHOTOS_BLOCKED", true);
        final Application application = RuntimeEnvironment.getApplication();
        shadowOf((RestrictionsManager) application.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(restrictions);

        // the user leaves for another app and comes back
        final Instrumentation platform = InstrumentationRegistry.getInstrumentation();
        // Pause, a UI_HIDDEN trim, then resume, in that order, stand for the user leaving and
        // returning.
        platform.callActivityOnPause(slideshow);
        slideshow.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        platform.callActivityOnResume(slideshow);
        ProgramHost.run(500);
        // Nothing is started yet: the PIN request is still waiting for the platform's answer.
        assertNull(shadowOf(application).getNextStartedActivity());

        // the platform's answer to the program's PIN request
        final PersistableBundle response = new PersistableBundle();
        // The answer names the program's blocked request id and carries RESULT_DENIED. It is
        // broadcast as ACTION_PERMISSION_RESPONSE_RECEIVED to this package only.
        response.putString(RestrictionsManager.REQUEST_KEY_ID, "com.amazon.bueller.photos.BLOCKED_REQUEST");
        response.putInt(RestrictionsManager.RESPONSE_KEY_RESULT, RestrictionsManager.RESULT_DENIED);
        application.sendBroadcast(new Intent(RestrictionsManager.ACTION_PERMISSION_RESPONSE_RECEIVED)
                .setPackage(application.getPackageName())
                .putExtra(RestrictionsManager.EXTRA_RESPONSE_BUNDLE, response));
        ProgramHost.run(500);
        final Intent next = shadowOf(application).getNextStartedActivity();
        assertNotNull("a denied PIN left the slideshow on screen", next);
        // The screen started after the denial is one with the home category.
        assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aVoiceThisDaySlideshowPlaysThePhotosOfTodaysMonthAndDayOrClosesWithoutAny() {
        final TreeSet<String> expected = new TreeSet<>();
        // Expected photos are rows whose month_day matches today's value from
        // getMonthAndDayToUse(null) and whose yours column is 1.
        try (Cursor photos = RuntimeEnvironment.getApplication().getContentResolver().query(
                GalleryInternalContentProvider.MediaItem.CONTENT_URI, new String[] {"name"},
                "month_day = ? AND yours = 1",
                new String[] {String.valueOf(ThisDayDBInfoProvider.getMonthAndDayToUse(null))}, null)) {
            while (photos.moveToNext()) {
                expected.add(photos.getString(0));
            }
        }
        voice("/show/slideshow?featured-media=this-day");
        final Activity screen = ProgramHost.follow(10_000);
        assertNotNull("no slideshow started", screen);
        assertEquals(TvSlideshowActivity.class, screen.getClass());
        final TvSlideshowActivity slideshow = (TvSlideshowActivity) screen;
        // The slideshow screen starts either way. With no photos for today it finishes itself;
        // otherwise it shows exactly those photos. Which branch runs depends on the library's
        // dates.
        if (expected.isEmpty()) {
            assertTrue(ProgramHost.drive(slideshow::isFinishing, 10_000));
        } else {
            assertTrue(ProgramHost.drive(() -> showing(slideshow).mCursorAdapter != null
                    && showing(slideshow).mCursorAdapter.getCount() == expected.size(), 10_000));
            assertEquals(expected, names(showing(slideshow)));
        }
    }
}

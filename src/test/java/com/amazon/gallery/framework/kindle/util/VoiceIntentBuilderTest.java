package com.amazon.gallery.framework.kindle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.activity.AlbumDetailsActivity;
import com.amazon.bueller.photos.activity.AlbumsActivity;
import com.amazon.bueller.photos.activity.FamilyVaultActivity;
import com.amazon.bueller.photos.activity.LauncherActivity;
import com.amazon.bueller.photos.activity.PeopleDetailsActivity;
import com.amazon.bueller.photos.activity.PlaceDetailsActivity;
import com.amazon.bueller.photos.activity.SearchResultsPhotosActivity;
import com.amazon.bueller.photos.activity.YourPhotosActivity;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder.VoiceIntent;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder.VoiceIntentType;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Voice commands: the launcher receives them as a view of a command URI.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class VoiceIntentBuilderTest {

    private VoiceIntentBuilder builder;

    @Before
    public void startProgram() {
        ProgramHost.start();
        // Every test starts with the sync manager's cold boot flag already set to completed.
        GalleryApplication.getTvAppComponent().getSyncManager().setColdBootCompleted(true);
        builder = new VoiceIntentBuilder();
    }

    private static Intent voice(final String command) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://photos" + command))
                .setClassName("com.amazon.bueller.photos", LauncherActivity.class.getName());
    }

    // Needs an intent with an explicit component; getComponent returns null otherwise.
    private static String screen(final Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aVoiceCommandOpensItsScreenInsteadOfTheNormalStart() {
        final Activity launcher = ProgramHost.launch(voice("/show/albums"));
        // A one-element array, because the lambda below can only capture effectively final locals
        // and must still store the intent it finds.
        final Intent[] next = new Intent[1];
        // Keeps running the program until an activity start is queued or the 15_000 limit passes;
        // getNextStartedActivity also takes the intent off the shadow's queue.
        ProgramHost.drive(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                15_000);
        assertNotNull("the launcher started nothing", next[0]);
        assertEquals(AlbumsActivity.class.getName(), screen(next[0]));
        // The launcher finishes itself after handing over to the albums screen.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void galleryControlsGoOutAsABroadcastNamingTheControl() {
        ProgramHost.launch(voice("/control?control-id=PAUSE"));
        // The control path is only given a fixed run of 2_000, since no activity start is expected
        // to wait for.
        ProgramHost.run(2_000);
        Intent control = null;
        // Scans every broadcast sent and keeps the last one with the control action.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.amazon.bueller.photos.CONTROL_ACTION".equals(sent.getAction())) {
                control = sent;
            }
        }
        assertNotNull(control);
        assertEquals("PAUSE", control.getStringExtra("com.amazon.bueller.photos.CONTROL_ID"));
        // A control command sends a broadcast and starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unknownCommandsAndControlIdsMapToNothing() {
        // An unknown show target, the control id next, and a control command with no id each give
        // null.
        assertNull(builder.getIntent(Uri.parse("amzn://photos/show/everything"), false));
        assertNull(builder.getIntent(Uri.parse("amzn://photos/control?control-id=next"), false));
        assertNull(builder.getIntent(Uri.parse("amzn://photos/control"), false));
    }

    @Test
    public void aSlideshowIsTheScreensOwnWithoutQueryThisDaysWhenFeaturedElseASearch() {
        // A slideshow with no query is contextual; featured-media=this-day selects the this-day
        // slideshow; any other filter, here thing=beach, becomes a search slideshow carrying its
        // request as a parcelable extra.
        assertEquals(VoiceIntentType.START_CONTEXTUAL_SLIDESHOW,
                builder.getIntent(Uri.parse("amzn://photos/show/slideshow"), false).getVoiceIntentType());
        assertEquals(VoiceIntentType.START_THIS_DAY_SLIDESHOW,
                builder.getIntent(Uri.parse("amzn://photos/show/slideshow?featured-media=this-day"), false)
                        .getVoiceIntentType());
        final VoiceIntent search = builder.getIntent(Uri.parse("amzn://photos/show/slideshow?thing=beach"), false);
        assertEquals(VoiceIntentType.START_SLIDESHOW, search.getVoiceIntentType());
        assertNotNull(search.getParcelableExtra("search_photos_request"));
    }

    @Test
    public void beforeTheFirstSyncAlbumRequestsBecomeSearches() {
        final Uri album = Uri.parse("amzn://photos/show/album?node-id=abc");
        // With false the album node opens its details screen, with the node id in the mediaTagId
        // extra; with true the same URI goes to search results.
        final VoiceIntent synced = builder.getIntent(album, false);
        assertEquals(AlbumDetailsActivity.class.getName(), screen(synced));
        assertEquals("abc", synced.getStringExtra("mediaTagId"));
        assertEquals(SearchResultsPhotosActivity.class.getName(), screen(builder.getIntent(album, true)));
    }

    @Test
    public void showPhotosPrefersAThingThenAPersonThenAPlaceThenTheContext() {
        // The cases run in order of precedence: a thing beats a cluster id, a cluster id beats a
        // start instant, then a location id, then search-context=family, and with no filter the
        // user's own photos.
        assertEquals(SearchResultsPhotosActivity.class.getName(), screen(builder.getShowPhotosIntent(
                Uri.parse("amzn://photos/show/photos?thing=dog&cluster-id=c1"))));
        assertEquals(PeopleDetailsActivity.class.getName(), screen(builder.getShowPhotosIntent(
                Uri.parse("amzn://photos/show/photos?cluster-id=c1&start-instant=2020"))));
        assertEquals(PlaceDetailsActivity.class.getName(), screen(builder.getShowPhotosIntent(
                Uri.parse("amzn://photos/show/photos?location-id=l1"))));
        assertEquals(FamilyVaultActivity.class.getName(), screen(builder.getShowPhotosIntent(
                Uri.parse("amzn://photos/show/photos?search-context=family"))));
        assertEquals(YourPhotosActivity.class.getName(), screen(builder.getShowPhotosIntent(
                Uri.parse("amzn://photos/show/photos"))));
    }

    @Test
    public void showFamilyPhotosOpensTheFamilyVaultUnderATurkishLocale() {
        final Locale before = Locale.getDefault();
        // The Turkish upper-case form of family has a dotted capital I, so the parameter must be
        // matched without the default locale's case rules.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(FamilyVaultActivity.class.getName(), screen(builder.getShowPhotosIntent(
                    Uri.parse("amzn://photos/show/photos?search-context=family"))));
        } finally {
            // Restores the default locale even if the assertion fails.
            Locale.setDefault(before);
        }
    }
}

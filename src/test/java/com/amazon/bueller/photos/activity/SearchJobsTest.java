package com.amazon.bueller.photos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The search screens as the program opens them: voice "show photos" results, people and places.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi",
        shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class SearchJobsTest {

    @Before
    public void startProgram() {
        ProgramHost.start();
        GalleryApplication.getTvAppComponent().getSyncManager().setColdBootCompleted(true);
    }

    private static Activity voice(final String command) {
        ProgramHost.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://photos" + command))
                .setClassName("com.amazon.bueller.photos", LauncherActivity.class.getName()));
        return ProgramHost.follow(15_000);
    }

    /** The account has the people and places of its photos found (no first sync, which fetches the features, runs here). */
    private static void enableImageRecognition() {
        GalleryApplication.getTvAppComponent().getAccountPreferences().edit()
                .putString("ENHANCED_SEARCH", "ENABLED").putString("FACE_CLUSTERING", "ENABLED").commit();
    }

    @Test
    public void peopleShowTheirFacesAndAPersonOpensTheirPhotos() throws Exception {
        enableImageRecognition();
        final PeopleActivity people = (PeopleActivity) ProgramHost.launch(FTVIntentUtil.getPeopleActivityIntent());
        assertTrue(ProgramHost.drive(() -> people.contentView.adapter.getItemCount() == 2, 15_000));
        ProgramHost.record(people, 1);
        // the library's .search.json: Ann is in two photos, Ben in one, and the one in more photos comes
        // first; it is selected as the grid does on the remote's select key
        people.contentView.notifyViewSelected(people.contentView.recyclerView.getChildAt(0), 0);
        final PeopleDetailsActivity details = (PeopleDetailsActivity) ProgramHost.follow(15_000);
        assertNotNull(details);
        assertTrue(ProgramHost.drive(() -> details.getContentView().adapter.getItemCount() == 2, 15_000));
        ProgramHost.record(details, 2);
        assertTrue(ProgramHost.visibleTexts(details).contains("Ann"));
    }

    @Test
    public void placesShowWhereThePhotosWereTaken() throws Exception {
        enableImageRecognition();
        final PlacesActivity places = (PlacesActivity) ProgramHost.launch(FTVIntentUtil.getPlacesActivityIntent());
        assertTrue(ProgramHost.drive(() -> places.contentView.adapter.getItemCount() == 1, 15_000));
        ProgramHost.record(places, 1);
        // the place's tile, which has the focus, lies within the screen
        ProgramHost.run(1_000);
        assertTrue(ProgramHost.visibleTexts(places).toString(), BrowseTest.showsWhole(places, "Seaside"));
    }

    @Test
    public void voiceShowPhotosOfAThingShowsTheMatchingPhotos() throws Exception {
        final SearchResultsPhotosActivity results = (SearchResultsPhotosActivity) voice("/show/photos?thing=beach");
        assertTrue(ProgramHost.drive(() -> results.getContentView().adapter.getItemCount() > 0, 15_000));
        ProgramHost.record(results, 1);
        assertEquals(1, results.getContentView().adapter.getItemCount());
    }
}

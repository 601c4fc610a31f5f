package com.amazon.bueller.photos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.gallery.framework.ui.singleview.TvExoPlayerFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Browsing from home (jobs 8 and 9): the top navigation opens the photo collections and the
 * albums, and an album opens its details, each showing what the first sync brought from the local
 * server's library; a video of the Videos screen opens in the single view's player.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi",
        shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class BrowseTest {

    private static final File LIBRARY = new File(System.getProperty("local.server.library", "stubs/server/library"));

    @Test
    public void yourPhotosShowsEveryPhotoAndVideoOfTheLibrary() throws Exception {
        final Activity screen = open(home(), "Your photos");
        assertEquals(YourPhotosActivity.class, screen.getClass());
        final int photos = files(LIBRARY, "jpg|png|mp4");
        assertTrue("the grid shows " + items(screen) + " of " + photos + " photos and videos",
                ProgramHost.drive(() -> items(screen) == photos, 20_000));
        ProgramHost.record(screen, 1);
    }

    @Test
    public void anAlbumOpensWithItsPhotos() throws Exception {
        final Activity albums = open(home(), "Albums");
        assertEquals(AlbumsActivity.class, albums.getClass());
        final String[] names = LIBRARY.list((dir, name) -> new File(dir, name).isDirectory() && !name.startsWith("."));
        assertTrue("albums shows " + items(albums) + " of " + names.length,
                ProgramHost.drive(() -> items(albums) == names.length, 20_000));
        // the remote's select key on the grid's first album
        final Activity details = select(albums);
        assertEquals(AlbumDetailsActivity.class, details.getClass());
        final String name = title(details);
        final int photos = files(new File(LIBRARY, name), "jpg|png|mp4");
        assertTrue("the album shows " + items(details) + " of " + photos + " photos",
                ProgramHost.drive(() -> items(details) == photos, 20_000));
        ProgramHost.record(details, 2);
    }

    @Test
    public void aVideosPlayerAsksTheServerForItsStream() throws Exception {
        final Activity videos = open(home(), "Videos");
        assertEquals(VideosActivity.class, videos.getClass());
        final int count = files(LIBRARY, "mp4");
        assertTrue("the grid shows " + items(videos) + " of " + count + " videos",
                ProgramHost.drive(() -> items(videos) == count, 20_000));
        final TvSingleViewActivity single = (TvSingleViewActivity) select(videos);
        final TvExoPlayerFragment<?>[] player = new TvExoPlayerFragment<?>[1];
        // the player has the stream once it knows the video's length from what the server sent
        final boolean streamed = ProgramHost.drive(() -> {
            for (Fragment fragment : single.getSupportFragmentManager().getFragments()) {
                player[0] = fragment instanceof TvExoPlayerFragment ? (TvExoPlayerFragment<?>) fragment : player[0];
            }
            return player[0] != null && player[0].getPlayer() != null
                    && player[0].getPlayer().getDuration() == ((Video) player[0].getData()).getDuration();
        }, 20_000);
        ProgramHost.record(single, 2);
        assertTrue(streamed);
        final Video item = (Video) player[0].getData();
        assertEquals(System.getProperty("clouddrive.master.endpoint").replace("/drive/v1/", "/cdproxy/")
                + "cdproxy/nodes/" + item.getNodeId() + "/alt/video", player[0].uri.buildUpon().clearQuery().toString());
        assertNull(player[0].getPlayer().getPlayerError());
    }

    /** Starts the program as the launcher does and follows it to its home screen. */
    static Activity home() {
        ProgramHost.start();
        Activity screen = ProgramHost.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.amazon.bueller.photos", LauncherActivity.class.getName()));
        for (int step = 0; !(screen instanceof HomeActivity) && step < 10; step++) {
            if (screen instanceof TvOnboardingActivity) {
                ProgramHost.run(1_000);
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            screen = ProgramHost.follow(60_000);
            assertNotNull("the program stopped before home", screen);
        }
        final Activity home = screen;
        ProgramHost.drive(() -> ProgramHost.visibleTexts(home).contains("Albums"), 30_000);
        return home;
    }

    /** Clicks the shown text as the remote's select key does and returns the screen it opens. */
    static Activity open(final Activity screen, final String text) throws Exception {
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull(screen.getClass().getSimpleName() + " shows no " + text + ": " + ProgramHost.visibleTexts(screen), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        final Activity next = ProgramHost.follow(10_000);
        assertNotNull(text + " opened nothing", next);
        ProgramHost.record(next, 0);
        return next;
    }

    /** Presses the remote's select key on the grid's focused item and returns the screen it opens. */
    static Activity select(final Activity screen) throws Exception {
        grids(screen).get(0).requestFocus();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        final Activity next = ProgramHost.follow(10_000);
        assertNotNull("select opened nothing", next);
        ProgramHost.record(next, 1);
        return next;
    }

    /** The screen's title in its top bar. */
    static String title(final Activity screen) {
        return ((TextView) screen.findViewById(R.id.title)).getText().toString();
    }

    private static View find(final View view, final String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The items of the screen's grids. */
    static int items(final Activity screen) {
        int count = 0;
        for (RecyclerView grid : grids(screen)) {
            count += grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
        }
        return count;
    }

    private static List<RecyclerView> grids(final Activity screen) {
        final List<RecyclerView> grids = new ArrayList<>();
        collectGrids(screen.getWindow().getDecorView(), grids);
        return grids;
    }

    private static void collectGrids(final View view, final List<RecyclerView> grids) {
        if (view instanceof RecyclerView) {
            if (view.getId() != R.id.timeline_header_recycler_view) {
                grids.add((RecyclerView) view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectGrids(((ViewGroup) view).getChildAt(i), grids);
            }
        }
    }

    /** The files with these extensions ("jpg|png") in the folder and its albums. */
    private static int files(final File folder, final String extensions) {
        int count = 0;
        for (File file : folder.listFiles()) {
            count += file.isDirectory() ? files(file, extensions)
                    : file.getName().matches("[^.].*\\.(" + extensions + ")") ? 1 : 0;
        }
        return count;
    }
}

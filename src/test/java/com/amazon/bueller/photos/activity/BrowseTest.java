package com.amazon.bueller.photos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView.BadgeType;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.kindle.activity.TvSlideshowActivity;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.gallery.framework.ui.singleview.TvExoPlayerFragment;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;
import com.amazon.gallery.thor.app.ui.widget.DashboardView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Browsing from home (jobs 8 and 9): the top navigation opens the photo collections, the albums
 * and the folders, and an album or a folder opens its details, each showing what the first sync
 * brought from the local server's library; a grid's photo opens in the single view and an album's
 * slideshow plays, each showing its photo over the whole screen; a video of the Videos screen
 * opens in the single view's player.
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
        assertTrue(ProgramHost.visibleTexts(screen).toString(),
                ProgramHost.drive(() -> ProgramHost.visibleTexts(screen).contains(photos + " items"), 10_000));
        ProgramHost.record(screen, 1);
        // the timeline's years stand apart
        final List<Rect> years = new ArrayList<>();
        collectYears(screen.findViewById(R.id.timeline_header_recycler_view), years);
        assertTrue("the timeline shows " + years.size() + " years", years.size() > 1);
        for (int i = 1; i < years.size(); i++) {
            assertTrue("the years touch at " + years.get(i - 1) + " and " + years.get(i),
                    years.get(i).left > years.get(i - 1).right);
        }
    }

    @Test
    public void yourPhotosShowsTheInFamilyBadgeOnTheFamilyPhotoAlone() throws Exception {
        final Activity screen = open(home(), "Your photos");
        final int photos = files(LIBRARY, "jpg|png|mp4");
        assertTrue(ProgramHost.drive(() -> items(screen) == photos, 20_000));
        // the family's photo, and no other, shows the in-family badge over its photo's corner
        final List<View> badges = new ArrayList<>();
        ProgramHost.drive(() -> !inFamilyBadges(screen.getWindow().getDecorView(), badges).isEmpty(), 10_000);
        ProgramHost.record(screen, 1);
        assertEquals("the badges shown", 1, badges.size());
        final View tile = (View) badges.get(0).getParent();
        final Rect badge = new Rect();
        final Rect photo = new Rect();
        assertTrue("the badge is off the screen", badges.get(0).getGlobalVisibleRect(badge));
        assertTrue(tile.findViewById(R.id.imageView).getGlobalVisibleRect(photo));
        assertTrue("the badge at " + badge + " lies off the photo at " + photo, photo.contains(badge));
        assertEquals("garden.jpg", ((MediaItem) ((ItemViewHolder<?>) tile.getTag()).getItem()).getName());
    }

    @Test
    public void theGridShowsItsSortChoicesOnlyWhileItsMenuIsOpen() throws Exception {
        final Activity screen = open(home(), "Your photos");
        ProgramHost.drive(() -> items(screen) > 0, 20_000);
        final String sort = screen.getString(R.string.adrive_gallery_common_sort_date_taken);
        assertFalse(ProgramHost.visibleTexts(screen).contains(sort));
        menuKey(screen);
        assertTrue(ProgramHost.visibleTexts(screen).contains(sort));
        menuKey(screen);
        assertFalse(ProgramHost.visibleTexts(screen).contains(sort));
    }

    @Test
    public void aPhotoChosenOnYourPhotosFillsTheSingleViewsScreen() throws Exception {
        final Activity grid = open(home(), "Your photos");
        ProgramHost.drive(() -> items(grid) > 0, 20_000);
        final Activity single = select(grid);
        assertEquals(TvSingleViewActivity.class, single.getClass());
        assertShowsAPhotoFillingTheScreen(single, R.id.photo_view);
        ProgramHost.record(single, 2);
    }

    @Test
    public void anAlbumsSlideshowShowsItsPhotoFillingTheScreen() throws Exception {
        final Activity albums = open(home(), "Albums");
        ProgramHost.drive(() -> items(albums) > 0, 20_000);
        final Activity details = select(albums);
        ProgramHost.drive(() -> items(details) > 0, 20_000);
        details.findViewById(R.id.start_slideshow).performClick();
        final Activity slideshow = ProgramHost.follow(10_000);
        assertNotNull("the slideshow button started nothing", slideshow);
        assertEquals(TvSlideshowActivity.class, slideshow.getClass());
        assertShowsAPhotoFillingTheScreen(slideshow, R.id.imageView);
        ProgramHost.record(slideshow, 2);
    }

    @Test
    public void homesRowsAndTheBarsScreensReadAsWords() throws Exception {
        final Activity home = home();
        // the rows of your photos and videos carry the titles of the bar's items for the same screens;
        // the dashboard goes to each row, as the remote's down key takes it there
        final DashboardView dashboard = ((HomeActivity) home).dashboardView;
        for (DashboardRow.RowType row : Arrays.asList(DashboardRow.RowType.YourPhotos, DashboardRow.RowType.Videos)) {
            final String title = row == DashboardRow.RowType.Videos ? "Videos" : "Your photos";
            assertTrue(ProgramHost.drive(() -> dashboard.getRowIndex(row) >= 0, 30_000));
            dashboard.dashboardCarouselView.setSelection(dashboard.getRowIndex(row));
            assertTrue(ProgramHost.visibleTexts(home).toString(), ProgramHost.drive(() ->
                    Collections.frequency(ProgramHost.visibleTexts(home), title) == 2, 30_000));
        }
        // the folders row names the account's own folder as the Folders screen does
        assertTrue(ProgramHost.drive(() -> dashboard.getRowIndex(DashboardRow.RowType.Folders) >= 0, 30_000));
        dashboard.dashboardCarouselView.setSelection(dashboard.getRowIndex(DashboardRow.RowType.Folders));
        assertTrue(ProgramHost.visibleTexts(home).toString(), ProgramHost.drive(() ->
                ProgramHost.visibleTexts(home).contains(home.getString(R.string.album_title_ycd)), 30_000));
        assertEquals("Videos", title(open(home, "Videos")));
        assertEquals("Folders", title(open(home, "Folders")));
    }

    @Test
    public void anAlbumOpensWithItsPhotos() throws Exception {
        final Activity albums = open(home(), "Albums");
        assertEquals(AlbumsActivity.class, albums.getClass());
        final String[] names = LIBRARY.list((dir, name) -> new File(dir, name).isDirectory() && !name.startsWith("."));
        assertTrue("albums shows " + items(albums) + " of " + names.length,
                ProgramHost.drive(() -> items(albums) == names.length, 20_000));
        // the grid's first album, which has the focus, shows its name whole
        grids(albums).get(0).requestFocus();
        ProgramHost.run(1_000);
        final String first = ((TextView) grids(albums).get(0).getChildAt(0).findViewById(R.id.tagDetailText)).getText().toString();
        assertTrue(ProgramHost.visibleTexts(albums).toString(), showsWhole(albums, first));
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
    public void aFolderOpensWithItsPhotos() throws Exception {
        final Activity folders = open(home(), "Folders");
        assertEquals(FoldersActivity.class, folders.getClass());
        final int holding = folders(LIBRARY);
        assertTrue("folders shows " + items(folders) + " of " + holding,
                ProgramHost.drive(() -> items(folders) == holding, 20_000));
        // the library's root, the account's own folder, shows by the drive's name with its count
        final int photos = ownPhotos(LIBRARY);
        final String root = folders.getString(R.string.album_title_ycd);
        View tile = find(folders.getWindow().getDecorView(), root);
        assertNotNull(ProgramHost.visibleTexts(folders).toString(), tile);
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        final TextView count = tile.findViewById(R.id.tagCountText);
        final String items = folders.getResources().getQuantityString(R.plurals.firetv_num_items, photos, photos);
        assertTrue(count.getText().toString(), ProgramHost.drive(() -> items.contentEquals(count.getText()), 10_000));
        ProgramHost.record(folders, 1);
        // the remote's right key goes from the first folder to the root's
        final RecyclerView grid = (RecyclerView) tile.getParent();
        grid.requestFocus();
        for (int i = grid.getChildAdapterPosition(tile); i > 0; i--) {
            folders.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            folders.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
            ProgramHost.run(500);
        }
        final Activity details = select(folders);
        assertEquals(AlbumDetailsActivity.class, details.getClass());
        assertEquals(root, title(details));
        assertTrue("the folder shows " + items(details) + " of " + photos + " photos",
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

    /**
     * Clicks the text in the screen's navigation bar as the remote's select key does and returns the
     * screen it opens (home's rows may carry the same titles as the bar's items).
     */
    public static Activity open(final Activity screen, final String text) throws Exception {
        View view = find(screen.findViewById(R.id.navigationView), text);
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

    /** The remote's menu key. */
    private static void menuKey(final Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        ProgramHost.run(1_000);
    }

    /**
     * Waits until the screen shows a loaded photo in an image view of the id, then checks that the
     * view takes the whole screen and the photo in it is fitted: as wide or as high as the screen,
     * within it and centred.
     */
    static void assertShowsAPhotoFillingTheScreen(final Activity screen, final int viewId) {
        final View decor = screen.getWindow().getDecorView();
        final ImageView[] photo = new ImageView[1];
        final RectF image = new RectF();
        ProgramHost.drive(() -> (photo[0] = shownPhoto(decor, viewId)) != null && fitted(photo[0], image), 20_000);
        assertNotNull(screen.getClass().getSimpleName() + " shows no photo", photo[0]);
        assertEquals(decor.getWidth() + "x" + decor.getHeight(), photo[0].getWidth() + "x" + photo[0].getHeight());
        assertTrue("the photo shows at " + image + " in its " + photo[0].getWidth() + "x" + photo[0].getHeight()
                + " view", fitted(photo[0], image));
    }

    /** Whether the view's photo, at image in it, is fitted to the view. */
    private static boolean fitted(final ImageView view, final RectF image) {
        final Drawable drawable = view.getDrawable();
        image.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.getImageMatrix().mapRect(image);
        final int w = view.getWidth();
        final int h = view.getHeight();
        return (Math.abs(image.width() - w) <= 1 || Math.abs(image.height() - h) <= 1)
                && image.left >= -1 && image.top >= -1 && image.right <= w + 1 && image.bottom <= h + 1
                && Math.abs(image.centerX() - w / 2f) <= 1 && Math.abs(image.centerY() - h / 2f) <= 1;
    }

    /** The image view of the id that shows a photo on the screen, or null. */
    private static ImageView shownPhoto(final View view, final int viewId) {
        if (view.getId() == viewId && view instanceof ImageView && view.isShown()
                && ((ImageView) view).getDrawable() != null && view.getGlobalVisibleRect(new Rect())) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final ImageView found = shownPhoto(((ViewGroup) view).getChildAt(i), viewId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen rectangles of the timeline's year labels, left to right. */
    private static void collectYears(final View view, final List<Rect> years) {
        if (view.getId() == R.id.label && view.isShown()) {
            final Rect at = new Rect();
            if (view.getGlobalVisibleRect(at)) {
                years.add(at);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectYears(((ViewGroup) view).getChildAt(i), years);
            }
        }
    }

    /** The in-family badges shown under the view, found afresh into the list. */
    private static List<View> inFamilyBadges(final View view, final List<View> found) {
        if (view == view.getRootView()) {
            found.clear();
        }
        if (view.getTag() == BadgeType.IN_FAMILY && view.isShown()) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                inFamilyBadges(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The screen's title in its top bar. */
    static String title(final Activity screen) {
        return ((TextView) screen.findViewById(R.id.title)).getText().toString();
    }

    /** Whether the screen shows the text whole, not cut by the edges of the screen or of its grid. */
    static boolean showsWhole(final Activity screen, final String text) {
        final View view = find(screen.getWindow().getDecorView(), text);
        final Rect shown = new Rect();
        if (view == null || !view.getGlobalVisibleRect(shown)) {
            return false;
        }
        // the text's corner and size on the screen, as the focus scale of its tile draws it
        final int[] at = new int[2];
        view.getLocationOnScreen(at);
        float scale = 1;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            scale *= v.getScaleX();
        }
        return shown.left <= at[0] + 1 && shown.top <= at[1] + 1
                && shown.width() + 1 >= view.getWidth() * scale && shown.height() + 1 >= view.getHeight() * scale;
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

    /** The folders that hold photos or videos: the library and its sub-folders. */
    private static int folders(final File folder) {
        int count = ownPhotos(folder) > 0 ? 1 : 0;
        for (File file : folder.listFiles((dir, name) -> !name.startsWith(".") && new File(dir, name).isDirectory())) {
            count += folders(file);
        }
        return count;
    }

    /** The photos and videos that lie in the folder itself. */
    private static int ownPhotos(final File folder) {
        return folder.list((dir, name) -> name.matches("[^.].*\\.(jpg|png|mp4)")).length;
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

    @Test
    public void anAlbumAskedForByAnIdThatTheLibraryLacksLeavesTheProgramRunning() throws Exception {
        ProgramHost.start();
        // a device's runtime ends the program on an exception that reaches the main thread's handler
        assertEquals(Collections.emptyList(), ProgramHost.crashesDuring(() -> {
            // as a voice request for an album opens it
            final Activity details = ProgramHost.launch(FTVIntentUtil.getAlbumDetailsActivityIntent("no-such-album", ""));
            assertEquals(AlbumDetailsActivity.class, details.getClass());
            ProgramHost.run(3_000);
        }));
    }
}

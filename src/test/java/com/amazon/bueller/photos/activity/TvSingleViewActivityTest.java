/*
 * Covers the single photo screen reached from the grid. It tests stepping with voice control
 * intents, the neighbour preload running against the screen's own reads, the menu's info and
 * slideshow items, and a face editor torn down while it reloads. syncTheLibrary runs cold boot
 * until the sync completes and drains the screens that cold boot started, so each test opens its
 * own path. openFromTheGrid selects a tile and returns the single view, leaving the grid's content
 * view in a field for comparisons. Voice commands go through the launcher as view intents, and
 * menu choices go through the window's menu key followed by a list click.
 */
package com.amazon.bueller.photos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.kindle.activity.TvSlideshowActivity;
import com.amazon.gallery.framework.kindle.fragment.slideshow.SlideshowFragment;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.menu.TvMenuItem;
import com.amazon.gallery.framework.ui.singleview.EditTagsPhotoFragment;
import com.amazon.gallery.framework.ui.view.GalleryGridPhotoContentView;
import com.amazon.gallery.thor.app.ui.menu.MediaItemTvMenu;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Viewing one photo: a grid photo chosen with the remote opens the single view on it (and stays on
 * it while the photos next to it preload), where voice controls step through the photos, and its
 * menu shows the info overlay or starts a slideshow.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi",
        shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class TvSingleViewActivityTest {

    @Before
    public void syncTheLibrary() {
        ProgramHost.start();
        // Launching the cold boot screen starts the first sync; the wait lasts until it has
        // completed and isWorking reports false.
        ProgramHost.launch(FTVIntentUtil.getColdBootActivityIntent());
        final TvAppComponent app = GalleryApplication.getTvAppComponent();
        assertTrue(ProgramHost.drive(() -> app.getSyncManager().isColdBootCompleted() && !ProgramHost.isWorking(),
                60_000));
        // the cold boot screen goes on to the pre-home screen; this test opens its own
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private static void voice(final String command) {
        ProgramHost.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://photos" + command))
                .setClassName("com.amazon.bueller.photos", LauncherActivity.class.getName()));
        ProgramHost.run(300);
    }

    // The grid content from the last openFromTheGrid call; the tests compare the single view's
    // counts and positions against it.
    private GalleryGridPhotoContentView content;

    /** Chooses the grid's photo at the position as the remote's select key does and follows the screen it opens. */
    private TvSingleViewActivity openFromTheGrid(final int position) {
        final YourPhotosActivity grid = (YourPhotosActivity) ProgramHost.launch(FTVIntentUtil.getYourPhotosActivityIntent());
        content = grid.gridGalleryContentView;
        // Tiles only exist once the recycler has laid them out, so the wait lasts until a child
        // exists at the position.
        assertTrue(ProgramHost.drive(() -> content.recyclerView.getChildCount() > position, 10_000));
        final View tile = content.recyclerView.getChildAt(position);
        // The item is read from the tile before selecting, so the opened screen can be checked
        // against it by name.
        final MediaItem chosen = content.getItemByView(tile);
        content.notifyViewSelected(tile, position);

        final Activity single = ProgramHost.follow(10_000);
        assertNotNull("the grid opened nothing", single);
        assertEquals(TvSingleViewActivity.class, single.getClass());
        final TvSingleViewActivity view = (TvSingleViewActivity) single;
        // The current item is set after the screen opens, so it is awaited before the name check.
        assertTrue(ProgramHost.drive(() -> view.getCurrentMediaItem() != null, 10_000));
        assertEquals(chosen.getName(), view.getCurrentMediaItem().getName());
        return view;
    }

    @Test
    public void theChosenGridPhotoOpensInTheSingleViewWhereVoiceStepsStopAtTheEnds() {
        final TvSingleViewActivity view = openFromTheGrid(1);
        // The single view pages over the same set of photos that the grid shows.
        assertEquals(content.adapter.getItemCount(), view.adapter.getCount());

        // voice next and previous step through the photos and stop at either end
        voice("/control?control-id=PREVIOUS");
        // Opened at position 1, one PREVIOUS reaches 0, and a second one must leave it at 0.
        assertEquals(0, view.pager.getCurrentItem());
        voice("/control?control-id=PREVIOUS");
        assertEquals(0, view.pager.getCurrentItem());
        final int last = view.adapter.getCount() - 1;
        // From 0, last + 1 NEXT commands is one more than the last - 1 steps needed; for 3 photos,
        // 3 commands against 2 steps. The extra command tests the stop at the end.
        for (int i = 0; i <= last; i++) {
            voice("/control?control-id=NEXT");
        }
        assertEquals(last, view.pager.getCurrentItem());
        // At the end, the pager's position and the item's own position in the grid must agree.
        assertEquals(content.adapter.getItemCount() - 1, view.currentItem.getPosition());
    }

    @Test
    public void theShownPhotoReadsAsItselfWhileThePhotosNextToItPreload() {
        final TvSingleViewActivity view = openFromTheGrid(1);
        final String shown = view.getCurrentMediaItem().getName();
        // the preload thread reads the photos two to four places on, as after each step, while the
        // screen reads the one it shows from the same cursor
        for (int i = 0; i < 1000; i++) {
            // Resetting the previous position and the pending requests on the handler makes each
            // posted preload run as if after a new step.
            view.handler.post(() -> {
                view.prevPosition = Integer.MIN_VALUE;
                view.preloadingRequests.clear();
            });
            view.handler.post(view.preloadAdjacentImagesRunnable);
            // While the handler preloads, the test thread reads position 1 ten times each round;
            // over 1000 rounds, every read must still name the shown photo.
            for (int read = 0; read < 10; read++) {
                assertEquals(shown, view.adapter.getMediaItem(1).getName());
            }
        }
    }

    /** Opens the single view's menu with the remote's menu key and chooses the item. */
    private static void chooseFromTheMenu(final TvSingleViewActivity view, final int itemId) {
        // the menu key as the window delivers it: it prepares the options menu first
        view.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        view.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // Lets the menu open before its state is checked.
        ProgramHost.run(500);
        // The menu's current animator page holds the list of its visible items.
        final MediaItemTvMenu menu = (MediaItemTvMenu) view.contextMenu;
        assertTrue(menu.isVisible());

        final ListView items = (ListView) menu.viewAnimator.getCurrentView();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by menu item id, not by text.
            if (((TvMenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
                items.performItemClick(items.getChildAt(i), i, i);
                ProgramHost.run(500);
                return;
            }
        }
        // The failure names the missing item by its resource entry name.
        throw new AssertionError("the menu offers no " + view.getResources().getResourceEntryName(itemId));
    }

    @Test
    public void theMenusShowInfoPutsTheShownPhotosNameOverItAsItChanges() {
        final TvSingleViewActivity view = openFromTheGrid(1);
        // The name must be absent before show-info, so the check after it proves the overlay put
        // the name there.
        assertFalse(ProgramHost.visibleTexts(view).contains(view.getCurrentMediaItem().getName()));
        chooseFromTheMenu(view, R.id.tv_menu_show_info);
        assertTrue(ProgramHost.visibleTexts(view).contains(view.getCurrentMediaItem().getName()));

        voice("/control?control-id=NEXT");
        // Opened at 1, one NEXT lands on 2, and the overlay must show the new photo's name.
        assertEquals(2, view.currentItem.getPosition());
        assertTrue(ProgramHost.visibleTexts(view).contains(view.getCurrentMediaItem().getName()));
    }

    @Test
    public void theMenusSlideshowStartsAtThePhotoShown() {
        // Opened at position 2 rather than the first photo, so a slideshow that began at the start
        // would not match.
        final TvSingleViewActivity view = openFromTheGrid(2);
        final MediaItem shown = view.getCurrentMediaItem();
        chooseFromTheMenu(view, R.id.tv_menu_start_slideshow);

        final Activity screen = ProgramHost.follow(10_000);
        assertNotNull("the menu started nothing", screen);
        assertEquals(TvSlideshowActivity.class, screen.getClass());
        final TvSlideshowActivity slideshowScreen = (TvSlideshowActivity) screen;
        // The slideshow must hold as many photos as the single view and show the same node on its
        // current page; the adapter is null-checked first because it is filled later.
        assertTrue(ProgramHost.drive(() -> {
            final SlideshowFragment fragment = (SlideshowFragment) slideshowScreen.slideshowManager
                    .getCurrentSlideshow().getFragment();
            return fragment.mCursorAdapter != null && fragment.mCursorAdapter.getCount() == view.adapter.getCount()
                    && shown.getNodeId().equals(fragment.mCursorAdapter.getItem(fragment.mPager.getCurrentItem()).getNodeId());
        }, 10_000));
    }

    @Test
    public void theMenusHideInfoPutsTheMenuOverlayBackWhereItWas() {
        final TvSingleViewActivity view = openFromTheGrid(1);
        final View overlay = view.findViewById(R.id.menu_overlay_container);
        // The offset is read first so the test holds whatever position the overlay starts at.
        final float before = overlay.getTranslationY();
        chooseFromTheMenu(view, R.id.tv_menu_show_info);
        ProgramHost.run(1_000);
        // Show-info lifts the overlay by singleViewMenuOverlayView.translationY; starting at 0
        // with a value of 40, it ends at -40, within 0.5.
        assertEquals(before - view.singleViewMenuOverlayView.translationY, overlay.getTranslationY(), 0.5f);

        // the menu key closes the menu that stays open after a choice, and opens it again
        view.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // The menu stays open after a choice, so this press closes it, and chooseFromTheMenu's own
        // press opens it again.
        view.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        ProgramHost.run(500);
        chooseFromTheMenu(view, R.id.tv_menu_hide_info);
        ProgramHost.run(1_000);
        // Hiding info must bring the overlay back to its starting offset.
        assertEquals(before, overlay.getTranslationY(), 0.5f);
    }

    @Test
    public void leavingTheFaceEditorWhileItsFacesReloadLeavesTheProgramRunning() throws Exception {
        final MediaItem photo = openFromTheGrid(1).getCurrentMediaItem();
        // crashesDuring has to report an empty list for the whole block.
        assertEquals(Collections.emptyList(), ProgramHost.crashesDuring(() -> {
            // the face editor on the photo, in its screen's layout (that screen has no component here)
            final ActivityController<BeanAwareActivity> screen = Robolectric.buildActivity(BeanAwareActivity.class).setup();
            // A plain BeanAwareActivity with the edit-tags layout gives the fragment the container
            // it is added to.
            screen.get().setContentView(R.layout.activity_edit_tags);
            final TvAppComponent app = GalleryApplication.getTvAppComponent();
            final EditTagsPhotoFragment editor = EditTagsPhotoFragment.newInstance(screen.get(), app.getCdsManager(),
                    null, photo, new ArrayList<>(), new EditTagsMetricsHelper(app.getProfiler()));
            // commitNow attaches the fragment synchronously, so the reload starts on an attached
            // fragment.
            screen.get().getSupportFragmentManager().beginTransaction()
                    .add(R.id.gallery_view_container, editor).commitNow();
            editor.reloadFacesAsync();
            // the user leaves before the photo's faces come back
            screen.pause().stop().destroy();
            // The program then runs on, so the reload answers only after its screen has been
            // destroyed.
            ProgramHost.run(3_000);
        }));
    }
}

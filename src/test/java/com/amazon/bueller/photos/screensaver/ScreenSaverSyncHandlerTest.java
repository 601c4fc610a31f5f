/*
 * Checks that ScreenSaverSyncHandler still hears changes to all albums after it stops following
 * one album. The handler is built on a ContentQueryFactory and a ContentCursorFactory for the
 * started program, with a listener that records each callback by name. The test starts the
 * all-album listener, starts and then stops the per-album listener for AMAZON_COLLECTION, notifies
 * a change on the query factory's parent URI and idles the main looper.
 */
package com.amazon.bueller.photos.screensaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.ContentQueryFactory;
import com.amazon.gallery.framework.kindle.auth.mapr5.MAPR5AuthenticationManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostJobScheduler.class})
public class ScreenSaverSyncHandlerTest {

    @Test
    public void afterTheDefaultCollectionStopsBeingWatchedAlbumChangesAreHeardAgain() {
        final Application app = ProgramHost.start();
        final ContentQueryFactory queries = new ContentQueryFactory(app, new MAPR5AuthenticationManager(app));
        final List<String> heard = new CopyOnWriteArrayList<>();
        final ScreenSaverSyncHandler sync = new ScreenSaverSyncHandler(app, queries, new ContentCursorFactory(queries),
                new ScreenSaverSyncHandler.ScreenSaverSyncListener() {
                    @Override
                    public void notifyTagsChanged() {
                        heard.add("tags changed");
                    }

                    @Override
                    public void notifyTagDeleted() {
                        heard.add("tag deleted");
                    }

                    @Override
                    public void notifyTagContentChanged() {
                        heard.add("content changed");
                    }
                });
        sync.listenForAllAlbumChange();
        // the screen saver shows the default collection, then stops following its album
        sync.listenForAlbumChange("AMAZON_COLLECTION");
        sync.stopListeningForAlbumChange();

        // The change is notified on the parent URI that the all-album listener follows.
        app.getContentResolver().notifyChange(queries.getParentUri(), null);
        // Observer callbacks are posted to the main looper, so idling it delivers them before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback arrives: tags changed, with no tag deleted and no content changed.
        assertEquals(List.of("tags changed"), heard);
        // Stops the all-album listener so its observer does not outlive the test.
        sync.stopListeningForAllAlbumChange();
    }
}

/*
 * Helper for sharing from a list view. isShareIngressEnabled gates the entry point.
 * selectAndGetAllItems reads the cursor's count and hands it to selectItemsInRange, which turns
 * rows into media items on an io thread and marks them selected on the main thread. The two
 * execute methods then pass a selection to a share action that is built lazily.
 */
package com.amazon.gallery.framework.gallery.actions.share;

import android.database.Cursor;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.gallery.actions.SendShareAction;
import com.amazon.gallery.framework.gallery.actions.ShareAlbumAction;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.FreeTime;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shares straight from a list: selects the items of a section, or all of them, and starts the
 * share of media items or of albums.
 */
public class ShareActionHelper {
    public final MediaItemDao mediaItemDao;
    /**
     * Lazy, so each share action is built only on its first execute call, and that instance is
     * reused by this helper afterwards.
     */
    public final Lazy<SendShareAction> sendShareAction;
    public final Lazy<ShareAlbumAction> shareAlbumAction;
    public final ComponentProfiler componentProfiler;
    public final AuthenticationManager authenticationManager;
    public final FreeTime freeTime;
    public final PhotosDemoManager photosDemoManager;

    public ShareActionHelper(final MediaItemDao mediaItemDao, final Lazy<SendShareAction> sendShareAction,
                             final Lazy<ShareAlbumAction> shareAlbumAction, final Profiler profiler,
                             final AuthenticationManager authenticationManager, final FreeTime freeTime,
                             final PhotosDemoManager photosDemoManager) {
        this.mediaItemDao = mediaItemDao;
        this.sendShareAction = sendShareAction;
        this.shareAlbumAction = shareAlbumAction;
        // The profiler itself is not kept; it is wrapped in a component profiler tagged with this
        // class.
        this.componentProfiler = new ComponentProfiler(profiler, ShareActionHelper.class);
        this.authenticationManager = authenticationManager;
        this.freeTime = freeTime;
        this.photosDemoManager = photosDemoManager;
    }

    /**
     * Sharing from lists needs a signed-in account; it is off for Free Time profiles and in demo
     * mode.
     */
    public boolean isShareIngressEnabled() {
        return authenticationManager.hasActiveAccount() && !freeTime.isFreeTime() && !photosDemoManager.isInDemoMode();
    }

    public Observable<List<MediaItem>> selectAndGetAllItems(final Cursor cursor,
                                                            final SelectionTracker<MediaItem> selectionTracker) {
        // Nothing runs until subscription. getCount is read on the subscribing thread, then rows 0
        // through count minus one are read, so an empty cursor yields an empty list.
        return Observable.fromCallable(cursor::getCount)
                .flatMap(count -> selectItemsInRange(cursor, selectionTracker, 0, count));
    }

    /**
     * Reads the items from start up to, not including, end off the main thread and selects them.
     */
    public Observable<List<MediaItem>> selectItemsInRange(final Cursor cursor,
                                                          final SelectionTracker<MediaItem> selectionTracker,
                                                          final int start, final int end) {
        // The cursor is moved on an io thread, so the caller must not move or close it until the
        // list is emitted. The list is passed to the selection tracker only after it reaches the
        // main thread.
        return Observable.fromCallable(() -> {
            final List<MediaItem> items = new ArrayList<>();
            // A range from 2 to 5 reads positions 2, 3 and 4. A start at or past end gives an
            // empty list.
            for (int position = start; position < end; position++) {
                // Positions the cursor cannot move to are skipped, so the list can be shorter than
                // end minus start.
                if (cursor.moveToPosition(position)) {
                    items.add(SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao));
                }
            }
            return items;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(selectionTracker::setSelectedItems);
    }

    public void executeMediaItemShareAction(final List<MediaItem> mediaItems) {
        sendShareAction.get().execute(mediaItems);
    }

    public void executeAlbumShareAction(final List<Tag> tags) {
        // With the ShareAlbumAction shown in this package, execute throws a RuntimeException for
        // any list, and its canExecute returns false.
        shareAlbumAction.get().execute(tags);
    }
}

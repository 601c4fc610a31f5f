/*
 * Loads the date range and item count shown in an album header. For the first kind of account and
 * for group albums, it asks the cloud listing for the album's oldest and newest child. Otherwise
 * it queries the local content provider for the tag's synced media, sorted by creation date. Each
 * path builds one AlbumHeaderContent and hands the stream to loadData. isDataEmpty treats a null
 * result or the shared cloud marker as an album with nothing to show.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.view.AlbumHeaderContentView.AlbumHeaderContent;
import com.amazon.gallery.thor.albums.ListChildrenTask;
import com.amazon.gallery.thor.cds.CDSUtil;
import com.amazon.gallery.thor.settings.HidePreferenceManager;

import io.reactivex.Observable;

import java.util.Locale;

public class AlbumHeaderContentPresenter extends RxPresenter<AlbumHeaderContent> {
    public final Context context;
    public final DataManager dataManager;
    /**
     * Shared marker for an empty cloud listing. isDataEmpty compares by reference, so only this
     * exact instance counts as empty, not another header built with zeros.
     */
    private static final AlbumHeaderContent EMPTY_CLOUD_HEADER = new AlbumHeaderContent(0, 0, 0);

    public AlbumHeaderContentPresenter(Context context, DataManager dataManager, MediaItemDao mediaItemDao) {
        this.context = context;
        this.dataManager = dataManager;
    }

    /**
     * A true flag goes to the cloud listing with that flag passed on. False queries local rows for
     * the tag, limited to synced items and filtered by the hidden-items preference.
     */
    public void loadAlbumData(Tag tag, boolean isAmazonAccount) {
        if (isAmazonAccount) {
            loadCloudAlbumDateRange(tag, true);
        } else {
            HidePreferenceManager hidePreferenceManager = new HidePreferenceManager(context);
            boolean hiddenPreference = hidePreferenceManager.getHiddenPreference();
            // Locale.US keeps the formatting the same on every device locale. A true preference
            // gives "sync_state = ? ", with no hidden filter. A false one gives "sync_state = ?
            // AND hidden=0".
            String selection = String.format(Locale.US, "%s = ? %s", "sync_state", hiddenPreference ? "" : "AND hidden=0");
            String[] projection = new String[]{"date_created_utc"};
            // Binds the single placeholder in the selection to the numeric value of the synced
            // state.
            String[] selectionArgs = new String[]{String.valueOf(SyncState.SYNCED.value)};
            String sortOrder = String.format(Locale.US, "%s ASC", "date_created_utc");
            // Wraps the tag URI built from the tag's node id into its media URI, so only this
            // tag's members are queried.
            Uri contentUri = GalleryInternalContentProvider.createTagMediaUri(GalleryInternalContentProvider.createTagUri(tag.getNodeId()));

            // Rows are sorted by creation date, so the first and last rows give the date range
            loadData(dataManager.getDataQuery(contentUri, projection, selection, selectionArgs, sortOrder)
                    .mapToOne(cursor -> {
                        try {
                            // With no rows the mapper returns null, which is a value isDataEmpty
                            // checks for.
                            if (cursor.getCount() < 1) {
                                return null;
                            }
                            cursor.moveToFirst();
                            long startDate = cursor.getLong(cursor.getColumnIndexOrThrow("date_created_utc"));
                            cursor.moveToLast();
                            long endDate = cursor.getLong(cursor.getColumnIndexOrThrow("date_created_utc"));
                            // The count is the number of matching rows. For example, three rows
                            // dated 100, 200 and 300 give a header of (100, 300, 3).
                            return new AlbumHeaderContent(startDate, endDate, cursor.getCount());
                        } finally {
                            // Runs on every exit, including the early null return and a missing
                            // column, so the cursor is closed on every path.
                            CDSUtil.closeCursorQuietly(cursor);
                        }
                    }));
        }
    }

    /**
     * Group albums take the cloud path with the account flag false.
     */
    public void loadGroupAlbumData(Tag tag) {
        loadCloudAlbumDateRange(tag, false);
    }

    /**
     * Builds both listings from one task, each limited to a single child and scoped to the tag's
     * owner. zip waits for one result from each before it builds the header.
     */
    public final void loadCloudAlbumDateRange(Tag tag, boolean isAmazonAccount) {
        ListChildrenTask listChildTask = new ListChildrenTask(tag, isAmazonAccount);
        // Oldest and newest child of the album give the date range
        Observable<AlbumHeaderContent> dateRange = Observable.zip(
                listChildTask.getTagChilds(MediaItemSortType.TIME_STAMP_ASC, 1, tag.getOwnerId()),
                listChildTask.getTagChilds(MediaItemSortType.TIME_STAMP_DESC, 1, tag.getOwnerId()),
                (start, end) -> {
                    // If either listing comes back empty the header is the empty marker, so the view
                    // shows the empty state.
                    if (!start.getData().isEmpty() && !end.getData().isEmpty()) {
                        long startDate = DateUtils.getDateCreatedUTCMsFromNode(start.getData().get(0));
                        long endDate = DateUtils.getDateCreatedUTCMsFromNode(end.getData().get(0));
                        // The count comes from the ascending listing and is narrowed from long to
                        // int.
                        return new AlbumHeaderContent(startDate, endDate, (int) start.getCount());
                    }

                    return EMPTY_CLOUD_HEADER;
                });

        loadData(dateRange);
    }

    @Override
    public boolean isDataEmpty(AlbumHeaderContent data) {
        // Null and the cloud empty marker are the empty values for an album without items.
        return data == null || data == EMPTY_CLOUD_HEADER;
    }
}

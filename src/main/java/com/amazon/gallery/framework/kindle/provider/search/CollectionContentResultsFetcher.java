/*
 * Loads the media of one dated collection from the BFF service page by page and turns each page
 * into a media-item cursor. getPage runs a blocking ThisDayCollectionContentsOperation for the
 * stored collection id and date, drops hidden nodes from both the rows and the total, and wraps
 * the result in a CollectionContentResultsPage. When the stored day is -1, getPage first calls
 * updateCollectionIdAndDateIfNeeded, which looks up the This Day collections for the current day
 * and month and replaces collectionId, month, day and year with values from the last collection
 * found. Both network calls block, and getPage asserts that it is off the main thread.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.util.Pair;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.network.bff.operations.GetCollectionContentsOperation;
import com.amazon.gallery.framework.network.bff.operations.GetCollectionContentsResponse;
import com.amazon.gallery.framework.network.bff.operations.ListCollectionsOperation;
import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.network.bff.operations.ThisDayCollectionContentsOperation;
import com.amazon.gallery.framework.network.bff.operations.ThisDayCollectionsOperation;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDayUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CollectionContentResultsFetcher
        extends CloudResultsFetcher<CollectionContentResultsFetcher.CollectionContentResultsPage> {

    @Inject
    public Context appContext;
    @Inject
    public FamilyMembersCache familyMembersCache;
    @Inject
    public BffClient bffClient;
    @Inject
    public ThisDayMetricsHelper thisDayMetricsHelper;

    public static final String TAG = CollectionContentResultsFetcher.class.getName();
    /**
     * Only sortType is final. The collection id and date fields can be overwritten by
     * updateCollectionIdAndDateIfNeeded.
     */
    public final MediaItemSortType sortType;
    public String collectionId;
    public String month;
    public String day;
    public String year;

    public CollectionContentResultsFetcher(MediaItemSortType sortType, String collectionId, String month, String day,
                                           String year) {
        // Fills the injected fields before any of them is used.
        PhotosApplication.getAppComponent().inject(this);
        this.sortType = sortType;
        this.collectionId = collectionId;
        this.month = month;
        this.day = day;
        this.year = year;
    }

    @Override
    public CollectionContentResultsPage[] instantiatePageArray(int pageArraySize) {
        return new CollectionContentResultsPage[pageArraySize];
    }

    @Override
    public CollectionContentResultsPage getPage(int startIndex, int count)
            throws InterruptedException, CloudDriveException {
        // Both operations block on blockingGet, so a call from the main thread trips this
        // assertion.
        DebugAssert.assertFalse(Looper.getMainLooper().getThread() == Thread.currentThread(),
                "Should not run this in main thread");
        // A day of -1 means the collection and date are resolved from the current This Day date
        if (Integer.parseInt(day) == -1) {
            updateCollectionIdAndDateIfNeeded();
        }
        // The offset is sent as a decimal string; for example, startIndex 40 becomes "40".
        GetCollectionContentsOperation getCollectionContentsOperation =
                new ThisDayCollectionContentsOperation(bffClient, collectionId,
                        String.valueOf(startIndex), month, day, year);
        int numCloudNodes;
        final MatrixCursor searchResultsCursor;
        int totalCollectionCount;
        try {
            GetCollectionContentsResponse response =
                    getCollectionContentsOperation.get().singleOrError().blockingGet();
            // The page starts from the service's total and subtracts one for each hidden node in
            // this page. For example, a total of 30 with 2 hidden nodes on the page gives 28.
            totalCollectionCount = response.getCollection().getTotalCount();
            List<NodeExtended> cloudNodes = new ArrayList();
            // Hidden nodes are left out of the results and of the total count
            for (NodeExtended cloudNode : response.getCollection().getNodes()) {
                // A node counts as hidden only when its settings exist and isHidden is non-null
                // and true. Any other node, including one without settings, is kept.
                if (cloudNode != null && cloudNode.getSettings() != null && cloudNode.getSettings().isHidden() != null
                        && cloudNode.getSettings().isHidden()) {
                    totalCollectionCount--;
                } else {
                    cloudNodes.add(cloudNode);
                }
            }
            numCloudNodes = cloudNodes.size();
            searchResultsCursor =
                    convertCloudNodesToMediaItemCursor(appContext, cloudNodes, familyMembersCache, sortType, null,
                            null);
        } catch (Exception e) {
            thisDayMetricsHelper.onThisDayCollectionsContentsLoadError();
            GLogger.ex(TAG, "Exception while fetching getCollectionContents results", e);
            throw e;
        }
        return buildResultsPage(searchResultsCursor, startIndex, numCloudNodes, totalCollectionCount);
    }

    @Override
    public CollectionContentResultsPage createUpdatedPage(Cursor cursor, int startIndex, int size, long totalCount) {
        return buildResultsPage(cursor, startIndex, size, totalCount);
    }

    public final CollectionContentResultsPage buildResultsPage(
            Cursor cursor,
            int startIndex,
            int size,
            long totalCount) {
        return new CollectionContentResultsPage(cursor, startIndex, size, totalCount);
    }

    public static class CollectionContentResultsPage extends SearchResultsPage {

        public final static String[] CURSOR_PROJECTION = SearchProviderContract.MediaItemSearchResults.ALL_PROJECTION;

        public CollectionContentResultsPage(
                Cursor cursor,
                int startIndex,
                int size,
                long totalCount) {
            super(cursor, startIndex, size, totalCount);
        }
    }

    /**
     * Replaces the collection and date only when the lookup returns at least one collection. With
     * none, or on any exception, the fields keep their old values. An exception is logged and
     * counted as a collections load error, but it is not rethrown.
     */
    public final void updateCollectionIdAndDateIfNeeded() {
        // first holds the day and second holds the month, matching the assignments below.
        Pair<String, String> dayAndMonthToUse = ThisDayUtils.getDayAndMonthToUse(appContext);
        ListCollectionsOperation operation = new ThisDayCollectionsOperation(bffClient, dayAndMonthToUse.first,
                dayAndMonthToUse.second);
        try {
            ListCollectionsResponse response = operation.get().singleOrError().blockingGet();
            if (response.getCollections().size() > 0) {
                // Use the last collection in the list
                GalleryCollectionItem item =
                        response.getCollections().get(response.getCollections().size() - 1);
                collectionId = item.getCollectionId();
                month = dayAndMonthToUse.second;
                day = dayAndMonthToUse.first;
                // The year comes from the chosen collection, while the day and month come from the
                // lookup date.
                year = String.valueOf(item.getYear());
            }
        } catch (Exception e) {
            thisDayMetricsHelper.onThisDayCollectionsLoadError();
            GLogger.ex(TAG, "Exception while fetching ListCollections results", e);
        }
    }


}

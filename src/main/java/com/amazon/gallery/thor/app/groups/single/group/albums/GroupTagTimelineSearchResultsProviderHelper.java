/*
 * Routes tag search queries for a group. Requests whose last path segment is the timeline-entries
 * path are answered from the fetcher's cached result pages, aggregated month by month into a
 * cursor. Every other request goes to the inherited search handling. A timeline request must name
 * the same sort type and group id as the fetcher that built those pages, so the timeline reflects
 * only results already fetched for that configuration.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchUriEnum;

public class GroupTagTimelineSearchResultsProviderHelper extends GroupTagSearchResultsProviderHelper {

    public GroupTagTimelineSearchResultsProviderHelper(Context context, SearchContext searchContext) {
        super(context, searchContext);
    }

    @Override
    public synchronized Cursor provideData(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
            throws CloudDriveException, InterruptedException {
        Cursor cursor;

        if (SearchUriEnum.TIMELINE_ENTRIES.path.equals(uri.getLastPathSegment())) {
            TagSortType sortType = TagSortType.getSortTypeFromSortOrderString(sortOrder);
            String groupId = TagSearchProvider.getGroupIdFromUri(uri);

            // Passes only when the sort types match and the group ids are equal or both null; for
            // example, a request without a groupId against a fetcher built for group "g1" throws
            // instead of returning that group's months.
            if (sortType != tagSearchResultsFetcher.getSortType() ||
                    (groupId == null && tagSearchResultsFetcher.getGroupId() != null) ||
                    (groupId != null && !groupId.equals(tagSearchResultsFetcher.getGroupId()))) {
                throw new IllegalStateException("Requesting timeline entries for a configuration that is different " +
                        "from the one used for fetching the results.");
            }
            // The cast holds because this helper's factory below creates timeline fetchers; the
            // cursor comes from already cached pages and starts no new fetch.
            cursor = ((GroupTagTimelineSearchResultsFetcher) tagSearchResultsFetcher).getCachedTimelineEntries();
        } else {
            cursor = super.provideData(uri, projection, selection, selectionArgs, sortOrder);
        }
        return cursor;
    }

    @Override
    public GroupTagSearchResultsFetcher createNewCloudSearchResultsFetcher(TagSortType sortType,
                                                                              SearchContext searchContext,
                                                                              String groupId) {
        return new GroupTagTimelineSearchResultsFetcher(sortType, searchContext, groupId);
    }
}

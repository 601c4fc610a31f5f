/*
 * Decides when the tag content fetcher must be replaced and how its pages are merged into one
 * cursor. shouldCreateNewResultsFetcher reads the force flag, tag id and owner id from the request
 * URI and compares them with the current fetcher. createNewCloudResultsFetcher builds the
 * replacement from those same URI values, so the two methods must read the same parameters.
 * createResultsCursor joins the fetched pages using the page class's projection.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.CloudResultsProviderHelper;
import com.amazon.gallery.framework.kindle.provider.search.MediaItemSearchProvider;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultsCursor;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultsPage;

public class TagContentResultsProviderHelper extends CloudResultsProviderHelper<TagContentResultsFetcher> {

    public TagContentResultsProviderHelper(final Context context) {
        super(context, null);
    }

    @Override
    public boolean shouldCreateNewResultsFetcher(final Uri uri, final MediaItemSortType sortType) {
        final boolean forceFetch = MediaItemSearchProvider.getForceFetchFromUri(uri);
        final String tagId = MediaItemSearchProvider.getTagIdFromUri(uri);
        final String ownerId = MediaItemSearchProvider.getOwnerIdFromUri(uri);

        // A new fetcher is needed when forced, when none exists, or when the sort, tag or owner
        // differ. For tag and owner a null on only one side counts as a difference, while two
        // nulls match.
        return forceFetch || cloudResultsFetcher == null
                || sortType != cloudResultsFetcher.getSortType() ||
                (tagId == null && cloudResultsFetcher.getTagId() != null) ||
                (tagId != null && !tagId.equals(cloudResultsFetcher.getTagId())) ||
                (ownerId == null && cloudResultsFetcher.getOwnerId() != null) ||
                (ownerId != null && !ownerId.equals(cloudResultsFetcher.getOwnerId()));
    }

    @Override
    public TagContentResultsFetcher createNewCloudResultsFetcher(final Uri uri, final MediaItemSortType sortType) {
        final String tagId = MediaItemSearchProvider.getTagIdFromUri(uri);
        final String ownerId = MediaItemSearchProvider.getOwnerIdFromUri(uri);
        return new TagContentResultsFetcher(sortType, tagId, ownerId);
    }

    @Override
    public Cursor createResultsCursor(final int pageCount, final SearchResultsPage[] searchResultsPages) {
        // A single page is exposed without page boundaries, while two or more pages are joined
        // with boundary-aware merging.
        if (pageCount == 1) {
            return SearchResultsCursor.createFromResultPagesWithNoPageBoundaries(
                    TagContentResultsFetcher.TagContentResultsPage.CURSOR_PROJECTION, searchResultsPages);
        }
        return SearchResultsCursor.createFromResultPages(
                TagContentResultsFetcher.TagContentResultsPage.CURSOR_PROJECTION, searchResultsPages);
    }
}

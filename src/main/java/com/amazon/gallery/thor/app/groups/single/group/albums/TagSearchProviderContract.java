package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.net.Uri;

import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchUriEnum;
import com.google.common.collect.ObjectArrays;

public class TagSearchProviderContract {
    public final static Uri BASE_CONTENT_URI = Uri.parse(
            "content://com.amazon.gallery.provider.search.tags");

    /**
     * Contains the API to deal with the timeline of your {@link TagSearchProviderContract}. Has
     * 3 columns:
     * date: YYYYMM numerical representation for a TimelineEntry<Tag>. Namely 199509 for
     * September 1995
     * count: the number of Items this timeline entry represents.
     * sort: the name of the sort type of this timeline entry.
     * <p>
     * To get a timeline entry please use the following Uri.
     * {@link TimelineEntries#CONTENT_URI}
     * optionally you can pass the search context that this timeline model will represent.
     * {@link TimelineEntries#buildTimelineEntriesUri(SearchContext)}
     */
    public final static class TimelineEntries {
        /**
         * Every timeline URI carries the filtered view type; buildTimelineEntriesUri only adds the
         * context on top.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(SearchUriEnum.TIMELINE_ENTRIES.path)
                .appendQueryParameter("view", String.valueOf
                        (SearchProviderContract.SearchViewType.FILTERED_VIEW.value))
                .build();

        /**
         * Returns this query uri but targeted to the specified search context.
         *
         * @param searchContext the search context to create the model for
         * @return the resulting Uri.
         */
        public static Uri buildTimelineEntriesUri(SearchContext searchContext) {
            Uri.Builder uriBuilder = CONTENT_URI.buildUpon();
            // Uses the enum constant's name, so the provider side must parse the value with
            // valueOf of the same enum.
            uriBuilder.appendQueryParameter("context",
                    searchContext.name());

            return uriBuilder.build();
        }
    }

    /**
     * Gets the tags in a paginated way.
     * You will receive back a Cursor with the columns:
     * {@link com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider.Tag.Columns}
     * note: The above is also part of {@link #ALL_PROJECTION}
     * ownerId
     * coverObjects: Array of Node ids for the cover of the tag
     * groupPermissions: The list of Tag group permissions
     * <p>
     * To fetch more paginated tags please use the following Uris:
     * {@link TagSearchResults#buildNextPageUri(int, int, SearchContext)}
     * and
     * {@link TagSearchResults#buildPrevPageUri(int, SearchContext)}
     */
    public static class TagSearchResults {
        public static final String[] ALL_PROJECTION = createResultsProjection();
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(SearchUriEnum.SEARCH_RESULTS.path)
                .appendQueryParameter("view", String.valueOf(SearchProviderContract.SearchViewType
                        .FILTERED_VIEW.value))
                .build();

        public static String[] createResultsProjection() {
            // Result cursors carry every standard tag column and then ownerId, coverObjects and
            // groupPermissions, in that order.
            return ObjectArrays.concat(GalleryInternalContentProvider.Tag.Columns.ALL_PROJECTION,
                    new String[]{"ownerId", "coverObjects",
                            "groupPermissions"}, String.class);
        }

        /**
         * Returns a Uri for the next page of tags, given the current offset and count for the current page.
         *
         * @param offset        the offset for the current page;
         * @param count         the count for the current page;
         * @param searchContext the search context to obtain the next n tags.
         * @return the resulting Uri.
         */
        public static Uri buildNextPageUri(int offset, int count, SearchContext searchContext) {
            Uri.Builder uriBuilder = CONTENT_URI.buildUpon();
            uriBuilder.appendPath("next");
            // offset and count describe the current page, not the page being requested.
            uriBuilder.appendQueryParameter("offset", String.valueOf(offset));
            uriBuilder.appendQueryParameter("count", String.valueOf(count));
            uriBuilder.appendQueryParameter("context", searchContext.name());

            return uriBuilder.build();
        }

        /**
         * Returns a Uri for the previous page of tags, given the offset that results in the previous page.
         *
         * @param offset        the offset for obtaining the previous n tags.
         * @param searchContext the search context to obtain the previous n tags.
         * @return the resulting Uri.
         */
        public static Uri buildPrevPageUri(int offset, SearchContext searchContext) {
            Uri.Builder uriBuilder = CONTENT_URI.buildUpon();
            uriBuilder.appendPath("prev");
            // Unlike next, no count is sent; the offset alone chooses the previous page.
            uriBuilder.appendQueryParameter("offset", String.valueOf(offset));
            uriBuilder.appendQueryParameter("context", searchContext.name());

            return uriBuilder.build();
        }
    }
}

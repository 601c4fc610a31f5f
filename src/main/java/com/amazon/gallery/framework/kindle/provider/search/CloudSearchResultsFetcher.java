/*
 * Runs paged media searches against the cloud drive search API and turns each response into a page
 * of media-item rows plus facet aggregations. The constructor turns the search configuration, sort
 * type and context into fixed request pieces. getPage combines them with the page offset and size,
 * makes a blocking searchKey call on the foreground client, and converts the returned nodes into a
 * cursor. Aggregations are taken from the first response that arrives while none are cached and
 * are then reused across pages; updateAttributesForResults and deleteResults clear them when rows
 * change, so a later fetch caches fresh facets. getFacetsOnly fetches a one-row page just to read
 * those facets.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.SearchAggregation;
import com.amazon.clouddrive.extended.model.SearchKeyRequest;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.BaseExtraMetricsProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract.SearchViewType;
import com.amazon.gallery.framework.kindle.util.CdsSearchApiUtils;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.dagger.Injector;
import com.amazon.gallery.thor.metrics.ThorProfiler;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Handles actual execution of search on CDS
 */
public class CloudSearchResultsFetcher extends CloudResultsFetcher<CloudSearchResultsFetcher.CloudSearchResultsPage> {

    /**
     * The injected fields are filled by injector.inject at the start of the constructor and are
     * null until that call runs.
     */
    @Inject public CloudDriveServiceClientManager cdsManager;
    @Inject public Context appContext;
    @Inject public Profiler profiler;
    @Inject public FamilyMembersCache familyMembersCache;

    public static final String TAG = CloudSearchResultsFetcher.class.getName();

    /**
     * Lower-cased name of the SearchContext enum, sent as the request's search context on every
     * page.
     */
    public final String searchContext;
    public final SearchViewType searchViewType;
    /**
     * Null when the configuration passed in is empty, so readers such as getFacetsOnly must check
     * for null before reading its categories.
     */
    public final SearchConfiguration searchConfiguration;

    /**
     * Sort string derived from sortType; when it is null, no sort is set on the request.
     */
    public final String sortFilter;
    public final MediaItemSortType sortType;
    /**
     * Filter string derived once from the configuration; when it is null or empty, no filter is
     * sent.
     */
    public final String searchKeyRequestFilter;
    /**
     * Whether the configuration holds at least one year or month value. These flags pick the time
     * grouping for the first page and control how the time facets are transformed.
     */
    public final boolean hasYearFilter;
    public final boolean hasMonthFilter;
    public final String groupId;
    /**
     * Facets from the response that arrived while this was null; reset to null whenever results
     * change.
     */
    public Map<String, List<SearchAggregation>> aggregations;

    public CloudSearchResultsFetcher(Injector<CloudSearchResultsFetcher> injector,
                                     SearchConfiguration searchConfiguration, MediaItemSortType sortType,
                                     SearchContext searchContext, SearchViewType searchViewType, String groupId) {
        // Must run before anything reads the injected fields.
        injector.inject(this);
        this.searchViewType = searchViewType;
        // The lines below read the parameter rather than this field, so they still work when an
        // empty configuration was stored as null.
        this.searchConfiguration = searchConfiguration.isEmpty() ? null : searchConfiguration;
        this.searchKeyRequestFilter = CdsSearchApiUtils.getMediaSearchRequestFilter(searchConfiguration);
        // The enum name is lower-cased with Locale.ROOT, so the result does not depend on the
        // device locale.
        this.searchContext = searchContext.name().toLowerCase(Locale.ROOT);
        this.sortType = sortType;
        this.sortFilter = CdsSearchApiUtils.getSearchRequestSortFilter(sortType);
        hasYearFilter = searchConfiguration.getValuesForCategory(GallerySearchCategory.DATE_YEAR).iterator().hasNext();
        hasMonthFilter = searchConfiguration.getValuesForCategory(GallerySearchCategory.DATE_MONTH).iterator().hasNext();
        this.groupId = groupId;
    }

    public SearchViewType getSearchViewType() {
        return searchViewType;
    }

    public SearchConfiguration getSearchConfiguration() {
        return searchConfiguration;
    }

    public MediaItemSortType getSortType() {
        return sortType;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * If 'aggregations' map isn't null, it is transformed so clients can use it directly
     * before being returned.
     */
    public Map<String, List<SearchAggregation>> getCachedAggregations() {
        if (aggregations != null) {
            CdsSearchApiUtils.transformTimeFacets(aggregations, hasYearFilter, hasMonthFilter);
        }
        return aggregations;
    }

    @Override
    public CloudSearchResultsPage[] instantiatePageArray(int pageArraySize) {
        return new CloudSearchResultsPage[pageArraySize];
    }

    @Override
    public CloudSearchResultsPage getPage(int startIndex, int count) throws InterruptedException, CloudDriveException {
        SearchKeyRequest searchKeyRequest;

        // Only the first page asks the service to group by time; later pages send an offset
        // instead. The grouping is one level finer than the date filters present: no year filter
        // gives "year", a year filter gives "month", and a year plus month filter gives "day". A
        // month filter without a year filter still gives "year".
        if (startIndex == 0) {
            String timeQuery = "year";
            if (hasYearFilter) {
                timeQuery = "month";
                if (hasMonthFilter) {
                    timeQuery = "day";
                }
            }

            searchKeyRequest = new SearchKeyRequest();
            searchKeyRequest.withGroupByForTime(timeQuery);
        } else {
            // Later pages carry only the offset; for example, getPage(50, 25) requests 25 nodes
            // starting at offset 50.
            searchKeyRequest = new SearchKeyRequest();
            searchKeyRequest.withOffset(startIndex);
        }
        searchKeyRequest.setSearchContext(this.searchContext);
        searchKeyRequest.setLimit(count);
        // Default locale string, for example en_US.
        searchKeyRequest.setLanguage(Locale.getDefault().toString());
        if (!TextUtils.isEmpty(searchKeyRequestFilter)) {
            searchKeyRequest.setFilters(searchKeyRequestFilter);
        }

        if (sortFilter != null) {
            searchKeyRequest.setSort(sortFilter);
        }

        if (!TextUtils.isEmpty(groupId)) {
            searchKeyRequest.setGroupId(groupId);
        }

        // A session id is attached only when the profiler is a ThorProfiler that has a customer
        // metrics profiler with a non-empty current session id.
        if (profiler instanceof ThorProfiler) {
            ThorProfiler thorProfiler = (ThorProfiler) profiler;
            final BaseExtraMetricsProfiler customerMetricsProfiler = thorProfiler.getCustomerMetricsProfiler();
            if (customerMetricsProfiler != null) {
                String id = customerMetricsProfiler.getCurrentSessionId();
                if (!TextUtils.isEmpty(id)) {
                    searchKeyRequest.setSessionId(id);
                }
            }
        }

        long totalCount;
        final MatrixCursor searchResultsCursor;
        int numCloudNodes;
        try {
            final SearchKeyResponse response = cdsManager.getForegroundCdsClient().searchKey(searchKeyRequest);
            // totalCount is the service's count for the whole search, while numCloudNodes is the
            // size of this page alone.
            totalCount = response.getCount();
            final List<NodeExtended> cloudNodes = response.getData();
            numCloudNodes = cloudNodes.size();

            if (aggregations == null) {
                // Only cache aggregations the first search, then reuse them (don't let them get overwritten)
                aggregations = response.getAggregations();
            }
            // The nodes are converted with the same sort type and group id that the request used.
            searchResultsCursor = convertCloudNodesToMediaItemCursor(appContext, cloudNodes, familyMembersCache,
                    sortType, groupId, null);
        } catch (CloudDriveException|InterruptedException e) {
            GLogger.ex(TAG, "Exception while fetching search results", e);
            throw e;
        }
        // Every fetched page carries the currently cached aggregations, which may come from an
        // earlier page's response.
        return buildResultsPage(searchResultsCursor, aggregations, startIndex, numCloudNodes, totalCount);
    }

    @Override
    public CloudSearchResultsPage createUpdatedPage(Cursor cursor, int startIndex, int size, long totalCount) {
        return buildResultsPage(cursor, null, startIndex, size, totalCount);
    }

    public CloudSearchResultsPage buildResultsPage(
            Cursor cursor,
            Map<String, List<SearchAggregation>> unsafeAggregations,
            int startIndex,
            int size,
            long totalCount) {
        return new CloudSearchResultsPage(cursor, unsafeAggregations, startIndex, size, totalCount);
    }

    @Override
    public int updateAttributesForResults(Set<String> mediaIds,
                                          String attributeColumn,
                                          int attributeValue) {
        // A count of zero leaves the cache alone. Any changed row clears the facets, because their
        // counts may no longer match the results.
        final int count = super.updateAttributesForResults(mediaIds, attributeColumn, attributeValue);
        if (count > 0) {
            aggregations = null;
        }
        return count;
    }

    @Override
    public int deleteResults(Set<String> mediaIds) {
        final int count = super.deleteResults(mediaIds);
        if (count > 0) {
            aggregations = null;
        }
        return count;
    }

    /**
     * Also fills the fetcher's aggregation cache if it is empty. The returned map is the page's
     * map, transformed in place.
     */
    public static Map<String, List<SearchAggregation>> getFacetsOnly(CloudSearchResultsFetcher searchResultsFetcher)
            throws InterruptedException, CloudDriveException {
        // Fetch a one-item page; only its aggregations are used
        final CloudSearchResultsPage searchResultsPage = searchResultsFetcher.getPage(0, 1);
        boolean hasYearFilter = false;
        boolean hasMonthFilter = false;

        // With a null configuration (an empty one was stored as null), both flags stay false.
        if (searchResultsFetcher.getSearchConfiguration() != null) {
            hasYearFilter = searchResultsFetcher.getSearchConfiguration().getValuesForCategory(GallerySearchCategory.DATE_YEAR).iterator().hasNext();
            hasMonthFilter = searchResultsFetcher.getSearchConfiguration().getValuesForCategory(GallerySearchCategory.DATE_MONTH).iterator().hasNext();
        }
        CdsSearchApiUtils.transformTimeFacets(searchResultsPage.aggregations, hasYearFilter, hasMonthFilter);
        return searchResultsPage.aggregations;
    }

    public static class CloudSearchResultsPage extends SearchResultsPage {

        /**
         * Column layout of the cursors these pages hold.
         */
        public final static String[] CURSOR_PROJECTION = SearchProviderContract.MediaItemSearchResults.ALL_PROJECTION;

        /**
         * Null for pages made by createUpdatedPage.
         */
        public final Map<String, List<SearchAggregation>> aggregations;

        public CloudSearchResultsPage(
                Cursor cursor,
                Map<String, List<SearchAggregation>> unsafeAggregations,
                int startIndex,
                int size,
                long totalCount) {
            super(cursor, startIndex, size, totalCount);
            aggregations = unsafeAggregations;
        }

    }

}

/*
 * Serves the facet rows for a search URI as a six-column cursor. provideData reads the search
 * configuration, sort type, view type and group id from the URI and asks CloudSearchFacetsCache
 * first. Only on a cache miss does it reuse or build a CloudSearchResultsFetcher and ask it for
 * the facets. The fetcher is kept in a field between calls and is replaced only when
 * shouldCreateNewResultsFetcher finds one of its four query inputs changed, and provideData is
 * synchronized so that check and replacement happen together.
 * convertAggregationsToSearchFacetsCursor turns the map of search keys to aggregations into rows,
 * filling the id columns according to the category. Delete and update change nothing and report
 * zero rows.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.SearchAggregation;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.util.CdsSearchApiUtils;

import java.util.List;
import java.util.Map;

/**
 * Provides the search facets for a search configuration, as a cursor.
 */
public class SearchFacetsProviderHelper implements SearchProviderHelper {
    /**
     * Column order of every facet row; each addRow below fills the values in this order, and
     * metadata_id holds a location id, cluster name or thing id depending on the category.
     */
    public static final String[] SEARCH_FACETS_PROJECTION = {"category", "keyword", "count", "metadata_id", "node_id", "owner_id"};
    /**
     * Last fetcher built on a cache miss, so that repeated queries with the same inputs reuse it;
     * null until the first miss.
     */
    public CloudSearchResultsFetcher cloudSearchResultsFetcher;
    public final CloudSearchFacetsCache cloudSearchFacetsCache;
    public final SearchContext searchContext;

    public SearchFacetsProviderHelper(Context context, SearchContext searchContext, CloudSearchFacetsCache cloudSearchFacetsCache) {
        this.cloudSearchFacetsCache = cloudSearchFacetsCache;
        this.searchContext = searchContext;

        new MatrixCursor(SEARCH_FACETS_PROJECTION);
    }

    /**
     * Returns facets from the cache.
     * If they are not in cache, they are fetched through the results fetcher.
     */
    @Override
    public synchronized Cursor provideData(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
            throws CloudDriveException, InterruptedException {
        SearchConfiguration searchConfiguration = MediaItemSearchProvider.buildSearchConfigurationFromUri(uri);
        MediaItemSortType sortType = MediaItemSortType.getSortTypeFromSortOrderString(sortOrder);
        SearchProviderContract.SearchViewType searchType = MediaItemSearchProvider.getSearchViewTypeFromUri(uri);
        String groupId = MediaItemSearchProvider.getGroupIdFromUri(uri);
        // The cache is keyed only by configuration and view type, so sort order and group id come
        // into play only on a miss.
        Map<String, List<SearchAggregation>> facets = cloudSearchFacetsCache.getFacets(searchConfiguration, searchType);
        Cursor cursor = null;
        if (facets == null) {
            // Example: if the previous fetcher was built for group "g1" and this URI has no group
            // id, a new fetcher replaces it; with identical inputs the old one is reused.
            if (shouldCreateNewResultsFetcher(searchConfiguration, sortType, searchType, groupId)) {
                cloudSearchResultsFetcher =
                    createCloudSearchResultsFetcher(searchConfiguration, sortType, searchContext, searchType, groupId);
            }

            try {
                // Any CloudDriveException or InterruptedException from the fetch reaches the
                // caller, and a null facet map turns into a null cursor.
                facets = CloudSearchResultsFetcher.getFacetsOnly(cloudSearchResultsFetcher);
                cursor = convertAggregationsToSearchFacetsCursor(facets);
            } catch (CloudDriveException | InterruptedException e) {
                throw e;
            }
        } else {
            cursor = convertAggregationsToSearchFacetsCursor(facets);
        }

        return cursor;
    }

    public CloudSearchResultsFetcher createCloudSearchResultsFetcher(SearchConfiguration configuration,
                                                                           MediaItemSortType sortType,
                                                                           SearchContext context,
                                                                           SearchProviderContract.SearchViewType searchViewType,
                                                                           String groupId) {
        return new CloudSearchResultsFetcher(PhotosApplication.getAppComponent(), configuration, sortType, context,
                searchViewType, groupId);
    }

    public final boolean shouldCreateNewResultsFetcher(SearchConfiguration searchConfiguration,
                                                  MediaItemSortType mediaItemSortType,
                                                  SearchProviderContract.SearchViewType searchType,
                                                  String groupId) {
        // True when there is no fetcher yet or any input differs; sort type and view type are
        // compared by reference, and the two group-id clauses treat null and non-null ids as
        // different while two nulls match.
        return cloudSearchResultsFetcher == null ||
               !searchConfiguration.equals(cloudSearchResultsFetcher.getSearchConfiguration()) ||
               mediaItemSortType != cloudSearchResultsFetcher.getSortType() ||
               searchType != cloudSearchResultsFetcher.getSearchViewType() ||
               (groupId == null && cloudSearchResultsFetcher.getGroupId() != null) ||
                (groupId != null && !groupId.equals(cloudSearchResultsFetcher.getGroupId()));
    }

    /**
     * Returns null for a null map. Keys with no known category are skipped, as are aggregations
     * with a null match and TYPE aggregations other than photos or videos. Example: a TYPE
     * aggregation with match "photos" and count 12 gives the row (TYPE, "photos", 12, null, null,
     * null), while one with match "DOCUMENTS" adds nothing.
     */
    public static Cursor convertAggregationsToSearchFacetsCursor(Map<String, List<SearchAggregation>> searchKeyResponseAggr) {
        if (searchKeyResponseAggr == null) {
            return null;
        }

        MatrixCursor cursor = new MatrixCursor(SEARCH_FACETS_PROJECTION);
        for (String searchKeyResponse : searchKeyResponseAggr.keySet()) {
            GallerySearchCategory category = CdsSearchApiUtils.getCategoryFromSearchKeyResponseAggregation(searchKeyResponse);
            if (category == null) {
                continue;
            }
            // The key comes from keySet, so get returns that key's list, which is iterated
            // directly.
            for (SearchAggregation aggr : searchKeyResponseAggr.get(searchKeyResponse)) {
                if (aggr.getMatch() == null || (category == GallerySearchCategory.TYPE && !isSupportedMediaType(aggr.getMatch()))) {
                    continue;
                }
                // Only location rows fill node_id and owner_id, from the aggregation's metadata.
                if (category == GallerySearchCategory.LOCATION) {
                    cursor.addRow(new Object[]{category.name(), aggr.getMatch(), aggr.getCount(), aggr.getMetadata().getLocationId(),
                            aggr.getMetadata().getNodeId(), aggr.getMetadata().getNodeOwnerId()});
                } else if (category == GallerySearchCategory.FACE) {
                    cursor.addRow(new Object[]{category.name(), aggr.getMatch(), aggr.getCount(), aggr.getMetadata().getClusterName(),
                            null, null});
                } else if (category == GallerySearchCategory.THING) {
                    cursor.addRow(new Object[]{category.name(), aggr.getMatch(), aggr.getCount(), aggr.getMetadata().getThingId(),
                            null, null});
                } else {
                    cursor.addRow(new Object[]{category.name(), aggr.getMatch(), aggr.getCount(), null, null, null});
                }
            }
        }
        return cursor;
    }

    /**
     * Case-insensitive, so "photos", "Photos" and "PHOTOS" all pass.
     */
    public static boolean isSupportedMediaType(String match) {
        return "PHOTOS".equalsIgnoreCase(match) || "VIDEOS".equalsIgnoreCase(match);
    }

    /**
     * Facets can't be deleted or updated here; both methods always report zero affected rows.
     */
    @Override
    public int deleteData(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int updateData(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}

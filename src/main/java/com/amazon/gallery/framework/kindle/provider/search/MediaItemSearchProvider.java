/*
 * Serves gallery search data as a content provider: each query is sent by its URI path, and its
 * "context" and "view" query parameters, to one of the helper objects built in onCreate, which
 * produces the cursor. Delete and update skip the path match and route only by view and context,
 * returning 0 when no helper fits. The static methods read query parameters: search filters become
 * a SearchConfiguration, and the other methods return the context, view type, group, tag,
 * collection date, owner and force-fetch values. Facet helpers take the results helper for the
 * same context as a delegate, so onCreate must build the results helpers first.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.thor.app.groups.single.group.GroupSearchFacetsProviderHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupSearchResultsProviderHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSearchResultsProviderHelper;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.TagContentResultsProviderHelper;

/**
 * Provides entry-points to access Media Items contained in Search Results or timeline entries for photos/videos,
 * and content meta data to help refine searches.
 *
 */
public class MediaItemSearchProvider extends ContentProvider {

    /**
     * Log tag used when a query helper fails; it is the fully qualified class name.
     */
    public static final String TAG = MediaItemSearchProvider.class.getName();

    /**
     * A constant value of
     * "type=" + the ordinal of {@link MediaType#PHOTO}
     */
    public static final String IS_IMAGE = "type=" + String.valueOf(MediaType.PHOTO.ordinal());

    /**
     * A constant value of
     * "type=" + the ordinal of {@link MediaType#VIDEO}
     */
    public static final String IS_VIDEO = "type=" + String.valueOf(MediaType.VIDEO.ordinal());

    /**
     * Builds a {@link SearchConfiguration} from the given URI containing search filters encoded as query parameters
     * @param uri URI containing search filter query parameters
     * @return {@link SearchConfiguration} built from the given URI
     */
    @NonNull
    public static SearchConfiguration buildSearchConfigurationFromUri(@NonNull final Uri uri) {
        // Only URIs under this provider's own authority are accepted, the same string the URI
        // matcher is built with in onCreate. Any other authority throws IllegalArgumentException
        // rather than yielding an empty configuration.
        if (!"com.amazon.gallery.provider.search".equals(uri.getAuthority())) {
            throw new IllegalArgumentException("URI authority mismatch. Cannot build SearchConfiguration");
        }

        final SearchConfiguration.Builder searchConfigurationBuilder = new SearchConfiguration.Builder();

        // getQueryParameterNames yields each name once, and names are matched to categories
        // case-insensitively. For example "Location=a,b" fills LOCATION with {"a","b"}. A name
        // that matches no category, such as "context" or "view", is skipped without error.
        for (final String queryParameterName : uri.getQueryParameterNames()) {
            // Only the first value of a repeated parameter is read, and an empty value splits to
            // an empty array, which adds nothing to its category.
            final String[] searchTagValues = TextUtils.split(uri.getQueryParameter(queryParameterName), ",");

            if (GallerySearchCategory.LOCATION.name().equalsIgnoreCase(queryParameterName)) {
                searchConfigurationBuilder.withLocationIds(searchTagValues);
            } else if (GallerySearchCategory.FACE.name().equalsIgnoreCase(queryParameterName)) {
                searchConfigurationBuilder.withFaceClusterIds(searchTagValues);
            } else if (GallerySearchCategory.THING.name().equalsIgnoreCase(queryParameterName)) {
                searchConfigurationBuilder.withThingNames(searchTagValues);
            } else if (GallerySearchCategory.DATE_YEAR.name().equalsIgnoreCase(queryParameterName)) {
                searchConfigurationBuilder.withDateYearTags(searchTagValues);
            } else if (GallerySearchCategory.DATE_MONTH.name().equalsIgnoreCase(queryParameterName)) {
                searchConfigurationBuilder.withDateMonthTags(searchTagValues);
            } else if (GallerySearchCategory.TYPE.name().equalsIgnoreCase(queryParameterName)) {
                searchConfigurationBuilder.withTypeTags(searchTagValues);
            } else if (GallerySearchCategory.FAMILY_MEMBER_ID.name().equalsIgnoreCase(queryParameterName)) {
                searchConfigurationBuilder.withFamilyMemberIds(searchTagValues);
            } else if (GallerySearchCategory.ALL.name().equalsIgnoreCase(queryParameterName)) {
                searchConfigurationBuilder.withAllTags(searchTagValues);
            } else if (GallerySearchCategory.START_INSTANT.name().equalsIgnoreCase(queryParameterName)) {
                searchConfigurationBuilder.withStartInstant(searchTagValues);
            } else if (GallerySearchCategory.END_INSTANT.name().equalsIgnoreCase(queryParameterName)) {
                searchConfigurationBuilder.withEndInstant(searchTagValues);
            }else if (GallerySearchCategory.GROUP_MEMBER_ID.name().equalsIgnoreCase(queryParameterName)) {
                searchConfigurationBuilder.withGroupMemberIds(searchTagValues);
            }
        }

        // Values are collected into per-category sets, so a tag repeated in the URI appears only
        // once in the result.
        return searchConfigurationBuilder.build();
    }

    @Nullable
    public static SearchContext getSearchContextFromUri(@NonNull final Uri uri) {
        // A missing "context" parameter yields null, and callers then route to no helper.
        String searchContext = uri.getQueryParameter("context");
        if (searchContext != null) {
            // valueOf matches the constant name, so the URI must carry "CUSTOMER", not the
            // lowercase value "customer". An unknown name throws IllegalArgumentException.
            return SearchContext.valueOf(searchContext);
        }

        return null;
    }

    public static SearchProviderContract.SearchViewType getSearchViewTypeFromUri(@NonNull final Uri uri) {
            // parseInt throws NumberFormatException when "view" is absent or not numeric, so every
            // results, timeline, delete or update request needs this parameter.
            return SearchProviderContract.SearchViewType.fromValue(Integer.parseInt(uri.getQueryParameter("view")));
    }

    /**
     * An absent parameter yields null here, as in the other single-value getters below.
     */
    public static String getGroupIdFromUri(@NonNull final Uri uri){
        return uri.getQueryParameter("groupId");
    }

    public static boolean getForceFetchFromUri(@NonNull final Uri uri){
        // Only "true", in any letter case, gives true; a missing or other value gives false.
        return Boolean.valueOf(uri.getQueryParameter("forceFetch"));
    }

    public static String getTagIdFromUri(@NonNull final Uri uri){
        return uri.getQueryParameter("tagId");
    }

    public static String getCollectionIdFromUri(@NonNull final Uri uri){
        return uri.getQueryParameter("collectionId");
    }

    public static String getCollectionMonthFromUri(@NonNull final Uri uri){
        return uri.getQueryParameter("month");
    }

    public static String getCollectionDayFromUri(@NonNull final Uri uri){
        return uri.getQueryParameter("day");
    }

    public static String getCollectionYearFromUri(@NonNull final Uri uri){
        return uri.getQueryParameter("year");
    }

    public static String getOwnerIdFromUri(@NonNull final Uri uri){
        return uri.getQueryParameter("owner_id");
    }

    /**
     * The {@link SearchProviderUriMatcher} used by this instance of {@link MediaItemSearchProvider}
     * to match and process incoming service call requests to the provider.
     */
    public SearchProviderUriMatcher searchProviderUriMatcher;

    /**
     * The {@link SearchProviderHelper} used to provide timeline or search result data from within the package namespace
     */
    public CompositeResultsProviderHelper searchResultsProviderHelper;

    /**
     * Results and timeline helpers for the FAMILY context.
     */
    public CompositeResultsProviderHelper familySearchResultsProviderHelper;

    /**
     * Results and timeline helpers for the GROUPS context, built from the group-specific helper
     * types.
     */
    public CompositeResultsProviderHelper groupSearchResultsProviderHelper;

    /**
     * A single, non-composite results helper for the ALL context.
     */
    public SearchResultsProviderHelper allSearchResultsProviderHelper;

    /**
     * Serves every results-style request whose view type is THIS_DAY_VIEW, whatever the context.
     */
    public SearchProviderHelper collectionContentResultsProviderHelper;

    /**
     * The {@link SearchProviderHelper} used to provide auto-suggest data from within the package namespace
     */
    public SearchProviderHelper searchSuggestionsProviderHelper;

    /**
     * The {@link SearchProviderHelper} used to provide facets data from within the package namespace
     */
    public SearchProviderHelper searchFacetsProviderHelper;

    /**
     * Facets for FAMILY; it delegates to familySearchResultsProviderHelper.
     */
    public SearchProviderHelper familySearchFacetsProviderHelper;

    /**
     * Facets for GROUPS; it delegates to groupSearchResultsProviderHelper.
     */
    public SearchProviderHelper groupSearchFacetsProviderHelper;

    /**
     * Facets for ALL; it delegates to allSearchResultsProviderHelper.
     */
    public SearchProviderHelper allSearchFacetsProviderHelper;

    /**
     * Serves every results-style request whose view type is ALBUM_VIEW, whatever the context.
     */
    public SearchProviderHelper tagContentResultsProviderHelper;

    @Override
    public boolean onCreate() {
        // The authority must stay equal to the one checked in buildSearchConfigurationFromUri, or
        // parsed URIs and matched URIs would disagree.
        this.searchProviderUriMatcher = new SearchProviderUriMatcher("com.amazon.gallery.provider.search");

        // All helpers share this one provider context.
        final Context context = getContext();

        //search results
        this.searchResultsProviderHelper = new CompositeResultsProviderHelper(
                new SearchResultsProviderHelper(context, SearchContext.CUSTOMER),
                new TimelineSearchResultsProviderHelper(context,SearchContext.CUSTOMER));
        // Each composite pairs a search-results helper with a timeline helper for the same
        // context.
        this.familySearchResultsProviderHelper = new CompositeResultsProviderHelper(
                new SearchResultsProviderHelper(context, SearchContext.FAMILY),
                new TimelineSearchResultsProviderHelper(context,SearchContext.FAMILY));
        // The GROUPS pair uses group-specific result and timeline helper classes, unlike the
        // CUSTOMER and FAMILY pairs.
        this.groupSearchResultsProviderHelper = new CompositeResultsProviderHelper(
                new GroupSearchResultsProviderHelper(context, SearchContext.GROUPS),
                new GroupTimelineSearchResultsProviderHelper(context,SearchContext.GROUPS));
        // ALL has no timeline counterpart, so it is a plain results helper.
        this.allSearchResultsProviderHelper = new SearchResultsProviderHelper(context, SearchContext.ALL);

        //suggestions
        this.searchSuggestionsProviderHelper = new SearchSuggestionsProviderHelper(context);


        //facets
        //facet helpers use a results helper instance as a delegate
        this.searchFacetsProviderHelper = new CompositeProviderHelper(new SearchFacetsProviderHelper(context, SearchContext.CUSTOMER, this.searchResultsProviderHelper),
                new SearchFacetsProviderHelper(context, SearchContext.CUSTOMER, this.searchResultsProviderHelper));

        // Must run after familySearchResultsProviderHelper is assigned at construction, otherwise
        // the facet helpers would receive a null delegate.
        this.familySearchFacetsProviderHelper = new CompositeProviderHelper(new SearchFacetsProviderHelper(context, SearchContext.FAMILY, this.familySearchResultsProviderHelper),
                new SearchFacetsProviderHelper(context, SearchContext.FAMILY, this.familySearchResultsProviderHelper));

        // The group facet helpers are handed the group results helper.
        this.groupSearchFacetsProviderHelper = new CompositeProviderHelper(new GroupSearchFacetsProviderHelper(context, SearchContext.GROUPS, this.groupSearchResultsProviderHelper),
                new GroupSearchFacetsProviderHelper(context, SearchContext.GROUPS, this.groupSearchResultsProviderHelper));
        // Delegates to allSearchResultsProviderHelper, so it too depends on the results helpers
        // being built first.
        this.allSearchFacetsProviderHelper = new SearchFacetsProviderHelper(context, SearchContext.ALL, this.allSearchResultsProviderHelper);

        this.tagContentResultsProviderHelper = new TagContentResultsProviderHelper(context);

        this.collectionContentResultsProviderHelper = new CollectionContentResultsProviderHelper(context);

        // Returning true reports that the provider loaded; construction does no I/O.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(final Uri uri,
                        final String[] projection,
                        final String selection,
                        final String[] selectionArgs,
                        final String sortOrder) {
        // Stays null when no helper matches the request or the helper throws a caught exception.
        Cursor cursor = null;

        final SearchUriEnum searchUriEnum = searchProviderUriMatcher.matchUri(uri);
        final SearchProviderHelper searchProviderHelper;
        switch (searchUriEnum) {
            // Facet requests are routed by context alone.
            case FACETS:
                searchProviderHelper = routeFacetsRequest(uri);
                break;
            case AUTO_SUGGEST:
                // Suggestions ignore both context and view.
                searchProviderHelper = this.searchSuggestionsProviderHelper;
                break;
            // These three paths share one router, which picks the helper from view type first and
            // context second.
            case SEARCH_RESULTS:
            case SEARCH_RESULTS_PAGE:
            case TIMELINE_ENTRIES:
                searchProviderHelper = routeResultsOrTimelineRequest(uri);
                break;
            default:
                // An unmatched path leaves no helper, so the query returns null.
                searchProviderHelper = null;
        }
        if (searchProviderHelper != null) {
            try {
                // projection, selection and sort order pass through unchanged; how each is used is
                // up to the helper.
                cursor = searchProviderHelper.provideData(uri, projection, selection, selectionArgs, sortOrder);
            } catch (InterruptedException | CloudDriveException e) {
                // Only these two checked exceptions are caught; the failure is logged and null is
                // returned. Runtime exceptions, such as a bad view or context value, still
                // propagate to the caller.
                GLogger.ex(TAG, "Failed to provide data", e);
            }
        }

        return cursor;
    }

    @Override
    public String getType(final Uri uri) {
        // The MIME type comes from the path of the matched URI enum.
        return SearchProviderContract.makeContentType(searchProviderUriMatcher.matchUri(uri).path);
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // Inserts are never supported and always throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        int result = 0;

        // Unlike query, the path is not matched here, so any URI with a valid "view" parameter,
        // plus "context" for the default view, reaches a helper.
        final SearchProviderHelper searchProviderHelper = routeResultsOrTimelineRequest(uri);

        if (searchProviderHelper != null) {
            result = searchProviderHelper.deleteData(uri, selection, selectionArgs);
        }

        // 0 means no helper matched or the helper removed nothing.
        return result;
    }

    @Override
    public int update(final Uri uri,
                      final ContentValues values,
                      final String selection,
                      final String[] selectionArgs) {
        int result = 0;

        // Routing is the same as in delete, by view and context only.
        final SearchProviderHelper searchProviderHelper = routeResultsOrTimelineRequest(uri);

        if (searchProviderHelper != null) {
            result = searchProviderHelper.updateData(uri, values, selection, selectionArgs);
        }

        return result;
    }

    /**
     * Returns null when "context" is missing, which makes query return a null cursor.
     */
    public final SearchProviderHelper routeFacetsRequest(@NonNull final Uri uri) {
        final SearchContext searchContext = getSearchContextFromUri(uri);
        if (searchContext != null) {
            switch (searchContext) {
                case CUSTOMER:
                    return searchFacetsProviderHelper;
                case FAMILY:
                    return familySearchFacetsProviderHelper;
                case GROUPS:
                    return groupSearchFacetsProviderHelper;
                case ALL:
                    return allSearchFacetsProviderHelper;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * View type is checked before context. For example, view ALBUM_VIEW with context FAMILY still
     * goes to tagContentResultsProviderHelper, and context is read only for other views.
     */
    public final SearchProviderHelper routeResultsOrTimelineRequest(@NonNull final Uri uri) {
        SearchProviderContract.SearchViewType viewType = getSearchViewTypeFromUri(uri);
        switch (viewType){
            case ALBUM_VIEW:
                return tagContentResultsProviderHelper;
            case THIS_DAY_VIEW:
                return collectionContentResultsProviderHelper;
            default:
                final SearchContext searchContext = getSearchContextFromUri(uri);
                if (searchContext != null) {
                    switch (searchContext) {
                        case CUSTOMER:
                            return searchResultsProviderHelper;
                        case FAMILY:
                            return familySearchResultsProviderHelper;
                        case GROUPS:
                            return groupSearchResultsProviderHelper;
                        case ALL:
                            return allSearchResultsProviderHelper;
                        default:
                            break;
                    }
                }
                // Reached when context is missing or unmatched, which leads to a null return.
                break;
        }
        return null;
    }
}

/*
 * Defines the URIs, bundle keys and shared types that clients use to reach the search content
 * provider, all under one base authority. Each nested results class owns one path (search results,
 * timeline entries, facets, suggestions), and its builders add paging, context and view parameters
 * plus one query parameter for each non-empty search category through addSearchConfigurationToUri.
 * A view type travels as its integer value and is turned back into a constant by
 * SearchViewType.fromValue. EditDAO sends edit actions on selected media items to the provider as
 * an update or delete on the current-page results URI and, when any row was affected, publishes a
 * refresh event after a short delay.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.RefreshFilteredContent;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.google.common.collect.ObjectArrays;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class SearchProviderContract {
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://com.amazon.gallery.provider.search");

    /**
     * Returns null for a null id; otherwise, for example, "facets" becomes
     * "vnd.android.cursor.dir/vnd.photos.facets".
     */
    public static String makeContentType(String id) {
        if (id != null) {
            return "vnd.android.cursor.dir/vnd.photos." + id;
        } else {
            return null;
        }
    }

    /**
     * IMAGE_ONLY gives the image filter and VIDEO_ONLY the video filter; any other type leaves the
     * selection null. A null resultsType throws NullPointerException at the switch.
     */
    public static String buildSelection(SearchResultMetadataType resultsType) {
        String selection = null;
        switch (resultsType) {
            case IMAGE_ONLY:
                selection = MediaItemSearchProvider.IS_IMAGE;
                break;
            case VIDEO_ONLY:
                selection = MediaItemSearchProvider.IS_VIDEO;
            default:
                break;
        }
        return selection;
    }

    /**
     * The keys "view" and "context" must match the two getters below, which cast the stored values
     * back to their types.
     */
    public static void addSelectionActionExtras(Bundle bundle, SearchViewType viewType, SearchContext context) {
        bundle.putSerializable("view", viewType);
        bundle.putSerializable("context", context);
    }

    public static SearchViewType getSearchViewTypeFromSelectionActionExtras(Bundle extras) {
        return (SearchViewType) extras.getSerializable("view");
    }

    public static SearchContext getSearchContextFromSelectionActionExtras(Bundle extras) {
        return (SearchContext) extras.getSerializable("context");
    }

    public static EditDAO createNewEditDAO(Context context) {
        return new EditDAO(context);
    }

    public static Uri.Builder addSearchConfigurationToUri(Uri uri, SearchConfiguration configuration) {
        Uri.Builder uriBuilder = uri.buildUpon();
        // Categories are visited in enum order; each non-empty one adds a lowercased category name
        // as key with its values joined by commas, for example location=a,b. getValuesForCategory
        // must not return null, since isEmpty is called on it.
        for (GallerySearchCategory category : GallerySearchCategory.values()) {
            Set<String> categoryValues = configuration.getValuesForCategory(category);
            if (!categoryValues.isEmpty()) {
                uriBuilder.appendQueryParameter(category.name().toLowerCase(), TextUtils.join(",", categoryValues));
            }
        }

        return uriBuilder;
    }

    /**
     * Sends bulk edit actions on media items to the search provider and triggers a content refresh
     * when anything changed.
     */
    public static class EditDAO {
        public static final String TAG = SearchProviderContract.class.getName() + "$" + EditDAO.class.getSimpleName();

        public final Context context;

        public EditDAO(Context context) {
            this.context = context;
        }

        /**
         * Node ids are passed in the same order as the selected items.
         */
        public void performAction(Action action, List<MediaItem> selection, SearchContext searchContext,
                                  SearchViewType searchViewType) {
            performNodeAction(action, getMediaItemNodeIds(selection), searchContext, searchViewType);
        }

        public void performNodeAction(Action action, String[] selectionIds, SearchContext searchContext,
                                      SearchViewType searchViewType) {
            int rowsEffected = 0;
            // An empty configuration means the URI carries no category parameters; the provider
            // gets the action name as selection and the node ids as selection arguments.
            SearchConfiguration configuration = new SearchConfiguration.Builder().build();
            Uri uri = MediaItemSearchResults.buildCurrentPageUri(configuration, false, searchContext, searchViewType);
            String selection = action.name();

            // The client is released in the finally block on every path after it is acquired,
            // including the RemoteException return.
            ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient(uri);
            if (providerClient == null) {
                GLogger.e(TAG, "Error performing action. Unable to get content provider client.");
                return;
            }

            try {
                switch (action) {
                    // These five actions go through update with the action name as selection;
                    // DELETE instead passes a null selection to delete.
                    case ADD_TO_FAMILY_ARCHIVE:
                    case REMOVE_FROM_FAMILY_ARCHIVE:
                    case ADD_TO_FAVORITES:
                    case REMOVE_FROM_FAVORITES:
                    case REMOVE_FROM_GROUP:
                        rowsEffected = providerClient.update(uri, null, selection, selectionIds);
                        break;

                    case DELETE:
                        rowsEffected = providerClient.delete(uri, null, selectionIds);
                        break;
                }
            } catch (RemoteException e) {
                // On a remote failure the method returns without scheduling a refresh.
                GLogger.ex(TAG, "Error performing action", e);
                return;
            } finally {
                providerClient.release();
            }

            // Only when at least one row was affected, a refresh event is published 1500 ms later
            // on the computation scheduler; the subscription is not kept, so it can't be
            // cancelled.
            if (rowsEffected > 0) {
                Observable.timer(1500, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                GlobalBusHelper.getInstance().publish(new RefreshFilteredContent());
                            }
                        });
            }
        }

        /**
         * The array has one slot per item, in list order; an item's id is stored as returned, even
         * if null.
         */
        public final String[] getMediaItemNodeIds(List<MediaItem> selection) {
            String[] mediaIds = new String[selection.size()];

            for (int i = 0; i < selection.size(); i++) {
                mediaIds[i] = selection.get(i).getNodeId();
            }

            return mediaIds;
        }

        public enum Action {
            ADD_TO_FAMILY_ARCHIVE,
            REMOVE_FROM_FAMILY_ARCHIVE,
            DELETE,
            ADD_TO_FAVORITES,
            REMOVE_FROM_FAVORITES,
            REMOVE_FROM_GROUP;
        }
    }

    /**
     * The integer values are what the URI builders write into the view parameter, so they must
     * stay unique and stable.
     */
    public enum SearchViewType {
        FILTERED_VIEW(0),
        ALL_RESULTS_VIEW(1),
        FACE_RESULTS_VIEW(2),
        LOCATION_RESULTS_VIEW(3),
        SLIDESHOW_RESULTS_VIEW(4),
        ALBUM_VIEW(5),
        THIS_DAY_VIEW(6);

        /**
         * Built during class initialization after all constants exist; fromValue returns null for
         * an integer with no constant, for example 7.
         */
        public static final Map<Integer, SearchViewType> valueMap = createValueMap();
        public final int value;

        private SearchViewType(int value) {
            this.value = value;
        }

        public static Map<Integer, SearchViewType> createValueMap() {
            Map<Integer, SearchViewType> map = new HashMap<Integer, SearchViewType>(SearchViewType.values().length);
            for (SearchViewType type : SearchViewType.values()) {
                map.put(type.value, type);
            }
            return map;
        }

        public static SearchViewType fromValue(int value){
            return valueMap.get(value);
        }

        /**
         * FILTERED_VIEW and ALL_RESULTS_VIEW, the two views not listed, fall back to
         * ViewContext.SEARCH.
         */
        public ViewContext getViewContext() {
            switch (this) {
            case FACE_RESULTS_VIEW:
                return ViewContext.FACES_DETAIL;
            case LOCATION_RESULTS_VIEW:
                return ViewContext.PLACES_DETAIL;
            case SLIDESHOW_RESULTS_VIEW:
                return ViewContext.SLIDE_SHOW;
            case ALBUM_VIEW:
                return ViewContext.ALBUMS_VIEW;
            case THIS_DAY_VIEW:
                return ViewContext.THIS_DAY_YOURS;
            default:
                return ViewContext.SEARCH;
            }
        }
    };


    public final static class MediaItemSearchResults {
        /**
         * Results URI: base authority plus the search-results path of SearchUriEnum.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(SearchUriEnum.SEARCH_RESULTS.path).build();

        /**
         * The internal media item columns followed by six extra columns, built once at class load
         * by createResultsProjection.
         */
        public static final String[] ALL_PROJECTION = createResultsProjection();

        /**
         * Current-page URI under "curr", with excludeBoundaries written as 1 or 0, the context by
         * name, the view by its integer value, and then the category parameters.
         */
        public static Uri buildCurrentPageUri(SearchConfiguration configuration, boolean excludeBoundaries,
                                              SearchContext searchContext, SearchViewType searchKey) {
            return SearchProviderContract.addSearchConfigurationToUri(CONTENT_URI.buildUpon().appendPath("curr").
                    appendQueryParameter("excludeBoundaries", String.valueOf(excludeBoundaries ? 1 : 0)).
                    appendQueryParameter("context", searchContext.name()).
                    appendQueryParameter("view", String.valueOf(searchKey.value)).build(),
                    configuration).build();
        }

        /**
         * Shorter overloads default excludeBoundaries and force to false.
         */
        public static Uri buildNextPageUri(SearchConfiguration configuration,
                                           int startId,
                                           int pageSize,
                                           SearchContext searchContext,
                                           SearchViewType searchKey) {
            return buildNextPageUri(configuration, false, startId, pageSize, searchContext, searchKey);
        }

        public static Uri buildPrevPageUri(SearchConfiguration configuration,
                                           int startId,
                                           SearchContext searchContext,
                                           SearchViewType searchKey) {
            return buildPrevPageUri(configuration, false, startId, searchContext, searchKey);
        }

        public static Uri buildNextPageUri(SearchConfiguration configuration,
                                           boolean excludeBoundaries,
                                           int startId,
                                           int pageSize,
                                           SearchContext searchContext,
                                           SearchViewType searchKey) {
            return buildNextPageUri(configuration, excludeBoundaries, startId, pageSize, searchContext, searchKey, false);
        }

        public static Uri buildPrevPageUri(SearchConfiguration configuration,
                                           boolean excludeBoundaries,
                                           int startId,
                                           SearchContext searchContext,
                                           SearchViewType searchKey) {
            return buildPrevPageUri(configuration, excludeBoundaries, startId, searchContext, searchKey, false);
        }

        public static Uri buildNextPageUri(SearchConfiguration configuration,
                                           boolean excludeBoundaries,
                                           int startId,
                                           int pageSize,
                                           SearchContext searchContext,
                                           SearchViewType searchKey,
                                           boolean force) {
            // Example: startId 40 and pageSize 20 give offset=40&count=20, and force is written as
            // "true" or "false" in forceFetch.
            return SearchProviderContract.addSearchConfigurationToUri(CONTENT_URI.buildUpon().appendPath("next").
                    appendQueryParameter("excludeBoundaries", String.valueOf(excludeBoundaries ? 1 : 0)).
                    appendQueryParameter("offset", String.valueOf(startId)).
                    appendQueryParameter("count", String.valueOf(pageSize)).
                    appendQueryParameter("context", searchContext.name()).
                    appendQueryParameter("view", String.valueOf(searchKey.value)).
                    appendQueryParameter("forceFetch", Boolean.toString(force)).build(),
                    configuration).build();
        }

        public static Uri buildPrevPageUri(SearchConfiguration configuration,
                                           boolean excludeBoundaries,
                                           int startId,
                                           SearchContext searchContext,
                                           SearchViewType searchKey,
                                           boolean force) {
            // Previous-page URIs have no count parameter, only the offset to page back from.
            return SearchProviderContract.addSearchConfigurationToUri(CONTENT_URI.buildUpon().appendPath("prev").
                    appendQueryParameter("excludeBoundaries", String.valueOf(excludeBoundaries ? 1 : 0)).
                    appendQueryParameter("offset", String.valueOf(startId)).
                    appendQueryParameter("context", searchContext.name()).
                    appendQueryParameter("view", String.valueOf(searchKey.value)).
                    appendQueryParameter("forceFetch", Boolean.toString(force)).build(),
                    configuration).build();
        }

        public static Uri buildNextPageUri(boolean excludeBoundaries, int startId, int pageSize, SearchViewType searchKey,
                String groupId, String ownerId, boolean force) {
            // Group variant: carries tagId and owner_id instead of a context and category
            // parameters.
            return CONTENT_URI.buildUpon().appendPath("next").
                    appendQueryParameter("excludeBoundaries", String.valueOf(excludeBoundaries ? 1 : 0)).
                    appendQueryParameter("offset", String.valueOf(startId)).
                    appendQueryParameter("count", String.valueOf(pageSize)).
                    appendQueryParameter("view", String.valueOf(searchKey.value)).
                    appendQueryParameter("tagId", groupId).
                    appendQueryParameter("owner_id", ownerId).
                    appendQueryParameter("forceFetch", Boolean.toString(force)).build();
        }

        public static Uri buildPrevPageUri(boolean excludeBoundaries, int startId,
                                           SearchViewType searchKey, String groupId, String ownerId) {
            // Unlike the group next-page builder, this one adds no forceFetch parameter.
            return CONTENT_URI.buildUpon().appendPath("prev").
                    appendQueryParameter("excludeBoundaries", String.valueOf(excludeBoundaries ? 1 : 0)).
                    appendQueryParameter("offset", String.valueOf(startId)).
                    appendQueryParameter("view", String.valueOf(searchKey.value)).
                    appendQueryParameter("tagId", groupId).
                    appendQueryParameter("owner_id", ownerId).build();
        }

        public static String[] createResultsProjection() {
            // Extra columns are appended after the internal media item columns, so their indexes
            // follow that array's length.
            return ObjectArrays.concat(GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION, new String[] {
                    "owner_id",
                    "in_shared_album",
                    "current_reaction",
                    "reaction_count",
                    "shared_by_id",
                    "_id"
            }, String.class);
        }
    }

    public final static class TimelineEntries {
        /**
         * The view parameter is fixed to FILTERED_VIEW's value 0 here, so builders only add
         * context and categories.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(SearchUriEnum.TIMELINE_ENTRIES.path)
                .appendQueryParameter("view", String.valueOf(SearchViewType.FILTERED_VIEW.value)).build();

        public static Uri buildTimelineEntriesUri(SearchConfiguration configuration, SearchContext searchContext) {
            return SearchProviderContract.addSearchConfigurationToUri(CONTENT_URI.buildUpon().
                    appendQueryParameter("context", searchContext.name()).
                    build(), configuration).build();
        }
    }

    public final static class SearchResultFacets {
        /**
         * Facets URI; builders add context, view value and the category parameters of the
         * configuration.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(SearchUriEnum.FACETS.path).build();

        public static Uri buildUri(SearchConfiguration configuration,
                                   SearchContext searchContext, SearchViewType searchKey) {
            return SearchProviderContract.addSearchConfigurationToUri(CONTENT_URI.buildUpon().
                    appendQueryParameter("context", searchContext.name()).
                    appendQueryParameter("view", String.valueOf(searchKey.value)).build(),
                    configuration).build();
        }
    }

    public final static class SearchSuggestions {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(SearchUriEnum.AUTO_SUGGEST.path).build();

        public static Uri buildUri(String query) {
            // The query text is added as a single parameter, which Uri.Builder encodes.
            return CONTENT_URI.buildUpon().appendQueryParameter("query", query).build();
        }
    }

}

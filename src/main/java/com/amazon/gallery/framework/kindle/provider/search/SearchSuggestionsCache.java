/*
 * Keeps recent searches and top locations as search suggestions in SharedPreferences string sets.
 * Each stored entry is the count, keyword, category and optional metadata id, joined by a
 * five-underscore separator. Recent searches live in memory in a set ordered by count, highest
 * first; they are loaded at construction and written back by persistSuggestions. Adding a search
 * uses the current time as its count, so newer searches sort first. Top locations are stored by
 * persistTopLocations and reread on each getTopLocations call, and getPagedSuggestions merges both
 * behind page header cursors.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;

import com.amazon.clouddrive.extended.model.SearchMetadata;
import com.amazon.clouddrive.extended.model.SearchSuggestion;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.google.common.base.Joiner;
import com.google.common.collect.Range;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.EnumUtils;

public class SearchSuggestionsCache {

    public static final String TAG = SearchSuggestionsCache.class.getName();

    public SharedPreferences prefs;
    /**
     * This is a TreeSet ordered by SuggestionWeightComparator, which compares only counts. Two
     * suggestions with equal counts are therefore treated as the same element, and the second one
     * is not added.
     */
    public Collection<SearchSuggestion> recentSearches;

    /**
     * skipNulls leaves out a null metadata id, so such entries are stored with three tokens
     * instead of four.
     */
    public static final Joiner JOIN_WITH_STRING_SEPARATOR = Joiner.on("_____").skipNulls();

    /**
     * The valid token counts for a stored entry: three without a metadata id, four with one.
     */
    public static final Range<Integer> CONTENT_SIZE_RANGE = Range.closed(3, 4);

    /**
     * The first group accepts only digits, which is the stored count. The later groups accept any
     * text between separators.
     */
    public final Pattern savedSuggestionPattern4 = Pattern.compile(String.format(Locale.US,
            "([0-9]+)%s(.*)%s(.*)%s(.*)", "_____", "_____", "_____"));
    public final Pattern savedSuggestionPattern3 = Pattern.compile(String.format(Locale.US,
            "([0-9]+)%s(.*)%s(.*)", "_____", "_____"));

    public final SearchableContentCollectionProvider<GalleryLocation> locationProvider;

    public SearchSuggestionsCache(final SharedPreferences prefs, final SearchableContentCollectionProvider<GalleryLocation> locationProvider) {
        this.prefs = prefs;
        this.recentSearches = new TreeSet<SearchSuggestion>(new SuggestionWeightComparator());
        this.locationProvider = locationProvider;

        // Recent searches are loaded right away, so the in-memory set starts out equal to what was
        // last persisted.
        loadSuggestionCache("recentSearch", recentSearches);
    }

    public final void loadSuggestionCache(final String keyfield, final Collection<SearchSuggestion> searchSuggestions) {
        final Set<String> storedValues = prefs.getStringSet(keyfield, null);
        // A missing key leaves the target collection unchanged.
        if (storedValues == null) {
            return;
        }

        for (final String searchKey : storedValues) {
            final List<String> suggestionTokens = getSuggestionTokens(searchKey);

            // Entries that do not parse come back from getSuggestionTokens as an empty list, and
            // are logged and skipped here.
            if (!CONTENT_SIZE_RANGE.contains(suggestionTokens.size())) {
                GLogger.e(TAG, "Unknown SearchKey : " + searchKey);
                continue;
            }

            // Long.parseLong throws NumberFormatException, a subclass of IllegalArgumentException,
            // for example on a count too large for a long. That exception is caught below, so only
            // the bad entry is dropped.
            try {
                searchSuggestions.add(
                        createSearchSuggestion(
                                Long.parseLong(suggestionTokens.get(0)),
                                suggestionTokens.get(1),
                                suggestionTokens.get(2),
                                suggestionTokens.size() > 3
                                        ? suggestionTokens.get(3)
                                        : null));
            } catch (IllegalArgumentException e) {
                GLogger.ex(TAG, "Error parsing count : ", e);
            }
        }
    }

    public List<String> getSuggestionTokens(String searchKey) {
        // uses regex patterns to parse for the following string formats:
        // {count}_____{Keyword}_____{Category}_____{MetadataId}
        // OR
        // {count}_____{Keyword}_____{Category}

        Matcher matcher = savedSuggestionPattern4.matcher(searchKey);
        // The four-part pattern is tried first. A three-part string cannot match it, because that
        // pattern needs three separators.
        if (!matcher.matches()) {
            matcher = savedSuggestionPattern3.matcher(searchKey);

            if (!matcher.matches()) {
                return Collections.emptyList();
            }
        }

        // The third group must be an exact GallerySearchCategory constant name. An entry with any
        // other category is rejected in the same way as a malformed one.
        if (!EnumUtils.isValidEnum(GallerySearchCategory.class, matcher.group(3))) {
            return Collections.emptyList();
        }

        List<String> result = new ArrayList<String>();
        result.add(matcher.group(1));
        result.add(matcher.group(2));
        result.add(matcher.group(3));

        // metadata may be optional.
        if (matcher.groupCount() >= 4) {
            // groupCount reports the number of groups in the pattern, not what was captured. It is
            // therefore 4 exactly when the four-part pattern matched.
            result.add(matcher.group(4));
        }

        return result;
    }

    public void addSuggestion(final String category, final String keyword, final String metadataId) {
        // Holds the matching suggestion, or the last one iterated if none matches
        SearchSuggestion itemToRemoved = null;
        // Keyword and category are both compared ignoring case. A match is removed so that the
        // re-added entry replaces it with a fresh count.
        for (Iterator<SearchSuggestion> it = recentSearches.iterator(); it.hasNext();) {
            itemToRemoved = it.next();
            if (itemToRemoved.getSuggestionKeyword().equalsIgnoreCase(keyword) && itemToRemoved.getSuggestionCategory().equalsIgnoreCase(category)) {
                it.remove();
                break;
            }
        }

        // The set is capped at three. If nothing matched and the set is full, itemToRemoved is the
        // last element iterated, the one with the lowest count, and it is evicted. For example,
        // with counts 300, 200 and 100, a new keyword drops 100. After removing a match the size
        // is at most two, so nothing more is dropped.
        if (recentSearches.size() == 3) {
            recentSearches.remove(itemToRemoved);
        }

        // The current time in milliseconds serves as the count, so the comparator places the
        // newest search first.
        recentSearches.add(createSearchSuggestion(Long.valueOf(System.currentTimeMillis()), keyword, category, metadataId));
    }

    /**
     * category must be a GallerySearchCategory constant name; otherwise valueOf in
     * setSearchMetadataId throws IllegalArgumentException.
     */
    public final SearchSuggestion createSearchSuggestion(Long count, String keyword, String category, String metadataId) {
        SearchSuggestion suggestion = new SearchSuggestion();
        suggestion.setSuggestionCategory(category);
        suggestion.setSuggestionKeyword(keyword);
        suggestion.setCount(count);

        final SearchMetadata searchMetadata = new SearchMetadata();
        setSearchMetadataId(searchMetadata, category, metadataId);
        suggestion.setMetadata(searchMetadata);
        return suggestion;
    }

    /**
     * Rebuilds the whole recentSearch set from memory. apply() updates the preferences in memory
     * at once and writes them to disk asynchronously.
     */
    public void persistSuggestions() {
        final Set<String> recentSearchKeyValues = new HashSet<String>();

        for (final SearchSuggestion searchSuggestion : recentSearches) {
            final String key = JOIN_WITH_STRING_SEPARATOR.join(
                    String.valueOf(searchSuggestion.getCount()),
                    searchSuggestion.getSuggestionKeyword(),
                    searchSuggestion.getSuggestionCategory(),
                    getSearchMetadataId(searchSuggestion.getMetadata(), searchSuggestion.getSuggestionCategory()));

            recentSearchKeyValues.add(key);
        }

        prefs.edit().putStringSet("recentSearch", recentSearchKeyValues).apply();
    }

    public final Cursor createSuggestionsCursor(final Collection<SearchSuggestion> suggestions) {
        final MatrixCursor cursor = new MatrixCursor(SearchSuggestionsProviderHelper.SEARCH_SUGGESTION_PROJECTION);

        // A third column value is added only when the suggestion has metadata.
        for (final SearchSuggestion suggestion : suggestions) {
            final MatrixCursor.RowBuilder builder = cursor.newRow();

            builder.add(suggestion.getSuggestionCategory())
                    .add(suggestion.getSuggestionKeyword());

            SearchMetadata searchMetadata = suggestion.getMetadata();
            if (searchMetadata != null) {
                builder.add(getSearchMetadataId(searchMetadata, suggestion.getSuggestionCategory()));
            }
        }

        return cursor;
    }

    public Observable<Cursor> getRecentSearches() {
        // fromCallable defers building the cursor until subscription, so the cursor reflects
        // recentSearches at that moment.
        return Observable.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() throws Exception {
                return createSuggestionsCursor(recentSearches);
            }
        });
    }

    public Observable<Cursor> getTopLocations() {
        return Observable.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() throws Exception {
                // We recompute our aggregate set each time as the user may have changed or removed some of their
                // locations we return to them as suggestions.
                Collection<SearchSuggestion> aggregateLocations = new TreeSet<SearchSuggestion>(new SuggestionWeightComparator());
                // Reads whatever persistTopLocations last stored. Before any write, the cursor is
                // empty.
                loadSuggestionCache("topLocations", aggregateLocations);
                return createSuggestionsCursor(aggregateLocations);
            }
        });
    }

    public void persistTopLocations() {
        // The provider runs on the io scheduler, and this method returns at once. Locations are
        // stored only when the provider emits, and errors are only logged.
        locationProvider.getAllItems(DataRefreshType.UPDATE_CACHED_DATA)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<GalleryLocation>>() {
                    @Override
                    public void accept(final List<GalleryLocation> locations) throws Exception {
                        final Set<String> locationKeyValues = new HashSet<String>();

                        // Only the first three locations returned by locationProvider are kept
                        final int numAddedLocations = Math.min(3, locations.size());
                        // Milliseconds indicate order of insertion, just like when we add Recent Search Items
                        long timeNow = System.currentTimeMillis();
                        // With timeNow 1000, three locations get counts 1000, 999 and 998. On
                        // reload, the first location therefore sorts first.
                        for (int i = 0; i < numAddedLocations; ++i) {
                            final SearchSuggestion suggestion = convertLocationToSuggestion(locations.get(i));

                            final String key = JOIN_WITH_STRING_SEPARATOR.join(
                                    timeNow - i, // As sets do not iterate in order reverse inserted, artificially offset the input time so that the first location gets inserted first
                                    suggestion.getSuggestionKeyword(),
                                    suggestion.getSuggestionCategory(),
                                    getSearchMetadataId(suggestion.getMetadata(),
                                            suggestion.getSuggestionCategory()));

                            locationKeyValues.add(key);
                        }

                        // Replaces the whole topLocations set, so a shorter list than before drops
                        // the earlier extras.
                        prefs.edit().putStringSet("topLocations", locationKeyValues).apply();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        GLogger.ex(TAG, "Failed to get all locations", throwable);
                    }
                });
    }

    public final SearchSuggestion convertLocationToSuggestion(final GalleryLocation location) {
        SearchSuggestion  suggestion = new SearchSuggestion();
        suggestion.setSuggestionCategory(GallerySearchCategory.LOCATION.name());
        suggestion.setSuggestionKeyword(location.getLocationName());

        // metadataId for location suggestions is the locationId to ensure that
        // the search query is consistent across different locations with
        // similar names (ex: Seattle localities).
        SearchMetadata metadata = new SearchMetadata();
        metadata.withLocationId(location.getLocationId());
        suggestion.setMetadata(metadata);

        return suggestion;
    }

    public Observable<Cursor> getPagedSuggestions() {
        // zip pairs the single cursor emitted by each callable into one combined cursor.
        return Observable.zip(getRecentSearches(), getTopLocations(),
                new BiFunction<Cursor, Cursor, Cursor>() {
                    @Override
                    public Cursor apply(Cursor recents, Cursor location) {
                        Cursor recentCursor = SuggestionPageCursorUtils.createPageCursor(SuggestionPageCursorUtils.PageType.RECENT_SEARCHES, recents.getCount());
                        Cursor locationCursor = SuggestionPageCursorUtils.createPageCursor(SuggestionPageCursorUtils.PageType.TOP_LOCATIONS, location.getCount());
                        // The order is: the recents header, the recents, the locations header,
                        // then the locations. Each header is built from the row count of the
                        // cursor that follows it.
                        return createMergeCursor(recentCursor, recents, locationCursor, location);
                    }
                });
    }

    public final Cursor createMergeCursor(final Cursor ...cursors) {
        return new MergeCursor(cursors);
    }

    public final SearchMetadata setSearchMetadataId(final SearchMetadata searchMetadata, final String category, final String metadataId) {
        // valueOf throws IllegalArgumentException for a string that is not an exact constant name,
        // and NullPointerException for null.
        return setSearchMetadataId(searchMetadata, GallerySearchCategory.valueOf(category), metadataId);
    }

    public final SearchMetadata setSearchMetadataId(final SearchMetadata searchMetadata, final GallerySearchCategory category, final String metadataId) {
        // FACE, LOCATION and THING each have their own id field. Every other category, for example
        // ALBUM, stores the id as a node id.
        switch (category) {
            case FACE:
                searchMetadata.withClusterId(metadataId);
                break;
            case LOCATION:
                searchMetadata.withLocationId(metadataId);
                break;
            case THING:
                searchMetadata.withThingId(metadataId);
                break;
            default:
                searchMetadata.withNodeId(metadataId);
        }
        return searchMetadata;
    }

    public final String getSearchMetadataId(final SearchMetadata searchMetadata, final String category) {
        return getSearchMetadataId(searchMetadata, GallerySearchCategory.valueOf(category));
    }

    public final String getSearchMetadataId(final SearchMetadata searchMetadata, final GallerySearchCategory category) {
        if (null == searchMetadata) {
            return null;
        }

        // Mirrors setSearchMetadataId, so an id written there is read back from the same field.
        switch (category) {
            case FACE:
                return searchMetadata.getClusterId();
            case LOCATION:
                return searchMetadata.getLocationId();
            case THING:
                return searchMetadata.getThingId();
            default:
                return searchMetadata.getNodeId();
        }
    }

    // Sort from highest count to lowest
    public static class SuggestionWeightComparator implements Comparator<SearchSuggestion> {
        private SuggestionWeightComparator() {
        }

        /**
         * Null suggestions sort after all non-null ones. The rest sort by count, highest first:
         * counts 5 and 9 put 9 first.
         */
        @Override public int compare(SearchSuggestion suggestion, SearchSuggestion other) {
            if (suggestion == null && other == null) {
                return 0;
            }
            else if (suggestion == null) {
                return 1;
            }
            else if (other == null) {
                return -1;
            }
            return Long.compare(other.getCount(), suggestion.getCount());
        }
    }

}

package com.amazon.gallery.framework.kindle.util;

import com.amazon.clouddrive.extended.model.SearchAggregation;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Translates between the gallery's search model and the cloud drive search API: the filter and
 * sort strings of a search request, and the category names of the aggregations and suggestions in
 * its responses.
 *
 * A filter is a list of clauses joined by AND, each clause "field:(value OR value ...)" for the
 * categories whose values widen the results, or "field:(value AND value ...)" for those whose
 * values narrow them (a photo shows several people, but lies in one year). Media filters always
 * hold a type clause, so only photos and videos are found.
 */
public final class CdsSearchApiUtils {

    public enum SearchFilterLogicalOperator {
        AND,
        OR
    }

    public static final String AGGREGATION_LOCATION = "location";
    public static final String AGGREGATION_PEOPLE = "allPeople";
    public static final String AGGREGATION_THINGS = "things";
    public static final String AGGREGATION_TYPE = "type";
    public static final String AGGREGATION_TIME = "date";
    public static final String AGGREGATION_TIME_YEAR = "timeYear";
    public static final String AGGREGATION_TIME_MONTH = "timeMonth";

    public static final String TYPE_PHOTOS = "PHOTOS";
    public static final String TYPE_VIDEOS = "VIDEOS";

    /**
     * Request field of each filterable category; categories not here take no part in a filter.
     */
    private static final Map<GallerySearchCategory, String> FILTER_FIELDS = new EnumMap<>(GallerySearchCategory.class);

    static {
        FILTER_FIELDS.put(GallerySearchCategory.TYPE, "type");
        FILTER_FIELDS.put(GallerySearchCategory.LOCATION, "location");
        FILTER_FIELDS.put(GallerySearchCategory.FACE, "clusterId");
        FILTER_FIELDS.put(GallerySearchCategory.THING, "things");
        FILTER_FIELDS.put(GallerySearchCategory.DATE_YEAR, "timeYear");
        FILTER_FIELDS.put(GallerySearchCategory.DATE_MONTH, "timeMonth");
        FILTER_FIELDS.put(GallerySearchCategory.FAMILY_MEMBER_ID, "ownerId");
        FILTER_FIELDS.put(GallerySearchCategory.GROUP_MEMBER_ID, "ownerId");
        FILTER_FIELDS.put(GallerySearchCategory.ALBUM, "parents");
        FILTER_FIELDS.put(GallerySearchCategory.ALL, "keywords");
    }

    private static final String CONTENT_DATE_FIELD = "contentProperties.contentDate";

    private CdsSearchApiUtils() {
    }

    /**
     * Years, months and types are exclusive properties of an item, so several selected values of
     * one of them widen the results; every other category narrows them.
     */
    public static SearchFilterLogicalOperator getLogicalOperatorToUseForSearchCategory(GallerySearchCategory category) {
        switch (category) {
            case DATE_YEAR:
            case DATE_MONTH:
            case TYPE:
            case LOCATION:
            case FAMILY_MEMBER_ID:
            case GROUP_MEMBER_ID:
                return SearchFilterLogicalOperator.OR;
            default:
                return SearchFilterLogicalOperator.AND;
        }
    }

    /**
     * @return the filter of a media search for the configuration; a null or empty configuration
     * gives the filter over all photos and videos
     */
    public static String getMediaSearchRequestFilter(SearchConfiguration searchConfiguration) {
        final List<String> clauses = new ArrayList<>();
        final Set<String> types = searchConfiguration == null ? null
                : searchConfiguration.getValuesForCategory(GallerySearchCategory.TYPE);
        if (types == null || types.isEmpty()) {
            clauses.add(FILTER_FIELDS.get(GallerySearchCategory.TYPE) + ":(" + TYPE_PHOTOS + " OR " + TYPE_VIDEOS + ")");
        }
        if (searchConfiguration != null) {
            for (Map.Entry<GallerySearchCategory, String> field : FILTER_FIELDS.entrySet()) {
                final String clause = buildClause(field.getValue(), getLogicalOperatorToUseForSearchCategory(field.getKey()),
                        searchConfiguration.getValuesForCategory(field.getKey()), field.getKey() == GallerySearchCategory.TYPE);
                if (clause != null) {
                    clauses.add(clause);
                }
            }
            final String dateRange = buildDateRangeClause(
                    first(searchConfiguration.getValuesForCategory(GallerySearchCategory.START_INSTANT)),
                    first(searchConfiguration.getValuesForCategory(GallerySearchCategory.END_INSTANT)));
            if (dateRange != null) {
                clauses.add(dateRange);
            }
        }
        return join(clauses, " AND ");
    }

    /**
     * @return the sort of a media search in the request's JSON list form, or null for an order the
     * service cannot give (random)
     */
    public static String getSearchRequestSortFilter(MediaItemSortType sortType) {
        if (sortType == null) {
            return null;
        }
        switch (sortType) {
            case TIME_STAMP_DESC:
                return sort(CONTENT_DATE_FIELD, "DESC");
            case TIME_STAMP_ASC:
                return sort(CONTENT_DATE_FIELD, "ASC");
            case DATE_ADDED_DESC:
            case DATE_ADDED_TO_COLLECTION_DESC:
                return sort("createdDate", "DESC");
            case DATE_ADDED_ASC:
            case DATE_ADDED_TO_COLLECTION_ASC:
                return sort("createdDate", "ASC");
            default:
                return null;
        }
    }

    /**
     * @return the sort of an album search in the request's JSON list form, or null for no sort type
     */
    public static String getSearchRequestSortFilter(TagSortType sortType) {
        if (sortType == null) {
            return null;
        }
        switch (sortType) {
            case DATE_ASC:
                return sort("modifiedDate", "ASC");
            case NAME_ASC:
                return sort("name", "ASC");
            case NAME_DESC:
                return sort("name", "DESC");
            case DATE_ADDED_TO_COLLECTION_DESC:
                return sort("createdDate", "DESC");
            case DATE_DESC:
            default:
                return sort("modifiedDate", "DESC");
        }
    }

    /**
     * @return the category of an aggregation of a search response, by its key, or null when the
     * gallery shows no facet for it
     */
    public static GallerySearchCategory getCategoryFromSearchKeyResponseAggregation(String aggregationKey) {
        if (aggregationKey == null) {
            return null;
        }
        switch (aggregationKey) {
            case AGGREGATION_LOCATION:
                return GallerySearchCategory.LOCATION;
            case AGGREGATION_PEOPLE:
                return GallerySearchCategory.FACE;
            case AGGREGATION_THINGS:
                return GallerySearchCategory.THING;
            case AGGREGATION_TYPE:
                return GallerySearchCategory.TYPE;
            case AGGREGATION_TIME_YEAR:
                return GallerySearchCategory.DATE_YEAR;
            case AGGREGATION_TIME_MONTH:
                return GallerySearchCategory.DATE_MONTH;
            default:
                return null;
        }
    }

    /**
     * @return the category of a search suggestion, by its category name in any case, or null when
     * the gallery does not show it
     */
    public static GallerySearchCategory getCategoryFromSuggestionResponse(String suggestionCategory) {
        if (suggestionCategory == null) {
            return null;
        }
        switch (suggestionCategory.toLowerCase(Locale.ROOT)) {
            case "location":
            case "locations":
                return GallerySearchCategory.LOCATION;
            case "people":
            case "allpeople":
            case "person":
                return GallerySearchCategory.FACE;
            case "things":
            case "thing":
                return GallerySearchCategory.THING;
            case "album":
            case "albums":
                return GallerySearchCategory.ALBUM;
            case "type":
                return GallerySearchCategory.TYPE;
            default:
                return null;
        }
    }

    /**
     * Replaces, in place, the time aggregation of a response (buckets "yyyy", "yyyy-MM" or
     * "yyyy-MM-dd") by the year facets and, once a year or month is filtered on, the month facets
     * ("yyyy-MM") of the gallery. A map already transformed is left as it is.
     */
    public static void transformTimeFacets(Map<String, List<SearchAggregation>> aggregations,
                                           boolean hasYearFilter, boolean hasMonthFilter) {
        if (aggregations == null) {
            return;
        }
        final List<SearchAggregation> timeBuckets = aggregations.remove(AGGREGATION_TIME);
        if (timeBuckets == null) {
            return;
        }
        final Map<String, Integer> years = new TreeMap<>();
        final Map<String, Integer> months = new TreeMap<>();
        for (SearchAggregation bucket : timeBuckets) {
            final String match = bucket.match;
            if (match == null || match.length() < 4) {
                continue;
            }
            final int count = bucket.count == null ? 0 : bucket.count;
            add(years, match.substring(0, 4), count);
            if (match.length() >= 7) {
                add(months, match.substring(0, 7), count);
            }
        }
        aggregations.put(AGGREGATION_TIME_YEAR, toAggregations(years));
        if (hasYearFilter || hasMonthFilter) {
            aggregations.put(AGGREGATION_TIME_MONTH, toAggregations(months));
        }
    }

    private static void add(Map<String, Integer> counts, String key, int count) {
        final Integer current = counts.get(key);
        counts.put(key, current == null ? count : current + count);
    }

    private static List<SearchAggregation> toAggregations(Map<String, Integer> counts) {
        final List<SearchAggregation> result = new ArrayList<>(counts.size());
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            final SearchAggregation aggregation = new SearchAggregation();
            aggregation.match = entry.getKey();
            aggregation.count = entry.getValue();
            result.add(aggregation);
        }
        return result;
    }

    private static String buildClause(String field, SearchFilterLogicalOperator operator, Set<String> values,
                                      boolean upperCase) {
        if (values == null || values.isEmpty()) {
            return null;
        }
        final List<String> escaped = new ArrayList<>(values.size());
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                escaped.add(escape(upperCase ? value.toUpperCase(Locale.ROOT) : value));
            }
        }
        if (escaped.isEmpty()) {
            return null;
        }
        return field + ":(" + join(escaped, " " + operator.name() + " ") + ")";
    }

    private static String buildDateRangeClause(String startInstant, String endInstant) {
        if (startInstant == null && endInstant == null) {
            return null;
        }
        return CONTENT_DATE_FIELD + ":[" + (startInstant == null ? "*" : startInstant) + " TO "
                + (endInstant == null ? "*" : endInstant) + "]";
    }

    private static String first(Set<String> values) {
        if (values != null) {
            for (String value : values) {
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Backslash-escapes the characters the filter syntax gives a meaning to.
     */
    private static String escape(String value) {
        final StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            if (" +-&|!(){}[]^\"~*?:\\/".indexOf(c) >= 0) {
                builder.append('\\');
            }
            builder.append(c);
        }
        return builder.toString();
    }

    private static String sort(String field, String order) {
        return "[\"" + field + " " + order + "\"]";
    }

    private static String join(List<String> parts, String separator) {
        final StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(part);
        }
        return builder.toString();
    }
}

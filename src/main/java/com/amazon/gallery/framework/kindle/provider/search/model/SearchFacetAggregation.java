/*
 * Extends a search aggregation with a search category and a display string, so results can be
 * labelled and sorted in the UI. Setting the match stores a possibly trimmed value and derives a
 * label from the raw input. For FACE entries, setting the metadata replaces that label with the
 * capitalized cluster name. The comparators put nulls last and order year buckets newest first,
 * month buckets by ascending month, and all other categories by descending count with ties broken
 * by keyword. The two sort helpers pick a comparator by category: one returns a sorted copy, the
 * other sorts the given list in place.
 */
package com.amazon.gallery.framework.kindle.provider.search.model;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.SearchAggregation;
import com.amazon.clouddrive.extended.model.SearchMetadata;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.query.SearchQueryUtils;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * A data model class that extends from SearchAggregation. It's designed to facilitate displaying
 * in the UI and sort on the aggregated results.
 */

public class SearchFacetAggregation extends SearchAggregation {

    /**
     * Fixed at construction; it drives getMatch, setMatch, setMetadata and the label conversion.
     */
    public final GallerySearchCategory searchCategory;
    /**
     * Set by setMatch, and also by setMetadata for FACE, so whichever of the two runs last decides
     * a face's label.
     */
    public String displayString;

    public static final Comparator<SearchAggregation> AGGREGATION_KEYWORD_NATURAL_ORDER_COMPARATOR
            = new AggregationKeywordComparator(true);
    public static final Comparator<SearchAggregation> AGGREGATION_COUNT_DESCENDING_ORDER_COMPARATOR
            = new AggregationCountComparator(true);
    public static final Comparator<SearchAggregation> YEAR_AGGREGATION_COMPARATOR
            = new DateAggregationComparator(GallerySearchCategory.DATE_YEAR);
    public static final Comparator<SearchAggregation> MONTH_AGGREGATION_COMPARATOR
            = new DateAggregationComparator(GallerySearchCategory.DATE_MONTH);
    /**
     * Higher counts come first. Equal counts fall back to a case-insensitive match order, so 5
     * "beach" sorts before 5 "Dog".
     */
    public static final Comparator<SearchAggregation> AGGREGATION_DEFAULT_COMPARATOR
            = Ordering.from(AGGREGATION_COUNT_DESCENDING_ORDER_COMPARATOR)
            .compound(AGGREGATION_KEYWORD_NATURAL_ORDER_COMPARATOR);

    /**
     * Resolved when the class loads, so the application component must already be available by
     * then.
     */
    public static final Context APP_CONTEXT = PhotosApplication.getAppComponent().getAppContext();

    public static class AggregationKeywordComparator implements Comparator<SearchAggregation> {
        public boolean isNaturalOrder;
        public AggregationKeywordComparator(boolean isNaturalOrder) {
            this.isNaturalOrder = isNaturalOrder;
        }
        @Override
        public int compare(SearchAggregation lhs, SearchAggregation rhs) {
            if (lhs == null && rhs == null) return 0;
            if (lhs == null) return 1;
            if (rhs == null) return -1;
            // Null entries sort last. A non-null aggregation with a null match throws here.
            return isNaturalOrder ? lhs.getMatch().compareToIgnoreCase(rhs.getMatch()) :
                    rhs.getMatch().compareToIgnoreCase(lhs.getMatch());
        }
    }

    public static class AggregationCountComparator implements Comparator<SearchAggregation> {
        public boolean isDescendingOrder;
        public AggregationCountComparator(boolean isDescendingOrder) {
            this.isDescendingOrder = isDescendingOrder;
        }
        @Override
        public int compare(SearchAggregation lhs, SearchAggregation rhs) {
            if (lhs == null && rhs == null) return 0;
            if (lhs == null) return 1;
            if (rhs == null) return -1;
            // When descending, counts 3 and 7 give 7 - 3 = 4, so the entry with count 7 sorts
            // first.
            return isDescendingOrder ? rhs.getCount() - lhs.getCount() : lhs.getCount() - rhs.getCount();
        }
    }

    public static class DateAggregationComparator implements Comparator<SearchAggregation> {
        public final GallerySearchCategory dateCategory;
        public final boolean isDescendingOrder;

        public DateAggregationComparator(GallerySearchCategory dateCategory) {
            if (dateCategory == GallerySearchCategory.DATE_YEAR || dateCategory == GallerySearchCategory.DATE_MONTH) {
                this.dateCategory = dateCategory;
                // Years are newest first, while months keep ascending order.
                isDescendingOrder = dateCategory == GallerySearchCategory.DATE_YEAR;
            } else {
                throw new IllegalArgumentException("Category must be one of DATE_YEAR or DATE_MONTH");
            }
        }

        @Override
        public int compare(SearchAggregation lhs, SearchAggregation rhs) {
            if (lhs == null && rhs == null) {
                return 0;
            } else if (lhs == null) {
                return 1;
            } else if (rhs == null) {
                return -1;
            }
            int lhsDate = 0, rhsDate = 0;
            if (dateCategory == GallerySearchCategory.DATE_YEAR) {
                // Year matches must be plain integers, or Integer.valueOf throws
                // NumberFormatException.
                lhsDate = Integer.valueOf(lhs.getMatch());
                rhsDate = Integer.valueOf(rhs.getMatch());
            } else {
                String lhsMatch = lhs.getMatch();
                // Only the text after the first '-' is parsed, so "2015-03" gives 3. A match with
                // no '-' is parsed whole, because indexOf returns -1 and substring(0) keeps it
                // all.
                lhsDate = Integer.valueOf(lhsMatch.substring(lhsMatch.indexOf('-') + 1));
                String rhsMatch = rhs.getMatch();
                rhsDate = Integer.valueOf(rhsMatch.substring(rhsMatch.indexOf('-') + 1));
            }
            return isDescendingOrder ? rhsDate - lhsDate : lhsDate - rhsDate;
        }
    }

    public SearchFacetAggregation(GallerySearchCategory searchCategory) {
        this.searchCategory = searchCategory;
    }

    @Override
    public String getMatch() {
        // For LOCATION and THING the match comes from the metadata ids, which needs the metadata
        // to be set before this is called.
        switch (searchCategory) {
            case LOCATION:
                return getMetadata().getLocationId();
            case THING:
                return getMetadata().getThingId();
            default:
                return super.getMatch();
        }
    }

    @Override
    public void setMatch(String match) {
        // The trimmed value must be stored before the label is built: for DATE_YEAR the label
        // reads back this object's own match to test for the no-date bucket.
        String editedMatch = editMatchIfNeeded(match);
        super.setMatch(editedMatch);
        // The label is derived from the raw input, not the trimmed value. For DATE_MONTH,
        // "2015-03" is stored as "03", but the label is still built from "2015-03".
        displayString = convertToDisplayString(match);
    }

    @Override
    public void setMetadata(SearchMetadata metadata) {
        super.setMetadata(metadata);
        if (searchCategory == GallerySearchCategory.FACE && metadata != null) {
            // A null cluster name gives an empty label rather than null.
            displayString = metadata.getClusterName() == null ? "" : WordUtils.capitalize(metadata.getClusterName());
        }
    }

    public String getDisplayString() {
        return displayString;
    }

    public GallerySearchCategory getSearchCategory() {
        return searchCategory;
    }

    public final String editMatchIfNeeded(String match) {
        // Only DATE_MONTH is trimmed, keeping the part after the first '-'. A null match throws
        // here for that category.
        return searchCategory == GallerySearchCategory.DATE_MONTH ? match.substring(match.indexOf('-') + 1) : match;
    }

    public static boolean isAggregationForNoDate(SearchAggregation aggregation) {
        // Matches that begin with the digits 1000 are treated as the no-date bucket, which
        // convertToDisplayString labels with the localized no-date string.
        return aggregation.getMatch().startsWith(String.valueOf(1000));
    }

    public final String convertToDisplayString(String input) {
        switch (searchCategory) {
            case DATE_YEAR: {
                return isAggregationForNoDate(this) ?
                        APP_CONTEXT.getString(R.string.adrive_gallery_common_timeline_no_date) :
                        input;
            }
            case DATE_MONTH: {
                // The month number is looked up in the inverse of MONTH_OF_YEAR_MAP, and the
                // resulting name is capitalized for the label.
                String monthString = input.substring(input.indexOf('-') + 1);
                int month = Integer.valueOf(monthString);
                return WordUtils.capitalize(SearchQueryUtils.MONTH_OF_YEAR_MAP.inverse().get(month));
            }
            case TYPE: {
                // Lowercased first because capitalize only raises word initials: "PHOTOS" becomes
                // "Photos".
                return WordUtils.capitalize(input.toLowerCase());
            }
            case LOCATION:
            case FACE: {
                return input;
            }
            default: {
                // Underscores become spaces before word capitalization, so "snow_mountain" becomes
                // "Snow Mountain".
                return WordUtils.capitalize(input.replace('_', ' '));
            }
        }
    }

    public static List<SearchFacetAggregation> sortAggregationsForCategory(
            GallerySearchCategory category, Collection<SearchFacetAggregation> inputList) {
        // Works on a copy, so the caller's collection is left unchanged.
        List<SearchFacetAggregation> list = new ArrayList<>();
        list.addAll(inputList);
        switch (category) {
            case DATE_YEAR: {
                Collections.sort(list, YEAR_AGGREGATION_COMPARATOR);
                break;
            }
            case DATE_MONTH: {
                Collections.sort(list, MONTH_AGGREGATION_COMPARATOR);
                break;
            }
            default: {
                Collections.sort(list, AGGREGATION_DEFAULT_COMPARATOR);
            }
        }
        return list;
    }

    /**
     * Sorts the caller's list in place with the same comparator choice as the copying version.
     */
    public static void sortAggregationsForCategory(GallerySearchCategory category,
                                                   List<SearchFacetAggregation> aggregations) {
        switch (category) {
            case DATE_YEAR: {
                Collections.sort(aggregations, YEAR_AGGREGATION_COMPARATOR);
                break;
            }
            case DATE_MONTH: {
                Collections.sort(aggregations, MONTH_AGGREGATION_COMPARATOR);
                break;
            }
            default: {
                Collections.sort(aggregations, AGGREGATION_DEFAULT_COMPARATOR);
            }
        }
    }
}

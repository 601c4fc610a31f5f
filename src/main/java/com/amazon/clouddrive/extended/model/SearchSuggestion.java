/*
 * One search suggestion: a keyword, its category, a count and optional metadata, ordered field by
 * field.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class SearchSuggestion implements Comparable<SearchSuggestion> {
    public String suggestionKeyword;
    public String suggestionCategory;
    /**
     * A boxed Long, so a missing count stays null instead of reading as 0.
     */
    public Long count;
    public SearchMetadata metadata;

    /**
     * A non-null suggestion sorts before null.
     */
    @Override
    public int compareTo(final SearchSuggestion other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final SearchSuggestion that = other;
        int value;
        value = ObjectComparator.compare(this.suggestionKeyword, that.suggestionKeyword);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.suggestionCategory, that.suggestionCategory);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.count, that.count);
        if (value != 0) {
            return value;
        }
        // Reached only when keyword, category and count all tie; metadata is the last key.
        value = ObjectComparator.compare(this.metadata, that.metadata);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

/*
 * Contact search request with a term, a token, four string lists, a flag for including Alexa
 * groups, a language and a result limit. Lombok supplies a builder and both constructors, and
 * compareTo orders requests over all nine fields in declaration order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The builder builds through the all-argument constructor; the no-argument constructor leaves
 * object fields null and includeAlexaGroups false.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SearchContactsRequest implements CloudDriveRequest {
    public String term;
    public String nextToken;
    public List<String> kindFilter;
    public List<String> memberFilter;
    public List<String> inviteFilter;
    public List<String> capabilities;
    /**
     * Primitive, so a builder that never sets it yields false, while the boxed maxResults stays
     * null when unset.
     */
    public boolean includeAlexaGroups;
    public String lang;
    public Integer maxResults;

    /**
     * Declared here so other classes can name the builder type in their signatures; Lombok fills
     * in its members.
     */
    public static class SearchContactsRequestBuilder {
    }

    /**
     * A null argument returns -1 and another request type returns 1. Otherwise it returns the
     * first nonzero result of nine comparisons: term, nextToken, the four lists,
     * includeAlexaGroups (boxed for ObjectComparator), lang and maxResults. For example, two
     * requests equal except for maxResults 10 and 20 are ordered only by that last comparison.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof SearchContactsRequest)) {
            return 1;
        }
        final SearchContactsRequest that = (SearchContactsRequest) other;
        int value;
        value = ObjectComparator.compare(this.term, that.term);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nextToken, that.nextToken);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.kindFilter, that.kindFilter);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.memberFilter, that.memberFilter);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.inviteFilter, that.inviteFilter);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.capabilities, that.capabilities);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.includeAlexaGroups, that.includeAlexaGroups);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.lang, that.lang);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.maxResults, that.maxResults);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

/*
 * Request model with a query string, a language and a long limit. It is filled through chainable
 * with-methods and ordered by query, then language, then limit.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetSearchSuggestionsRequest implements CloudDriveRequest {
    public String queryString;
    public String language;
    /**
     * This primitive long stays 0 unless withLimit or setLimit assigns it.
     */
    public long limit;

    public GetSearchSuggestionsRequest withQueryString(String queryString) {
        this.queryString = queryString;
        return this;
    }

    public GetSearchSuggestionsRequest withLanguage(String language) {
        this.language = language;
        return this;
    }

    /**
     * Like the other with-methods, this assigns the field and returns this. For example, new
     * GetSearchSuggestionsRequest().withQueryString(q).withLimit(10) leaves language null.
     */
    public GetSearchSuggestionsRequest withLimit(long limit) {
        this.limit = limit;
        return this;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetSearchSuggestionsRequest)) {
            return 1;
        }
        final GetSearchSuggestionsRequest that = (GetSearchSuggestionsRequest) other;
        int value;
        value = ObjectComparator.compare(this.queryString, that.queryString);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.language, that.language);
        if (value != 0) {
            return value;
        }
        // limit breaks ties only between requests with the same query and language.
        value = ObjectComparator.compare(this.limit, that.limit);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

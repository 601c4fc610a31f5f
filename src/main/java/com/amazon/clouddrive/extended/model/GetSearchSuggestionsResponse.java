/*
 * Response model holding a list of SearchSuggestion entries, ordered by handing both lists to
 * ObjectComparator.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GetSearchSuggestionsResponse implements CloudDriveResponse {
    /**
     * The list is null until set, and the comparison below passes it to ObjectComparator as it is,
     * whether null or not.
     */
    public List<SearchSuggestion> searchSuggestions;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetSearchSuggestionsResponse)) {
            return 1;
        }
        final GetSearchSuggestionsResponse that = (GetSearchSuggestionsResponse) other;
        int value;
        value = ObjectComparator.compare(this.searchSuggestions, that.searchSuggestions);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

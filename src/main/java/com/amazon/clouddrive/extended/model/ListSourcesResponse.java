/*
 * Response carrying the list of extended source records, ordered against other responses only by
 * that list.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class ListSourcesResponse implements CloudDriveResponse {
    public List<SourceInfoExtendedResponse> sources;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        // Null gives -1 and a different response type gives 1; ties on the list end in 0, so two
        // responses with equal sources compare equal.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof ListSourcesResponse)) {
            return 1;
        }
        final ListSourcesResponse that = (ListSourcesResponse) other;
        int value;
        // How lists, including null lists, are ordered is left to ObjectComparator.
        value = ObjectComparator.compare(this.sources, that.sources);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

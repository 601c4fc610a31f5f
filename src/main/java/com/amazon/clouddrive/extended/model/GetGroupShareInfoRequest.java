/*
 * Request model carrying one share token, with a Lombok builder plus no-argument and all-arguments
 * constructors, and an ordering over requests.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GetGroupShareInfoRequest implements CloudDriveRequest {
    public String shareToken;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        // Ordering rule used by these request models: a null argument sorts after this object, the
        // same instance compares equal, and any other request type sorts before this one.
        // Otherwise shareToken alone decides.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetGroupShareInfoRequest)) {
            return 1;
        }
        final GetGroupShareInfoRequest that = (GetGroupShareInfoRequest) other;
        int value;
        value = ObjectComparator.compare(this.shareToken, that.shareToken);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

/*
 * Parameters for listing a group's invites: group id, page token and language, with the Lombok
 * builder and constructors. Requests are ordered against others by class and then by these three
 * fields.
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
public class ListInvitesRequest implements CloudDriveRequest {
    public String groupId;
    public String nextToken;
    public String lang;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Another request class gives 1.
        if (!(other instanceof ListInvitesRequest)) {
            return 1;
        }
        final ListInvitesRequest that = (ListInvitesRequest) other;
        int value;
        // Group id comes first, so requests for the same group's invites order by token, then by
        // language.
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nextToken, that.nextToken);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.lang, that.lang);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

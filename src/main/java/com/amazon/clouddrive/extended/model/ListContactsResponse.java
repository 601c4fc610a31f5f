/*
 * Immutable page of contacts with a count and a paging token; @Value makes the fields final, and
 * @Builder with @Singular lets contacts be added one at a time. compareTo orders responses by
 * count, then contacts, then nextToken.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Singular;
import lombok.Value;

/**
 * Entity representing list contacts response object used in ACD SDK.
 */
@Value
@Builder
@AllArgsConstructor
public class ListContactsResponse implements CloudDriveResponse {
    public int count;
    public String nextToken;
    @Singular
    public List<Contact> contacts;

    /**
     * @see Comparable#compareTo(Object)
     */
    @Override
    public int compareTo(CloudDriveResponse other) {
        // A null argument gives -1.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof ListContactsResponse)) {
            // Responses of other types are ordered by class name.
            return ListContactsResponse.class.getName().compareTo(other.getClass().getName());
        }

        ListContactsResponse otherCasted = (ListContactsResponse) other;

        // Compare count
        final int cmpCount = ObjectComparator.compare(count, otherCasted.count);
        // Count is checked before the contacts list, so responses with counts 3 and 5 are ordered
        // without comparing their contacts.
        if (cmpCount != 0) {
            return cmpCount;
        }

        // Compare contacts
        final int cmpContacts = ObjectComparator.compare(contacts, otherCasted.contacts);
        if (cmpContacts != 0) {
            return cmpContacts;
        }

        // Compare nextToken
        final int cmpNextToken = ObjectComparator.compare(nextToken, otherCasted.nextToken);
        // nextToken is the last tie-breaker; only responses matching on count and contacts reach
        // it.
        if (cmpNextToken != 0) {
            return cmpNextToken;
        }

        // All three fields tie, so the responses compare as equal.
        return 0;
    }
}

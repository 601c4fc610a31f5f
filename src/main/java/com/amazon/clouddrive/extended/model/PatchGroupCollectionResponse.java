/*
 * Response returned after patching a group collection; it adds no fields to GroupCollection.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PatchGroupCollectionResponse extends GroupCollection implements CloudDriveResponse {

    /**
     * After the null, identity and type checks, the result is whatever the inherited
     * GroupCollection comparison returns for the two objects.
     */
    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof PatchGroupCollectionResponse)) {
            return 1;
        }
        final PatchGroupCollectionResponse that = (PatchGroupCollectionResponse) other;
        int value = super.compareTo(that);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

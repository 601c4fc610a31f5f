/*
 * Request to change a collection in a group, carrying the group and collection identifiers, a
 * caption and a language value.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates a builder plus empty and all-field constructors. The builder creates the object
 * through the all-field constructor, and fields not set on the builder stay null.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PatchGroupCollectionRequest implements CloudDriveRequest {
    public String groupId;
    public String collectionId;
    public String caption;
    public String lang;

    /**
     * Fields are compared in declaration order: groupId, collectionId, caption, then lang. A
     * request of another type returns 1 and null returns -1.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof PatchGroupCollectionRequest)) {
            return 1;
        }
        final PatchGroupCollectionRequest that = (PatchGroupCollectionRequest) other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.collectionId, that.collectionId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.caption, that.caption);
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

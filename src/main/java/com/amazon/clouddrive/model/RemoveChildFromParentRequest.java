/*
 * Request naming a parent id and a child id, both supplied to the constructor, with no setters.
 * Hashing, equality and ordering all use the pair, with the parent compared first.
 */
package com.amazon.clouddrive.model;

public class RemoveChildFromParentRequest implements CloudDriveRequest {

    public String parentId;
    public String childId;

    public RemoveChildFromParentRequest(String parentId, String childId) {
        this.parentId = parentId;
        this.childId = childId;
    }

    /**
     * A child's parent unique identifier.
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * An existing child's unique identifier.
     */
    public String getChildId() {
        return childId;
    }

    public int hashCode() {
        // The two hashes are summed, which is symmetric. Parent "a" with child "b" and the swapped
        // pair both give 1 + 97 + 98 = 196. compareTo still tells the two apart.
        int hashCode = 1;
        hashCode = hashCode + ((this.getParentId() == null) ? 0 : this.getParentId().hashCode());
        hashCode = hashCode + ((this.getChildId() == null) ? 0 : this.getChildId().hashCode());
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof RemoveChildFromParentRequest) == false)
            return false;
        RemoveChildFromParentRequest other = (RemoveChildFromParentRequest) obj;
        return compareTo(other) == 0;
    }

    public int compareTo(CloudDriveRequest o) {
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }
        // Any other CloudDriveRequest type returns 1, so this request sorts after it.
        if ((o instanceof RemoveChildFromParentRequest) == false) {
            return 1;
        }

        RemoveChildFromParentRequest other = (RemoveChildFromParentRequest) o;

        int value;

        // The parent is compared first, so two removals from different parents are ordered by
        // parent before the child ids matter.
        value = ObjectComparator.compare(this.getParentId(), other.getParentId());
        if (value != 0) {
            return value;
        }

        value = ObjectComparator.compare(this.getChildId(), other.getChildId());
        if (value != 0) {
            return value;
        }
        return 0;
    }

}

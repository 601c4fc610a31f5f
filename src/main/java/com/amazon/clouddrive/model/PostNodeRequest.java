/*
 * Request model for posting a node. It adds a local id and a conflict-resolution string to the
 * inherited editable-node fields. Equality goes through compareTo, which orders by local id, then
 * conflict resolution, then whatever the parent class compares.
 */
package com.amazon.clouddrive.model;

public class PostNodeRequest extends EditableNodeRequest {

    public String localId;

    public String conflictResolution;

    /**
     * Gets the localId of the node.
     */
    public String getLocalId() {
        return localId;
    }

    /**
     * Sets the localId of the node.
     */
    public void setLocalId(String localId) {
        this.localId = localId;
    }

    /**
     * Gets the conflictResolution of the node.
     */
    public String getConflictResolution() {
        return conflictResolution;
    }

    /**
     * @param conflictResolution The conflictResolution of the node.
     */
    public void setConflictResolution(String conflictResolution) {
        this.conflictResolution = conflictResolution;
    }

    /**
     * Returns a hash code for this <code>PostNodeRequest</code> instance.
     */
    public int hashCode() {
        int hashCode = 1;
        hashCode = hashCode + ((this.getLocalId() == null) ? 0 : this.getLocalId().hashCode());
        // The local-id sum is scaled by 31 before the inherited hash is added, so a null local id
        // gives 31 plus super.hashCode(). The conflict resolution is compared in compareTo but
        // does not feed the hash.
        hashCode = hashCode * 31 + super.hashCode();
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof PostNodeRequest) == false)
            return false;
        PostNodeRequest other = (PostNodeRequest) obj;
        return compareTo(other) == 0;
    }

    /**
     * A null argument sorts as -1, and any EditableNodeRequest that is not a PostNodeRequest sorts
     * as 1, before any field is looked at.
     */
    public int compareTo(EditableNodeRequest o) {
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }
        if ((o instanceof PostNodeRequest) == false) {
            return 1;
        }

        PostNodeRequest other = (PostNodeRequest) o;

        int value;

        value = ObjectComparator.compare(this.getLocalId(), other.getLocalId());
        if (value != 0) {
            return value;
        }

        value = ObjectComparator.compare(this.getConflictResolution(), other.getConflictResolution());
        if (value != 0) {
            return value;
        }

        // The original argument is passed up, so the parent's comparison runs against the same
        // object after both local fields tie.
        value = super.compareTo(o);
        if (value != 0) {
            return value;
        }
        return 0;

    }
}

/*
 * Adds the id of a node to the PaginatedCloudDriveRequest it extends. Hashing, equality and
 * ordering take id first and then defer to the base class.
 */
package com.amazon.clouddrive.model;

/**
 * Lists the children of a node, page by page.
 */
public class ListChildrenRequest extends PaginatedCloudDriveRequest {

    public String id;

    public ListChildrenRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int hashCode() {
        // Mixes the base hash with the id's hash, treating a null id as 0.
        return super.hashCode() * 31 + ((this.getId() == null) ? 0 : this.getId().hashCode());
    }

    public boolean equals(Object obj) {
        return obj instanceof ListChildrenRequest && compareTo((ListChildrenRequest) obj) == 0;
    }

    @Override
    public int compareTo(CloudDriveRequest o) {
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }
        if ((o instanceof ListChildrenRequest) == false) {
            return 1;
        }
        int value = ObjectComparator.compare(this.getId(), ((ListChildrenRequest) o).getId());
        if (value != 0) {
            return value;
        }
        // When the ids tie, the base class's compareTo decides.
        return super.compareTo(o);
    }
}

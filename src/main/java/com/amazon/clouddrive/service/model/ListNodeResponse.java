/*
 * Holds a list of NodeInfo entries on top of the paginated base response. hashCode, equals and
 * compareTo are all defined over that list and the base fields.
 */
package com.amazon.clouddrive.service.model;

import java.util.List;

public final class ListNodeResponse extends PaginatedCloudDriveResponse {
    private List<NodeInfo> data;

    public final List<NodeInfo> getData() {
        return this.data;
    }

    public final void setData(List<NodeInfo> data) {
        this.data = data;
    }

    /**
     * A null list counts as 0, giving 31 plus the base hash; otherwise the list's own hashCode is
     * used.
     */
    public final int hashCode() {
        return (((this.data == null ? 0 : this.data.hashCode()) + 1) * 31) + super.hashCode();
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj != this) {
            if (obj instanceof ListNodeResponse) {
                if (compareTo((ListNodeResponse) obj) != 0) {
                    equal = false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    public final int compareTo(CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (other instanceof ListNodeResponse) {
            ListNodeResponse v = (ListNodeResponse) other;
            if (this.data != v.data) {
                if (this.data == null) {
                    return -1;
                }
                if (v.data == null) {
                    return 1;
                }
                // A list whose class is not Comparable is compared by equals, and unequal lists
                // are ordered by their hash codes. If those hash codes happen to match, the lists
                // count as tied here and the base class comparison decides.
                if (this.data instanceof Comparable) {
                    int rc = ((Comparable) this.data).compareTo(v.data);
                    if (rc != 0) {
                        return rc;
                    }
                } else if (!this.data.equals(v.data)) {
                    int rc2 = this.data.hashCode();
                    int rhc = v.data.hashCode();
                    if (rc2 < rhc) {
                        return -1;
                    }
                    if (rc2 > rhc) {
                        return 1;
                    }
                }
            }
            return super.compareTo(other);
        }
        return 1;
    }
}

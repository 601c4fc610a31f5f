package com.amazon.clouddrive.model;

public abstract class PaginatedCloudDriveResponse implements CloudDriveResponse {

    /**
     * The count is a primitive, so a response that never sets it holds 0 rather than null.
     */
    public long count;
    public String nextToken;

    /**
     * @return Total count of object for this query before paginating.
     */
    public long getCount() {
        return count;
    }

    /**
     * set total count of object for this query before paginating.
     */
    public void setCount(long count) {
        this.count = count;
    }

    /**
     * @return The start token of the next page in the response.
     */
    public String getNextToken() {
        return nextToken;
    }

    /**
     * set the start token of the next page
     */
    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    /**
     * Returns a hash code for this <code>PaginatedCloudDriveResponse</code> instance.
     */
    public int hashCode() {
        int hashCode = 1;
        // The cast keeps only the low 32 bits of the count. Counts that differ only above bit 31
        // hash the same, and equals still tells them apart.
        hashCode = hashCode + (int) this.getCount();
        hashCode = hashCode + ((this.getNextToken() == null) ? 0 : this.getNextToken().hashCode());
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof PaginatedCloudDriveResponse) == false) {
            return false;
        }
        PaginatedCloudDriveResponse other = (PaginatedCloudDriveResponse) obj;
        return compareTo(other) == 0;
    }
    
    /**
     * Compares the count numerically first, then nextToken. A null argument sorts after this
     * response and a non-paged response sorts before it.
     */
    public int compareTo(CloudDriveResponse o){
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }
        if ((o instanceof PaginatedCloudDriveResponse) == false) {
            return 1;
        }

        PaginatedCloudDriveResponse other = (PaginatedCloudDriveResponse) o;

        int value;

        if (this.getCount() < other.getCount()) {
            return -1;
        } else if (this.getCount() > other.getCount()) {
            return 1;
        }

        value = ObjectComparator.compare(this.getNextToken(), other.getNextToken());
        if (value != 0) {
            return value;
        }
        return 0;

    }
}

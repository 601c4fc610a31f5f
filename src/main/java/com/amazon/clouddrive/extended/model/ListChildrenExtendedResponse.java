package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.NodeListingResponse;
import com.amazon.clouddrive.model.ObjectComparator;
import com.amazon.clouddrive.model.PaginatedCloudDriveResponse;

import java.util.List;

/**
 * Response for a listing of children of a folder. This model extends the base with the ability to have extended metadata.
 */
public class ListChildrenExtendedResponse extends PaginatedCloudDriveResponse implements NodeListingResponse<NodeExtended> {

    public List<NodeExtended> mData;

    /**
     * Get the list of children.
     *
     * @return the requested array of children
     */
    @Override
    public List<NodeExtended> getData() {
        return mData;
    }

    /**
     * Sets the list of children.
     *
     * @param data
     *            the array of children to be returned
     */
    public void setData(List<NodeExtended> data) {
        this.mData = data;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Adds 1 so that a null data list contributes 31 instead of 0 before the parent's hash is
        // added.
        return 31 * ((getData() == null ? 0 : getData().hashCode()) + 1) + super.hashCode();
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ListChildrenExtendedResponse)) {
            return false;
        }
        // Equal only when compareTo finds the data lists and the parent's paginated fields all
        // match.
        return compareTo((ListChildrenExtendedResponse) other) == 0;
    }

    /**
     * @see Comparable#compareTo(Object)
     */
    @Override
    public int compareTo(CloudDriveResponse obj) {
        if (obj == null) {
            return -1;
        }
        if (obj == this) {
            return 0;
        }
        // Responses of any other type sort after this one and are never equal to it.
        if (!(obj instanceof ListChildrenExtendedResponse)) {
            return 1;
        }
        ListChildrenExtendedResponse r = (ListChildrenExtendedResponse) obj;

        // compare lists of data
        int cmpData = ObjectComparator.compare(getData(), r.getData());
        // Data is compared first, and the parent's fields are compared only when the lists match.
        if (cmpData != 0) {
            return cmpData;
        }

        // Passes the original argument, so the parent can run its own type checks on it.
        return super.compareTo(obj);
    }
}

package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ListChildrenRequest;
import com.amazon.clouddrive.model.ObjectComparator;

/**
 * A request for children of a folder extended Amazon Drive API feature.
 */
public class ListChildrenExtendedRequest extends ListChildrenRequest {

    public boolean searchOnFamily;
    public String ownerId;

    /**
     * Constructs a ListChildrenExtendedRequest object for the parent node ID.
     *
     * @param name
     *            The parent node ID for the request.
     */
    public ListChildrenExtendedRequest(String name) {
        super(name);
    }

    /**
     * Fluent method for setting the searchOnFamily attribute.
     *
     * @param searchOnFamily
     *            true if the request should search on family nodes
     * @return this object for fluent chaining
     */
    public ListChildrenExtendedRequest withSearchOnFamily(final boolean searchOnFamily) {
        setSearchOnFamily(searchOnFamily);
        return this;
    }

    /**
     * Returns whether the request should search on family nodes.
     *
     * @return true if the request should search on family nodes
     */
    public boolean getSearchOnFamily() {
        return searchOnFamily;
    }

    /**
     * Sets whether the request should search on family nodes.
     * 
     * @param searchOnFamily
     *            true if the request should search on family nodes
     */
    public void setSearchOnFamily(final boolean searchOnFamily) {
        this.searchOnFamily = searchOnFamily;
    }

    /**
     * Returns the ownerId of the children to return.
     *
     * @return The ownerId of the children to return.
     */
    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Sets the ownerId of the children to return.
     *
     * @param ownerId
     *            A ownerId of children to return.
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Adds 1 so that a false flag with a null owner still contributes 31 rather than 0 before
        // the parent's hash is added.
        return 31 * ((getSearchOnFamily() ? 1 : 0) + 1 + (getOwnerId() == null ? 0 : getOwnerId().hashCode())) + super.hashCode();
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ListChildrenExtendedRequest)) {
            return false;
        }
        ListChildrenExtendedRequest otherRequest = (ListChildrenExtendedRequest) other;
        // Equality rests entirely on compareTo, so any field added to compareTo must also be
        // folded into hashCode to keep equal requests hashing alike.
        return compareTo(otherRequest) == 0;
    }

    /**
     * @see Comparable#compareTo(Object)
     */
    @Override
    public int compareTo(CloudDriveRequest obj) {
        if (obj == null) {
            return -1;
        }
        if (obj == this) {
            return 0;
        }
        // Any other request type, including a plain ListChildrenRequest, sorts after this one and
        // is never equal to it.
        if (!(obj instanceof ListChildrenExtendedRequest)) {
            return 1;
        }
        ListChildrenExtendedRequest r = (ListChildrenExtendedRequest) obj;

        // The flag is compared first, then the owner, and only when both match does the parent's
        // ordering decide.
        int cmpSearchOnFamily = ObjectComparator.compare(getSearchOnFamily(), r.getSearchOnFamily());
        if (cmpSearchOnFamily != 0) {
            return cmpSearchOnFamily;
        }

        int cmpOwnerId = ObjectComparator.compare(getOwnerId(), r.getOwnerId());
        if (cmpOwnerId != 0) {
            return cmpOwnerId;
        }
        // Passes the original argument, so the parent sees the same object it would have seen
        // without this override.
        return super.compareTo(obj);
    }
}

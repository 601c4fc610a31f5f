package com.amazon.weblab.mobile.model;

/**
 * Data Transfer Object containing the customer information required to fetch allocations.
 */
public class CustomerInfo {

    /**
     * Volatile so a value written by one thread is seen by others. An empty string is never stored
     * here; the setter turns it into null.
     */
    public volatile String mDirectedId;

    /**
     * Initializes CustomerInfo with the given parameter.
     * 
     * @param directedId The directedId of the customer; it can be null if not applicable.
     */
    public CustomerInfo(final String directedId) {
        setDirectedId(directedId);
    }

    /**
     * Gets the directedId of the customer.
     * 
     * @return The directedId of the customer.
     */
    public String getDirectedId() {
        return mDirectedId;
    }

    /**
     * Sets the directedId of the customer
     * 
     * @param directedId The new directedId of the customer.
     */
    public void setDirectedId(final String directedId) {
        // Empty and null both collapse to null, so equals and hashCode treat "" and null as the
        // same customer.
        if (directedId == null || directedId.isEmpty()) {
            mDirectedId = null;
        } else {
            mDirectedId = directedId;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null id hashes to 0, matching equals, where two null ids compare equal.
        final int directedIdHash = (mDirectedId == null) ? 0 : mDirectedId.hashCode();
        result = prime * result + directedIdHash;
        return result;
    }

    @Override
    public boolean equals(final Object obj) {

        if (!(obj instanceof CustomerInfo)) {
            return false;
        }

        CustomerInfo other = (CustomerInfo)obj;

        if (mDirectedId == null) {
            return other.mDirectedId == null;
        } else {
            return mDirectedId.equals(other.mDirectedId);
        }
    }
}

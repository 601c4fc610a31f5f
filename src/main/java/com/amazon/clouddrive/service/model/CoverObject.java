/*
 * Holds an id and a tempLink string. The class has setters but no getters. Its equality, hashing
 * and ordering all come from those two strings. equals delegates to the private compareTo, which
 * orders by id first and tempLink second, and hashCode adds the two string hashes to 1.
 */
package com.amazon.clouddrive.service.model;

public final class CoverObject implements Comparable {
    private String id;
    private String tempLink;

    /**
     * The cast picks the private overload. A null argument yields -1, and a non-CoverObject throws
     * ClassCastException.
     */
    public final int compareTo(Object other) {
        return compareTo((CoverObject) other);
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setTempLink(String tempLink) {
        this.tempLink = tempLink;
    }

    public final int hashCode() {
        int i = 1;
        i += (this.id == null ? 0 : this.id.hashCode());
        // Swapping the id and tempLink values gives the same sum, so such instances share a hash
        // while comparing unequal.
        i += (this.tempLink == null ? 0 : this.tempLink.hashCode());
        return i;
    }

    public final boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return equal;
        }
        if ((other instanceof CoverObject)) {
            int i = compareTo((CoverObject) other);
            if (i != 0)
                equal = false;

            return equal;
        }
        return false;
    }

    /**
     * A null field sorts before a set one. The strings compare lexicographically, so id "a"
     * against id "b" returns a negative value whatever tempLink holds.
     */
    private int compareTo(CoverObject other) {
        if (other == null)
            return -1;
        if (other == this) {
            return 0;
        }
        int i = 0;
        if (this.id != other.id) {
            if (this.id == null)
                return -1;
            if (other.id == null)
                return 1;
            if ((this.id instanceof Comparable)) {
                i = ((Comparable) this.id).compareTo(other.id);
                if (i != 0)
                    return i;
            } else if (!this.id.equals(other.id)) {
                int thisHash = this.id.hashCode();
                int otherHash = other.id.hashCode();
                if (thisHash < otherHash)
                    return -1;
                if (thisHash > otherHash)
                    return 1;
            }
        }

        if (this.tempLink != other.tempLink) {
            if (this.tempLink == null)
                return -1;
            if (other.tempLink == null)
                return 1;
            if ((this.tempLink instanceof Comparable)) {
                i = ((Comparable) this.tempLink).compareTo(other.tempLink);
                if (i != 0)
                    return i;
            } else if (!this.tempLink.equals(other.tempLink)) {
                int thisHash = this.tempLink.hashCode();
                int otherHash = other.tempLink.hashCode();
                if (thisHash < otherHash)
                    return -1;
                if (thisHash > otherHash) {
                    return 1;
                }
            }
        }

        return 0;
    }
}

/*
 * Holds a title, an author list and a documentVersion string, with equality, hashing and ordering
 * derived from those three fields. equals and the raw compareTo both go through the private
 * compareTo, which orders by title, then authors, then documentVersion. hashCode sums the field
 * hashes onto 1. The author list is stored and returned by reference, so changing it from outside
 * changes this object's equality and hash.
 */
package com.amazon.clouddrive.service.model;

import java.util.List;

public final class DocumentProperties implements Comparable {
    private String title;
    private List<String> authors;
    private String documentVersion;

    public final int compareTo(Object other) {
        return compareTo((DocumentProperties) other);
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself. Editing it alters the state that hashCode and equals read.
     */
    public final List<String> getAuthors() {
        return this.authors;
    }

    public final void setAuthors(List<String> authors) {
        this.authors = authors;
    }

    public final String getDocumentVersion() {
        return this.documentVersion;
    }

    public final void setDocumentVersion(String documentVersion) {
        this.documentVersion = documentVersion;
    }

    public final int hashCode() {
        int i = 1;
        i += (this.title == null ? 0 : this.title.hashCode());
        // List.hashCode depends on element order, so ["A","B"] and ["B","A"] usually hash
        // differently.
        i += (this.authors == null ? 0 : this.authors.hashCode());
        i += (this.documentVersion == null ? 0 : this.documentVersion.hashCode());
        return i;
    }

    public final boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return equal;
        }
        if ((other instanceof DocumentProperties)) {
            int i = compareTo((DocumentProperties) other);
            if (i != 0)
                equal = false;

            return equal;
        }
        return false;
    }

    /**
     * A null argument sorts after this object. Fields are checked title first, and the first
     * difference decides.
     */
    private int compareTo(DocumentProperties other) {
        if (other == null)
            return -1;
        if (other == this) {
            return 0;
        }
        int i = 0;
        if (this.title != other.title) {
            if (this.title == null)
                return -1;
            if (other.title == null) {
                return 1;
            }
            if ((this.title instanceof Comparable)) {
                i = ((Comparable) this.title).compareTo(other.title);
                if (i != 0)
                    return i;
            } else if (!this.title.equals(other.title)) {
                int thisHash = this.title.hashCode();
                int otherHash = other.title.hashCode();
                if (thisHash < otherHash)
                    return -1;
                if (thisHash > otherHash)
                    return 1;
            }
        }

        if (this.authors != other.authors) {
            if (this.authors == null)
                return -1;
            if (other.authors == null) {
                return 1;
            }
            // A list such as ArrayList is not Comparable. Lists like that go through equals and,
            // when unequal, are ordered by List.hashCode. So two author lists with the same names
            // in a different order compare by hash, not alphabetically.
            if ((this.authors instanceof Comparable)) {
                i = ((Comparable) this.authors).compareTo(other.authors);
                if (i != 0)
                    return i;
            } else if (!this.authors.equals(other.authors)) {
                int thisHash = this.authors.hashCode();
                int otherHash = other.authors.hashCode();
                if (thisHash < otherHash)
                    return -1;
                if (thisHash > otherHash)
                    return 1;
            }
        }

        // Compared as text, so "1.10" sorts before "1.9" because '1' is less than '9'.
        if (this.documentVersion != other.documentVersion) {
            if (this.documentVersion == null)
                return -1;
            if (other.documentVersion == null) {
                return 1;
            }
            if ((this.documentVersion instanceof Comparable)) {
                i = ((Comparable) this.documentVersion).compareTo(other.documentVersion);
                if (i != 0)
                    return i;
            } else if (!this.documentVersion.equals(other.documentVersion)) {
                int thisHash = this.documentVersion.hashCode();
                int otherHash = other.documentVersion.hashCode();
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

/*
 * Node settings holding two nullable flags, favorite and hidden, so each flag can be true, false
 * or unset. Equality goes through compareTo, which compares favorite before hidden.
 */
package com.amazon.clouddrive.model;

public class Settings implements Comparable<Settings> {

    /**
     * Boxed Boolean lets null stand for unset, apart from false.
     */
    public Boolean favorite;
    public Boolean hidden;

    /**
     * Specify if favorite.
     */
    public Boolean isFavorite() {
        return favorite;
    }

    /**
     * @param favorite The favorite status.
     */
    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Specify if hidden.
     */
    public Boolean isHidden() {
        return hidden;
    }

    /**
     * @param hidden The hidden status.
     */
    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public int hashCode() {
        int hashCode = 1;
        // A null flag adds 0, while Boolean.hashCode adds 1231 for true and 1237 for false.
        // Favorite true with hidden null gives 1 + 1231 + 0 = 1232.
        hashCode = hashCode + ((this.isFavorite() == null) ? 0 : this.isFavorite().hashCode());
        hashCode = hashCode + ((this.isHidden() == null) ? 0 : this.isHidden().hashCode());
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof Settings) == false)
            return false;
        Settings other = (Settings) obj;
        return compareTo(other) == 0;
    }

    public int compareTo(Settings o) {
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }

        Settings other = o;

        int value;

        // Favorite is compared first, so hidden only matters when both favorite values tie.
        value = ObjectComparator.compare(this.isFavorite(), other.isFavorite());
        if (value != 0) {
            return value;
        }

        value = ObjectComparator.compare(this.isHidden(), other.isHidden());
        if (value != 0) {
            return value;
        }
        return 0;
    }

}

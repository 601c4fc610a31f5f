/*
 * Holds a node's favorite and hidden flags as nullable Booleans. Equality is defined through
 * compareTo, so two settings are equal exactly when both flags compare as 0 under
 * ObjectComparator.
 */
package com.amazon.clouddrive.service.model;

import com.amazon.clouddrive.model.ObjectComparator;

public class Settings implements Comparable<Settings> {
    private Boolean favorite;
    private Boolean hidden;

    /**
     * Returns the boxed flag as stored, so callers must expect null when it was never set.
     */
    public Boolean isFavorite() {
        return this.favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public Boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public int hashCode() {
        // Folds both flags in the usual 31-based way. With favorite TRUE and hidden null this
        // gives 31*1+1231 = 1262, then 1262*31+0 = 39122.
        int result = 1;
        result = 31 * result + java.util.Objects.hashCode(this.favorite);
        result = 31 * result + java.util.Objects.hashCode(this.hidden);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj instanceof Settings && compareTo((Settings) obj) == 0);
    }

    @Override
    public int compareTo(final Settings other) {
        if (other == null) {
            // Any non-null Settings sorts before null.
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final Settings that = other;
        int value;
        value = ObjectComparator.compare(this.favorite, that.favorite);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.hidden, that.hidden);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

/*
 * Value object wrapping a list of CoverObject, with equality defined as compareTo() == 0 on that
 * list. The raw Comparable compareTo(Object) casts its argument and hands off to the private typed
 * overload, which orders null covers first and, for non-Comparable lists, uses hash codes once
 * equals() reports a difference.
 */
package com.amazon.clouddrive.service.model;

import java.util.List;

public final class CollectionProperties implements Comparable {

    private List<CoverObject> covers;

    @Override
    public int compareTo(final Object obj) {
        // Overload resolution picks the private CollectionProperties version, so this does not
        // recurse; an argument of another type throws ClassCastException, while null passes the
        // cast and yields -1.
        return compareTo((CollectionProperties) obj);
    }

    public void setCovers(final List<CoverObject> covers) {
        this.covers = covers;
    }

    @Override
    public int hashCode() {
        int result = 1;

        // Seeded with 1 so null covers hash to 1 and an empty list, whose hash is 1, to 2.
        result = result + ((this.covers == null) ? 0 : this.covers.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {

        boolean result = true;

        if (obj != this) {
            if (obj instanceof CollectionProperties) {

                result = compareTo((CollectionProperties) obj) == 0;
            }
            else {

                result = false;
            }
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    private int compareTo(final CollectionProperties obj) {

        int result = 0;

        if (obj == null) {

            result = -1;

        } else if (obj == this) {

            result = 0;

        } else {

            final CollectionProperties that = obj;

            // Identity check also lets two null lists count as equal.
            if (this.covers != that.covers) {

                if (this.covers == null) {

                    return -1;
                }
                if (that.covers == null) {

                    return 1;
                }
                if (this.covers instanceof Comparable) {

                    result = ((Comparable<List<CoverObject>>)this.covers).compareTo(that.covers);

                    if (result != 0) {

                        return result;
                    }
                } else {

                    if (!this.covers.equals(that.covers)) {

                        int thisHash = this.covers.hashCode();
                        int thatHash = that.covers.hashCode();

                        if (thisHash < thatHash) {

                            return -1;
                        }
                        if (thisHash > thatHash) {

                            return 1;
                        }
                    }
                }
            }

        }

        return result;
    }
}

package com.amazon.sau;

/**
 * This class represents a range of integers, bounds given by { start, end } where start and end
 * are indices into a data structure. The range can be thought as a half-open interval, such that
 * the range contains all integers x such that start LE x LT end.
 */
public final class IndexRange {
    /**
     * As an upper bound into an array, this value represents one after the index of the
     * last element in the built-range (i.e.) the LT in the range notation LT-EQ.
     */
    public int end;
    
    /**
     * The inclusive lower bound of this built range
     */
    public int start;
    
    /**
     * Number of indices in this range
     */
    private transient int size;
    
    /**
     * This is the index "in the middle" of this range
     */
    private transient int center;
    
    /** Builds an empty range */
    public IndexRange() {
        set(0, 0);
    }

    /**
     * A negative start or a start past end throws. Any empty range is normalised to 0..0, so
     * ranges such as 5..5 and 0..0 are equal. For 2..7, size is 5 and center is 4.
     */
    /** Makes this range equal to the other. */
    public IndexRange set(IndexRange other) {
        return set(other.start, other.end);
    }

    public IndexRange set(int start, int end) {
        if (start > end || start < 0){
            throw new IllegalArgumentException("Invalid start ("+start+") and/or end ("+end+") for bounds.");
        }
        else if (start == end) {
        	this.start = 0;
        	this.end = 0;
        }
        else {
            this.start = start;
            this.end = end;
        }
        // The values here are computed from the arguments. This is consistent only because start
        // and end are both reset to zero when the range is empty.
        this.size = end - start;
        this.center = (start + end)/2;
        return this;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + end;
        result = prime * result + start;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || !(obj instanceof IndexRange))
            return false;
        IndexRange other = (IndexRange) obj;
        return (end == other.end && start == other.start);
    }

    @Override
    public String toString() {
        return "IndexRange [start=" + start + ", end=" + end + "]";
    }

}

/*
 * Request model with five optional parameters layered on CloudDriveRequest's applicationId and
 * eTag. Only includePurged and checkpoint have setters in this class. equals() is compareTo() ==
 * 0, and compareTo() walks the five fields in declaration order, treating null as smallest, before
 * falling back to the parent's applicationId and eTag comparison. Because the first differing
 * field decides, reordering the checks changes the sort order.
 */
package com.amazon.clouddrive.service.model;

public final class ChangesRequest extends CloudDriveRequest {

    /**
     * All five fields may be null; compareTo treats null as the smallest value and hashCode counts
     * it as 0.
     */
    private String includePurged;
    private Integer chunkSize;
    private String checkpoint;
    private Integer maxNodes;
    private String limit;

    public String getIncludePurged() {
        return this.includePurged;
    }

    public void setIncludePurged(final String includePurged) {
        this.includePurged = includePurged;
    }

    public Integer getChunkSize() {
        return this.chunkSize;
    }

    public String getCheckpoint() {
        return this.checkpoint;
    }

    public void setCheckpoint(final String checkpoint) {
        this.checkpoint = checkpoint;
    }

    public Integer getMaxNodes() {
        return maxNodes;
    }

    public String getLimit() {
        return this.limit;
    }

    @Override
    public int hashCode() {
        // Sums 1 and the five field hashes, then mixes in the parent: with every field null in
        // both classes the result is 1 * 31 + 1 = 32, and chunkSize 10 alone adds 10 (an Integer
        // hashes to its value), giving 11 * 31 + 1 = 342.
        final int result = 1 + (((this.includePurged == null) ? 0 : this.includePurged.hashCode()) + (((this.chunkSize == null) ? 0 : this.chunkSize.hashCode())) + (((this.checkpoint == null) ? 0 : this.checkpoint.hashCode())) + (((this.maxNodes == null) ? 0 : this.maxNodes.hashCode())) + (((this.limit == null) ? 0 : this.limit.hashCode())));
        return result * 31 + super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        boolean result = true;

        if (obj != this) {
            if (obj instanceof ChangesRequest) {

                result = compareTo((ChangesRequest) obj) == 0;
            }
            else {

                result = false;
            }
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(final CloudDriveRequest obj) {

        int result = 0;

        if (obj == null) {

            // Null compares as greater, so this request orders before it.
            result = -1;
        } else if (obj == this) {

            result = 0;
        } else if (!(obj instanceof ChangesRequest)) {

            // Other request subtypes are treated as smaller than any ChangesRequest.
            result = 1;
        } else {

            final ChangesRequest that = (ChangesRequest)obj;

            // Identity test also covers both fields being null, which skips straight to the next
            // field.
            if (this.includePurged != that.includePurged) {

                if (this.includePurged == null) {

                    return -1;
                }
                if (that.includePurged == null) {

                    return 1;
                }
                // Always true for a String, so includePurged values compare lexicographically.
                if (this.includePurged instanceof Comparable) {

                    result = ((Comparable<String>)this.includePurged).compareTo(that.includePurged);

                    if (result != 0) {

                        return result;
                    }
                } else {

                    if (!this.includePurged.equals(that.includePurged)) {

                        int thisHash = this.includePurged.hashCode();
                        int thatHash = that.includePurged.hashCode();

                        if (thisHash < thatHash) {

                            return -1;
                        }
                        if (thisHash > thatHash) {

                            return 1;
                        }
                    }
                }
            }
            // Integer fields compare by reference first; boxed values outside the small cached
            // range are distinct objects even when equal, so they drop into the numeric compareTo,
            // which returns 0 and lets the next field decide.
            if (this.chunkSize != that.chunkSize) {

                if (this.chunkSize == null) {

                    return -1;
                }
                if (that.chunkSize == null) {

                    return 1;
                }
                if (this.chunkSize instanceof Comparable) {

                    // Numeric ordering: chunkSize 10 against 20 returns -1, so the smaller chunk
                    // size orders first.
                    result = ((Comparable<Integer>)this.chunkSize).compareTo(that.chunkSize);

                    if (result != 0) {

                        return result;
                    }
                } else {

                    if (!this.chunkSize.equals(that.chunkSize)) {

                        int thisHash = this.chunkSize.hashCode();
                        int thatHash = that.chunkSize.hashCode();

                        if (thisHash < thatHash) {

                            return -1;
                        }
                        if (thisHash > thatHash) {

                            return 1;
                        }
                    }
                }
            }
            if (this.checkpoint != that.checkpoint) {

                if (this.checkpoint == null) {

                    return -1;
                }
                if (that.checkpoint == null) {

                    return 1;
                }
                // Checkpoint strings compare lexicographically, e.g. "b" against "a" gives a
                // positive result.
                if (this.checkpoint instanceof Comparable) {

                    result = ((Comparable<String>)this.checkpoint).compareTo(that.checkpoint);

                    if (result != 0) {

                        return result;
                    }
                } else {

                    if (!this.checkpoint.equals(that.checkpoint)) {

                        int thisHash = this.checkpoint.hashCode();
                        int thatHash = that.checkpoint.hashCode();

                        if (thisHash < thatHash) {

                            return -1;
                        }
                        if (thisHash > thatHash) {

                            return 1;
                        }
                    }
                }
            }

            {
                // maxNodes follows the same rule as chunkSize; the surrounding braces only scope
                // the block.
                if (this.maxNodes != that.maxNodes) {
                    if (this.maxNodes == null) {

                        return -1;
                    }
                    if (that.maxNodes == null) {

                        return 1;
                    }
                    if (this.maxNodes instanceof Comparable) {

                        result = ((Comparable<Integer>)this.maxNodes).compareTo(that.maxNodes);

                        if (result != 0) {

                            return result;
                        }
                    } else {

                        if (!this.maxNodes.equals(that.maxNodes)) {
                            int thisHash = this.maxNodes.hashCode();
                            int thatHash = that.maxNodes.hashCode();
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

            // limit is compared last among this class's fields, so it only matters when the four
            // before it tie.
            if (this.limit != that.limit) {

                if (this.limit == null) {

                    return -1;
                }
                if (that.limit == null) {

                    return 1;
                }
                if (this.limit instanceof Comparable) {

                    result = ((Comparable<String>)this.limit).compareTo(that.limit);

                    if (result != 0) {

                        return result;
                    }
                } else {

                    if (!this.limit.equals(that.limit)) {

                        int thisHash = this.limit.hashCode();
                        int thatHash = that.limit.hashCode();

                        if (thisHash < thatHash) {

                            return -1;
                        }
                        if (thisHash > thatHash) {

                            return 1;
                        }
                    }
                }
            }

            // All five fields tied, so applicationId and eTag from the parent decide; obj is
            // neither null nor this at this point.
            result = super.compareTo(obj);
        }

        // Holds -1, 0 or 1 from the null, identity and type checks, or the parent's result.
        return result;
    }
}

/*
 * Response holding a reset flag, a checkpoint string and a list of NodeInfo, plus the status code
 * inherited from CloudDriveResponse. equals() is defined as compareTo() == 0, and compareTo()
 * orders by reset, then checkpoint, then nodes, and finally defers to the parent's statusCode
 * comparison, so all four values take part in equality.
 */
package com.amazon.clouddrive.service.model;

import java.util.List;

public final class Changes extends CloudDriveResponse {

    private boolean reset;
    private String checkpoint;
    private List<NodeInfo> nodes;

    public boolean isReset() {
        return reset;
    }

    public void setReset(final boolean reset) {
        this.reset = reset;
    }

    public String getCheckpoint() {
        return this.checkpoint;
    }

    public void setCheckpoint(final String checkpoint) {
        this.checkpoint = checkpoint;
    }

    public List<NodeInfo> getNodes() {
        return this.nodes;
    }

    public void setNodes(final List<NodeInfo> nodes) {
        this.nodes = nodes;
    }

    @Override
    public int hashCode() {
        // Adds 1 to the reset bit so false and true give 1 and 2, then sums the field hashes: all
        // fields null, reset false and status 0 give 1 * 31 + 1 = 32.
        final int result = ((this.reset ? 1 : 0) + 1) + ((this.checkpoint == null) ? 0 : this.checkpoint.hashCode()) + ((this.nodes == null) ? 0 : this.nodes.hashCode());
        return result * 31 + super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        boolean result = true;

        if (obj != this) {
            if (obj instanceof Changes) {

                result = compareTo((Changes) obj) == 0;
            }
            else {

                result = false;
            }
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(final CloudDriveResponse obj) {

        int result = 0;

        if (obj == null) {

            // Null is treated as greater than this object.
            result = -1;
        } else if (obj == this) {

            result = 0;
        } else if (!(obj instanceof Changes)) {

            // Any other CloudDriveResponse subtype is treated as smaller than a Changes.
            result = 1;
        } else {

            final Changes that = (Changes)obj;

            // A response with reset false orders before one with reset true.
            if (this.reset != that.reset) {

                if (!this.reset && that.reset) {

                    return -1;
                } else if (this.reset && !that.reset) {

                    return 1;
                }
            }

            // Identity check lets two null fields, or one shared string, skip ahead; otherwise a
            // null checkpoint orders first.
            if (this.checkpoint != that.checkpoint) {

                if (this.checkpoint == null) {

                    return -1;
                }
                if (that.checkpoint == null) {

                    return 1;
                }
                // Always true for a String, so checkpoints compare lexicographically, e.g. "a"
                // before "b".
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
            if (this.nodes != that.nodes) {

                if (this.nodes == null) {

                    return -1;
                }
                if (that.nodes == null) {

                    return 1;
                }
                // A list that is not Comparable falls back to hash codes once equals() reports a
                // difference; lists that differ but share a hash code count as tied here and
                // comparison moves on.
                if (this.nodes instanceof Comparable) {

                    result = ((Comparable<List<NodeInfo>>)this.nodes).compareTo(that.nodes);

                    if (result != 0) {

                        return result;
                    }
                } else {

                    if (!this.nodes.equals(that.nodes)) {

                        int thisHash = this.nodes.hashCode();
                        int thatHash = that.nodes.hashCode();

                        if (thisHash < thatHash) {

                            return -1;
                        }
                        if (thisHash > thatHash) {

                            return 1;
                        }
                    }
                }
            }

            // Reached only when all three fields tie, so the statusCode decides.
            result = super.compareTo(obj);
        }

        return result;
    }
}

/*
 * Abstract base for stream-file requests that continue from a byte offset. The offset defaults to
 * 0 and is folded into the hash and checked first in the ordering, before the inherited stream
 * fields.
 */
package com.amazon.clouddrive.model;

public abstract class ResumeFileRequest extends StreamFileRequest {
    public long mResumeFromPosition = 0;

    public long getResumeFromPosition() {
        return mResumeFromPosition;
    }

    public void setResumeFromPosition(long resumeFromPosition) {
        this.mResumeFromPosition = resumeFromPosition;
    }

    public int hashCode() {
        // The high 32 bits are XORed into the low ones before the cast. Position 2^32 + 1 gives
        // (2^32 + 1) ^ 1 = 2^32, which becomes 0 as an int.
        int hashCode = (int) (getResumeFromPosition() ^ (getResumeFromPosition() >>> 32));
        hashCode = hashCode ^ super.hashCode();
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof ResumeFileRequest) == false)
            return false;
        ResumeFileRequest other = (ResumeFileRequest) obj;
        return compareTo(other) == 0;
    }

    @Override
    public int compareTo(CloudDriveRequest o) {
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }
        // Non-resume requests return 1, so they sort before any resume request.
        if ((o instanceof ResumeFileRequest) == false) {
            return 1;
        }

        ResumeFileRequest other = (ResumeFileRequest) o;

        int value;

        // The offset decides first, so two requests that differ only in position are ordered by
        // position.
        value = ObjectComparator.compare(this.getResumeFromPosition(), other.getResumeFromPosition());
        if (value != 0) {
            return value;
        }

        value = super.compareTo(o);
        if (value != 0) {
            return value;
        }
        return 0;

    }
}

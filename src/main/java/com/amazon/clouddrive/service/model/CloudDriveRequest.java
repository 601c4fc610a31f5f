/*
 * Base for request models, holding applicationId and eTag and defining a value-based ordering over
 * them. equals() delegates to compareTo() == 0, so any two requests whose compareTo returns 0 are
 * equal; subclasses override compareTo to check their own fields first and then call this one.
 */
package com.amazon.clouddrive.service.model;

public abstract class CloudDriveRequest implements Comparable<CloudDriveRequest> {

    private String applicationId;
    private String eTag;

    public String getApplicationId() {
        return this.applicationId;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and adds each field's hash, 0 for null: two null fields give 1, the value
        // subclasses add after computing result * 31.
        int result = 1;

        result = result + ((this.applicationId == null) ? 0 : this.applicationId.hashCode());
        result = result + ((this.eTag == null) ? 0 : this.eTag.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {

        boolean result = true;

        if (obj != this) {
            if (obj instanceof CloudDriveRequest) {
                // compareTo dispatches to the subclass override here, so equality also covers
                // subclass fields and type.
                result = compareTo((CloudDriveRequest) obj) == 0;
            }
            else {
                result = false;
            }
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(final CloudDriveRequest that) {

        int result = 0;

        if (that == null) {

            result = -1;
        } else if (that == this) {

            result = 0;

        } else {

            // Same reference or both null skips ahead; otherwise a null id sorts before any
            // non-null id.
            if (this.applicationId != that.applicationId) {

                if (this.applicationId == null) {

                    return -1;
                }
                if (that.applicationId == null) {

                    return 1;
                }

                if (this.applicationId instanceof Comparable) {

                    // Strings compare lexicographically, so "app1" orders before "app2" and the
                    // first differing character decides.
                    result = ((Comparable<String>)this.applicationId).compareTo(that.applicationId);

                    if (result != 0) {

                        return result;
                    }
                } else if (!this.applicationId.equals(that.applicationId)) {
                    int thisHash = this.applicationId.hashCode();
                    int thatHash = that.applicationId.hashCode();

                    if (thisHash < thatHash) {

                        return -1;
                    }
                    if (thisHash > thatHash) {

                        return 1;
                    }
                }

            }

            // eTag breaks ties left by applicationId; if both match, result stays 0.
            if (this.eTag != that.eTag) {

                if (this.eTag == null) {

                    return -1;
                }
                if (that.eTag == null) {
                    return 1;
                }

                if (this.eTag instanceof Comparable) {

                    result = ((Comparable<String>)this.eTag).compareTo(that.eTag);

                    if (result != 0) {

                        return result;
                    }
                } else if (!this.eTag.equals(that.eTag)) {

                    int thisHash = this.eTag.hashCode();
                    int thatHash = that.eTag.hashCode();

                    if (thisHash < thatHash) {
                        return -1;
                    }
                    if (thisHash > thatHash) {
                        return 1;
                    }
                }

            }

        }

        // Result is -1 only for a null argument; every other path reaching here leaves it 0.
        return result;
    }
}

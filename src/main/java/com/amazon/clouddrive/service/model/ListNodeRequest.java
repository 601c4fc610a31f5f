/*
 * Adds a temp link and an asset mapping to the paginated base request and defines hashing,
 * equality and ordering over them. tempLink is compared first and assetMapping second, and the
 * paginated base comparison settles any tie.
 */
package com.amazon.clouddrive.service.model;

public final class ListNodeRequest extends PaginatedCloudDriveRequest {
    private String assetMapping;
    private String tempLink;

    public final String getTempLink() {
        return this.tempLink;
    }

    public final String getAssetMapping() {
        return this.assetMapping;
    }

    /**
     * With both fields null the hash is 31 plus the base hash. Setting tempLink to "a" adds
     * "a".hashCode() times 31, that is 97 * 31 = 3007.
     */
    public final int hashCode() {
        return ((((this.tempLink == null ? 0 : this.tempLink.hashCode()) + 1) + (this.assetMapping == null ? 0 : this.assetMapping.hashCode())) * 31) + super.hashCode();
    }

    /**
     * The same reference is equal and other types are unequal; otherwise equality means compareTo
     * returning 0.
     */
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj != this) {
            if (obj instanceof ListNodeRequest) {
                if (compareTo((ListNodeRequest) obj) != 0) {
                    equal = false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * Returns -1 for null, 0 for itself and 1 for a request that is not a ListNodeRequest. Each
     * field is skipped when both references are identical; otherwise a null value sorts first and
     * two strings use String order.
     */
    public final int compareTo(CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (other instanceof ListNodeRequest) {
            ListNodeRequest v = (ListNodeRequest) other;
            if (this.tempLink != v.tempLink) {
                if (this.tempLink == null) {
                    return -1;
                }
                if (v.tempLink == null) {
                    return 1;
                }
                if (this.tempLink instanceof Comparable) {
                    int rc = ((Comparable) this.tempLink).compareTo(v.tempLink);
                    if (rc != 0) {
                        return rc;
                    }
                } else if (!this.tempLink.equals(v.tempLink)) {
                    int rc2 = this.tempLink.hashCode();
                    int rhc = v.tempLink.hashCode();
                    if (rc2 < rhc) {
                        return -1;
                    }
                    if (rc2 > rhc) {
                        return 1;
                    }
                }
            }
            if (this.assetMapping != v.assetMapping) {
                if (this.assetMapping == null) {
                    return -1;
                }
                if (v.assetMapping == null) {
                    return 1;
                }
                if (this.assetMapping instanceof Comparable) {
                    int rc3 = ((Comparable) this.assetMapping).compareTo(v.assetMapping);
                    if (rc3 != 0) {
                        return rc3;
                    }
                } else if (!this.assetMapping.equals(v.assetMapping)) {
                    int rc4 = this.assetMapping.hashCode();
                    int rhc2 = v.assetMapping.hashCode();
                    if (rc4 < rhc2) {
                        return -1;
                    }
                    if (rc4 > rhc2) {
                        return 1;
                    }
                }
            }
            // Reached only when both fields match, so the base request comparison decides the
            // final order.
            return super.compareTo(other);
        }
        return 1;
    }
}

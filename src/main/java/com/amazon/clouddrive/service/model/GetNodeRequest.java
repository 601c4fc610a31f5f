/*
 * Holds the parameters of a request for a single node: an id, a fields string, an asset mapping
 * and a temp link, on top of whatever the base request carries. Equality, hashing and ordering all
 * rest on compareTo. It walks the four strings in a fixed order and then defers to the base class,
 * so equals and compareTo always agree on which instances match.
 */
package com.amazon.clouddrive.service.model;

public final class GetNodeRequest extends CloudDriveRequest {
    private String assetMapping;
    private String fields;
    private String id;
    private String tempLink;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getFields() {
        return this.fields;
    }

    public final String getAssetMapping() {
        return this.assetMapping;
    }

    public final void setAssetMapping(String assetMapping) {
        this.assetMapping = assetMapping;
    }

    public final String getTempLink() {
        return this.tempLink;
    }

    /**
     * Sums the field hashes, adds 1, multiplies by 31 and adds the base hash, so with every field
     * null the result is 31 plus the base hash. Because the fields are summed, swapping values
     * between two fields leaves the hash unchanged, while compareTo still tells such instances
     * apart.
     */
    public final int hashCode() {
        return ((((((this.id == null ? 0 : this.id.hashCode()) + 1) + (this.fields == null ? 0 : this.fields.hashCode())) + (this.assetMapping == null ? 0 : this.assetMapping.hashCode())) + (this.tempLink == null ? 0 : this.tempLink.hashCode())) * 31) + super.hashCode();
    }

    /**
     * Equality means a compareTo result of 0. Any object that is not a GetNodeRequest, null
     * included, is unequal, and the same reference is equal without any field being compared.
     */
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj != this) {
            if (obj instanceof GetNodeRequest) {
                if (compareTo((GetNodeRequest) obj) != 0) {
                    equal = false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * Orders by id, then fields, then assetMapping, then tempLink, returning at the first
     * difference and reaching the base class compareTo only when all four match. A null other
     * gives -1, and a request of any other subclass gives 1.
     */
    public final int compareTo(CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (other instanceof GetNodeRequest) {
            GetNodeRequest v = (GetNodeRequest) other;
            // Identical references, including both null, skip to the next field. Otherwise a null
            // value sorts first, so a null id against "x" returns -1.
            if (this.id != v.id) {
                if (this.id == null) {
                    return -1;
                }
                if (v.id == null) {
                    return 1;
                }
                // String is Comparable, so natural String order decides for these fields. For
                // example, "a" against "b" returns a negative number before fields is looked at,
                // and the hash code branch is only a fallback for other types.
                if (this.id instanceof Comparable) {
                    int rc = ((Comparable) this.id).compareTo(v.id);
                    if (rc != 0) {
                        return rc;
                    }
                } else if (!this.id.equals(v.id)) {
                    int rc2 = this.id.hashCode();
                    int rhc = v.id.hashCode();
                    if (rc2 < rhc) {
                        return -1;
                    }
                    if (rc2 > rhc) {
                        return 1;
                    }
                }
            }
            if (this.fields != v.fields) {
                if (this.fields == null) {
                    return -1;
                }
                if (v.fields == null) {
                    return 1;
                }
                if (this.fields instanceof Comparable) {
                    int rc3 = ((Comparable) this.fields).compareTo(v.fields);
                    if (rc3 != 0) {
                        return rc3;
                    }
                } else if (!this.fields.equals(v.fields)) {
                    int rc4 = this.fields.hashCode();
                    int rhc2 = v.fields.hashCode();
                    if (rc4 < rhc2) {
                        return -1;
                    }
                    if (rc4 > rhc2) {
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
                    int rc5 = ((Comparable) this.assetMapping).compareTo(v.assetMapping);
                    if (rc5 != 0) {
                        return rc5;
                    }
                } else if (!this.assetMapping.equals(v.assetMapping)) {
                    int rc6 = this.assetMapping.hashCode();
                    int rhc3 = v.assetMapping.hashCode();
                    if (rc6 < rhc3) {
                        return -1;
                    }
                    if (rc6 > rhc3) {
                        return 1;
                    }
                }
            }
            if (this.tempLink != v.tempLink) {
                if (this.tempLink == null) {
                    return -1;
                }
                if (v.tempLink == null) {
                    return 1;
                }
                if (this.tempLink instanceof Comparable) {
                    int rc7 = ((Comparable) this.tempLink).compareTo(v.tempLink);
                    if (rc7 != 0) {
                        return rc7;
                    }
                } else if (!this.tempLink.equals(v.tempLink)) {
                    int rc8 = this.tempLink.hashCode();
                    int rhc4 = v.tempLink.hashCode();
                    if (rc8 < rhc4) {
                        return -1;
                    }
                    if (rc8 > rhc4) {
                        return 1;
                    }
                }
            }
            return super.compareTo(other);
        }
        return 1;
    }
}

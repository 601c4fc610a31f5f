/*
 * Carries the language and device type for a splash request along with the base request data. It
 * defines equals, hashCode and ordering over those two strings before deferring to the base class.
 */
package com.amazon.clouddrive.service.model;

public final class GetSplashRequest extends CloudDriveRequest {
    private String deviceType;
    private String language;

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    /**
     * The hash is (language hash + 1 + device type hash) * 31 plus the base hash, with a null
     * field counting as 0.
     */
    public final int hashCode() {
        return ((((this.language == null ? 0 : this.language.hashCode()) + 1) + (this.deviceType == null ? 0 : this.deviceType.hashCode())) * 31) + super.hashCode();
    }

    /**
     * Equal exactly when compareTo returns 0, and a non-GetSplashRequest object or null is never
     * equal.
     */
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj != this) {
            if (obj instanceof GetSplashRequest) {
                if (compareTo((GetSplashRequest) obj) != 0) {
                    equal = false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * Compares language first and device type second, each with nulls sorting first, and only then
     * the base fields. A null other returns -1, and another request subclass returns 1.
     */
    public final int compareTo(CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (other instanceof GetSplashRequest) {
            GetSplashRequest v = (GetSplashRequest) other;
            if (this.language != v.language) {
                if (this.language == null) {
                    return -1;
                }
                if (v.language == null) {
                    return 1;
                }
                // For two distinct non-null languages such as "de" and "en", String order returns
                // a negative result here and deviceType is never examined.
                if (this.language instanceof Comparable) {
                    int rc = ((Comparable) this.language).compareTo(v.language);
                    if (rc != 0) {
                        return rc;
                    }
                } else if (!this.language.equals(v.language)) {
                    int rc2 = this.language.hashCode();
                    int rhc = v.language.hashCode();
                    if (rc2 < rhc) {
                        return -1;
                    }
                    if (rc2 > rhc) {
                        return 1;
                    }
                }
            }
            if (this.deviceType != v.deviceType) {
                if (this.deviceType == null) {
                    return -1;
                }
                if (v.deviceType == null) {
                    return 1;
                }
                if (this.deviceType instanceof Comparable) {
                    int rc3 = ((Comparable) this.deviceType).compareTo(v.deviceType);
                    if (rc3 != 0) {
                        return rc3;
                    }
                } else if (!this.deviceType.equals(v.deviceType)) {
                    int rc4 = this.deviceType.hashCode();
                    int rhc2 = v.deviceType.hashCode();
                    if (rc4 < rhc2) {
                        return -1;
                    }
                    if (rc4 > rhc2) {
                        return 1;
                    }
                }
            }
            // Reached only when both strings are equal or both null, so the base request
            // comparison breaks the tie.
            return super.compareTo(other);
        }
        return 1;
    }
}

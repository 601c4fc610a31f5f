/*
 * Holds a splash result from the service, made of text, an id and a URL, plus base response data.
 * hashCode sums the three string hashes, and equals relies on compareTo. compareTo orders by text,
 * then id, then URL before deferring to the base response, so two responses are equal only when
 * all three strings and the base comparison match.
 */
package com.amazon.clouddrive.service.model;

public final class GetSplashResponse extends CloudDriveResponse {
    private String splashId;
    private String splashText;
    private String url;

    public final void setSplashText(String splashText) {
        this.splashText = splashText;
    }

    public final void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null field adds 0, so a response with only url set hashes to (1 + url hash) * 31 plus the
     * base hash.
     */
    public final int hashCode() {
        return (((((this.splashText == null ? 0 : this.splashText.hashCode()) + 1) + (this.splashId == null ? 0 : this.splashId.hashCode())) + (this.url == null ? 0 : this.url.hashCode())) * 31) + super.hashCode();
    }

    /**
     * Delegates to compareTo, so equality covers the same fields in the same way, and anything
     * other than a GetSplashResponse is unequal.
     */
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj != this) {
            if (obj instanceof GetSplashResponse) {
                if (compareTo((GetSplashResponse) obj) != 0) {
                    equal = false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * A null other yields -1 and a response of another type yields 1. The field walk below runs
     * only against another GetSplashResponse.
     */
    public final int compareTo(CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (other instanceof GetSplashResponse) {
            GetSplashResponse v = (GetSplashResponse) other;
            // The same reference or both null moves on to the next field. Otherwise a null
            // splashText sorts before any text, and two texts use String order, so "Hello" against
            // "hi" returns negative because 'H' precedes 'h'.
            if (this.splashText != v.splashText) {
                if (this.splashText == null) {
                    return -1;
                }
                if (v.splashText == null) {
                    return 1;
                }
                if (this.splashText instanceof Comparable) {
                    int rc = ((Comparable) this.splashText).compareTo(v.splashText);
                    if (rc != 0) {
                        return rc;
                    }
                } else if (!this.splashText.equals(v.splashText)) {
                    int rc2 = this.splashText.hashCode();
                    int rhc = v.splashText.hashCode();
                    if (rc2 < rhc) {
                        return -1;
                    }
                    if (rc2 > rhc) {
                        return 1;
                    }
                }
            }
            if (this.splashId != v.splashId) {
                if (this.splashId == null) {
                    return -1;
                }
                if (v.splashId == null) {
                    return 1;
                }
                if (this.splashId instanceof Comparable) {
                    int rc3 = ((Comparable) this.splashId).compareTo(v.splashId);
                    if (rc3 != 0) {
                        return rc3;
                    }
                } else if (!this.splashId.equals(v.splashId)) {
                    int rc4 = this.splashId.hashCode();
                    int rhc2 = v.splashId.hashCode();
                    if (rc4 < rhc2) {
                        return -1;
                    }
                    if (rc4 > rhc2) {
                        return 1;
                    }
                }
            }
            // The URL is the last tie-breaker among the fields, and only when it also matches does
            // the base class comparison decide.
            if (this.url != v.url) {
                if (this.url == null) {
                    return -1;
                }
                if (v.url == null) {
                    return 1;
                }
                if (this.url instanceof Comparable) {
                    int rc5 = ((Comparable) this.url).compareTo(v.url);
                    if (rc5 != 0) {
                        return rc5;
                    }
                } else if (!this.url.equals(v.url)) {
                    int rc6 = this.url.hashCode();
                    int rhc3 = v.url.hashCode();
                    if (rc6 < rhc3) {
                        return -1;
                    }
                    if (rc6 > rhc3) {
                        return 1;
                    }
                }
            }
            return super.compareTo(other);
        }
        return 1;
    }
}

/*
 * Holds the account's content and metadata URLs, whether the customer exists, its region and its
 * signup marketplace. compareTo orders by these fields in declaration order and returns the first
 * non-zero ObjectComparator result.
 */
package com.amazon.clouddrive.model;

import lombok.Data;

@Data
public class GetAccountEndpointResponse implements CloudDriveResponse {
    public String contentUrl;
    public String metadataUrl;
    public boolean customerExists;
    public String region;
    public String marketplaceAtSignup;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetAccountEndpointResponse)) {
            // A non-null response of any other type returns 1, and null returns -1.
            return 1;
        }
        final GetAccountEndpointResponse that = (GetAccountEndpointResponse) other;
        int value;
        value = ObjectComparator.compare(this.contentUrl, that.contentUrl);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.metadataUrl, that.metadataUrl);
        if (value != 0) {
            return value;
        }
        // customerExists is a primitive boolean, boxed for ObjectComparator, so it is never null
        // here.
        value = ObjectComparator.compare(this.customerExists, that.customerExists);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.region, that.region);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.marketplaceAtSignup, that.marketplaceAtSignup);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

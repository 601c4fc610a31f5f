/*
 * Carries the result of the endpoint lookup; RequestPathGenerator caches the metadata and content
 * URLs only when both are non-null.
 */
package com.amazon.clouddrive.service.model;

import com.amazon.clouddrive.model.ObjectComparator;

public class GetEndpointResponse extends CloudDriveResponse {
    private String contentUrl;
    private String metadataUrl;
    private Boolean customerExists;

    public String getContentUrl() {
        return this.contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getMetadataUrl() {
        return this.metadataUrl;
    }

    public void setMetadataUrl(String metadataUrl) {
        this.metadataUrl = metadataUrl;
    }

    public Boolean getCustomerExists() {
        return this.customerExists;
    }

    public void setCustomerExists(Boolean customerExists) {
        this.customerExists = customerExists;
    }

    @Override
    public int compareTo(final CloudDriveResponse other) {
        // The superclass result decides first. Only when it is zero and other is also a
        // GetEndpointResponse are contentUrl, metadataUrl and customerExists compared, in that
        // order, and the first non-zero result is returned. A non-zero superclass result, or
        // another response type, returns at once.
        int value = super.compareTo(other);
        if (value != 0 || !(other instanceof GetEndpointResponse)) {
            return value;
        }
        final GetEndpointResponse that = (GetEndpointResponse) other;
        value = ObjectComparator.compare(this.contentUrl, that.contentUrl);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.metadataUrl, that.metadataUrl);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.customerExists, that.customerExists);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

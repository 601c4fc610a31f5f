/*
 * Holds the account quota, the amount still available, and when they were last calculated.
 * compareTo orders by quota, then available, then lastCalculated.
 */
package com.amazon.clouddrive.model;

import lombok.Data;

@Data
public class GetAccountQuotaResponse implements CloudDriveResponse {
    public long quota;
    public long available;
    public String lastCalculated;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetAccountQuotaResponse)) {
            return 1;
        }
        final GetAccountQuotaResponse that = (GetAccountQuotaResponse) other;
        int value;
        // quota and available are primitive longs, boxed for ObjectComparator, so they default to
        // 0 and are never null; only lastCalculated can be null.
        value = ObjectComparator.compare(this.quota, that.quota);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.available, that.available);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.lastCalculated, that.lastCalculated);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

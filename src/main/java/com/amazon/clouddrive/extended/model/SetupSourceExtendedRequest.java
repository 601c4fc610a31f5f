/*
 * Request setting up a source: its name, a device name, and a push provider and token, ordered in
 * that sequence. Lombok's @Data provides the accessors, equals and hashCode.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class SetupSourceExtendedRequest implements CloudDriveRequest {
    public String sourceName;
    public String deviceName;
    public String pushProvider;
    public String pushToken;

    /**
     * Non-null sorts before null and after other request classes; otherwise sourceName decides
     * first, and pushToken is read only when the other three fields tie.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof SetupSourceExtendedRequest)) {
            return 1;
        }
        final SetupSourceExtendedRequest that = (SetupSourceExtendedRequest) other;
        int value;
        value = ObjectComparator.compare(this.sourceName, that.sourceName);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.deviceName, that.deviceName);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.pushProvider, that.pushProvider);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.pushToken, that.pushToken);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

/*
 * Request model holding one context type string, created empty through Lombok's generated
 * no-argument constructor and filled by its setter.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetOnboardingContextRequest implements CloudDriveRequest {
    public String contextType;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetOnboardingContextRequest)) {
            return 1;
        }
        final GetOnboardingContextRequest that = (GetOnboardingContextRequest) other;
        int value;
        // contextType alone decides the order once the null, identity and type checks above have
        // passed.
        value = ObjectComparator.compare(this.contextType, that.contextType);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

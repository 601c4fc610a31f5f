/*
 * Request carrying a context type and a new state for an onboarding context.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class PatchOnboardingContextRequest implements CloudDriveRequest {
    public String contextType;
    public String state;

    public PatchOnboardingContextRequest(String contextType, String state) {
        this.contextType = contextType;
        this.state = state;
    }

    /**
     * Orders by contextType, then state. Null gives -1 and other request types give 1.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof PatchOnboardingContextRequest)) {
            return 1;
        }
        final PatchOnboardingContextRequest that = (PatchOnboardingContextRequest) other;
        int value;
        value = ObjectComparator.compare(this.contextType, that.contextType);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.state, that.state);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

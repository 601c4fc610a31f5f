/*
 * Request carrying a single termsOfUse string, ordered by that string alone.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class SetupAccountRequest implements CloudDriveRequest {
    public String termsOfUse;

    /**
     * A non-null request sorts before null and after requests of any other class; two of this
     * class compare only by termsOfUse.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof SetupAccountRequest)) {
            return 1;
        }
        final SetupAccountRequest that = (SetupAccountRequest) other;
        int value;
        value = ObjectComparator.compare(this.termsOfUse, that.termsOfUse);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

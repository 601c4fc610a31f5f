/*
 * Request carrying ProfilePreferences, set by field, by setter or by the chained withPreferences,
 * and ordered by those preferences alone.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class UpdateProfileRequest implements CloudDriveRequest {
    public ProfilePreferences preferences;

    /**
     * Returns this, so the call can end an expression such as new
     * UpdateProfileRequest().withPreferences(p).
     */
    public UpdateProfileRequest withPreferences(ProfilePreferences preferences) {
        this.preferences = preferences;
        return this;
    }

    /**
     * Non-null sorts before null and after other request classes; two of this class compare only
     * by preferences.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof UpdateProfileRequest)) {
            return 1;
        }
        final UpdateProfileRequest that = (UpdateProfileRequest) other;
        int value;
        value = ObjectComparator.compare(this.preferences, that.preferences);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

/*
 * Request to store one string value under a key, with the preference type fixed at construction.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class SetPreferenceRequest implements CloudDriveRequest {
    public PreferenceType preferenceType;
    public String key;
    public String value;

    public SetPreferenceRequest(PreferenceType preferenceType, String key, String value) {
        this.preferenceType = preferenceType;
        this.key = key;
        this.value = value;
    }
    /**
     * Whose preference is set.
     */
    public enum PreferenceType {
        /**
         * PERSONAL is the only type defined.
         */
        PERSONAL
    }

    /**
     * Orders by type, then key, then value; a non-null request precedes null and follows any
     * request of another class.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof SetPreferenceRequest)) {
            return 1;
        }
        final SetPreferenceRequest that = (SetPreferenceRequest) other;
        int value;
        value = ObjectComparator.compare(this.preferenceType, that.preferenceType);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.key, that.key);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.value, that.value);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}

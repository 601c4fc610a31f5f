package com.amazon.clouddrive.extended.model;

import android.util.Log;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

/**
 * Represents the settings value containing the disabled status of Photos for the given account.
 *
 * This is the expected response from GET requests to the PhotosDisabledSetting.KEY
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class PhotosDisabledSettingsResponse extends GetDeviceAccountSettingResponse {
    /**
     * This represents the core enablement state of the object to determine accounts to be migrated or not.
     */
    public Enablement enablement;

    /**
     * This represents which version of the disabled photos setting this represents.
     */
    public Version version;

    /**
     * Photos Disabled Version setting values
     */
    public enum Version {
        V1,
        V2,

        /**
         * Kept last so existing ordinals, and thus compareTo order, of V1 and V2 stay fixed.
         */
        UNKNOWN; // Unknown cloud value

        public static final String TAG = Version.class.getSimpleName();

        public static String KEY = "version";

        /**
         * Returns the enum value of {@code name}, or, if the enum constant does not exist,
         *    defaults to a given enum.
         *
         * @param name string to parse into the enum
         * @param orDefault enum to return if parsing the string results in an IllegalArgumentException
         * @return enum valueOf(name), orDefault if input is not valid
         */
        public static Version valueOfOrDefault(String name, @NonNull Version orDefault) {
            if (orDefault == null) throw new IllegalArgumentException("orDefault is null");

            try {
                // Names must match the constants exactly and are case-sensitive; for example "v2"
                // falls back to orDefault.
                return Version.valueOf(name);
            } catch (IllegalArgumentException ex) {
                //mitigate invalid input
                Log.wtf(TAG, "Not a valid enum value provided.", ex);
                return orDefault;
            } catch (NullPointerException ex) {
                //mitigate invalid input
                Log.wtf(TAG, "Unexpected NPE when checking value of enum.", ex);
                return orDefault;
            }
        }
    }

    /**
     * Photos Disabled Enablement.
     *
     * We expect this to be stored in the cloud as the following values:
     * UNKNOWN: default value indicating an unset enablement in the cloud, we can't parse invalid values
     * ENABLED: enabled, or opted-in
     * DISABLED: disabled, or opted-out
     */
    public enum Enablement {
        DISABLED, // Disabled, or opted-out
        ENABLED, // Enabled, or opted-in
        /**
         * Enum compareTo uses declaration order, so reordering these constants changes how
         * compareTo ranks responses.
         */
        UNKNOWN; //default value indicating an unset enablement in the cloud, we can't parse invalid values

        public static final String TAG = Enablement.class.getSimpleName();

        public static String KEY = "enablement";

        /**
         * Returns the enum value of {@code name}, or, if the enum constant does not exist,
         *    defaults to a given enum.
         *
         * @param name string to parse into the enum
         * @param orDefault enum to return if parsing the string results in an IllegalArgumentException
         * @return enum valueOf(name), orDefault if input is not valid
         */
        public static Enablement valueOfOrDefault(String name, @NonNull Enablement orDefault) {
            if (orDefault == null) throw new IllegalArgumentException("orDefault is null");

            try {
                // Unknown cloud strings fall back to orDefault rather than throwing, so a caller
                // choosing UNKNOWN as the default later gets an IllegalArgumentException from the
                // PhotosDisabledState conversion.
                return Enablement.valueOf(name);
            } catch (IllegalArgumentException ex) {
                //mitigate invalid input
                Log.wtf(TAG, "Not a valid enum value provided.", ex);
                return orDefault;
            } catch (NullPointerException ex) {
                //mitigate invalid input
                Log.wtf(TAG, "Unexpected NPE when checking value of enum.", ex);
                return orDefault;
            }
        }
    }

    /**
     * Equality is defined through compareTo, so two responses are equal exactly when enablement
     * and version both match, including both null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        else if (other instanceof PhotosDisabledSettingsResponse) {
            return this.compareTo((PhotosDisabledSettingsResponse) other) == 0;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hash follows the same two fields as equals, with null counting as 0; for example,
        // enablement hash 5 and version hash 2 give 5 * 31 + 2 = 157. Enum hashCode is
        // identity-based, so values differ between runs.
        final int enablementHash = getEnablement() != null ? getEnablement().hashCode() : 0;
        final int versionHash = getVersion() != null ? getVersion().hashCode() : 0;

        return enablementHash * 31 + versionHash;
    }

    @Override
    public int compareTo(CloudDriveResponse other) {
        // Null sorts after any response, consistent with the request comparators.
        if (other == null) {
            return -1;
        }

        if (other == this) {
            return 0;
        }

        // Compares enablement first, then version, using enum declaration order; for instance
        // DISABLED sorts before ENABLED.
        if (other instanceof PhotosDisabledSettingsResponse) {
            final PhotosDisabledSettingsResponse otherResponse = (PhotosDisabledSettingsResponse) other;

            int rc = ObjectComparator.compare(getEnablement(), otherResponse.getEnablement());

            if (rc != 0) {
                return rc;
            }

            rc = ObjectComparator.compare(getVersion(), otherResponse.getVersion());

            if (rc != 0) {
                return rc;
            }
        } else {
            // Any other response type is treated as smaller, so the comparison is not symmetric
            // across types.
            return 1;
        }

        return 0;
    }
}

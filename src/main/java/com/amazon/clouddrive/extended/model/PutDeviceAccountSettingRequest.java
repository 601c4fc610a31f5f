/*
 * An immutable request that carries a device account id, a setting key and a map of values to
 * write for that setting. Lombok generates the getters, builder, constructors, equals, hashCode
 * and toString. compareTo orders requests of this type field by field, and orders them against
 * other CloudDriveRequest types by class name.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * The request to update a device account's setting.
 */
@NoArgsConstructor(force = true)
@AllArgsConstructor
@Builder
@ToString
@EqualsAndHashCode
public class PutDeviceAccountSettingRequest implements CloudDriveRequest {
    @Getter
    public final String deviceAccountId;
    @Getter
    public final String settingKey;

    /**
     * The map of setting key-values you want to set for this setting.
     */
    @Getter
    public final Map<String, Object> settingsToUpdate;

    /**
     * Compares to another cloud drive request.
     *
     * @param that
     *            the other request, may be null
     * @return a negative value, zero, or a positive value if this request is less than, equal to, or greater than
     *         the other request.
     */
    @Override
    public int compareTo(final CloudDriveRequest that) {
        // A null argument counts as greater than this request, so nulls sort after real requests.
        if (that == null) {
            return -1;
        }
        if (that == this) {
            return 0;
        }
        // A request of another type is ordered by fully qualified class name, so mixed request
        // kinds group by type before any field is looked at.
        if (!(that instanceof PutDeviceAccountSettingRequest)) {
            return PutDeviceAccountSettingRequest.class.getName().compareTo(that.getClass().getName());
        }

        final PutDeviceAccountSettingRequest thatRequest = (PutDeviceAccountSettingRequest) that;

        // Fields are compared in the order id, key, map, and the first non-zero result decides. A
        // zero at every step means the requests compare as equal.
        int ret = ObjectComparator.compare(getDeviceAccountId(), thatRequest.getDeviceAccountId());
        if (ret != 0) {
            return ret;
        }

        ret = ObjectComparator.compare(getSettingKey(), thatRequest.getSettingKey());
        if (ret != 0) {
            return ret;
        }

        ret = ObjectComparator.compare(getSettingsToUpdate(), thatRequest.getSettingsToUpdate());
        if (ret != 0) {
            return ret;
        }
        return 0;
    }
}

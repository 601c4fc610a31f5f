/*
 * Request body that sets one personal preference as a key/value pair: a PreferenceKey and its
 * value as text, both written by Jackson under their property names. Equality includes the
 * inherited CloudDriveRequest state.
 */
package com.amazon.clouddrive.cdasdk.cds.account;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveRequest;
import com.amazon.clouddrive.cdasdk.cds.common.PreferenceKey;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Getter
@ToString
public class SetPersonalPreferenceRequest extends CloudDriveRequest {
    @JsonProperty("preferenceKey")
    public PreferenceKey preferenceKey;

    /**
     * Always a String whatever the key, so values of other types must be turned into text by the
     * caller before sending.
     */
    @JsonProperty("preferenceValue")
    public String preferenceValue;

    @JsonProperty("preferenceKey")
    public void setPreferenceKey(PreferenceKey preferenceKey) {
        this.preferenceKey = preferenceKey;
    }

    @JsonProperty("preferenceValue")
    public void setPreferenceValue(String preferenceValue) {
        this.preferenceValue = preferenceValue;
    }
}

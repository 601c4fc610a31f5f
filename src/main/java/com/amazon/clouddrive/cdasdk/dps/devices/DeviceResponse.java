/*
 * Jackson-mapped description of one registered device, giving its name, type and account as
 * strings, used as an item of the device listing response.
 */
package com.amazon.clouddrive.cdasdk.dps.devices;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality covers these three fields only.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class DeviceResponse {
    /**
     * Name of Device
     */
    @JsonProperty("name")
    public String name;

    /**
     * Device Type
     */
    @JsonProperty("type")
    public String type;

    /**
     * Device Account
     */
    @JsonProperty("deviceAccount")
    public String deviceAccount;
}

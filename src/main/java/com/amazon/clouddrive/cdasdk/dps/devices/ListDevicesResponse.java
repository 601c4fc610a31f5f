/*
 * Jackson-mapped result of listing devices, holding the registered devices; unlike the collections
 * response it carries no pagination token.
 */
package com.amazon.clouddrive.cdasdk.dps.devices;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ListDevicesResponse {
    /**
     * List of registered devices
     */
    @JsonProperty("devices")
    public List<DeviceResponse> devices;
}

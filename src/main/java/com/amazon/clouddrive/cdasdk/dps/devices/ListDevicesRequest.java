/*
 * Request for listing devices; its two fields become the arguments of the Retrofit device call.
 */
package com.amazon.clouddrive.cdasdk.dps.devices;

import com.amazon.clouddrive.cdasdk.dps.common.DPSRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality also includes the base request's state.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class ListDevicesRequest extends DPSRequest {
    @JsonProperty("deviceTypeId")
    public String deviceTypeId;

    @JsonProperty("dsn")
    public String dsn;
}

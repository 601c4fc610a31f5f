/*
 * DPS request naming a device by its type id and dsn; equality includes the DPSRequest fields,
 * which DPSCallUtil leaves untouched.
 */
package com.amazon.clouddrive.cdasdk.dps.collections;

import com.amazon.clouddrive.cdasdk.dps.common.DPSRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DPSCollectionsRequest extends DPSRequest {
    @JsonProperty("deviceTypeId")
    public String deviceTypeId;

    @JsonProperty("dsn")
    public String dsn;
}

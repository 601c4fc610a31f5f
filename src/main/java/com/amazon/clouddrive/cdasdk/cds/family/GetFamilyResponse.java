/*
 * Holds the family lookup result, which Jackson fills from JSON by matching each field to its
 * named key. Lombok adds accessors, and equality also compares the inherited response fields.
 */
package com.amazon.clouddrive.cdasdk.cds.family;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveResponse;
import com.amazon.clouddrive.cdasdk.cds.common.CustomerInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetFamilyResponse extends CloudDriveResponse {

    @JsonProperty("familyId")
    public String familyId;

    @JsonProperty("adminId")
    public String adminId;

    @JsonProperty("callerId")
    public String callerId;

    /**
     * Stays null when the JSON has no members key.
     */
    @JsonProperty("members")
    public List<CustomerInfo> members;

    @JsonProperty("familyName")
    public String familyName;
}

/*
 * Jackson-bound customer record: id, display name, role and the id of the avatar node, all plain
 * strings. Role is not an enum, so any role value parses.
 */
package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class CustomerInfo {
    @JsonProperty("customerId")
    public String customerId;

    @JsonProperty("name")
    public String name;

    @JsonProperty("role")
    public String role;

    @JsonProperty("avatarNodeId")
    public String avatarNodeId;
}

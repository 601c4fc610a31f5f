/*
 * Jackson-bound group member: customer id, role, last viewed date as a raw string, and a nested
 * PublicProfileResponse; unmapped JSON properties are ignored.
 */
package com.amazon.clouddrive.cdasdk.prompto.common;

import com.amazon.clouddrive.cdasdk.prompto.profiles.PublicProfileResponse;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class MemberResponse {
    @JsonProperty("customerId")
    public String customerId;

    @JsonProperty("role")
    public String role;

    @JsonProperty("lastViewedDate")
    public String lastViewedDate;

    @JsonProperty("profile")
    public PublicProfileResponse profile;
}

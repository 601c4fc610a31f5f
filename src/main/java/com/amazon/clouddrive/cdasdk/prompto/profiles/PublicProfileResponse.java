/*
 * Jackson-bound public profile: customer id, a nested Names object and an Avatar. Unmapped JSON
 * properties are ignored here and, through its own annotation, in Names.
 */
package com.amazon.clouddrive.cdasdk.prompto.profiles;

import com.amazon.clouddrive.cdasdk.prompto.common.Names;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class PublicProfileResponse {
    @JsonProperty("customerId")
    public String customerId;

    @JsonProperty("names")
    public Names names;

    @JsonProperty("avatar")
    public Avatar avatar;
}

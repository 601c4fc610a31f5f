/*
 * Account features read from JSON as a map from name to flag; any flag may be null.
 */
package com.amazon.clouddrive.cdasdk.aps.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class AccountFeaturesOutput {
    @JsonProperty("features")
    public Map<String, Boolean> features;
}

/*
 * Common fields serialized with every APACS request; APACSCallsUtil.initRequest fills
 * resourceVersion, lang and devicePlatform when they are null, but customerId is never defaulted.
 */
package com.amazon.clouddrive.cdasdk.apacs.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Base APACS request data: customer id, resource version, language identifier and device
 * platform.
 */
@Data
public abstract class APACSRequest {

    @JsonProperty("customerId")
    public String customerId;

    @JsonProperty("resourceVersion")
    public ResourceVersion resourceVersion;

    @JsonProperty("lang")
    public String lang;

    @JsonProperty("devicePlatform")
    public DevicePlatform devicePlatform;
}

/*
 * Base of every APS request; fields left null are filled by APSCallUtil.initRequest, which uses
 * the default locale, version V1 and the configured platform.
 */
package com.amazon.clouddrive.cdasdk.aps.common;

import com.amazon.clouddrive.cdasdk.apacs.common.ResourceVersion;
import com.amazon.clouddrive.cdasdk.apacs.common.DevicePlatform;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public abstract class APSInput {
    @JsonProperty("resourceVersion")
    public ResourceVersion resourceVersion;

    @JsonProperty("devicePlatform")
    public DevicePlatform devicePlatform;

    @JsonProperty("lang")
    public String lang;
}

/*
 * Base of APS answers; unknown JSON fields are ignored.
 */
package com.amazon.clouddrive.cdasdk.aps.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class APSOutput {
}

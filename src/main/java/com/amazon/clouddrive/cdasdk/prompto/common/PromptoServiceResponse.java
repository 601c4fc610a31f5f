/*
 * Empty base type for groups-service responses, with unmapped JSON properties ignored.
 */
package com.amazon.clouddrive.cdasdk.prompto.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class PromptoServiceResponse {
}

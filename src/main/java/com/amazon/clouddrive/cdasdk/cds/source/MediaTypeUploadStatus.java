/*
 * Jackson-bound pair of a media type and its upload status, both plain strings, with unmapped JSON
 * properties ignored.
 */
package com.amazon.clouddrive.cdasdk.cds.source;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class MediaTypeUploadStatus {
    @JsonProperty("mediaType")
    public String mediaType;

    @JsonProperty("status")
    public String status;
}

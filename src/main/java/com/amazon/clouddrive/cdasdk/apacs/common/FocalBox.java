/*
 * A box given by four nullable numbers, read from JSON with unknown fields ignored; Lombok
 * generates its accessors, equals and hashCode.
 */
package com.amazon.clouddrive.cdasdk.apacs.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class FocalBox {
    @JsonProperty("x")
    public Double x;

    @JsonProperty("y")
    public Double y;

    @JsonProperty("width")
    public Double width;

    @JsonProperty("height")
    public Double height;
}

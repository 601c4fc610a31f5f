/*
 * A message for the customer, read from JSON as a title and a text.
 */
package com.amazon.clouddrive.cdasdk.aps.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class CustomerMessageOutput {
    @JsonProperty("title")
    public String title;

    @JsonProperty("message")
    public String message;
}

/*
 * Jackson-mapped preferences holder whose only field is a string-to-string map bound to the
 * "contacts" JSON key.
 */
package com.amazon.clouddrive.cdasdk.prompto.profiles;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Data;

@Data
public class CustomerPreferences {
    /**
     * Customer contacts
     */
    @JsonProperty("contacts")
    public Map<String, String> contacts;
}

/*
 * Wraps one string under JSON key "value", as used for GroupPermission's lastModifiedTime; Lombok
 * equality compares that string.
 */
package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class ISO8601 {

    @JsonProperty("value")
    public String value;

    /**
     * Leaves value non-null when the object is built without arguments.
     */
    public ISO8601() {

        value = "";
    }

    public ISO8601(String value) {
        this.value = value;
    }

    public boolean canEqual(Object o) {
        return o instanceof ISO8601;
    }
}

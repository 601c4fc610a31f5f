package com.amazon.clouddrive.cdasdk.prompto.contacts;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Lombok's generated equals calls canEqual, which subclasses override to narrow equality to their
 * own type.
 */
@Data
public class PromptoContact {
    /**
     * The Id of the Contact
     */
    @JsonProperty("id")
    public String id;

    /**
     * The kind of contact represented.
     */
    @JsonProperty("kind")
    public String kind;

    /**
     * Must stay public and non-final so the subclasses in this package can override it.
     */
    public boolean canEqual(Object o) {
        return o instanceof PromptoContact;
    }
}

package com.amazon.clouddrive.cdasdk.prompto.contacts;

import com.amazon.clouddrive.cdasdk.prompto.photos.PhotoResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality and hash code include the id and kind from the superclass, so two responses with the
 * same name but different ids are not equal.
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class ContactResponse extends PromptoContact {
    /**
     * The name of the contact.
     */
    @Getter
    @Setter
    @JsonProperty("name")
    public String name;

    /**
     * A description of the contact.
     */
    @Getter
    @Setter
    @JsonProperty("description")
    public String description;

    /**
     * Tags associated with the contact.
     */
    @Getter
    @Setter
    @JsonProperty("tags")
    public Map<String, String> tags;

    /**
     * Cover photo of the contact.
     */
    @Getter
    @Setter
    @JsonProperty("coverPhoto")
    public PhotoResponse coverPhoto;

    /**
     * Capabilities associated with the contact.
     */
    @Getter
    @Setter
    @JsonProperty("capabilities")
    public List<String> capabilities;

    /**
     * Narrows equality to this type, so a plain PromptoContact with the same id and kind never
     * equals a ContactResponse.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof ContactResponse;
    }
}

package com.amazon.clouddrive.cdasdk.prompto.profiles;

import com.amazon.clouddrive.cdasdk.prompto.photos.PhotoResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * A customer's avatar.
 */
@Data
public class Avatar {
    /**
     * A customer's avatar photo.
     */
    @JsonProperty("photo")
    public PhotoResponse photo;

    /**
     * The color of a customer's avatar photo background.
     */
    @JsonProperty("color")
    public String color;
}

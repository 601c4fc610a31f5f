package com.amazon.clouddrive.cdasdk.prompto.profiles;

import com.amazon.clouddrive.cdasdk.prompto.common.Names;
import com.amazon.clouddrive.cdasdk.prompto.photos.PhotoResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * A customer profile.
 */
@Data
public class ProfileResponse {

    /**
     * The customer id of the profile.
     */
    @JsonProperty("customerId")
    public String customerId;

    /**
     * The name of the customer.
     */
    @JsonProperty("name")
    public String name;

    /**
     * More structured representation of the name.
     */
    @JsonProperty("names")
    public Names names;

    /**
     * Node id of the customer's avatar photo.
     */
    @JsonProperty("avatarNodeId")
    public String avatarNodeId;

    /**
     * Customer's avatar photo.
     */
    @JsonProperty("avatarPhoto")
    public PhotoResponse avatarPhoto;

    /**
     * Customer's avatar
     */
    @JsonProperty("avatar")
    public Avatar avatar;
}

package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Represents a photos location as it is represented in the object's
 * properties.
 */
@Data
public class Address {
    /**
     * Country in which the photo was taken.
     */
    @JsonProperty("country")
    public String country;

    /**
     * State in which the photo was taken.
     */
    @JsonProperty("state")
    public String state;

    /**
     * County in which the photo was taken.
     */
    @JsonProperty("county")
    public String county;

    /**
     * City in which the photo was taken.
     */
    @JsonProperty("city")
    public String city;

    /**
     * District in which the photo was taken.
     */
    @JsonProperty("district")
    public String district;

    /**
     * Landmark of the place where the photo was taken.
     */
    @JsonProperty("landmark")
    public String landmark;

    /**
     * The latitude of the location of the photo.
     */
    @JsonProperty("latitude")
    public Double latitude;

    /**
     * The longitude of the location of the photo.
     */
    @JsonProperty("longitude")
    public Double longitude;

    /**
     * The country code of where this photo was taken.
     */
    @JsonProperty("countryCode")
    public String countryCode;
}

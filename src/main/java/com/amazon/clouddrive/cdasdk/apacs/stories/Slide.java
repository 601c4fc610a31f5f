/*
 * Maps one slide of a video narrative to and from JSON, binding each field to its key with
 * @JsonProperty. Every field starts null, so an absent key stays null. Lombok @Data supplies
 * accessors, equals, hashCode and toString.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

import com.amazon.clouddrive.cdasdk.apacs.common.FocalBox;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class Slide {
    @JsonProperty("slidePosition")
    public Integer slidePosition = null;

    /**
     * A plain String, so nothing limits it to the SlideType constants.
     */
    @JsonProperty("slideType")
    public String slideType = null;

    @JsonProperty("caption")
    public String caption = null;

    @JsonProperty("title")
    public String title = null;

    @JsonProperty("date")
    public String date = null;

    @JsonProperty("nodeId")
    public String nodeId = null;

    @JsonProperty("tempLink")
    public String tempLink = null;

    @JsonProperty("transition")
    public Transition transition = null;

    @JsonProperty("animation")
    public Animation animation = null;

    @JsonProperty("focalBox")
    public FocalBox focalBox = null;

    /**
     * Lombok's equals calls canEqual on the other object, so only Slide instances can compare
     * equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof Slide;
    }
}

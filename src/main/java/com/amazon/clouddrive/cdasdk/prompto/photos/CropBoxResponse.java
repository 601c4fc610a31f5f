/*
 * Holds a crop rectangle read from JSON: an offset pair plus a width and height, each bound
 * through an explicit setter.
 */
package com.amazon.clouddrive.cdasdk.prompto.photos;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class CropBoxResponse {
    /**
     * Boxed Integer fields stay null when the JSON omits a value, so a missing offset can be told
     * apart from zero.
     */
    @JsonProperty("offsetX")
    public Integer offsetX;
    @JsonProperty("offsetY")
    public Integer offsetY;
    /**
     * Size of the crop, paired with the offsets above.
     */
    @JsonProperty("cropWidth")
    public Integer cropWidth;
    @JsonProperty("cropHeight")
    public Integer cropHeight;

    // Used by Jackson
    @JsonProperty("offsetX")
    public void setOffsetX(Integer offsetX) {
        this.offsetX = offsetX;
    }

    // Used by Jackson
    @JsonProperty("offsetY")
    public void setOffsetY(Integer offsetY) {
        this.offsetY = offsetY;
    }

    // Used by Jackson
    @JsonProperty("cropWidth")
    public void setCropWidth(Integer cropWidth) {
        this.cropWidth = cropWidth;
    }

    // Used by Jackson
    @JsonProperty("cropHeight")
    public void setCropHeight(Integer cropHeight) {
        this.cropHeight = cropHeight;
    }

}

/*
 * Describes one photo returned by the service: the node and owner it belongs to, an optional
 * nested crop box, its width and height, and a URL.
 */
package com.amazon.clouddrive.cdasdk.prompto.photos;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class PhotoResponse {
    @JsonProperty("nodeId")
    public String nodeId;
    @JsonProperty("ownerId")
    public String ownerId;
    /**
     * Deserialized as a nested CropBoxResponse object; stays null when the JSON has no cropBox.
     */
    @JsonProperty("cropBox")
    public CropBoxResponse cropBox;
    /**
     * Boxed so that missing dimensions read as null instead of 0.
     */
    @JsonProperty("width")
    public Integer width;
    @JsonProperty("height")
    public Integer height;
    /**
     * Stored as a plain string; no parsing or validation happens here.
     */
    @JsonProperty("url")
    public String url;

    // Used by Jackson
    @JsonProperty("nodeId")
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    // Used by Jackson
    @JsonProperty("ownerId")
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    // Used by Jackson
    @JsonProperty("cropBox")
    public void setCropBox(CropBoxResponse cropBox) {
        this.cropBox = cropBox;
    }

    // Used by Jackson
    @JsonProperty("width")
    public void setWidth(Integer width) {
        this.width = width;
    }

    // Used by Jackson
    @JsonProperty("height")
    public void setHeight(Integer height) {
        this.height = height;
    }

    // Used by Jackson
    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

}

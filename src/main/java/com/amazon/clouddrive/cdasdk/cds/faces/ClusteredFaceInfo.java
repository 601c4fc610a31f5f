/*
 * One entry of the bulk response: it links a face ID to its cluster, node and owner, with the
 * detected FaceInfo, a templink string and the original image size.
 */
package com.amazon.clouddrive.cdasdk.cds.faces;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.ToString;

/**
 * A ClusteredFaceInfo
 */

@Data
@ToString
public class ClusteredFaceInfo {

    @JsonProperty("cdsClusterId")
    public String cdsClusterId;

    @JsonProperty("face")
    public FaceInfo face;

    @JsonProperty("faceId")
    public String faceId;

    @JsonProperty("nodeId")
    public String nodeId;

    @JsonProperty("templink")
    public String templink;

    /**
     * This field and originalWidth are primitive longs, so a missing key leaves 0 rather than
     * null, unlike the other fields.
     */
    @JsonProperty("originalHeight")
    public long originalHeight;

    @JsonProperty("originalWidth")
    public long originalWidth;

    @JsonProperty("ownerId")
    public String ownerId;

}

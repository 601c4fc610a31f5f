/*
 * Response describing storage usage in four categories, video, photo, doc and other, each a
 * UsageSummary, plus a lastCalculated string. Jackson fills the fields through the annotated
 * setters, and Lombok adds getters, toString and equality that includes superclass state.
 */
package com.amazon.clouddrive.cdasdk.cds.account;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Getter
@ToString
public class GetUsageResponse extends CloudDriveResponse {
    /**
     * Raw string from the response, not parsed into a date.
     */
    @JsonProperty("lastCalculated")
    public String lastCalculated;

    /**
     * Any category absent from the JSON stays null, so callers that combine usage across
     * categories must guard each of the four.
     */
    @JsonProperty("video")
    public UsageSummary video;

    @JsonProperty("photo")
    public UsageSummary photo;

    @JsonProperty("doc")
    public UsageSummary doc;

    @JsonProperty("other")
    public UsageSummary other;

    @JsonProperty("doc")
    public void setDoc(UsageSummary doc) {
        this.doc = doc;
    }

    @JsonProperty("lastCalculated")
    public void setLastCalculated(String lastCalculated) {
        this.lastCalculated = lastCalculated;
    }

    @JsonProperty("other")
    public void setOther(UsageSummary other) {
        this.other = other;
    }

    @JsonProperty("photo")
    public void setPhoto(UsageSummary photo) {
        this.photo = photo;
    }

    @JsonProperty("video")
    public void setVideo(UsageSummary video) {
        this.video = video;
    }

}

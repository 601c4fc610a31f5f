/*
 * Holds a source's upload and download flags, cache size and per-key upload status, mapped to and
 * from JSON by Jackson. Lombok supplies getters, equals, hashCode and toString, and uses the
 * explicit setters in place of generating its own.
 */
package com.amazon.clouddrive.cdasdk.cds.source;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SourceStatus {
    @JsonProperty("isUploading")
    public Boolean isUploading;
    @JsonProperty("isDownloading")
    public Boolean isDownloading;
    @JsonProperty("cacheSize")
    public Long cacheSize;
    @JsonProperty("uploadStatus")
    public Map<String, MediaTypeUploadStatus> uploadStatus;

    @JsonProperty("cacheSize")
    public void setCacheSize(final Long cacheSize) {
        this.cacheSize = cacheSize;
    }

    @JsonProperty("isDownloading")
    public void setIsDownloading(final Boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    @JsonProperty("isUploading")
    public void setIsUploading(final Boolean isUploading) {
        this.isUploading = isUploading;
    }

    @JsonProperty("uploadStatus")
    public void setUploadStatus(final Map<String, MediaTypeUploadStatus> uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}

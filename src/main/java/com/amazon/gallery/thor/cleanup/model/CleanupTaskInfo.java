/*
 * Carries one cleanup task's settings as mapped from JSON properties, giving each field a default
 * that stays in place when its property is absent.
 */
package com.amazon.gallery.thor.cleanup.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.concurrent.TimeUnit;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Getter
@EqualsAndHashCode
@ToString
public class CleanupTaskInfo {
    @JsonProperty("type")
    public CleanupType type = CleanupType.ALL;
    @JsonProperty("scope")
    public CleanupScope scope = new CleanupScope();
    /**
     * -1 marks a version that was never filled in; the JSON property is flagged as required.
     */
    @JsonProperty(value = "version", required = true)
    public int version = -1;

    /**
     * Default window is one day, that is 86,400 seconds.
     */
    @JsonProperty("windowSizeInSeconds")
    public long windowSizeInSeconds = TimeUnit.DAYS.toSeconds(1L);
}

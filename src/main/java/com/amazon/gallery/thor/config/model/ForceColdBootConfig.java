/*
 * Holds the forced cold boot settings nested in RemoteConfiguration under force_coldboot_config.
 * Lombok generates getters, equality and toString, and each field keeps its default when its key
 * is absent.
 */
package com.amazon.gallery.thor.config.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.concurrent.TimeUnit;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ForceColdBootConfig {
    public static final long DEFAULT_FORCE_COLD_BOOT_BACKOFF_TIME = TimeUnit.DAYS.toMillis(10);

    @JsonProperty("enabled")
    public boolean enabled = true;

    @JsonProperty("invalid_db_threshold")
    public float invalidDbThreshold = 0.002f;

    @JsonProperty("backoff_time")
    public long backoffTime = DEFAULT_FORCE_COLD_BOOT_BACKOFF_TIME;
}

/*
 * Holds the remotely supplied getting-started settings. Jackson maps them from the JSON keys
 * steps, notificationHour and signInReminderExperiment, and Lombok generates the getters, equality
 * and toString. readValue turns a JSON string into an instance and writeValueAsString turns one
 * back; each logs an error and substitutes a fallback when Jackson fails. Fields missing from the
 * JSON stay null, and getDefault returns an instance with every field null.
 */
package com.amazon.gallery.thor.gettingstarted;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class GettingStartedGuidanceConfiguration {
    public static final String TAG = GettingStartedGuidanceConfiguration.class.getName();

    @JsonProperty("steps")
    public Map<String, GettingStartedStepConfiguration> steps = null;

    @JsonProperty("notificationHour")
    public Integer notificationHour = null;

    @JsonProperty("signInReminderExperiment")
    public Float signInReminderExperiment = null;

    /**
     * Returns null both when no step map was configured and when the map lacks the key, so callers
     * need only one null check.
     */
    public GettingStartedStepConfiguration getStep(String step) {
        if (steps != null && steps.containsKey(step)) {
            return steps.get(step);
        } else {
            return null;
        }
    }

    @NonNull
    public static GettingStartedGuidanceConfiguration readValue(@NonNull final ObjectMapper objectMapper, @NonNull final String str) {
        // A null argument throws IllegalArgumentException here instead of reaching Jackson.
        if (objectMapper == null) {
            throw new IllegalArgumentException("objectMapper is null");
        }

        if (str == null) {
            throw new IllegalArgumentException("str is null");
        }

        GettingStartedGuidanceConfiguration value;
        try {
            value = objectMapper.readValue(str, GettingStartedGuidanceConfiguration.class);
        } catch (IOException e) {
            // Malformed JSON such as "{" produces the all-null default instead of an exception.
            value = getDefault();
            GLogger.e(TAG, "JSON readValue failed");
        }
        return value;
    }

    @NonNull
    public static String writeValueAsString(@NonNull final ObjectMapper objectMapper,
                                           @NonNull final GettingStartedGuidanceConfiguration value) {

        if (objectMapper == null) {
            throw new IllegalArgumentException("objectMapper is null");
        }

        if (value == null) {
            throw new IllegalArgumentException("instance is null");
        }

        String str;
        try {
            str = objectMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            // When serialisation fails, callers get an empty string rather than JSON.
            str = "";
            GLogger.e(TAG, "JSON writeValueAsString failed");
        }
        return str;
    }

    @NonNull
    public static GettingStartedGuidanceConfiguration getDefault() {
        return new GettingStartedGuidanceConfiguration();
    }

    @NonNull
    public static String getDefaultString() {
        // Serialises the all-null default with the application component's ObjectMapper, so
        // whether null fields appear in the output depends on that mapper's settings.
        return GettingStartedGuidanceConfiguration.writeValueAsString(PhotosApplication.getAppComponent().getObjectMapper(), GettingStartedGuidanceConfiguration.getDefault());
    }
}

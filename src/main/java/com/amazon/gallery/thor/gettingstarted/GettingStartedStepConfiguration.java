/*
 * Holds one step's optional overrides as parsed from JSON, with Lombok supplying the getters,
 * value-based equals and hashCode, and toString.
 */
package com.amazon.gallery.thor.gettingstarted;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Per-step configuration read from JSON. Fields left null fall back to the
 * default values of the corresponding step.
 */
@Getter
@EqualsAndHashCode
@ToString
public class GettingStartedStepConfiguration {

    /**
     * Read through getIsEnabled. An explicit false turns the step off even when its default is
     * enabled.
     */
    @JsonProperty("enabled")
    public Boolean isEnabled;

    @JsonProperty("uploadItemThreshold")
    public Integer uploadItemThreshold;

    @JsonProperty("uploadItemMinThreshold")
    public Integer uploadItemMinThreshold;

    @JsonProperty("localItemThreshold")
    public Integer localItemThreshold;

    @JsonProperty("firstDelayDays")
    public Integer firstDelayDays;

    @JsonProperty("maxTimesToShow")
    public Integer maxTimesToShow;

    @JsonProperty("intervalDays")
    public Integer intervalDays;

    /**
     * A non-null set replaces the step's default triggers wholesale; an empty set makes
     * isTriggerRelevant false for every trigger.
     */
    @JsonProperty("triggers")
    public Set<StepTrigger> triggers;
}

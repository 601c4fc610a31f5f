package com.amazon.gallery.thor.app.prints;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Holds two maps keyed by CSS selector; only the keys are read, and both maps start empty rather
 * than null.
 */
@Getter
@EqualsAndHashCode
@ToString
public class PrintsCheckoutConfigModelData {
    public Map<String, String> checkout_pipeline = new HashMap<>();
    public Map<String, String> thank_you_page = new HashMap<>();
}

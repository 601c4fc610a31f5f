package com.amazon.gallery.framework.metrics.clickstream;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the extras that mark a metric event as a clickstream hit.
 */
public final class ClickstreamEventHelper {

    private ClickstreamEventHelper() {
    }

    public static Map<String, String> createClickstreamExtra(String eventType, HitType hitType) {
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("eventType", eventType);
        extras.put("hitType", hitType.name());
        return extras;
    }
}

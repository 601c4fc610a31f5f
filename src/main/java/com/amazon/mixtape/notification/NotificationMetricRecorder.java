package com.amazon.mixtape.notification;

/**
 * Receives business events. The meaning of each attribute depends on the event name; for example,
 * opt-in and opt-out pass the topic as attribute 1.
 */
public interface NotificationMetricRecorder {

    /**
     * Record a metric event.
     *
     * @param eventName name of the event
     * @param attribute1 for attribute 1 in the event
     * @param attribute2 for attribute 2 in the event
     */
    void trackEvent(String eventName, String attribute1, String attribute2);

}

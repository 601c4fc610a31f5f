/*
 * Remembers when each trigger was last recorded so that a repeat inside the filtering window from
 * PlatformWeblabsGlobalState can be recognised. Callers ask isCacheHit before sending and call
 * addTriggerRequest to stamp the current time. Both build the same key through createKey.
 * Timestamps live in a synchronized map that wraps an LRUCache built with 500.
 */
package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class RequestFilterCache {
    public Map<String, Long> requestsMap = null;

    public String weblabClientIdentifier;

    public RequestFilterCache(String weblabClientIdentifier) {
        if (weblabClientIdentifier == null || weblabClientIdentifier.isEmpty()) {
            throw new IllegalArgumentException("weblabClientIdentifier can't be null nor empty");
        }

        this.weblabClientIdentifier = weblabClientIdentifier;
        // Wrapping the map in a synchronized map serialises single get and put calls. Iterating
        // over it still needs the explicit lock taken in toString.
        requestsMap = Collections.synchronizedMap(new LRUCache<String, Long>(500));
    }

    /**
     * A null session, a null customer or a null directed id each contribute an empty string, while
     * trigger must not be null. The parts are concatenated with no separator.
     */
    public final String createKey(SessionInfo session, CustomerInfo customer, TreatmentAssignment trigger) {
        return (session == null ? "" : session.getSessionId()) +
                (customer == null || customer.getDirectedId() == null ? "" : customer.getDirectedId()) +
                trigger.getWeblabName() + trigger.getTreatment();
    }

    /**
     * The window is converted from minutes to milliseconds, so 5 minutes gives 300000. Because of
     * Math.abs, a timestamp that far in the future also counts as expired.
     */
    public final boolean hasExpired(Long time) {
        int durationToFilterInMilliSeconds = PlatformWeblabsGlobalState.getFilteringDurationInMinutes() *  60 * 1000;

        return Math.abs(time - Calendar.getInstance().getTimeInMillis()) > durationToFilterInMilliSeconds;
    }

    public boolean isCacheHit(SessionInfo session, CustomerInfo customer, TreatmentAssignment trigger) {
        String key = createKey(session, customer, trigger);

        Long time = requestsMap.get(key);
        return time != null && !hasExpired(time);
    }

    public void addTriggerRequest(SessionInfo session, CustomerInfo customer, TreatmentAssignment trigger) {
        String key = createKey(session, customer, trigger);

        requestsMap.put(key, Calendar.getInstance().getTimeInMillis());
        MobileWeblabMetricTask.logMetric("RequestFilterCacheAddTriggerRequest", weblabClientIdentifier);
    }

    @Override public String toString() {
        StringBuilder build = new StringBuilder();

        synchronized (requestsMap) {
            Set<String> keySet = requestsMap.keySet();
            if (keySet.isEmpty()) {
                return "Empty map";
            } else {
                for (String key : keySet) {
                    build.append(key).append(" ");
                }
            }
        }

        return build.toString();
    }
}

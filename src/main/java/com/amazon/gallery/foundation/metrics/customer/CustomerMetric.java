/*
 * Holds one customer metric record and turns it into the JSON object that is published. Only the
 * metrics info and the session id are fixed by the constructor; setters fill in the event details
 * afterwards. toJson reads every field at call time, so a record should be fully set before it is
 * serialised.
 */
package com.amazon.gallery.foundation.metrics.customer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One customer metric record: what happened (event, page, tag, status, count, extra data), when
 * (UTC start and end), in which session, and for which customer, device and app version.
 */
public class CustomerMetric {
    private final CustomerMetricsInfo info;
    private final String sessionId;
    private String startDateUtc;
    private String endDateUtc;
    private String eventName;
    private String pageName;
    private String eventTag;
    private String status;
    private Map<String, String> extra;
    /**
     * Starts at 1, so a record whose count is never set stands for a single occurrence.
     */
    private long eventCount = 1;

    public CustomerMetric(CustomerMetricsInfo info, String sessionId) {
        this.info = info;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setStartDateUtc(String startDateUtc) {
        this.startDateUtc = startDateUtc;
    }

    public String getStartDateUtc() {
        return startDateUtc;
    }

    public void setEndDateUtc(String endDateUtc) {
        this.endDateUtc = endDateUtc;
    }

    public String getEndDateUtc() {
        return endDateUtc;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public String getEventTag() {
        return eventTag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setEventCount(long eventCount) {
        this.eventCount = eventCount;
    }

    public long getEventCount() {
        return eventCount;
    }

    /** The record as it is published. */
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        // With org.json, putting a null value removes the key, so any field still unset is left
        // out of the output rather than written as null.
        json.put("sessionId", sessionId);
        json.put("startDateUtc", startDateUtc);
        json.put("endDateUtc", endDateUtc);
        json.put("eventName", eventName);
        json.put("pageName", pageName);
        json.put("eventTag", eventTag);
        json.put("status", status);
        json.put("eventCount", eventCount);
        // Without metrics info, the customer, device and app keys are all absent. Each getter is
        // called again on every serialisation rather than its value being cached in the record.
        if (info != null) {
            json.put("customerId", info.getCustomerId());
            json.put("deviceSerialNumber", info.getDSN());
            json.put("clientId", info.getClientId());
            json.put("model", info.getModel());
            json.put("platform", info.getPlatform());
            json.put("appVersion", info.getAppVersionName());
        }
        // An empty map is treated like no map and no extra key is written. A non-empty map becomes
        // a nested JSON object of string values.
        if (extra != null && !extra.isEmpty()) {
            json.put("extra", new JSONObject(extra));
        }
        return json;
    }
}

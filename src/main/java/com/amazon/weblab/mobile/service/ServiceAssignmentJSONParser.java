/*
 * Turns a JSON service response into a map from weblab name to ServiceAssignment. parse first
 * records each entry of InvalidWeblabs as an assignment with null treatment and version and
 * mayTrigger false, logging each one. It then adds each entry of Assignments through
 * unwrapAssignment. Both loops put into one HashMap, so a name present in both objects ends with
 * its Assignments value. Any JSONException, including a missing top-level object, surfaces as
 * IOException.
 */
package com.amazon.weblab.mobile.service;

import android.util.Log;

import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAssignmentJSONParser {
    public final static String TAG = "ServiceAssignmentJSONParser";

    /**
     * Treatment and AllocationVersion must be present but may be JSON null, which becomes Java
     * null. MayTrigger must be present, because getBoolean throws when it is absent.
     */
    public static ServiceAssignment unwrapAssignment(String weblab, JSONObject payload) throws JSONException {
        if (!payload.has("Treatment")) {
            throw new JSONException(String.format("Payload doesn't have Treatment for Weblab %s.", weblab));
        }

        if (!payload.has("AllocationVersion")) {
            throw new JSONException(String.format("Payload doesn't have AllocationVersion for Weblab %s.", weblab));
        }

        String allocationVersion = payload.isNull("AllocationVersion") ? null : payload.getString("AllocationVersion");
        String treatment = payload.isNull("Treatment") ? null :payload.getString("Treatment");
        boolean mayTrigger = payload.getBoolean("MayTrigger");

        return new ServiceAssignment(weblab, treatment, allocationVersion, mayTrigger);
    }

    public static Map<String, ServiceAssignment> parse(String json, String weblabClientIdentifier) throws IOException {
        if (json == null) {
            // A null body yields an empty, immutable map instead of an exception.
            return Collections.emptyMap();
        }

        try {
            Map<String, ServiceAssignment> result = new HashMap<>();
            JSONObject jsonAssignment = new JSONObject(json);

            JSONObject invalidWeblabs = jsonAssignment.getJSONObject("InvalidWeblabs");
            for (Iterator<String> iterator = invalidWeblabs.keys(); iterator.hasNext();) {
                String weblab = iterator.next();
                String description = invalidWeblabs.getString(weblab);
                result.put(weblab, new ServiceAssignment(weblab, null, null, false));
                Log.e(TAG, "[ERROR] Invalid weblab detected: " + weblab + " - " + description);
                // Each invalid entry logs two metrics: an overall count, and one suffixed with the
                // weblab name, such as ServiceResponseInvalidWeblab:foo.
                MobileWeblabMetricTask.logMetric("ServiceResponseInvalidWeblab", weblabClientIdentifier);
                MobileWeblabMetricTask.logMetric("ServiceResponseInvalidWeblab" + ":" + weblab, weblabClientIdentifier);
            }

            JSONObject assignments = jsonAssignment.getJSONObject("Assignments");
            for (Iterator<String> iterator = assignments.keys(); iterator.hasNext(); ) {
                String weblab = iterator.next();
                result.put(weblab, ServiceAssignmentJSONParser.unwrapAssignment(weblab, assignments.getJSONObject(weblab)));
            }
            return result;
        } catch (JSONException e) {
            throw new IOException("Error parsing JSON.", e);
        }
    }
}

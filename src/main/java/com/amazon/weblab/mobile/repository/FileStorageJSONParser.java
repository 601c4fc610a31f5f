/*
 * Converts backup data to and from a single JSON object holding app_version, session_info
 * (session_id and marketplace_id) and treatment_assignments, an array with one object per
 * assignment. For writing, the no-argument constructor starts an empty object, each put method
 * replaces its key on mRoot and returns this for chaining, and toString yields the text. For
 * reading, the string constructor parses the text and each get method returns null when its
 * top-level key is absent. Dates are stored as epoch milliseconds.
 */
package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileStorageJSONParser {

    public JSONObject mRoot;

    public FileStorageJSONParser() {
        mRoot = new JSONObject();
    }

    public FileStorageJSONParser(String jsonRoot) throws JSONException {
        // Malformed text fails here with JSONException, before any get method is called.
        mRoot = new JSONObject(jsonRoot);
    }

    public FileStorageJSONParser putSessionInfo(SessionInfo sessionInfo)
            throws IllegalArgumentException, JSONException {
        if (sessionInfo == null) {
            throw new IllegalArgumentException("sessionInfo cannot be null");
        }
        JSONObject jsonSessionInfo = new JSONObject();
        jsonSessionInfo.put("session_id", sessionInfo.getSessionId());
        jsonSessionInfo.put("marketplace_id", sessionInfo.getMarketplaceId());
        // Calling this twice keeps only the last session, since put replaces the existing key.
        mRoot.put("session_info", jsonSessionInfo);
        return this;
    }

    public FileStorageJSONParser putTreatmentAssignments(
            Collection<TreatmentAssignmentWithInvalidation> treatmentAssignmentsWithInvalidations)
            throws IllegalArgumentException, JSONException {

        // An empty collection is rejected, so a backup always carries at least one assignment.
        if (treatmentAssignmentsWithInvalidations == null
                || treatmentAssignmentsWithInvalidations.isEmpty()) {
            throw new IllegalArgumentException(
                    "treatmentAssignments cannot be null nor empty");
        }

        JSONArray jsonTreatmentAssignments = new JSONArray();
        TreatmentAssignment treatmentAssignment;
        JSONObject jsonTreatmentAssignment;
        for (TreatmentAssignmentWithInvalidation treatmentAssignmentWithInvalidation
                : treatmentAssignmentsWithInvalidations) {
            treatmentAssignment = treatmentAssignmentWithInvalidation.getTreatmentAssignment();
            jsonTreatmentAssignment = new JSONObject();
            jsonTreatmentAssignment.put("can_trigger", treatmentAssignment.canTrigger());
            // getDateModified returns a copy, so only its millisecond value is written; for
            // example, a date at 1000 ms after the epoch is stored as the number 1000.
            jsonTreatmentAssignment.put("date_modified", treatmentAssignment.getDateModified()
                              .getTime());
            jsonTreatmentAssignment.put("suggested_expiration",
                              treatmentAssignment.getSuggestedExpiration().getTime());
            jsonTreatmentAssignment.put("is_locked", treatmentAssignment.isLocked());
            jsonTreatmentAssignment.put("treatment", treatmentAssignment.getTreatment());
            jsonTreatmentAssignment.put("version", treatmentAssignment.getVersion());
            jsonTreatmentAssignment.put("weblab", treatmentAssignment.getWeblabName());
            jsonTreatmentAssignment.put("keep_in_cache_date_in_millis",
                              treatmentAssignment.getKeepInCacheDateInMillis());
            // The invalidated flag is stored beside the assignment fields; reading treats it as
            // optional.
            jsonTreatmentAssignment.put("invalidated",
                              treatmentAssignmentWithInvalidation.isInvalidated());
            jsonTreatmentAssignments.put(jsonTreatmentAssignment);
        }
        mRoot.put("treatment_assignments", jsonTreatmentAssignments);
        return this;
    }

    public FileStorageJSONParser putApplicationVersion(String appVersion)
            throws IllegalArgumentException, JSONException {

        if (appVersion == null || appVersion.isEmpty()) {
            throw new IllegalArgumentException("appVersion cannot be null nor empty");
        }

        mRoot.put("app_version", appVersion);
        return this;
    }

    @Override
    public String toString() {
        return mRoot.toString();
    }

    public SessionInfo getSessionInfo() throws JSONException {

        if (!mRoot.has("session_info")) {
            return null;
        }
        JSONObject jsonSessionInfo = mRoot.getJSONObject("session_info");
        // getString throws JSONException if either key is missing, and SessionInfo rejects an
        // empty string with IllegalArgumentException.
        return new SessionInfo(jsonSessionInfo.getString("session_id"),
                                jsonSessionInfo.getString("marketplace_id"));
    }

    public Map<String, TreatmentAssignmentWithInvalidation> getTreatmentAssignments(String customerId)
            throws JSONException {
        if (!mRoot.has("treatment_assignments")) {
            return null;
        }

        Map<String, TreatmentAssignmentWithInvalidation> assignments =
                new HashMap<String, TreatmentAssignmentWithInvalidation>();

        JSONArray jsonTreatmentAssigments = mRoot.getJSONArray("treatment_assignments");
        JSONObject jsonTreatmentAssignment;
        TreatmentAssignment assignment;
        for (int i = 0; i < jsonTreatmentAssigments.length(); i++) {

            jsonTreatmentAssignment = jsonTreatmentAssigments.getJSONObject(i);
            // optLong yields 0 when the key is absent, so older files without this key still load.
            long keepInCacheDateInMillis =
                    jsonTreatmentAssignment.optLong("keep_in_cache_date_in_millis");
            // Zero is replaced with the current time, so a loaded assignment never carries 0; for
            // example, a stored 0 read at time T comes back as T.
            if (keepInCacheDateInMillis == 0) {
                keepInCacheDateInMillis =
                        Calendar.getInstance().getTimeInMillis();
            }
            // The required keys (weblab, treatment, version, both dates, can_trigger) throw
            // JSONException when missing, and the TreatmentAssignment constructor rejects empty
            // strings.
            assignment =
                    new TreatmentAssignment(jsonTreatmentAssignment.getString("weblab"),
                            jsonTreatmentAssignment.getString("treatment"),
                            jsonTreatmentAssignment.getString("version"), new Date(
                                    jsonTreatmentAssignment.getLong("date_modified")), new Date(
                                    jsonTreatmentAssignment.getLong("suggested_expiration")),
                            jsonTreatmentAssignment.getBoolean("can_trigger"),
                            keepInCacheDateInMillis);
            // is_locked is required and goes through setLocked because the constructor has no
            // parameter for it.
            assignment.setLocked(jsonTreatmentAssignment.getBoolean("is_locked"));
            boolean isAssignmentInvalidated =
                            jsonTreatmentAssignment.optBoolean("invalidated", false);
            // The map is keyed by weblab name, so if two entries share a name the later one in the
            // array replaces the earlier.
            assignments.put(assignment.getWeblabName(),
                                new TreatmentAssignmentWithInvalidation(assignment,
                                                                        isAssignmentInvalidated));
        }
        return assignments;
    }

    public String getApplicationVersion() throws JSONException {

        if (!mRoot.has("app_version")) {
            return null;
        }
        // getString throws JSONException if the stored value is null; a missing key already
        // returned null above.
        return mRoot.getString("app_version");

    }
}

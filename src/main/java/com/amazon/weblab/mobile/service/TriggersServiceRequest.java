/*
 * Extends the shared request with a body listing the treatments to trigger, sent as JSON under a
 * content-type header and the triggers/v2 path segment. constructPayload turns each treatment's
 * weblab name, treatment and allocation version into one entry of a Triggers array. ServiceProxy
 * builds this request with a single treatment at a time.
 */
package com.amazon.weblab.mobile.service;

import android.net.Uri;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.settings.IMobileWeblabClientAttributes;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request to the Triggers endpoint of Mobile Weblab Service.
 */
public class TriggersServiceRequest extends ServiceRequest {

    public Collection<TreatmentAssignment> mTriggers;

    /**
     * Constructor.
     * 
     * @param attr
     *            Client information.
     * @param info
     *            Session information.
     * @param customerInfo
     *            Customer information.
     * @param triggers
     *            A collection of treatments to trigger for. It can't be null or empty.
     */
    public TriggersServiceRequest(final IMobileWeblabClientAttributes attr, final SessionInfo info,
            final CustomerInfo customerInfo, final Collection<TreatmentAssignment> triggers) {

        // The base constructor validates the session and client attributes before the trigger
        // collection is checked.
        super(attr, info, customerInfo);

        if (triggers == null) {
            throw new IllegalArgumentException("triggers can't null.");
        }
        
        if (triggers.isEmpty()) {
            throw new IllegalArgumentException("triggers can't be empty.");
        }

        mTriggers = triggers;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void appendParamToUrl(final Uri.Builder builder) {

        super.appendParamToUrl(builder);
        // The segment is added without re-encoding; Uri.Builder keeps path and query apart, so
        // adding it after the query parameters still places it in the path.
        builder.appendEncodedPath("triggers/v2");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String constructPayload() throws MobileWeblabException {

        try {

            JSONArray triggersJson = new JSONArray();

            // Example output for one trigger:
            // {"Triggers":[{"Weblab":"W","Treatment":"T1","AllocationVersion":"3"}]}; key order
            // inside each object is not guaranteed.
            for (TreatmentAssignment t : mTriggers) {

                JSONObject triggerJson = new JSONObject();

                // A null treatment or version leaves that key out, since org.json removes a key
                // whose value is put as null.
                triggerJson.put("Weblab", t.getWeblabName());
                triggerJson.put("Treatment", t.getTreatment());
                triggerJson.put("AllocationVersion", t.getVersion());

                triggersJson.put(triggerJson);
            }

            JSONObject groupJson = new JSONObject();
            groupJson.put("Triggers", triggersJson);

            return groupJson.toString();
        } catch (JSONException e) {
            // Serialization errors surface as MobileWeblabException.
            throw new MobileWeblabException("Cannot generate JSON object.", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getHttpHeaders() {

        // Adds the JSON content type because this request sends a JSON body.
        Map<String, String> headers = super.getHttpHeaders();
        headers.put("content-type", "application/json");
        return headers;
    }

}

package com.amazon.weblab.mobile.service;

import android.net.Uri;

import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.settings.IMobileWeblabClientAttributes;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service request class for assignments calls.
 * 
 */
public class AssignmentsServiceRequest extends ServiceRequest {
    /** Weblabs to get treatment assignments for. */
    public Collection<String> mWeblabs;

    /**
     * Create an assignments service request with the given attributes.
     * 
     * @param clientAttribute
     *            Weblab attributes to initialize this request.
     * @param sessionInfo
     *            Session information to initialize this request.
     * @param customerInfo
     *            Customer information to initialize this request.
     * @param weblabs
     *            The weblabs for which treatment assignments to be retrieved. Must not be null or empty.
     */
    public AssignmentsServiceRequest(IMobileWeblabClientAttributes clientAttribute,
            SessionInfo sessionInfo,
            CustomerInfo customerInfo,
            Collection<String> weblabs) {
        // The base constructor runs first, so the request's attributes are set before the weblab
        // list is checked. Java requires super() to be the first statement, so the check cannot
        // come earlier.
        super(clientAttribute, sessionInfo, customerInfo);
        // A null or empty collection is rejected here, so constructPayload never sends an empty
        // "Weblabs" array.
        if (weblabs == null || weblabs.isEmpty()) {
            throw new IllegalArgumentException("Weblabs can't be null or empty.");
        }
        // The caller's collection is stored by reference, not copied. Later changes to that
        // collection appear in the payload built afterwards.
        mWeblabs = weblabs;
    }

    @Override
    public void appendParamToUrl(Uri.Builder uriBuilder) {
        // The base path segments are appended first, so "assignments/v2" always ends up as the
        // last path segment.
        super.appendParamToUrl(uriBuilder);

        // appendEncodedPath does not escape its argument, so the slash stays a path separator.
        uriBuilder.appendEncodedPath("assignments/v2");
    }

    @Override
    public Map<String, String> getHttpHeaders() {
        // This adds to whatever header map the base class returns. That map must be mutable, or
        // put() will throw.
        Map<String, String> headers = super.getHttpHeaders();
        headers.put("content-type", "application/json");

        return headers;
    }

    @Override
    public String constructPayload() throws MobileWeblabException {
        try {
            // Each weblab name becomes one string element, in the collection's iteration order.
            // For example, ["a","b"] produces {"Weblabs":["a","b"]}.
            JSONArray weblabsArray = new JSONArray(mWeblabs);
            JSONObject payloadObject = new JSONObject();
            payloadObject.put("Weblabs", weblabsArray);

            return payloadObject.toString();
        } catch (JSONException e) {
            MobileWeblabMetricTask.logErrorMetric("ServiceRequestJsonEncodingException", e.toString(), mClientIdentifier);
            throw new MobileWeblabException("Cannot generate JSON object.", e);
        }
    }
}

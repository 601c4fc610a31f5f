/*
 * Builds a form-encoded getInfoById POST for one object ID that asks for its path, and pulls the
 * path string out of the JSON reply. getRequestBody gathers the parameters into a map, turns set
 * members into numbered keys and URL-encodes the values into a query string. It attaches that
 * string as the entity of the inherited request, so that request must be an entity-enclosing one.
 * buildResponse then reads getInfoByIdResponse.getInfoByIdResult.path from the reply.
 */
package com.amazon.gallery.framework.network.http.adrive.operations;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpPostMessage;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetFolderPathOperation extends AbstractHttpPostMessage {
    public static final String TAG;
    private ObjectID tagId;

    @Override
    public final Object buildResponse(JSONObject response) throws TerminalException, TransientException {
        return parsePath(response);
    }

    static {
        TAG = GetCloudStorageOperation.class.getName();
    }

    /**
     * getRequestBody later reads tagId through toString as the objectId parameter, so a null ID
     * fails there with a NullPointerException.
     */
    public GetFolderPathOperation(HttpFactory httpFactory, ObjectID mTagId) throws InvalidParameterException {
        super(httpFactory, RestClient.MetricsEvent.GetUserStorage);
        this.tagId = null;
        this.tagId = mTagId;
    }

    /**
     * Numbers the members from 1 in iteration order, so prefix domainNames with the set {object}
     * gives domainNames.member.1=object.
     */
    private static void putMembers(Map<String, String> params, String requestKeyPrefix, Collection<String> values) {
        int index = 1;
        for (String value : values) {
            params.put(requestKeyPrefix + ".member." + index, value);
            index++;
        }
    }

    /**
     * Returns the empty string when any of the three nested keys is missing or has the wrong type,
     * and logs the failure instead of throwing.
     */
    private static String parsePath(JSONObject response) {
        String path = "";
        try {
            path = response.getJSONObject("getInfoByIdResponse").getJSONObject("getInfoByIdResult").getString("path");
        } catch (JSONException e) {
            GLogger.e(TAG, "Failed to parse userStorage response from ADrive");
        }
        return path;
    }

    @Override
    protected final JSONObject getRequestBody() throws TerminalException {
        Map<String, String> payload = new HashMap<>();
        payload.put("customerId", "customerId");
        payload.put("objectId", this.tagId.toString());
        putMembers(payload, "domainNames", new HashSet<String>() {
            {
                add("object");
            }
        });
        payload.put("populatePath", "true");
        payload.put("Operation", "getInfoById");
        payload.put("ContentType", "JSON");
        try {
            StringEntity requestEntity = new StringEntity(mapToQueryArguments(payload), "UTF-8");
            ((HttpEntityEnclosingRequestBase) this.request).setEntity(requestEntity);
            this.request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF8");
        } catch (UnsupportedCharsetException e) {
            GLogger.e(TAG, "Failed to get request body for getFolderPath from ADrive");
        }
        return null;
    }

    /**
     * Only the values are URL-encoded and the keys are added as they are. Parameter order follows
     * HashMap iteration, which is unspecified.
     */
    private static String mapToQueryArguments(Map<String, String> params) {
        StringBuilder queryArguments = new StringBuilder();
        boolean isBeginParameter = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                String encodedValue = URLEncoder.encode(entry.getValue(), "UTF-8");
                // Only the first entry gets no separator, giving for example a=1&b=2.
                queryArguments.append(isBeginParameter ? "" : "&").append(entry.getKey()).append("=");
                queryArguments.append(encodedValue);
            } catch (UnsupportedEncodingException e) {
                GLogger.e("Error encoding UTF-8 value for key {}", entry.getKey());
            }
            isBeginParameter = false;
        }
        return queryArguments.toString();
    }

    @Override
    protected final URI getURI(String uriPath) {
        return URI.create("/clouddrive/device2/");
    }
}

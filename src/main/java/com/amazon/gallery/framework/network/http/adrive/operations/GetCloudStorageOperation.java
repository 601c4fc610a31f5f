/*
 * Builds the POST request for the account's storage figures, timed under the GetUserStorage event,
 * and parses the answer into a StorageInformation.
 */
package com.amazon.gallery.framework.network.http.adrive.operations;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpPostMessage;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * Requests the customer's cloud storage figures through the getUserStorage operation and reads
 * them into a {@link StorageInformation}.
 */
public final class GetCloudStorageOperation extends AbstractHttpPostMessage<StorageInformation> {
    public static final String TAG = GetCloudStorageOperation.class.getName();

    public GetCloudStorageOperation(HttpFactory httpFactory) throws InvalidParameterException {
        super(httpFactory, RestClient.MetricsEvent.GetUserStorage);
    }

    @Override
    public StorageInformation buildResponse(JSONObject response) throws TerminalException, TransientException {
        try {
            final JSONObject result = response.getJSONObject("getUserStorageResponse").getJSONObject("getUserStorageResult");
            final StorageInformation storageInformation = new StorageInformation();
            storageInformation.customerId = result.optString("customerId", null);
            storageInformation.freeSpace = (float) result.getDouble("freeSpace");
            storageInformation.totalSpace = (float) result.getDouble("totalSpace");
            storageInformation.usedSpace = (float) result.getDouble("usedSpace");
            return storageInformation;
        } catch (JSONException e) {
            // Logs without the exception; the cause travels inside the TerminalException instead.
            GLogger.e(TAG, "Failed to parse userStorage response from ADrive");
            throw new TerminalException("Malformed getUserStorage response", e);
        }
    }

    @Override
    protected JSONObject getRequestBody() throws TerminalException {
        try {
            // The body sent is {"Operation":"getUserStorage","ContentType":"JSON"}; a
            // JSONException from put is rethrown as a TerminalException.
            final JSONObject body = new JSONObject();
            body.put("Operation", "getUserStorage");
            body.put("ContentType", "JSON");
            return body;
        } catch (JSONException e) {
            throw new TerminalException("Unable to build the getUserStorage request", e);
        }
    }

    @Override
    protected URI getURI(String uriPath) {
        return URI.create("/clouddrive/device2/");
    }
}
